/*
 * Selection listener that, whatever id is chosen, hides the fragment's input area and detaches the
 * edit-view activity from its input box by passing null.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.ui.social.customview.OnItemSelectedListener;

class EditViewClosedListener implements OnItemSelectedListener {
    final BaseCommentFragment fragment;

    EditViewClosedListener(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public void onItemSelected(int id) {
        this.fragment.setInputVisible(false);
        this.fragment.inputBox.setEditViewActivity(null);
    }
}
