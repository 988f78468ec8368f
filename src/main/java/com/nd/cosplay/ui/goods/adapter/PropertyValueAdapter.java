/*
 * Supplies the value buttons for one stock property, the one at position in the stock data, to a
 * GoodsPropertyView. refresh pulls this property's values out of the cart and gives each value an
 * enabled flag, based on whether the stock count of the full combination it would complete is
 * positive. getView styles each button by its enabled and selected state, and
 * PropertyValueClickListener toggles the value in the cart and reports to the owner listener.
 * While the stored guide state is below 1024 and no guide has been shown, getView can overlay a
 * wizard on value 0, whose click selects that value through onDiyClick.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.goods.action.GoodsUtils;
import com.nd.cosplay.ui.goods.config.DynamicPropValue;
import com.nd.cosplay.ui.goods.config.GoodsStock;
import com.nd.cosplay.ui.goods.config.GoodsStockDetail;
import com.nd.cosplay.ui.goods.widget.ItemViewProvider;
import com.nd.cosplay.ui.wizard.FrameWizardB;
import com.nd.cosplay.ui.wizard.WizardState;

import java.util.ArrayList;
import java.util.List;

/**
 * 各属性适配器
 */
public class PropertyValueAdapter implements ItemViewProvider {

    Context context;
    GoodsStockDetail cart;
    int position;
    OnPropertySelectedListener owner;
    /**
     * Values of this property only, replaced on every refresh; empty until refresh is first
     * called.
     */
    List<DynamicPropValue> items = new ArrayList<DynamicPropValue>();
    /**
     * Parallel to items, one flag per value at the same index; getView and the click listener read
     * both by index.
     */
    List<Boolean> enabledFlags = new ArrayList<Boolean>();
    /**
     * Captured once from the stock entry at position; refresh and the select calls filter the
     * cart's values by it.
     */
    long propertyId;
    private boolean wizardShown = false;

    public PropertyValueAdapter(Context context, GoodsStockDetail cartInfo, int
            position) {
        this.context = context;
        this.cart = cartInfo;
        this.position = position;
        GoodsStock property = cartInfo.getStockData().get(position);
        propertyId = property.getAutoId();
    }

    // 显示引导
    private void showWizard(View indicator) {
        // Set before the wizard is built so later getView calls do not open a second one.
        wizardShown = true;
        // The wizard's click goes to WizardClickListener, which stores the guide state and calls
        // onDiyClick.
        new FrameWizardB(context, indicator, new WizardClickListener(this));
    }

    final void onDiyClick(View v) {
        // Always selects the first value of this property, index 0, and reports index 0 to the
        // owner.
        GoodsUtils.selectNth(cart.getDynamicPropValues(), propertyId, 0);
        // 标记用户已经点击过【自定义】项
        SettingsPrefs.putInt2(v.getContext(), "KEY_DIY_ONCLICK", 1);
        if (owner != null) {
            owner.onPropertySelected(cart, position, 0);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int index) {
        TextView view = (TextView)LayoutInflater.from(context).inflate(R.layout
                .goods_detail_property_item, null);

        if (owner != null) {
            // Without an owner the buttons get no click listener at all.
            view.setOnClickListener(new PropertyValueClickListener(this));
        }

        // The index tag lets PropertyValueClickListener find the matching value and enabled flag.
        view.setTag(index);

        String value = items.get(index).getValue();

        // Items whose value is the empty string are drawn as empty framed boxes with their own
        // backgrounds instead of showing text.
        if (value.equals("")) {
            // 自定义属性： 黄色边框的空白框
            view.setText("");
            // The disabled check comes first, so a disabled value never shows the selected look
            // even when it is marked default.
            if (!enabledFlags.get(index)) {
                // 不可用
                view.setBackgroundResource(R.drawable.goods_property_diy_selector_disable);
            } else if (items.get(index).getIsDefault() == 1) {
                // 选中时
                view.setBackgroundResource(R.drawable
                        .goods_property_diy_selector_checked);
            } else {
                view.setBackgroundResource(R.drawable
                        .goods_property_diy_selector);
            }
        } else {
            // 非自定义属性，如 普通版、加强版等
            view.setText(value);
            if (!enabledFlags.get(index)) {
                // 不可用时
                view.setBackgroundResource(R.drawable
                        .goods_property_disable_selector);
                // Disabled values get grey text, selected ones orange and the rest a mid grey.
                view.setTextColor(Color.rgb(0xcc, 0xcc, 0xcc));
            } else if (items.get(index).getIsDefault() == 1) {
                // 选中时
                view.setBackgroundResource(R.drawable
                        .goods_property_checked_selector);
                view.setTextColor(Color.rgb(0xf2, 0x9c, 0x15));
            } else {
                view.setBackgroundResource(R.drawable.goods_property_selector);
                view.setTextColor(Color.rgb(0x99, 0x99, 0x99));
            }
        }

        // 是否显示 引导
        if (!WizardState.isDiyStateAtLeast(context, 1024)
                && !wizardShown) {

            // The guide is shown only on value 0 of the property for which countCheckedUpTo gives
            // 1, and that button is forced to the checked DIY background first.
            int nth = GoodsUtils.countCheckedUpTo(cart, position);

            if (view != null && index == 0 && nth == 1) {
                view.setBackgroundResource(R.drawable.goods_property_diy_selector_checked);// 设置选中背景
                showWizard(view);
            }
        }

        return view;
    }

    public void refresh(GoodsStockDetail stockInfo) {
        this.cart = stockInfo;
        items = GoodsUtils.filterByKey(stockInfo.getDynamicPropValues(), propertyId);
        // Every value starts enabled; the flags only change when one of the two cases below
        // applies.
        enabledFlags.clear();
        for (int i = 0; i < items.size(); i++) {
            enabledFlags.add(true);
        }
        List<DynamicPropValue> selected = GoodsUtils.filterSelected(stockInfo
                .getDynamicPropValues());
        int size = selected.size();
        // When every property already has a selection, each value i is tried in this property's
        // place: the selected entry sharing the first value's dynPropId is swapped for value i,
        // and the stock count of that combination decides the flag.
        if (size == stockInfo.getStockData().size()) {
            for (int i = 0; i < items.size(); i++) {
                for (int k = 0; k < selected.size(); k++) {
                    if (selected.get(k).getDynPropId() == items.get(0).getDynPropId()) {
                        selected.set(k, items.get(i));
                    }
                }
                long count = GoodsUtils.findCountByName(GoodsUtils.buildDiyString(selected),
                        stockInfo.getGoodsStockProps());
                // A count of zero or less disables the value; with color red and size M chosen,
                // refreshing size disables S if red with S has no stock.
                if (count <= 0) {
                    enabledFlags.set(i, false);// 不可选择
                } else {
                    enabledFlags.set(i, true);// 可选择
                }
            }
        } else if (size + 1 == stockInfo.getStockData().size()) {

            // Exactly one property lacks a selection; if filterSelected finds nothing among this
            // property's values, each value is tried as the missing part, and if another property
            // is the missing one every flag stays true.
            List<DynamicPropValue> unselected2 =
                    GoodsUtils.filterSelected(items);

            if (unselected2.size() == 0) {
                // Adds a slot at this property's position, which the loop below fills with each
                // value in turn.
                selected.add(position, items.get(0));
                for (int i = 0; i < items.size(); i++) {
                    for (int k = 0; k < selected.size(); k++) {
                        if (selected.get(k).getDynPropId() == items.get(0).getDynPropId()) {
                            selected.set(k, items.get(i));
                        }
                    }
                    long count = GoodsUtils.findCountByName(
                            GoodsUtils.buildDiyString(selected),
                            stockInfo.getGoodsStockProps());
                    if (count <= 0) {
                        enabledFlags.set(i, false);// 不可选择
                    } else {
                        enabledFlags.set(i, true);// 可选择
                    }
                }

            }
        }

    }

    public void setListener(OnPropertySelectedListener l) {
        owner = l;
    }

    public void setWizardShown(boolean wizardShown) {
        // True suppresses the guide in getView; showWizard also sets it once the guide has been
        // opened.
        this.wizardShown = wizardShown;
    }

}
