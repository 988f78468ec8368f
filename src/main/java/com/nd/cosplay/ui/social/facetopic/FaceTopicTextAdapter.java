/*
 * Plain BaseAdapter that shows an array of strings, one per row, in a filter popup list. Rows are
 * inflated from the popup item layout. Each row's FaceTopicManagerHolder is cached under the
 * R.id.imv_paster_thumbnail tag, so a recycled row only gets its text replaced.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

class FaceTopicTextAdapter extends BaseAdapter {
    final FaceTopicManagerListFragment fragment;
    private String[] items;

    public FaceTopicTextAdapter(FaceTopicManagerListFragment fragment, Context context, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceTopicManagerHolder holder;

        if (convertView == null) {
            // Inflating with the parent and attachToRoot false applies the parent's layout params
            // without adding the row, which an AdapterView does not allow.
            convertView = (LinearLayout) LayoutInflater.from(fragment.context).inflate(R.layout.cosplay_layout_face_topic_manager_pop_item, parent, false);
            holder = new FaceTopicManagerHolder(fragment);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_pop);
            convertView.setTag(R.id.imv_paster_thumbnail, holder);
        } else {
            holder = (FaceTopicManagerHolder)convertView.getTag(R.id.imv_paster_thumbnail);
        }

        holder.textView.setText(items[position]);
        return convertView;
    }
}
