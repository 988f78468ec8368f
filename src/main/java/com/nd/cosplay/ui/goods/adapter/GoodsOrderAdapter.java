/*
 * Lists GoodsOrderAddressInfo entries with an image, name, phone text and a checkbox, and lets the
 * user make one entry the default either by tapping the row or by toggling its checkbox. Both
 * paths end in selectItem, which rewrites every entry's default flag and calls
 * notifyDataSetChanged, so getView rebinds the checkboxes from the data. The constructor registers
 * OrderItemClickListener on the given ListView, and getView attaches a new OrderCheckedListener
 * after binding each row.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.order.GoodsOrderAddressInfo;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public class GoodsOrderAdapter extends ListDataAdapter<GoodsOrderAddressInfo> {
    private static final String TAG = GoodsSelectAdapter.class.getSimpleName();

    private Context context;
    /**
     * Package-private so OrderItemClickListener can read the header count and correct the clicked
     * position.
     */
    ListView listView;
    /**
     * When false, bindData only syncs the checkbox and leaves image, name, phone and the checkbox
     * tag untouched.
     */
    private boolean showDetails = true;
    private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);
    private OrderViewHolder holder;

    public GoodsOrderAdapter(Context context, ListView listView){
        this.setContext(context);
        this.listView = listView;

        this.listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Sets the default flag on every entry whose id equals selectId and clears it on the rest,
     * except that a single-entry list always stays default; ids 3, 5, 7 with selectId 5 give
     * false, true, false, and a lone entry with id 3 and selectId 9 stays true.
     */
    void selectItem(int selectId){
        for (GoodsOrderAddressInfo shopGoodsInfo : getItems()) {
            if (shopGoodsInfo.getId() == selectId) {
                shopGoodsInfo.setDefault(true);
            } else {
                if (getItems().size() == 1) {
                    shopGoodsInfo.setDefault(true);
                } else {
                    shopGoodsInfo.setDefault(false);
                }
            }
        }
        // Redraws all rows so each checkbox reflects its new default flag.
        notifyDataSetChanged();
    }

    private void initViews(int position, View v) {
        holder = new OrderViewHolder();
        holder.image = (ImageView) v.findViewById(R.id.image);
        holder.name = (TextView) v.findViewById(R.id.name);
        holder.price = (TextView) v.findViewById(R.id.price);
        holder.checkBox = (CheckBox) v.findViewById(R.id.checkBox);
    }


    private void bindData(int position, GoodsOrderAddressInfo shopGoodsInfo) {
        if (showDetails) {

            // The entry id is stored on the checkbox so OrderCheckedListener can find which entry
            // changed.
            holder.checkBox.setTag(shopGoodsInfo.getId());
            // The status value is used directly as a drawable resource id.
            holder.image.setImageResource(shopGoodsInfo.getStatus());
            holder.name.setText(shopGoodsInfo.getName());
            holder.price.setText(shopGoodsInfo.getPhone());
            //是否默认
            if (holder.checkBox.isChecked() != shopGoodsInfo.isDefault()) {
                holder.checkBox.setChecked(shopGoodsInfo.isDefault());
            }
        } else {
            //是否默认
            if (holder.checkBox.isChecked() != shopGoodsInfo.isDefault()) {
                holder.checkBox.setChecked(shopGoodsInfo.isDefault());
            }
        }

    }

    private void setCheckListener(){
        // A new listener is created on every bind, replacing the one from the row's previous use.
        holder.checkBox.setOnCheckedChangeListener(new OrderCheckedListener(this));
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(R.layout.goods_select_item_pick, null);
            initViews(position, v);
            // Holder goes under R.id.viewholder because the plain tag is overwritten with the
            // position below.
            v.setTag(R.id.viewholder, holder);
        } else {
            holder = (OrderViewHolder) v.getTag(R.id.viewholder);
        }
        if (v != null) {
            //数据绑定
            v.setTag(Integer.valueOf(position));
            GoodsOrderAddressInfo shopAlbumInfos = getItem(position);
            bindData(position, shopAlbumInfos);
            // Attached after bindData, so setting the checkbox during bind does not go through
            // this new listener.
            setCheckListener();
        }
        return v;
    }

}
