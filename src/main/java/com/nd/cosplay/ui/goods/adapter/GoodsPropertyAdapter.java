/*
 * Builds the property selection list for a goods stock detail: one row per stock property, each
 * backed by a PropertyValueAdapter created in the constructor, plus a final row holding the
 * quantity selector. getView reuses one layout for both kinds of row and switches visibility.
 * Property rows refresh their PropertyValueAdapter against the current cart before handing it to
 * the GoodsPropertyView. The quantity row caps the number at the sum of all stock counts until
 * every property has a selection, and at the count of the selected combination after that.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.action.GoodsUtils;
import com.nd.cosplay.ui.goods.config.DynamicPropValue;
import com.nd.cosplay.ui.goods.config.GoodsStockDetail;
import com.nd.cosplay.ui.goods.widget.GoodsCartNumberSelectView;
import com.nd.cosplay.ui.goods.widget.GoodsPropertyView;
import com.nd.cosplay.ui.goods.widget.OnNumberChangedListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsPropertyAdapter extends BaseAdapter {
    private OnNumberChangedListener numberCallback;
    private GoodsCartNumberSelectView numberSelectView; // 数量选择
    /**
     * Indexed by row in getView, so setCart must keep the same number of stock properties as the
     * detail given to the constructor.
     */
    private List<PropertyValueAdapter> propertyAdapters; //各属性适配器
    private Context context;
    private OnPropertySelectedListener listener;
    /**
     * Starting lower bound of the quantity selector while its number is still 1 or less.
     */
    private int defaultNumber;
    private GoodsStockDetail cart;
    /**
     * Passed to each PropertyValueAdapter as wizardShown, so property rows in edit mode never
     * start the guide.
     */
    private boolean editMode = false;

    public GoodsPropertyAdapter(Context context, OnPropertySelectedListener listener, GoodsStockDetail detail, int defaultNumber) {
        this.context = context;
        this.listener = listener;
        this.defaultNumber = defaultNumber;
        this.cart = detail;
        // generate array of PropertyValueAdapter
        propertyAdapters = new ArrayList<PropertyValueAdapter>();
        for (int i = 0; i < detail.getStockData().size(); i++) {
            PropertyValueAdapter adapter = new PropertyValueAdapter(context, detail, i);
            propertyAdapters.add(adapter);
        }
    }

    public void setCart(GoodsStockDetail cart) {
        this.cart = cart;
    }

    public void setNumberCallback(OnNumberChangedListener callback) {
        this.numberCallback = callback;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getCount() {
        // Two properties give 3 rows, index 2 being the quantity selector.
        return cart.getStockData().size() + 1; // 1 for number select
    }

    @Override
    public Object getItem(int i) {
        // Only indices below the property count map to an entry; the quantity row's index equals
        // the list size.
        return cart.getStockData().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final GoodsPropertyViewHolder holder;
        //获取holder，优化刷新时卡顿
        if (view == null) {
            holder = new GoodsPropertyViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.goods_detail_property, null);

            holder.title = (TextView) view.findViewById(R.id.title);
            holder.propertyView = (GoodsPropertyView) view.findViewById(R.id.propertyView);
            holder.numberSelectContainer = (LinearLayout) view
                    .findViewById(R.id.number_select_container);
            holder.divider = view.findViewById(R.id.property_divider);
            view.setTag(holder);
        } else {
            holder = (GoodsPropertyViewHolder)view.getTag();
        }

        // The row after the last property is the quantity selector.
        if (i == cart.getStockData().size()) {
            //购买数量选择
            holder.title.setVisibility(View.GONE);
            holder.propertyView.setVisibility(View.GONE);
            holder.numberSelectContainer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);

            long maxCount = 0;
            List<DynamicPropValue> list = GoodsUtils.filterSelected(cart
                    .getDynamicPropValues());
            // Fewer selected values than properties means the combination is incomplete, so the
            // cap is the total of all stock counts; with 2 of 3 properties chosen, the total is
            // used.
            if (list.size() < cart.getStockData().size()) {
                maxCount = GoodsUtils.sumCounts(cart.getGoodsStockProps());
            } else {
                // With every property chosen, the cap is the stock count of that exact
                // combination.
                maxCount = GoodsUtils.findCountByName(
                        GoodsUtils.buildDiyString(list), cart.getGoodsStockProps());
            }

            numberSelectView = (GoodsCartNumberSelectView) holder.numberSelectContainer
                    .findViewById(R.id.goodsCartNumberSelectView);
            numberSelectView.setCallback(numberCallback);
            // A number above 1 means the user has already changed it; at 1 or less the
            // defaultNumber becomes the lower bound.
            if (numberSelectView.getNumber() > 1) {
                if (numberSelectView.getNumber() > maxCount) { // 选择带来的变化
                    // A new selection lowered the cap below the current number, so both bounds
                    // collapse to the cap; a cap of 3 with number 5 gives the range 3 to 3.
                    numberSelectView.setRange((int) maxCount, (int) maxCount);
                } else {
                    // Keeps the user's number as the lower bound while it still fits under the
                    // cap.
                    numberSelectView.setRange(numberSelectView.getNumber(), (int) maxCount);
                }
            } else { // 首次进入
                numberSelectView.setRange(defaultNumber, (int) maxCount);
            }
            if (listener == null) { // listening == null
                // Without a selection listener the quantity cannot be changed.
                numberSelectView.disableButtons();
            }

        } else {
            //属性选择（加强版  普通版）
            holder.title.setVisibility(View.VISIBLE);
            holder.propertyView.setVisibility(View.VISIBLE);
            holder.numberSelectContainer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);

            holder.title.setText(cart.getStockData().get(i).getName() + ":");
            PropertyValueAdapter adapter = propertyAdapters.get(i);
            // Refreshing first recomputes this property's values and enabled flags from the
            // current cart before the view redraws them.
            adapter.refresh(cart);
            adapter.setWizardShown(editMode);
            adapter.setListener(listener);

            List<PropertyValueAdapter> adapterList = new ArrayList<PropertyValueAdapter>();
            holder.propertyView.setViewAdapter(adapter);
            holder.propertyView.refreshViews();
        }
        return view;
    }
}
