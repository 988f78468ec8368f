/*
 * Binds GoodsInfo entries to cells that show a compressed product image, the name, two prices and
 * a badge for DIY goods. The adapter keeps a single holder field. getView points it at the current
 * row's holder, either a fresh one or the one under R.id.viewholder_tag, before bindInfo reads it,
 * so bindInfo must run right after that assignment. The image, loading and error views are tagged
 * with the holder so the shared image loading listener can switch between them.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class GoodsInfoAdapter extends ListDataAdapter<GoodsInfo>{

    private Context context;
    /**
     * Points only at the row bound most recently; it is not per-row state.
     */
    private GoodsPicViewHolder holder;
    LoadingAnimation fadeAnimation = new LoadingAnimation();
    private ImageLoadingListener loadingListener = new GoodsImageLoadListener(this);

    public GoodsInfoAdapter(Context context){
        this.context = context;
    }
    
    /**
     * Has an empty body, so calling it changes nothing.
     */
    private void reset(){

    }
    
    /**
     * Replaces the holder field with a fresh holder for the newly inflated row.
     */
    private void initHolder(View convertView){
    	holder = new GoodsPicViewHolder(this);
    	holder.photoView = (ImageView)convertView.findViewById(R.id.descpic_photo);
    	holder.loadingView = (ImageView)convertView.findViewById(R.id.vpd_loading);
    	holder.errorView = (TextView)convertView.findViewById(R.id.descpic_txtloaderror);
    	
    	holder.photoView.setTag(R.id.viewholder_tag, holder);
    	holder.loadingView.setTag(R.id.viewholder_tag, holder);
    	holder.errorView.setTag(R.id.viewholder_tag, holder);
    	
    	holder.titleView = (TextView)convertView.findViewById(R.id.item_parameter_name);
    	holder.subtitleView = (TextView)convertView.findViewById(R.id.goodsitem_desc);
    	holder.labelView = (TextView)convertView.findViewById(R.id.goodsitem_price);
    	holder.badgeView = (ImageView)convertView.findViewById(R.id.goodsitem_badge);
    }
    
    private void bindInfo(GoodsInfo info , int position){
        String url = ImageUrlHelper.resolveCompressedUrl(context, info.getIconSrc());
    	// The same listener instance is used for every row; it finds the row through the holder
    	// tags set in initHolder.
    	ImageLoaderHelper.displayImage2(url,holder.photoView, R.drawable.ease_default_image, loadingListener, null);
    	holder.titleView.setText(info.getName());
    	// Both prices use two decimals, so 12.5 shows as "￥12.50". The subtitle view gets the
    	// market price and the label view gets the cost price.
    	holder.subtitleView.setText(String.format("￥%.2f", info.getMarketPrice()));
    	holder.labelView.setText(String.format("￥%.2f", info.getCostPrice()));
        // Only isDIY == 1 shows the badge; INVISIBLE keeps its space for any other value.
        if(info.getIsDIY() == 1){
            holder.badgeView.setVisibility(View.VISIBLE);
        }else{
            holder.badgeView.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
        	convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_pic_ver, null);
        	initHolder(convertView);
        	reset();
        	convertView.setTag(R.id.viewholder_tag, holder);
        }
        else{
        	holder = (GoodsPicViewHolder)convertView.getTag(R.id.viewholder_tag);
        }
        if (convertView != null) {
        	// The row's tag holds the position and the holder is under its own key, so neither
        	// overwrites the other.
        	convertView.setTag(position);
        	bindInfo(getItem(position), position);
        }
        return convertView;   
    }
}
