/*
 * Handles JSON replies to cart requests sent with this callback, and only the delete action id
 * leads to any action. A null response is logged and shown as an error toast. A failing status
 * goes to the shared response handler, with a callback that sends the delete again. A success
 * either reloads the list or removes the selected rows, depending on the fragment's requestMode.
 */
package com.nd.cosplay.ui.goods.cart;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.LoginCallback;
import com.nd.cosplay.ui.social.common.SocialUiUtils;

class CartResponseListener implements JsonResponseCallback {
    final GoodsCartFragment fragment;

    CartResponseListener(GoodsCartFragment goodsCartFragment){
        fragment = goodsCartFragment;
    }

    @Override
    public void onResponse(final short actionId, int statusCode, JsonObject response, Object extras) {
        if (null==response){
            Log.e(GoodsCartFragment.TAG3, "Response JsonObject is null.actionId:" + actionId +" statusCode:"+statusCode);
            ToastUtils.show(fragment.getContext(), "数据有误");
            return;
        }else {
            Log.d(GoodsCartFragment.TAG3,"actionId:"+ actionId + " statusCode:" + statusCode + " response:" + response.toString());
        }

        // Replies for any other action id are logged above and otherwise ignored.
        if (actionId == fragment.getDeleteActionId()){
            if (statusCode != 0){
                // When the shared handler calls onComplete, this callback reruns deleteSelected
                // for the items that are still selected.
                LoginCallback callback = new DeleteConfirmListener(this);
                SocialUiUtils.handleResponseWithCallback(fragment.getContext(), statusCode, response, callback);
            }else {
                // RefreshClickListener sets requestMode to 1 when it sends an empty delete only to
                // reload, and deleteSelected sets it back to 0.
                if (fragment.requestMode != 0){
                    fragment.onRefreshStart();
                }else{
                    try {
                        fragment.removeSelectedItems();
                        ToastUtils.show(fragment.getContext(), "删除商品成功！");
                    } catch (Exception e) {
                        Log.e(GoodsCartFragment.TAG3, "getAlbumList," + "Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
