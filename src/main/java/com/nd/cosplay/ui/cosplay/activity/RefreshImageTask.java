/*
 * Runnable that shows a toast for the stored integer value on the controller's context, and does
 * nothing when that context is null.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.common.utils.ToastUtils;

class RefreshImageTask implements Runnable {
    final CosplayCreateController owner;
    final int value;

    RefreshImageTask(CosplayCreateController owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (owner.context != null) {
            ToastUtils.showToast(owner.context, value);
        }
    }
}
