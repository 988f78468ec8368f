/*
 * Binds share grid cells: Integer data becomes an image resource on an ImageView, and String data
 * becomes text on a TextView.
 */
package com.nd.cosplay.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/**
 * 分享对话框的控件绑定类
 */
class ShareViewBinder implements SimpleAdapter.ViewBinder {

    final SharePopup popup;

    ShareViewBinder(SharePopup sharePopup) {
        popup = sharePopup;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        // 判断是否为我们要处理的对象
        boolean bindOk = true;
        if (view instanceof ImageView && data instanceof Integer) {
            ImageView iv = (ImageView) view;
            iv.setImageResource((Integer) data);
        } else if (view instanceof TextView && data instanceof String) {
            TextView tv = (TextView) view;
            tv.setText((String) data);
        } else {
            // Returning false for any other pairing lets SimpleAdapter fall back to its default
            // binding.
            bindOk = false;
        }
        return bindOk;
    }

}
