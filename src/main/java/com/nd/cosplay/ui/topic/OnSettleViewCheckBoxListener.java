package com.nd.cosplay.ui.topic;

/**
 * Receives only select-all changes made by the user, because SettleViewCheckListener filters out
 * programmatic ones.
 */
public interface OnSettleViewCheckBoxListener {
    /**
     * 当状态切换时的回调，全选/全不选
     * @param isCheckAll    是否全选
     */
    public void onCheckChanged(boolean isCheckAll);
}
