/*
 * Handles a tap on a share platform. It dismisses the popup, looks up the tapped entry in the
 * app-wide share list and records the platform on the pending works info. For platform entries it
 * then starts the share and logs an event named by a string resource.
 */
package com.nd.cosplay.ui.share;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.bean.LocalWorksInfo;
import com.nd.cosplay.common.share.CosCommunity;
import com.nd.cosplay.common.utils.EventLogger;

import java.util.Map;

/**
 * 分享平台选中后的事件监听器
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final SharePopup popup;

    ShareItemClickListener(SharePopup sharePopup) {
        popup = sharePopup;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        // Positions match because the grid's adapter is built over this same list.
        Map<String, Object> item = MyApplication.getInstance()
                .getShareItems().get(position);
        Object plat = item.get("object");
        // The grid's tag holds the works info that SharePopup prepares and its setters fill.
        LocalWorksInfo works = (LocalWorksInfo) parent.getTag();
        works.setExtra(plat);
        if (plat == null || works == null) {
            return;
        }

        if (plat instanceof Platform) {
            popup.share(works, ((Platform) plat).getName());

            // An eventId of 0 means none of the listed platform classes matched, so nothing is
            // logged; each match maps to its own string resource.
            int eventId = 0;
            if (plat instanceof CosCommunity) {
                eventId = R.string.cosplay_share_community;
            } else if (plat instanceof Wechat) {
                eventId = R.string.cosplay_share_wchat;
            } else if (plat instanceof WechatMoments) {
                eventId = R.string.cosplay_share_wchat_pyq;
            } else if (plat instanceof QZone) {
                eventId = R.string.cosplay_share_qzone;
            } else if (plat instanceof QQ) {
                eventId = R.string.cosplay_share_qq;
            } else if (plat instanceof SinaWeibo) {
                eventId = R.string.cosplay_share_sina;
            }
            if (eventId > 0) {
                Context context = view.getContext();
                String event = context.getResources().getString(eventId);
                EventLogger.logEvent(context, event);
            }
        }
    }

}
