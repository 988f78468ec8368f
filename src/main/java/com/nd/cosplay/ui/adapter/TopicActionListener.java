/*
 * Receives topic row events by position: checkbox changes and consume type choices.
 */
package com.nd.cosplay.ui.adapter;

public interface TopicActionListener {
    public void onTopicChecked(int position, boolean topicChecked);
    public void onConsumeTypeChanged(int position, int consumeType);
}
