/*
 * Gson TypeToken that captures the generic type CommentJsonData so JSON can be parsed into that
 * class.
 */
package com.nd.cosplay.ui.social.common;

import com.google.gson.reflect.TypeToken;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentJsonData;

class CommentDataType extends TypeToken<CommentJsonData> {
    final BaseCommentFragment fragment;

    CommentDataType(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }
}
