/*
 * Shows a bottom-style popup with a grid of share platforms taken from the application-wide share
 * list, a cancel button and a random tip. A LocalWorksInfo kept as the grid's tag carries what
 * will be shared; setImagePath, setImageUrl and setLocalImages fill it, and a tap on a platform
 * dismisses the popup and passes it to share. addCommunityItem and removeCommunityItem edit index
 * 0 of the shared list and refresh the grid. Cancel or any touch on the content closes the popup.
 */
package com.nd.cosplay.ui.share;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.app.VersionConst;
import com.nd.cosplay.bean.LocalWorksInfo;
import com.nd.cosplay.common.share.CosCommunity;
import com.nd.cosplay.common.share.OnekeyShare;
import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进行分享的界面
 */
public class SharePopup extends PopupWindow {

    private Context mContext;
    private GridView gvShareMenu;
    private Button btnCancel;
    private TextView tvTip;
    /**
     * These listeners are created with this during field setup and only keep the reference;
     * bindViews later attaches the item and cancel listeners.
     */
    private SimpleAdapter.ViewBinder binder = new ShareViewBinder(this);
    private AdapterView.OnItemClickListener itemClickListener = new ShareItemClickListener(this);
    private View.OnClickListener clickListener = new ClickDismissListener(this);

    public SharePopup(Context context, ImageButton ibShare) {
        super(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.mContext = context;

        View parentView = LayoutInflater.from(mContext)
                .inflate(R.layout.view_share_popup, null);
        initContent(parentView);
    }

    private void initContent(View parentView) {
        setContentView(parentView);
        bindViews(parentView);

        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimationPreview);// 设置动画
        update();
        // Being focusable lets the popup take key events, such as back, while shown.
        setFocusable(true);
        // 设置允许在外点击消失
        setBackgroundDrawable(new BitmapDrawable());
        getContentView().setOnTouchListener(new TouchDismissListener(this));// 触摸时关闭弹窗
    }

    /**
     * Copies the works info into a one-key share request and shows it. getPicPath and
     * getUploadPath must not return null, since isEmpty is called on them; empty values are simply
     * not passed on. A null platform leaves the platform unset.
     */
    final void share(LocalWorksInfo work, String platform) {
        OnekeyShare share = new OnekeyShare(mContext);
        share.setTitle(work.getName());
        share.setAppName(work.getFilePath());
        share.setText(work.getRemark());
        if (!work.getPicPath().isEmpty()) {
            share.setImagePath(work.getPicPath());
        }
        if (!work.getUploadPath().isEmpty()) {
            share.setImageUrl(work.getUploadPath());
        }
        if (platform != null) {
            share.setPlatform(platform);
        }
        share.setPlatObject(work.getExtra());
        if (work.getItems() != null) {
            share.setMultiSelectImage(work.getItems());
        }

        share.onShow();
    }

    private void bindViews(View parentView) {
        gvShareMenu = (GridView) parentView.findViewById(R.id.gv_share_menu);
        // Color 0 is fully transparent, so no highlight is drawn on pressed items.
        gvShareMenu.setSelector(new ColorDrawable(0));//设置透明(透明的背景色)
        gvShareMenu.setOnItemClickListener(itemClickListener);

        btnCancel = (Button) parentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(clickListener);

        tvTip = (TextView) parentView
                .findViewById(R.id.tv_sharelist_header_topic_official_tips);

        // Each entry's name and icon values go to the text and image view at the same index, and
        // ShareViewBinder does the actual binding.
        String[] from = new String[]{"name", "icon"};
        SimpleAdapter plat = new SimpleAdapter(mContext,
                MyApplication.getInstance().getShareItems(),
                R.layout.view_share_item, from, new int[]{
                R.id.tv_share_name, R.id.iv_share_icon});
        plat.setViewBinder(binder);
        gvShareMenu.setAdapter(plat);

        // 获取分享文字
        String[] tips = mContext.getResources().getStringArray(
                R.array.cosplay_share_tips);
        String tip;
        if (tips.length > 0) {
            // Example: with four tips, val 523.7 truncates to 523, and 523 % 4 picks index 3.
            double val = Math.random() * 1000;
            int rand = (int) (val) % tips.length;
            tip = tips[rand];
        } else {
            tip = mContext.getString(R.string.cosplay_share_default_tip);
        }

        // This default works info becomes the grid's tag. ShareItemClickListener reads it on tap,
        // and the setters below update it. Its remark joins the tip, a bracketed app caption and
        // the home page URL.
        LocalWorksInfo info = new LocalWorksInfo();
        String tail = "『" + mContext.getString(R.string.cosplay_pic_name) + mContext.getString(R.string.cosplay_share_app_tip) + "』";
        info.setRemark(tip + tail + VersionConst.HomePageURL);
        info.setName(mContext.getString(R.string.cosplay_pic_name));
        info.setFilePath(mContext.getString(R.string.cosplay_pic_name));
        info.setSelected(false);
        gvShareMenu.setTag(info);
    }

    /**
     * Inserts the community entry at index 0 of the app-wide share list unless index 0 already
     * holds one, so repeated calls add it once. The grid adapter wraps that same list, so
     * notifyDataSetChanged is enough to show it. The change stays in the application-wide list
     * after this popup closes.
     */
    public void addCommunityItem() {
        if (MyApplication.getInstance().getShareItems() == null) {
            return;
        }

        Map<String, Object> map = null;
        if (MyApplication.getInstance().getShareItems().size() > 0) {
            map = MyApplication.getInstance().getShareItems().get(0);
        }

        if (map != null && (map.get("object") instanceof CosCommunity)) {
            return;
        }
        map = new HashMap<>();
        map.put("name", mContext.getString(R.string.cosplay_share_community));
        map.put("icon", R.drawable.share_icon_cos);
        map.put("object", new CosCommunity(mContext));
        MyApplication.getInstance().getShareItems().add(0, map);
        SimpleAdapter adapter = (SimpleAdapter) gvShareMenu.getAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the local picture path on the pending works info for the next share; a missing grid
     * or tag makes this a no-op.
     */
    public void setImagePath(String path) {
        if (gvShareMenu == null) {
            return;
        }
        LocalWorksInfo works = (LocalWorksInfo) gvShareMenu.getTag();
        if (works == null) {
            return;
        }
        works.setPicPath(path);
    }

    public void setLocalImages(List<PictureItem> items) {
        if (gvShareMenu == null) {
            return;
        }
        LocalWorksInfo works = (LocalWorksInfo) gvShareMenu.getTag();
        if (works == null) {
            return;
        }
        works.setItems(items);
    }

    public void setTipVisible(boolean visible) {
        if (visible) {
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the community entry only when it sits at index 0, the place addCommunityItem puts
     * it.
     */
    public void removeCommunityItem() {
        if (MyApplication.getInstance().getShareItems() == null) {
            return;
        }

        Map<String, Object> map = null;
        if (MyApplication.getInstance().getShareItems().size() > 0) {
            map = MyApplication.getInstance().getShareItems().get(0);
        }
        if (map == null || !(map.get("object") instanceof CosCommunity)) {
            return;
        }

        MyApplication.getInstance().getShareItems().remove(0);
        SimpleAdapter adapter = (SimpleAdapter) gvShareMenu.getAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the uploaded image URL, which share passes on only when it is non-empty.
     */
    public void setImageUrl(String imgurl) {
        if (gvShareMenu == null) {
            return;
        }
        LocalWorksInfo works = (LocalWorksInfo) gvShareMenu.getTag();
        if (works == null) {
            return;
        }
        works.setUploadPath(imgurl);
    }

}
