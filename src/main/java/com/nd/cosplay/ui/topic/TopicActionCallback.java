/*
 * Callback reporting a finished topic action with its zone, topic, action id and result.
 */
package com.nd.cosplay.ui.topic;

public interface TopicActionCallback {
    public void onTopicActionDone(long zoneId, long topicId, int actionId, Object result);
}
