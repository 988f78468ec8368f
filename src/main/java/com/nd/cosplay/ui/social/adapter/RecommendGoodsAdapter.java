/*
 * Shows AdInfo records as ViewPager pages with an indicator icon. Each instantiateItem inflates a
 * new view with the ad image and name, tags it with its holder and position, and adds it to the
 * container. That view is returned as the page key and removed in destroyItem. A static JSON
 * response callback is shared by all instances.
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
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.AdInfo;
import com.viewpagerindicator.IconPagerAdapter;

public class RecommendGoodsAdapter extends BasePagerAdapter<AdInfo> implements IconPagerAdapter
{

    @Override
    public int getIconResId(int position)
    {
        return R.drawable.ic_group_activity;
    }

    /**
     * Undoes the addView from instantiateItem, since the page key is the view itself.
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        Log.d(TAG, (new StringBuilder()).append("destroyItem remove view from array. position:").append(position).toString());
        container.removeView((View)object);
    }

    /**
     * POSITION_NONE, so pages are recreated whenever the data set changes.
     */
    @Override
    public int getItemPosition(Object object)
    {
        return -2;
    }

    /**
     * Every page reports the same fixed title.
     */
    @Override
    public CharSequence getPageTitle(int position)
    {
        return "\u5546\u54c1";
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        Log.d(TAG, (new StringBuilder()).append("instantiateItem position:").append(position).toString());
        View convertView = null;
        CategoryItemHolder holder = null;
        // Always true, because convertView is set to null just above, so each page is a new view.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(2130903336, null);
            holder = new CategoryItemHolder();
            holder.iconView = (ImageView)convertView.findViewById(R.id.iv_goods);
            holder.labelView = (TextView)convertView.findViewById(R.id.tv_goods_desc);
            convertView.setTag(holder);
            // Keeps the page index under R.id.tag_second, next to the holder in the default tag,
            // for the shared click listener's use.
            convertView.setTag(R.id.tag_second, Integer.valueOf(position));
            convertView.setOnClickListener(itemClickListener);
        }
        if (holder != null)
        {
            AdInfo adInfo = getDataItem(position);
            // The image request is skipped when the ad has no image. The name is still shown.
            if (adInfo.getAdImage() != null)
            {
                ImageLoaderHelper.displayImage3(adInfo.getAdImage(), holder.iconView, R.drawable.default_bg_pic);
            }
            holder.labelView.setText(adInfo.getName());
        }
        // An exception from addView is only logged, and the page view is returned either way.
        try{
            container.addView(convertView, 0);
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
        }
        return convertView;
    }

    Context context;
    private View.OnClickListener itemClickListener;
    private static final String TAG;
    /**
     * Created once when the class loads and shared by every adapter instance.
     */
    public static final JsonResponseCallback sharedCallback = new ActivityInfoResponseListener();

    public RecommendGoodsAdapter(Context ctx)
    {
        itemClickListener = new RecommendGoodsClickListener(this);
        context = ctx;
    }

    static
    {
        TAG = RecommendGoodsAdapter.class.getSimpleName();
    }
}
