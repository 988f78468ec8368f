/*
 * Renders a list of GoodsAddress entries and turns a row click into either a selection result or
 * the launch of an edit screen. getView inflates or recycles a row, fills the shared holder field
 * through initViews and bindAddress, and tags the row with its position. handleAddressClick later
 * parses that tag back into an index. The addressType given to the constructor decides both the
 * look of a row (thumbnail versus badge) and what a click does, and every handled click first
 * marks the fragment for reload.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.GoodsAddressEditActivity;
import com.nd.cosplay.ui.goods.GoodsAddressListFragment;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddress;

/**
 * 地址列表适配器
 */

public class GoodsAddressAdapter extends ListDataAdapter<GoodsAddress> {
    private Activity activity;
    protected GoodsAddressAdapter self = this;
    private int addressType = 1;// 1: 地址选择, 其他: 地址管理
    /**
     * Compared with each address's auto id in bindAddress to pick the selected or unselected
     * thumbnail.
     */
    private long defaultAddressId = 0;
    private GoodsAddressListFragment fragment;

    /**
     * Holder of the row currently being built or bound; getView reassigns it before initViews,
     * bindSelectListener and bindAddress read it, so those helpers are only meaningful inside
     * getView.
     */
    private ProductViewHolder holder;

    /**
     * Set on the whole row in getView, so a tap anywhere on the row reaches handleAddressClick.
     */
    private View.OnClickListener editClickListener = new AddressEditClickListener(this);
    /**
     * Set only on the badge, which initViews hides in selection mode.
     */
    private View.OnClickListener selectClickListener = new AddressItemClickListener(this);

    public GoodsAddressAdapter(Activity activity, GoodsAddressListFragment fragment, int
            addressType, long
                                       defalutAddressId) {
        this.activity = activity;
        this.addressType = addressType;
        this.defaultAddressId = defalutAddressId;
        this.fragment = fragment;
    }

    private void bindSelectListener() {
        holder.badge.setOnClickListener(selectClickListener);
    }

    private void initViews(View v) {
        holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
        holder.nameView = (TextView) v.findViewById(R.id.name);
        holder.priceView = (TextView) v.findViewById(R.id.phone);
        holder.countView = (TextView) v.findViewById(R.id.statusView);
        holder.badge = (ImageView) v.findViewById(R.id.check_badge);
        holder.container = (LinearLayout)v.findViewById(R.id.container);
        holder.statusView = (TextView)v.findViewById(R.id.default_status);
        // In selection mode (addressType 1) the badge is hidden, so its select listener can only
        // fire in management mode.
        holder.badge.setVisibility(addressType == 1 ? View.GONE : View.VISIBLE);
    }

    private void bindAddress(GoodsAddress addrItem, int position) {
        holder.nameView.setText(addrItem.getUserName());
        holder.priceView.setText(String.valueOf(addrItem.getPhone()));
        holder.countView.setText(addrItem.getAddressDetail());
        // The badge carries the position as its tag as well, because handleAddressClick parses the
        // tag of whichever view was clicked.
        holder.badge.setTag(position);
        holder.thumbnail.setVisibility(addressType == 1 ? View.VISIBLE : View.GONE);
        // The row whose id equals defaultAddressId gets goods_select_on and every other row gets
        // goods_select_off.
        holder.thumbnail.setBackgroundResource(addrItem.getAutoId() == defaultAddressId ? R
                .drawable.goods_select_on : R.drawable.goods_select_off);
        // Resource 0 removes the background, so a recycled row does not keep a background set
        // earlier.
        holder.container.setBackgroundResource(0);
        // Only addresses whose isDefault equals 1 show the default label.
        holder.statusView.setVisibility(addrItem.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

    }

    void handleAddressClick(View v) {
        // Set before any validation, so even a click that resolves to no item requests a reload.
        fragment.needReload = true;
        // The clicked view's tag must be the string form of an integer; getView tags the row and
        // bindAddress tags the badge with the position for this.
        int position = Integer.parseInt(v.getTag().toString());
        // Out-of-range positions, for example a stale tag after the list shrank, are ignored.
        if (items.size() > 0 && position >= 0 && position < items.size()) {
            GoodsAddress addrInfo = getItem(position);
            if (addrInfo == null) {
                return;
            }
            if (addressType == 1) {
                // 地址选择跳入下单界面
                Intent data = new Intent();
                data.putExtra("GoodsAddress", addrInfo);
                // Hands the chosen address back to the activity that started this one, then closes
                // the list.
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                // 编辑地址
                GoodsAddressEditActivity.launch(activity, addrInfo, position, 1, false);
            }
        }
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            v = inflater.inflate(R.layout.goods_address_item, null);
            holder = new ProductViewHolder(this);
            initViews(v);
            bindSelectListener();
            v.setOnClickListener(editClickListener);
            // The holder is stored under R.id.viewholder because the plain tag is overwritten with
            // the position just below.
            v.setTag(R.id.viewholder, holder);
        } else {
            holder = (ProductViewHolder) v.getTag(R.id.viewholder);
        }
        if (v != null) {
            // 数据绑定
            v.setTag(Integer.valueOf(position));
            GoodsAddress addrInfo = getItem(position);
            bindAddress(addrInfo, position);
        }
        return v;
    }

}
