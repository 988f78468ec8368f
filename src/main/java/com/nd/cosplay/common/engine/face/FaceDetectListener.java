/*
 * Callback taking a raw JSON detection result or an integer error code.
 */
package com.nd.cosplay.common.engine.face;

import org.json.JSONObject;

public interface FaceDetectListener {
    void detectResult(JSONObject obj);
    void errorResult(int errCode);
}
