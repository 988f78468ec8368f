/*
 * Shows ShopGoods rows, each built around a GoodsOrderInfoView and a divider, and routes clicks
 * from either the list or the info view into handleItemClick. The constructor registers its item
 * listener on the given ListView, so the adapter takes over that list's item clicks. getView
 * creates or recycles a row, keeps its holder in the shared holder field, and bindData then writes
 * the position tag, the goods data and the divider state. A click goes to the
 * OnGoodsActionListener when one is set; otherwise, when selectable is true, it opens the goods
 * detail screen.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.GoodsConcreteMainActivity;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.widget.GoodsOrderInfoView;
import com.nd.cosplay.ui.goods.widget.OnViewClickListener;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

/**
 * 商品列表
 */
public class GoodsListAdapter extends ListDataAdapter<ShopGoods> {

    private Context context;
    private ListView listView;
    /**
     * Stays 0 until setDividerHeight is called; bindDivider writes it into the divider's layout
     * params on every bind.
     */
    private int dividerHeight;
    private boolean checkEnabled = true;
    private boolean showDivider = true;
    /**
     * When false, bindData sets isDiy to 0 on every goods it binds, and clicks no longer open the
     * detail screen unless an action listener handles them.
     */
    private boolean selectable = true;
    private OnGoodsActionListener onGoodsActionListener = null;
    /**
     * Shared across rows; getView points it at the current row's holder before bindData uses it.
     */
    private GoodsViewHolder holder;
    /**
     * Passed to the info view only when a row is created, so changing it later affects only rows
     * inflated afterwards.
     */
    private int diyType = 2;

    private AdapterView.OnItemClickListener itemClickListener = new GoodsListItemClickListener(this);
    private OnViewClickListener infoClickListener = new GoodsInfoClickListener(this);

    public GoodsListAdapter(Context context, ListView listView) {
        this.setContext(context);
        this.listView = listView;

        // Replaces any item click listener the ListView already had.
        this.listView.setOnItemClickListener(itemClickListener);
    }

    // create views
    private void initViews(int position, View v) {

        holder = new GoodsViewHolder();
        holder.infoView = (GoodsOrderInfoView)v.findViewById(R.id.info_view);
        // Like the diy type below, the check button setting is applied only at inflate time, so
        // later calls to setCheckEnabled do not reach recycled rows.
        holder.infoView.setEnableCheckButton(isCheckEnabled());
        holder.infoView.setOnViewClickListener(infoClickListener);
        // The position is stored when the row is created and stored again on every bind, so
        // recycled rows report their current position to GoodsInfoClickListener.
        holder.infoView.setTag(position); // for clicking it
        holder.infoView.setDiyType(getDiyType());
        holder.divider = (ImageView)v.findViewById(R.id.divider);

        onHolderReady();

    }

    private void onHolderReady() {
    }


    private void bindData(int position, ShopGoods goods) {

        if (!selectable) {
            // Changes the goods object itself, so the reset isDiy stays in the adapter's data
            // after the row scrolls away.
            goods.setIsDiy(0);
        }

        holder.infoView.setTag(position); // for clicking it
        holder.infoView.setData(goods);

        bindDivider(holder, position);
    }

    private void bindDivider(GoodsViewHolder holder, int position) {
        // The divider is hidden after the last row and whenever showDivider is false; with 3
        // items, position 2 has no divider.
        if (!isShowDivider() || isLastItem(position)) {
            holder.divider.setAlpha(0);
            holder.divider.getLayoutParams().height = getDividerHeight();
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setAlpha(1);
            holder.divider.getLayoutParams().height = getDividerHeight();
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /*
        override default action by assigning listener, or
        assign the flag to enable goods selection by default
     */
    void handleItemClick(int position){
        // An external listener takes priority over the built-in behavior, even when selectable is
        // true.
        if (getGoodsActionListener() != null) {
            // need some outside stuff to perform
            getGoodsActionListener().onGoodsAction(listView, position);
        } else {
            // selectable from internal
            if (selectable) {
                ShopGoods goods = getItem(position);
                // A null item makes the click do nothing.
                if (goods != null) {
                    GoodsConcreteMainActivity.launch(getContext(), goods.getGoodsId(), goods.getGoodsStatus());
                }
            }
        }
    }

    private boolean isLastItem(int position) {
        // True only for index getCount() - 1; with no items that is -1, which no real position
        // matches.
        return position == getCount() - 1;
    }

    /*
        getters && setters
     */

    public Context getContext() {
        return context;
    }

    public void setDividerHeight(int height) {
        // Takes effect at the next bind, since bindDivider reads the height each time.
        dividerHeight = height;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnGoodsActionListener(OnGoodsActionListener listener) {
        this.onGoodsActionListener = listener;
    }

    public void setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
    }

    public void setDiyType(int diyType) {
        this.diyType = diyType;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public OnGoodsActionListener getGoodsActionListener() {
        return onGoodsActionListener;
    }

    public int getDiyType() {
        return diyType;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            v = inflater.inflate(R.layout.goods_selector_item, null);
            initViews(position, v);
            // Holder goes under R.id.viewholder because the plain tag is reused for the position
            // below.
            v.setTag(R.id.viewholder, holder);
        } else {
            holder = (GoodsViewHolder) v.getTag(R.id.viewholder);
        }
        if (v != null) {
            v.setTag(position);
            bindData(position, getItem(position));
        }
        return v;
    }

}
