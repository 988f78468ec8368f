/*
 * Handles the action bar's title_ok button by counting the selected cart items. With none selected
 * it shows a toast. Otherwise it opens a confirmation dialog, and confirming deletes the selected
 * items through SettleDialogListener, so this path deletes items and does not check out.
 */
package com.nd.cosplay.ui.goods.cart;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

class SettleClickListener implements View.OnClickListener {
    final GoodsCartFragment fragment;

    SettleClickListener(GoodsCartFragment goodsCartFragment){
        fragment = goodsCartFragment;
    }

    @Override
    public void onClick(View v) {
        int selectedCount = 0;
        for (ShopGoods goods : ((ListDataAdapter<ShopGoods>) fragment.adapter).getItems()) {
            if (goods.isSelected()) {
                selectedCount++;
            }
        }

        if (selectedCount == 0) {
            ToastUtils.showRes(fragment.getContext(), R.string.goods_cart_no_selected);
        } else {
            String content = fragment.getResources().getString(R.string.goods_cart_delete_content);
            final ConfirmDialog dialog = new ConfirmDialog(fragment.context, content, R.drawable.gou_icon, null, 0, null);
            dialog.show();
            // The listener is set after the dialog is shown, and it keeps the dialog so that
            // either button can dismiss it.
            dialog.setListener(new SettleDialogListener(this, dialog));
        }
    }
}
