package com.nd.cosplay.ui.cosplay.activity;

/**
 * 索引变化监听器
 */
public interface IndexChangeListener {
    /**
     * 索引变化
     *
     * @param index 索引号
     */
    void onIndexChanged(int index);
}
