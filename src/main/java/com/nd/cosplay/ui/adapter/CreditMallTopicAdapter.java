/*
 * Binds credit-mall topic entries into grid cells. Each cell shows a compressed thumbnail and a
 * price or points label, and the number of cells is capped. getView inflates or reuses a cell,
 * tags its image and error views with the position and holder, and then starts the image load.
 * MallImageLoadListener toggles the spinner and error states, MallItemClickListener forwards image
 * taps to the external CreditItemClickListener, and MallPreviewClickListener retries a failed
 * load. The first layout seen by MallItemLayoutListener fixes static image and grid sizes, which
 * are shared by every instance and used to size later cells.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.credit.CreditItemClickListener;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallTopicInfo;
import com.nd.cosplay.ui.topic.TopicPointsTextHelper;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 免费/积分 换 主题界面使用的adapter
 *
 */
public class CreditMallTopicAdapter extends ListDataAdapter<CreditMallTopicInfo> {
    private Context context;

    GridView gridView;
    /**
     * Zero disables the cap; otherwise getCount returns at most this many.
     */
    private static int maxCount = 3;

    LoadingAnimation animationProvider = null;

    /**
     * These fields are static, so all instances share them. MallItemLayoutListener fills them from
     * the first measured cell and sets this flag, after which bindViews sizes new cells
     * immediately.
     */
    static boolean imageSizeReady = false;
    static int imageSize = 0;
    static int itemWidth = 0;
    static int itemHeight = 0;

    CreditItemClickListener itemClickListener = null;

    /**
     * A value of 4 switches labels to a currency amount. The value is also handed to the external
     * item click listener.
     */
    int displayType = 0;

    public CreditMallTopicAdapter(Context context, GridView gridView) {
        this.context = context;
        this.gridView = gridView;
        animationProvider = new LoadingAnimation();
    }

    void setViewSize(View v, int width, int height) {
        ViewGroup.LayoutParams layout = v.getLayoutParams();
        if (null != layout) {
            layout.height = height;
            layout.width = width;
            v.setLayoutParams(layout);
        }
    }

    void loadImage(ImageView imageView, String url) {
        // Loads the compressed variant of the URL with topic_default_bg as the placeholder
        // drawable, and routes load progress and errors to imageListener.
        String compressedUrl = ImageUrlHelper.resolveCompressedUrl(context, url);
        ImageLoaderHelper.displayImage2(compressedUrl, imageView, R.drawable.topic_default_bg, imageListener, null);
    }

    private void bindListeners(MallTopicViewHolder holder) {
        holder.image.setOnClickListener(new MallItemClickListener(this));
        holder.errorText.setOnClickListener(new MallPreviewClickListener(this));
    }

    private void bindViews(MallTopicViewHolder holder, View v) {
        holder.header = (LinearLayout) v.findViewById(R.id.MallTopicGameHeader);
        holder.overlay = (FrameLayout) v.findViewById(R.id.MallTopicImageOverlay);
        holder.image = (ImageView) v.findViewById(R.id.ItemImage);
        holder.progress = (ImageView) v.findViewById(R.id.MallTopicImageProgress);
        holder.errorText = (TextView) v.findViewById(R.id.MallTopicImageError);
        holder.footer = (LinearLayout) v.findViewById(R.id.ItemFooter);
        holder.label = (TextView) v.findViewById(R.id.ItemPoints);

        // Once a size is known, a new cell is squared right away instead of waiting for its own
        // layout pass.
        if (imageSizeReady) {
            setViewSize(holder.image, imageSize, imageSize);
            holder.image.invalidate();
        }
        // Added to every new cell. MallItemLayoutListener removes itself after its first callback
        // and squares this cell's image and overlay.
        holder.image.getViewTreeObserver().addOnGlobalLayoutListener(new MallItemLayoutListener(this, holder));

    }

    private void bindItem(MallTopicViewHolder holder, CreditMallTopicInfo item, int position) {
        loadImage(holder.image, item.getSrcPath());
        // Type 4 prefixes the cash amount with a yuan sign, so an amount of 5 shows as ￥5. Other
        // types go to TopicPointsTextHelper, with the cash amount cast to int.
        if (displayType == 4) {
            holder.label.setText("￥" + item.getCashCreditsNum());
            holder.label.setTextColor(context.getResources().getColor(R.color.color_amount_negative));
        } else {
            TopicPointsTextHelper.setPointsText(context, holder.label, (int) item.getCashCreditsNum(), item.getCreditsNum());
        }
    }

    public void setDisplayType(int type) {
        displayType = type;
    }

    public void setItemClickListener(CreditItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Instance initialisers run before the constructor body, so this is set before getView can
     * reach loadImage.
     */
    private ImageLoadingListener imageListener = new MallImageLoadListener(this);

    @Override
    public int getCount() {
        // Example: with maxCount 3, five items give 3 and two items give 2.
        if ((maxCount != 0) && (maxCount < super.getCount())) {
            return maxCount;
        } else {
            return super.getCount();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        MallTopicViewHolder holder;
        // A new cell gets its holder and listeners once. A recycled cell reuses both, so only the
        // tags and content below are refreshed.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.se_mall_credittopic, null);
            holder = new MallTopicViewHolder(this);
            bindViews(holder, v);
            bindListeners(holder);
            v.setTag(R.id.TagViewHolder, holder);
        } else {
            v = convertView;
            holder = (MallTopicViewHolder) v.getTag(R.id.TagViewHolder);
        }
        if (null != v) {
            // The position tags are rewritten on every bind because a recycled view moves between
            // positions, and the click and retry listeners read them to find the item. The holder
            // tags let the load and retry listeners reach the cell's widgets.
            v.setTag(Integer.valueOf(position));
            holder.image.setTag(Integer.valueOf(position));
            holder.image.setTag(R.id.TagViewHolder, holder);
            holder.errorText.setTag(Integer.valueOf(position));
            holder.errorText.setTag(R.id.TagViewHolder, holder);
            CreditMallTopicInfo item = getItem(position);
            bindItem(holder, item, position);
        }
        return v;
    }
}
