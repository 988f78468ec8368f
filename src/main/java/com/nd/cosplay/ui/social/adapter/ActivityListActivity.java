/*
 * Binds Activity records to list rows showing a banner image, name, description and remaining-days
 * text. Each row's height is scaled from the screen width by two configured integers. The
 * constructor attaches the item click listener to the given ListView, so an instance is tied to
 * the list it is created with. getView reuses a row's holder when the row is recycled. It re-tags
 * the row and its three child views with the current item on every bind.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ActivityListActivity extends ListDataAdapter<Activity>
{

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The holder is stored under R.id.tagkey, not the default tag. The default tag is
        // overwritten with the data item on every bind.
        CardViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(2130903290, null);
            holder = new CardViewHolder(this);
            convertView.setTag(R.id.tagkey, holder);
        } else
        {
            holder = (CardViewHolder)convertView.getTag(R.id.tagkey);
        }
        if (convertView != null)
        {
            Activity dataItem = getItem(position);
            // Each bind stores the current item as the default tag, so a recycled row never points
            // at its previous item.
            convertView.setTag(dataItem);
            // Banner height keeps the configured aspect ratio relative to the screen width
            convertView.findViewById(R.id.rl_activity_parent).getLayoutParams().height = (widthRatio * MyApplication.getScreenWidth()) / heightRatio;
            holder.image = (ImageView)convertView.findViewById(R.id.iv_activity_item_src);
            holder.cover = (ImageView)convertView.findViewById(R.id.iv_activity_item_src_loading);
            holder.caption = (TextView)convertView.findViewById(R.id.tv_activity_item_src_retry);
            // Each of the three views carries both the item and the holder. A handler given any
            // one of them can reach the row's data.
            holder.image.setTag(dataItem);
            holder.image.setTag(R.id.tagkey, holder);
            holder.cover.setTag(dataItem);
            holder.cover.setTag(R.id.tagkey, holder);
            holder.caption.setTag(dataItem);
            holder.caption.setTag(R.id.tagkey, holder);
            TextView textresiduedays = (TextView)convertView.findViewById(R.id.tv_activity_item_last_day_num);
            // The residue-day string must be non-null, since equals is called on it. A value of
            // "0" picks the dedicated string, and any other value is put into the format string.
            if (dataItem.getResidueDays().equals("0"))
            {
                textresiduedays.setText(context.getResources().getString(R.string.social_activity_last_day_num_zero));
            } else
            {
                textresiduedays.setText(String.format(context.getResources().getString(R.string.social_activity_last_day_num_fmt), new Object[] {
                    dataItem.getResidueDays()
                }));
            }
            ((TextView)convertView.findViewById(R.id.tv_activity_name)).setText(dataItem.getName());
            ((TextView)convertView.findViewById(R.id.tv_activity_item_name_desc)).setText(dataItem.getDesc());
            ImageView dividerimageview = (ImageView)convertView.findViewById(R.id.iv_divider);
            // Only the last row hides its divider, so the list does not end in a line. The
            // visibility is set on both branches because recycled rows keep their old state.
            if (position == getCount() - 1)
            {
                dividerimageview.setVisibility(View.GONE);
            } else
            {
                dividerimageview.setVisibility(View.VISIBLE);
            }
            // The image is requested on every bind, so a recycled row does not keep showing the
            // previous item's picture. default_bg_pic is the placeholder.
            ImageLoaderHelper.displayImage2(dataItem.getSrcPath(), holder.image, R.drawable.default_bg_pic, imageLoadingListener, null);
        }
        return convertView;
    }

    /**
     * Created in the constructor; package-visible.
     */
    LoadingAnimation helper;
    Context context;
    private ListView listView;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ImageLoadingListener imageLoadingListener;
    /**
     * widthRatio holds the social_activity_Image_height integer and heightRatio holds the _width
     * one. Row height is widthRatio*screenWidth/heightRatio: 9 and 16 on a 720-pixel screen give
     * 9*720/16 = 405. Multiplying first keeps integer division from truncating early.
     */
    private int widthRatio;
    private int heightRatio;

    /**
     * The listeners are built with this adapter. Item clicks on the passed ListView are routed to
     * ActivityItemClickListener as soon as the adapter is constructed.
     */
    public ActivityListActivity(Context ctx, ListView lv)
    {
        helper = new LoadingAnimation();
        onItemClickListener = new ActivityItemClickListener(this);
        imageLoadingListener = new ThumbnailLoadingListener(this);
        context = ctx;
        listView = lv;
        listView.setOnItemClickListener(onItemClickListener);
        widthRatio = ctx.getResources().getInteger(R.integer.social_activity_Image_height);
        heightRatio = ctx.getResources().getInteger(R.integer.social_activity_Image_width);
    }
}
