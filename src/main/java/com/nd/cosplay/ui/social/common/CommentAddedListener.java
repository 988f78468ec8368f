/*
 * Listener that inserts a newly posted comment at the top of the fragment's list adapter,
 * refreshes the list and scrolls it to position 2.
 */
package com.nd.cosplay.ui.social.common;

import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.customview.OnCommentAddedListener;
import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

class CommentAddedListener implements OnCommentAddedListener {
    final BaseCommentFragment fragment;

    CommentAddedListener(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override
    public void onCommentAdded(CommentInfo info) {
        // While the fragment flags its list as empty, the adapter's existing items are cleared
        // once and the flag is dropped, so later comments are only prepended.
        if (this.fragment.isEmpty) {
            this.fragment.isEmpty = false;
            ((ListDataAdapter) this.fragment.adapter).clearItems();
        }
        ((ListDataAdapter) this.fragment.adapter).addItem(0, info);
        ((ListDataAdapter) this.fragment.adapter).notifyDataSetChanged();
        this.fragment.listView.smoothScrollToPosition(2);
    }
}
