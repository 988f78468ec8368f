/*
 * Keeps the confirm-order address in step with address edits reported as events. An edited address
 * refreshes the view only when its id matches the chosen one. A removed address clears the chosen
 * one if it matches, and every removal event with an address reloads the list.
 */
package com.nd.cosplay.ui.goods.order;

import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddress;

class ConfirmOrderAddressListener implements EventListener {
    final GoodsConfirmOrderFragment fragment;

    ConfirmOrderAddressListener(GoodsConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int eventType, Object eventObject) {
        // 15: an address was changed, 16: an address was removed
        if (eventType == 15) {
            if (eventObject != null) {
                GoodsAddress address = (GoodsAddress) eventObject;
                if (address == null) {
                    return;
                }
                // Edits to any other address are ignored.
                if (address.getAutoId() == fragment.addressId) {
                    fragment.addressView.update(address.getAutoId(), address.getUserName(), address.getAddressDetail(), address.getPhone(), true);
                }
            }
        } else if (eventType == 16 && eventObject != null) {
            GoodsAddress address = (GoodsAddress) eventObject;
            if (address != null && address.getAutoId() == fragment.addressId) {
                // Id 0 marks that no address is chosen; the view is blanked, with editing still
                // enabled.
                fragment.addressId = 0;
                fragment.addressView.update(0, null, null, null, true);
            }
            // Cleared before requestData, so the reply's loop does not overwrite the view;
            // AddressListResponseHandler sets it back afterwards.
            fragment.isFirstLoad = false;
            fragment.requestData();
        }
    }
}
