/*
 * Confirm and cancel callbacks for the clear-cache ConfirmDialog opened by SettingActivity. Both
 * paths dismiss the dialog first. Confirming then empties the CacheFileManager cache and the
 * ImageLoader disc cache before showing a success toast; cancelling does nothing more.
 */
package com.nd.cosplay.ui.preference;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.cosplay.ui.ConfirmDialog;
import com.nd.cosplay.ui.cosplay.ui.DialogListener;
import com.nostra13.universalimageloader.core.ImageLoader;

class ClearCacheDialogListener implements DialogListener {
    final SettingActivity settingActivity;
    final ConfirmDialog dialog;

    ClearCacheDialogListener(SettingActivity activity, ConfirmDialog dialog) {
        this.settingActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();

        // 清空缓存文件
        CacheFileManager.getInstance().clearCache();

        // 清理图片磁盘缓存
        ImageLoader.getInstance().clearDiscCache();

        ToastUtils.showToast(settingActivity.getContext(), R.string.common_clear_cache_success);
    }
    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
