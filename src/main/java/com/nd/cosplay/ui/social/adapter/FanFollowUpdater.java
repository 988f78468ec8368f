/*
 * Runs on the adapter's handler after a successful follow request and applies the new follow state
 * to the list.
 */
package com.nd.cosplay.ui.social.adapter;

import android.util.Log;

import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.social.webapi.jsondata.FanPostData;

class FanFollowUpdater implements Runnable
{
    final FanPostCallback callback;
    final FanPostData postData;

    FanFollowUpdater( FanPostCallback fanpostcallback, FanPostData fanpostdata) {
        callback = fanpostcallback;
        postData = fanpostdata;
    }

    @Override
    public void run() {
        try{
        Log.d( "FanListAdapter", String.format("pos=%d,账号=%d,操作类型=%d 的数据操作成功,开始更新数据",
                        postData.getPosition(),
                        postData.getAccountId(),
                        postData.getIsFocus()
                ));
        // The row at the saved position is updated only if it still holds the same account, since
        // the list may have changed while the request was in flight.
        Fan fan = this.callback.adapter.getItem( postData.getPosition());
         if( fan != null && fan.getID() == postData.getAccountId()) {
            fan.setIsFollow( postData.getIsFocus());
            this.callback.adapter.setItem( postData.getPosition(), fan);
            this.callback.adapter.notifyDataSetChanged();
            if( this.callback.adapter.followCountListener != null) {
                // Reports +1 to the follow counter when the new state is 1 (follow), and -1 for
                // any other state.
                int delta = 1;
                if( postData.getIsFocus() == 1)
                    delta = 1;
                else
                    delta = -1;
                this.callback.adapter.followCountListener.onPositionChanged( delta);
            }
        }
        }catch(Exception ex){
           Log.d("FanListAdapter", ex.getMessage());
        }
    }
}
