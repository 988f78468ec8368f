/*
 * Pairs issuing a request with parsing its JSON reply into T, plus a request type code and a cache
 * time.
 */
package com.nd.cosplay.ui.social.common;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;

public interface ResponseParser <T> {
    public void request(Object bundle, Object param, JsonResponseCallback callback);
    public T parse(JsonObject jsonData);
    public short getRequestType();
    public long getCacheTime();
}
