/*
 * Shows Activity records as ViewPager pages with an indicator icon. Each page is a newly inflated
 * view holding an image and a name. It is tagged with its holder and position, and it shares one
 * click listener. The view is added to the container and also returned as the page key, which
 * BasePagerAdapter compares by identity. destroyItem removes it again.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.viewpagerindicator.IconPagerAdapter;

public class DiscoveryActivityAdapter extends BasePagerAdapter<Activity> implements IconPagerAdapter
{

    private View.OnClickListener itemClickListener;
    Context context;
    private static final String TAG;

    public DiscoveryActivityAdapter(Context ctx)
    {
        itemClickListener = new DiscoveryActivityClickListener(this);
        context = ctx;
    }

    /**
     * Every page uses the same indicator icon.
     */
    @Override
    public int getIconResId(int position)
    {
        return R.drawable.ic_group_activity;
    }

    /**
     * Pairs with the addView in instantiateItem. The key object is the page view itself.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    /**
     * POSITION_NONE, so every page is rebuilt after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return -2;
    }

    /**
     * The same fixed title is returned for every position.
     */
    @Override
    public CharSequence getPageTitle(int position)
    {
        return "\u6d3b\u52a8";
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        View convertView = null;
        SimpleViewHolder holder = null;
        // convertView starts out null, so every call inflates a new page view, and the holder is
        // always set below.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(2130903309, null);
            holder = new SimpleViewHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.iv_activity);
            holder.title = (TextView)convertView.findViewById(R.id.tv_activity_desc);
            convertView.setTag(holder);
            // The position is stored under R.id.tag_second, so a handler receiving the view can
            // recover its page index.
            convertView.setTag(R.id.tag_second, Integer.valueOf(position));
            convertView.setOnClickListener(itemClickListener);
        }
        if (holder != null)
        {
            Activity dataItem = getDataItem(position);
            // With no source path, no image request is made and the view keeps what the layout
            // defines.
            if (dataItem.getSrcPath() != null)
            {
                ImageLoaderHelper.displayImage3(dataItem.getSrcPath(), holder.image, R.drawable.default_bg_pic);
            }
            holder.title.setText(dataItem.getName());
        }
        // A failing addView is logged, not thrown, and the view is still returned.
        try{
            container.addView(convertView, 0);
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
        }
        return convertView;
    }

    static
    {
        TAG = DiscoveryActivityAdapter.class.getSimpleName();
    }
}
