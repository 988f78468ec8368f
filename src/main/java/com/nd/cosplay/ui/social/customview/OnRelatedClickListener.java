package com.nd.cosplay.ui.social.customview;

/**
 * Receives the position of the item whose related button was pressed.
 */
public interface OnRelatedClickListener {
    /**
     * 点击弹窗中的“相关”按钮时调用
     * @param id  为 对应条目的 position
     */
     void onRelatedClick(int id);
}
