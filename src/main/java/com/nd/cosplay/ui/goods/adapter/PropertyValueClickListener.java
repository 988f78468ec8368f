/*
 * Handles a tap on one property value button: a disabled value only shows an out-of-stock toast,
 * while an enabled one is toggled in the cart and reported to the adapter's listener.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.view.View;
import android.widget.Toast;

import com.nd.cosplay.ui.goods.action.GoodsUtils;

class PropertyValueClickListener implements View.OnClickListener {
    final PropertyValueAdapter owner ;
    PropertyValueClickListener(PropertyValueAdapter owner){
        this.owner = owner;
    }
    // 各属性点击事件
    @Override
    public void onClick(View v) {
        // The index comes from the tag getView puts on each value button.
        int index = (Integer)v.getTag();
        if (!owner.enabledFlags.get(index)) {
            Toast.makeText(owner.context, "该属性产品库存为0，无法选择。", Toast.LENGTH_SHORT).show();
        } else {
            // A value that is already selected is deselected, so tapping it again clears the
            // choice.
            if (owner.items.get(index).getIsDefault() == 1) {
                GoodsUtils.deselectNth(owner.cart.getDynamicPropValues(), owner.propertyId, index);
            } else {
                GoodsUtils.selectNth(owner.cart.getDynamicPropValues(), owner.propertyId, index);
            }
            // getView attaches this listener only when the adapter had an owner listener at that
            // time.
            owner.owner.onPropertySelected(owner.cart, owner.position, index);
        }
    }
}
