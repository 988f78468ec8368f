/*
 * Shows user notices as list rows with a type icon, type text, formatted creation time, content
 * and a flag image. A row is inflated once with its NoticeViewHolder stored as the row's tag and
 * is refilled from the item at each bind. The flag is shown only when a filter date has been set
 * and SocialUiUtils.isBefore reports the notice's creation time as before that date.
 */
package com.nd.cosplay.ui.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.UserNotice;

public class NoticeAdapter extends ListDataAdapter<UserNotice> {
    private Context context;
    /**
     * An empty string means no filter, so every flag stays invisible until setFilterDate supplies
     * a date.
     */
    private String filterDate = "";

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    public void setFilterDate(String filterDate) {
        this.filterDate = filterDate;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        NoticeViewHolder viewHolder;
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.notice_list_item_layout, null);
            viewHolder = new NoticeViewHolder(this);
            viewHolder.icon = (ImageView) contentView.findViewById(R.id.noti_info_item_icon);
            viewHolder.typeText = (TextView) contentView.findViewById(R.id.noti_info_item_type_text);
            viewHolder.timeText = (TextView) contentView.findViewById(R.id.noti_info_item_time_text);
            viewHolder.contentText = (TextView) contentView.findViewById(R.id.noti_info_item_content_text);
            viewHolder.flagView = (ImageView) contentView.findViewById(R.id.noti_info_item_read_flag);
            contentView.setTag(viewHolder);

        } else {
            viewHolder = (NoticeViewHolder) contentView.getTag();
        }

        // Types 0 and 1 each pick an icon; for any other type the icon is left unchanged, so a
        // recycled row keeps whatever image it last showed.
        if (getItem(position).getType() == 0) {
            viewHolder.icon.setImageResource(R.drawable.icon_notice_system);
        } else if (getItem(position).getType() == 1) {
            viewHolder.icon.setImageResource(R.drawable.icon_notice_admin);
        }

        if (!filterDate.equals("") && SocialUiUtils.isBefore(getItem(position).getCreateTime(), filterDate)) {
            viewHolder.flagView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the flag's space, so the row layout stays the same
            // whether or not the flag shows.
            viewHolder.flagView.setVisibility(View.INVISIBLE);
        }

        viewHolder.typeText.setText(getItem(position).getTypeDesc());

        viewHolder.timeText.setText(SocialUiUtils.formatDateLabel(getItem(position).getCreateTime()));

        viewHolder.contentText.setText(getItem(position).getContent());


        return contentView;
    }
}
