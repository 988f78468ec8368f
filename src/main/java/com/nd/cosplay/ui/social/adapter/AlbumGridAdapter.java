/*
 * Binds a list of album pictures to a GridView and shows at most maxCount cells. getView inflates
 * an item layout once per recycled cell and stores an ImageViewHolder under the view_holder key.
 * On every call it reloads the picture through ImageLoaderHelper, with a CDN suffix chosen by
 * device type. New cells get a fixed square size when itemSize is nonzero, one shared click
 * listener, and a one-shot global layout listener that hands off to GridItemLayoutListener. The
 * static fields maxCount and itemSize are shared by every instance.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;

public class AlbumGridAdapter extends ListDataAdapter<AlbumPicInfo> {
    static final String TAG = AlbumGridAdapter.class.getSimpleName();
    /**
     * Caps getCount, and 0 turns the cap off. It is static, so changing it affects every adapter
     * instance.
     */
    static int maxCount = 3;
    /**
     * Edge length in pixels for the images of new cells. 0 keeps the layout params that the
     * inflated layout declared.
     */
    static int itemSize = 0;

    private Context context;
    GridView gridView;
    /**
     * One listener instance serves all cell images, and each image carries its position as a tag
     * set in getView.
     */
    private View.OnClickListener itemClickListener = new AlbumClickListener(this);

    public AlbumGridAdapter(Context context, GridView gridView) {
        this.setContext(context);
        this.gridView = gridView;
    }

    /**
     * Width and height change only when the view already has layout params. A view without params
     * is left unchanged.
     */
    void resizeView(View view, int w, int h) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = h;
            lp.width = w;
            view.setLayoutParams(lp);
        }
    }

    private void bindClickListener(ImageViewHolder viewHolder) {
        viewHolder.image.setOnClickListener(itemClickListener);
    }

    private void initItemView(ImageViewHolder viewHolder, View view) {
        viewHolder.image = (ImageView) view.findViewById(R.id.image);
        // The RelativeLayout params replace whatever the layout declared, so the image's parent
        // must accept RelativeLayout params.
        if (itemSize != 0)
            viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));
        // Adding a listener to an observer that is no longer alive throws, so liveness is checked
        // first. The listener removes itself after the first layout pass.
        if (viewHolder.image.getViewTreeObserver().isAlive()) {
            viewHolder.image.getViewTreeObserver().addOnGlobalLayoutListener(new GridItemLayoutListener(this, viewHolder));
        }
    }

    private void loadPicture(ImageViewHolder viewHolder, AlbumPicInfo value, int position) {
        ImageLoaderHelper.displayImage3(ImageUrlHelper.addCdnSuffix(value.getPicPath(), SystemStateUtils.isPhoneType(getContext())), viewHolder.image, R.drawable.failed_image);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // For example, with maxCount 3 and 5 items the grid shows 3 cells, and with 2 items it
        // shows 2.
        return (maxCount != 0 && maxCount < super.getCount()) ? maxCount : super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.album_pic_item_layout, null);
            viewHolder = new ImageViewHolder();
            initItemView(viewHolder, convertView);
            bindClickListener(viewHolder);
            convertView.setTag(R.id.view_holder, viewHolder);
        } else {
            viewHolder = (ImageViewHolder) convertView.getTag(R.id.view_holder);
        }

        if (convertView == null) {
            return convertView;
        }
        // The root's plain tag holds the position while the holder sits under the separate
        // view_holder key, so both tags coexist. The image tag is refreshed because a recycled
        // cell moves to a new position.
        convertView.setTag(Integer.valueOf(position));
        viewHolder.image.setTag(position);
        loadPicture(viewHolder, getItem(position), position);
        return convertView;
    }
}
