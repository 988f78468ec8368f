/*
 * Adapter for a horizontal list of supporter avatars that shows only as many avatars as fit across
 * the list's width. The constructor registers a SupportLayoutListener, which calls refreshMaxCount
 * after the first layout. refreshMaxCount derives the limit from the measured width and refreshes
 * the list, and getCount caps the item count at that limit. Each avatar is tagged with the user's
 * uin for SupportItemClickListener.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.common.widget.HorizontalListView;
import com.nd.cosplay.ui.social.webapi.jsondata.SupportUserInfo;

//-----------------------------------------------------------------------------------------------------
public class SupportListAdapter extends ListDataAdapter<SupportUserInfo> {

    private Context context;
    HorizontalListView listView;

    private View.OnClickListener clickListener = new SupportItemClickListener(this);
    /**
     * Static, so every instance shares one limit; 0 means not yet computed, and once set it is
     * never recomputed, even for a list of a different width.
     */
    private static int maxCount = 0;

    // ------------------------------------------------------------------------------------------------
    public SupportListAdapter(Context context, HorizontalListView listView) {
        setContext(context);
        this.listView = listView;
        if (!(this.listView.getViewTreeObserver().isAlive()))
            return;
        this.listView.getViewTreeObserver().addOnGlobalLayoutListener(new SupportLayoutListener(this));
    }

    // ------------------------------------------------------------------------------------------------
    final void refreshMaxCount() {
        int width = listView.getMeasuredWidth();
        // A width of 0 means the list has not been measured yet, so the limit stays unchanged.
        if (width == 0) {
            return;
        }

        if (maxCount == 0) {
            int headWidth = (int) (getContext().getResources().getDimension(R.dimen.item_avatar_width_support)
                    + getContext().getResources().getDimension(R.dimen.item_space));
            // The dimension sum is truncated to int and integer division drops partial avatars: a
            // 720 pixel list with a 60 pixel avatar and a 12 pixel space fits 720 / 72 = 10.
            maxCount = width / headWidth;
        }
        Log.d("SupportListAdapter", "ListView Width:" + width + " - MaxCount:" + maxCount);
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------------------------------------
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // With a limit of 10, 25 supporters show 10 and 6 supporters show all 6; an unset limit
        // shows every item.
        if (maxCount == 0 || maxCount >= super.getCount()) {
            return super.getCount();
        } else {
            return maxCount;
        }
    }

    // ------------------------------------------------------------------------------------------------
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupportViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.activity_support_listitem, null);

            holder = new SupportViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_support_user_avatar);

            convertView.setTag(holder);
        } else {
            holder = (SupportViewHolder) convertView.getTag();
        }

        if (convertView != null) {
            SupportUserInfo item = getItem(position);

            // avatar
            ImageLoaderHelper.displayImage3(item.getIconPath(), holder.avatar, R.drawable.activity_support_item_bg);

            // SupportItemClickListener reads this tag back with toString and parses it as the user
            // id.
            holder.avatar.setTag(item.getUin());
            holder.avatar.setOnClickListener(clickListener);
        }

        return convertView;
    }
    // ------------------------------------------------------------------------------------------------
}
