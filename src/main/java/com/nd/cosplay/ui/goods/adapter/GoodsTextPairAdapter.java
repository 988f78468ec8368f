/*
 * Lists name and value pairs as two-part text rows, a label for the name and a second text view
 * for the value. The list passed to the constructor is kept by reference, so changes to it appear
 * after notifyDataSetChanged. getItem and getView both read through getItemAt.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.cosplay.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsTextPairAdapter extends BaseAdapter {

    private Context context;

    private List<NameValuePair> items;

    private TextViewHolder holder;

    public GoodsTextPairAdapter(Context context,
                                ArrayList<NameValuePair> itemlist) {
        this.context = context;
        this.items = itemlist;
    }

    /**
     * Get element at the index
     */
    public NameValuePair getItemAt(int index) {
        return items.get(index);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int index) {
        return getItemAt(index);
    }

    @Override
    public long getItemId(int index) {
        // Row ids are just positions, so they do not stay stable when the list changes.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(R.layout.widget_goods_text_pair_item,
                    null);
            // A holder is made only for newly inflated rows and found again under tag_view_holder
            // on recycled ones; the plain tag separately records the row index.
            holder = new TextViewHolder(this);

            holder.label = (TextView) view
                    .findViewById(R.id.widget_goods_text_pair_item_label);
            holder.value = (TextView) view
                    .findViewById(R.id.widget_goods_text_pair_item_content);

            view.setTag(R.id.tag_view_holder, holder);
        } else {
            holder = (TextViewHolder) view.getTag(R.id.tag_view_holder);
        }

        if (view != null) {
            // Tag
            view.setTag(Integer.valueOf(index));

            NameValuePair itemInfo = getItemAt(index);

            // Label and value are rewritten on every bind, so no text from a recycled row's
            // earlier position remains.
            holder.label.setText(itemInfo.getName());
            holder.value.setText(itemInfo.getValue());
        }

        return view;
    }
}
