/*
 * Handles the reply to the address-list request of GoodsConfirmOrderFragment and writes the result
 * into three pieces of that fragment's state: addressView, addressId and isFirstLoad. A null body,
 * or one that parses to no data, goes to onDataLoadFailed with a message and true as the last
 * argument. A nonzero status goes there with no message and false, then to
 * SocialUiUtils.handleResponseWithCallback with an AddressRetryListener, which can call
 * requestData again.
 */
package com.nd.cosplay.ui.goods.order;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddress;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddressJsonData;

import java.lang.reflect.Type;

class AddressListResponseHandler implements JsonResponseCallback {
    final GoodsConfirmOrderFragment fragment;

    AddressListResponseHandler(GoodsConfirmOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short requestId, int responseCode,
                           JsonObject response, Object data) {
        if (response == null) {
            Log.e(GoodsConfirmOrderFragment.TAG, "actionId:" + requestId + " statusCode:" + responseCode + "Response JsonObject is null.");
            fragment.onDataLoadFailed(responseCode, "服务端出错", data, true);
            return;
        }
        Log.d(GoodsConfirmOrderFragment.TAG, "actionId:" + requestId + " statusCode:" + responseCode + " response:" + response.toString());
        // Replies whose requestId differs from the fragment's getRequestType() are logged but
        // otherwise ignored.
        if (requestId == fragment.getRequestType()) {
            if (responseCode == 0) {
                try {
                    Type type = new AddressListTypeToken(this).getType();
                    GoodsAddressJsonData dataObj = (GoodsAddressJsonData) fragment.gson.fromJson(response, type);
                    if (dataObj == null || dataObj.getData() == null) {
                        fragment.onDataLoadFailed(responseCode, "解析错误", data, true);
                    } else {
                        // Cleared first, so an empty list leaves the view in its non-list mode;
                        // any entry turns it back on.
                        fragment.addressView.setSelectFromList(false);

                        if (!dataObj.getData().getDataList().isEmpty()) {
                            for (GoodsAddress address : dataObj.getData().getDataList()) {
                                fragment.addressView.setSelectFromList(true);
                                // While isFirstLoad is set, each entry overwrites addressId and
                                // the view, so with entries A then B the view ends up showing B.
                                if (fragment.isFirstLoad) {
                                    fragment.addressId = address.getAutoId();
                                    fragment.addressView.update(address.getAutoId(), address.getUserName(), address.getAddressDetail(), address.getPhone(), true);
                                }
                            }
                            // Set after the loop, so a reply that arrives while it was false fills
                            // nothing, but the next reply with entries does.
                            fragment.isFirstLoad = true;
                        } else {
                            // An empty list resets addressId to 0, while the view keeps whatever
                            // it last showed.
                            fragment.addressId = 0;
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged here; onDataLoadFailed is not called on this
                    // path.
                    Log.e(GoodsConfirmOrderFragment.TAG, "ActionId: " + requestId + ", Exception:" + e.getMessage());
                    e.printStackTrace();
                }
            } else {
                fragment.onDataLoadFailed(responseCode, null, data, false);
                SocialUiUtils.handleResponseWithCallback(fragment.getContext(), responseCode, response, new AddressRetryListener(this));
            }
        }
    }
}
