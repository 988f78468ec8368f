/*
 * Adapts GoodsInfo items into three-column grid rows. Each row is inflated once and then reused
 * through a GoodsViewHolder kept under view_tag_id_holder. Sizes are shared through static fields:
 * the first row laid out measures them in GridItemLayoutListener. Rows inflated after that get a
 * square picture at once, and their own listener applies the remaining sizes. Each bind refreshes
 * the position tags that GoodsClickListener reads, resets the badge and loads the compressed
 * picture URL.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.goods.GoodsSelectable;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GoodsGridAdapter extends ListDataAdapter<GoodsInfo> {
    private static final String TAG = GoodsGridAdapter.class.getSimpleName();

    /**
     * Static, so every adapter instance and every row share one set of measured sizes;
     * sizeMeasured is only set to true, by GridItemLayoutListener.
     */
    static int columnCount = 3;
    static boolean sizeMeasured = false;
    static int itemWidth = 0;
    static int imageHeight = 0;
    static int bottomHeight = 0;
    static int squareSize = 0;
    static int totalHeight = 0;
    private View.OnClickListener clickListener = new GoodsClickListener(this);
    private ImageLoadingListener imageLoadListener = new GoodsImageLoadListener(this);

    Context context;
    private GoodsSelectable dataSource = null;
    LoadingAnimation animationHelper = null;

    public GoodsGridAdapter(Context context, GoodsSelectable source) {
        this.setContext(context);
        this.dataSource = source;
        this.animationHelper = new LoadingAnimation();
    }

    /**
     * Leaves the view as it is when it has no layout params yet, as with a row root inflated
     * without a parent before the list attaches it.
     */
    void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (null != lp) {
            lp.height = height;
            lp.width = width;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Resolves the compressed form of the URL and passes R.drawable.default_goods to the helper;
     * both binding and the failure-text retry use this path.
     */
    void loadImage(ImageView image, String imageUrl) {
        String resolvedUrl = ImageUrlHelper.resolveCompressedUrl(getContext(), imageUrl);
        ImageLoaderHelper.displayImage2(resolvedUrl, image, R.drawable.default_goods, null, null);
    }

    /**
     * One shared GoodsClickListener serves every row and tells the views apart by their ids.
     */
    private void bindClickListeners(GoodsViewHolder holder) {
        holder.image.setOnClickListener(clickListener);
        holder.badgeView.setOnClickListener(clickListener);
        holder.failView.setOnClickListener(clickListener);
    }

    private void findViews(GoodsViewHolder holder, View convertView) {
        holder.container = (FrameLayout) convertView.findViewById(R.id.image_container);
        holder.image = (ImageView) convertView.findViewById(R.id.img);
        holder.loadingView = (ImageView) convertView.findViewById(R.id.loading_view);
        holder.failView = (TextView) convertView.findViewById(R.id.fail_view);
        holder.badgeView = (ImageView) convertView.findViewById(R.id.badge_view);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
        holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.bottom_view);
        holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
        holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);

        // Once the sizes are known, the picture is squared right away, so a new row does not show
        // at its layout size before its layout listener runs.
        if (GoodsGridAdapter.sizeMeasured) {
            setViewSize(holder.image, itemWidth, itemWidth);
            holder.image.invalidate();
        }

        // Registered for each inflated row; the listener removes itself after its first layout
        // pass.
        holder.image.getViewTreeObserver().addOnGlobalLayoutListener(new GridItemLayoutListener(this, holder, convertView));
    }

    private void bindGoodsInfo(GoodsViewHolder holder, GoodsInfo goodsInfo, int position) {
        // The badge starts invisible, and the wanted visibility is stored as a tag, which the
        // image load listener reads back when a picture finishes loading.
        holder.badgeView.setVisibility(View.INVISIBLE);
        holder.badgeView.setTag(R.id.view_tag_id_visible, View.INVISIBLE);

        loadImage(holder.image, goodsInfo.getIconSrc());
        holder.nameView.setText(goodsInfo.getName());
        // For example, a market price of 12.5 shows as ￥12.50.
        holder.priceView.setText(String.format("%s%.2f", "￥", goodsInfo.getMarketPrice()));
        // Cleared so a recycled row keeps none of its earlier text.
        holder.subtitleView.setText("");
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
        GoodsViewHolder holder;
		if (cv == null)
		{
            // Inflated with a null parent, so the row's own layout params stay unset until the
            // list attaches it.
            cv = LayoutInflater.from(getContext()).inflate(R.layout.cosplay_grid_item, null);
            holder = new GoodsViewHolder(this);

            findViews(holder, cv);

            bindClickListeners(holder);

            cv.setTag(Integer.valueOf(position));
            cv.setTag(R.id.view_tag_id_holder, holder);
		} else {
            holder = (GoodsViewHolder) cv.getTag(R.id.view_tag_id_holder);
        }

        // Tags are set on every call, not only at inflation, so a recycled row's click targets
        // report the position they now show.
        if (null != cv) {
            holder.image.setTag(Integer.valueOf(position));
            holder.image.setTag(R.id.view_tag_id_holder, holder);
            holder.badgeView.setTag(Integer.valueOf(position));
            holder.badgeView.setTag(R.id.view_tag_id_holder, holder);
            holder.failView.setTag(Integer.valueOf(position));
            holder.failView.setTag(R.id.view_tag_id_holder, holder);

            GoodsInfo goodsInfo = this.getItem(position);
            bindGoodsInfo(holder, goodsInfo, position);
        }

		return cv;
	}

}
