/*
 * Lists tag strings as rows, each a label with a divider line between rows. The holder is created
 * once per inflated view and reused from its keyed tag when the view is recycled. getView then
 * sets the label and shows the divider on every row except the last.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsTagListAdapter extends BaseAdapter {

    private Context context;

    private List<String> items = null;

    private GoodsTagViewHolder holder = null;

    public GoodsTagListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<String>();
    }

    /**
     * Set items
     */
    public void setItems(List<String> items) {
        // Replaces the list reference without a refresh; the caller must call notifyDataSetChanged
        // for the list to redraw.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.list_item_goods_tag, null);
            holder = new GoodsTagViewHolder(this);

            holder.labelView = (TextView) view
                    .findViewById(R.id.list_item_goods_tag_display);
            holder.dividerView = (ImageView) view
                    .findViewById(R.id.list_item_goods_tag_divider);

            view.setTag(R.id.tag_view_holder, holder);
        } else {
            holder = (GoodsTagViewHolder) view.getTag(R.id.tag_view_holder);
        }

        if (view != null) {
            // Tag
            view.setTag(Integer.valueOf(index));

            // With three items, rows 0 and 1 show a divider and row 2 hides it. Visibility is set
            // both ways because a recycled row may come from another position.
            if (index == items.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            holder.labelView.setText(items.get(index));
        }

        return view;
    }
}
