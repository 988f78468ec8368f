/*
 * Wraps a FaceDetect and a FacePath behind one object. process, processSimple and
 * processSimpleCamera pass straight through to mFaceDetect, so setFaceDetect must be called first
 * or they throw NullPointerException. Errors that arrive through the FaceDetectListener side are
 * forwarded to the FaceListener set with setCallback. detectResult does nothing here.
 */
package com.nd.cosplay.common.engine.face;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class FaceProcessor implements FaceDetectListener{

    /**
     * Never assigned in this class, so getInstance returns null until some code stores an instance
     * here.
     */
    protected static FaceProcessor mFaceProcessor;

    public static FaceProcessor getInstance()
    {
        return mFaceProcessor;
    }
    protected FaceDetect mFaceDetect=null;
    protected FaceListener mCallback=null;
    protected FacePath mFacePath=null;

    public void process(Bitmap bitmap)
    {
        mFaceDetect.detect(bitmap);
    }
    public String processSimple(Bitmap bitmap)
    {
        return mFaceDetect.detectSimple(bitmap);
    }

    public String processSimpleCamera(byte[] ByteData, int w, int h,int dir,int orient)
    {
        return mFaceDetect.detectSimpleCamera(ByteData,w,h,dir,orient);
    }

    @Override
    public void detectResult(JSONObject obj) {

    }

    /**
     * Error codes delivered through errorResult.
     */
    public static final int ERRORCODE_NONEFACE=1;
    public static final int ERRORCODE_JSONERROR=2;
    public static final int ERRORCODE_HTTPREQUESTERROR=3;

    @Override
    public void errorResult(int errCode) {
        // No null check: an error arriving before setCallback throws NullPointerException.
        getCallback().errorResult(errCode);
    }

    public FaceListener getCallback() {
        return mCallback;
    }

    public void setCallback(FaceListener callback) {
        this.mCallback = callback;
    }

    public FacePath getFacePath() {
        return mFacePath;
    }

    public void setFacePath(FacePath facePath) {
        this.mFacePath = facePath;
    }

    public FaceDetect getFaceDetect() {
        return mFaceDetect;
    }

    public void setFaceDetect(FaceDetect faceDetect) {
        this.mFaceDetect = faceDetect;
    }

}
