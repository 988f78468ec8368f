/*
 * Turns a tap on a comment row into message 1 on the adapter's handler, carrying the tapped
 * comment, or null when the row is the empty placeholder.
 */
package com.nd.cosplay.ui.social.adapter;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nd.cosplay.ui.social.webapi.jsondata.CommentInfo;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CommentListAdapter adapter;

    CommentItemClickListener(CommentListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (adapter.getCount() == 0)
            return;
        // Positions include list headers; with one header, position 3 maps to comment index 2, and
        // taps on headers give a negative index and are ignored.
        int index = position - adapter.listView.getHeaderViewsCount();
        if (index < 0)
            return;
        CommentInfo comment = adapter.getItem(index);
        if(comment.getAutoId()==0) //this is a Empty view
            adapter.handler.obtainMessage(1,null).sendToTarget();
        else {
            Log.d("ConcreteAlbumCommentListAdapter","It will comment to:"+comment.getAccountNickName());
            adapter.handler.obtainMessage(1,comment).sendToTarget();
        }
    }
}
