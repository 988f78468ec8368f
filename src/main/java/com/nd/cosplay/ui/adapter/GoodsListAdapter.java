/*
 * Adapts GoodsInfo items into single-column list rows showing a picture, name, price and a DIY
 * badge. A row is inflated once, its views are cached in a GoodsListViewHolder under
 * view_tag_id_holder, and a GoodsItemClickListener is attached to its root. Later binds only
 * update the root's position tag and the data shown.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;

public class GoodsListAdapter extends ListDataAdapter<GoodsInfo> {

    /**
     * Package-visible so that GoodsItemClickListener can use the context and the bundle to launch
     * the detail screen.
     */
    Context context;
    /**
     * May be null; GoodsItemClickListener then launches without options.
     */
    Bundle args;

    public GoodsListAdapter(Context ctx, Bundle args) {
        this.context = ctx;
        this.args = args;
    }

    private void loadImage(ImageView image, String imageUrl) {
        // Uses the full image URL resolver, not the compressed one the grid adapter uses.
        String resolvedUrl = ImageUrlHelper.resolveImageUrl(context, imageUrl);
        ImageLoaderHelper.displayImage2(resolvedUrl, image, R.drawable.default_goods, null, null);
    }

    private void bindGoodsInfo(GoodsListViewHolder holder, GoodsInfo goodsInfo, int position) {
        loadImage(holder.image, goodsInfo.getIconSrc());
        holder.nameView.setText(goodsInfo.getName());
        // For example, a market price of 99 shows as ￥99.00.
        holder.priceView.setText(String.format("%s%.2f", "￥", goodsInfo.getMarketPrice()));

        // The badge is hidden for non-DIY items and shown otherwise, so a recycled row always
        // reflects its new item.
        if (goodsInfo.getIsDIY() == 0)
            holder.diyBadge.setVisibility(View.GONE);
        else
            holder.diyBadge.setVisibility(View.VISIBLE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cv = convertView;
        GoodsListViewHolder holder;

        if (cv == null)
        {
            cv = LayoutInflater.from(context).inflate(R.layout.goods_list_item, null);
            holder = new GoodsListViewHolder(this);

            holder.root = (LinearLayout) cv.findViewById(R.id.list_item_root);
            holder.image = (ImageView) cv.findViewById(R.id.img);
            holder.diyBadge = (ImageView) cv.findViewById(R.id.diy_badge);

            holder.nameView = (TextView) cv.findViewById(R.id.tv_name);
            holder.priceView = (TextView) cv.findViewById(R.id.tv_price);

            // Each inflated row gets one listener, which reads the position from the root's tag
            // instead of holding one.
            holder.root.setOnClickListener(new GoodsItemClickListener(this));

            cv.setTag(R.id.view_tag_id_holder, holder);
        } else {
            holder = (GoodsListViewHolder) cv.getTag(R.id.view_tag_id_holder);
        }

        if (null != cv) {
            // Refreshed on every bind, so a recycled row opens the item it now shows.
            holder.root.setTag(position);

            GoodsInfo goodsInfo = this.getItem(position);
            bindGoodsInfo(holder, goodsInfo, position);
        }

        return cv;
    }

}
