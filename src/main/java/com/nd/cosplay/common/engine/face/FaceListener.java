/*
 * Callback taking the finished FaceDetect object or an integer error code.
 */
package com.nd.cosplay.common.engine.face;

public interface FaceListener {
    void detectResult(FaceDetect facedetect);
    void errorResult(int errCode);
}
