/*
 * Callback run when editing a comment is cancelled; it has one method.
 */
package com.nd.cosplay.ui.social.common;

public interface CommentEditCallback {
    void onEditCancelled();
}
