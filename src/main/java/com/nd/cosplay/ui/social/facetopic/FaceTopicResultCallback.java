package com.nd.cosplay.ui.social.facetopic;

import android.content.Intent;

/**
 * 选择表情之后的回调
 */
public interface FaceTopicResultCallback {
    /**
     * 找到了表情包
     * @param intent Intent信息
     */
    void onResult(final Intent intent);

    /**
     * 获取Item的选择结果
     */
    void onItemSelected(int topicId, int fileId);
}
