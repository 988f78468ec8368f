/*
 * Topic grid adapter that reports each checked or unchecked topic to the selection callback. It
 * also opens a preview when a thumbnail is tapped, passing its fragment on to the preview screen.
 */
package com.nd.cosplay.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.topic.TopicSelectionCallback;

/**
 * 二级主题视图适配器
 */
public class TopicCategoryAdapter extends TopicCategoryBaseAdapter {

    /**
     * 构造函数
     *
     * @param ctx        上下文
     * @param fragment   fragment
     * @param eventLis   事件监听器
     */
    public TopicCategoryAdapter(Context ctx, BaseFragment fragment, TopicSelectionCallback eventLis) {
        super(ctx, eventLis);
        this.fragment = fragment;
    }

    @Override
    protected void onTopicClick(View v, TopicCategoryTopic t) {
        // Reports only when a callback exists and the topic is non-null. The second id is always
        // 0, and the checked argument is true only when isChecked equals 1.
        if (getListener() != null && t != null )
            getListener().onTopicChecked(t.getCategoryId(), 0L, t.getId(), t.getIsChecked() == 1, t);
    }

    @Override protected void bindClickListeners(TopicItemHolder holder) {
        super.bindClickListeners(holder);
        holder.thumbnail.setOnClickListener(new TopicPreviewClickListener(this));
    }

}
