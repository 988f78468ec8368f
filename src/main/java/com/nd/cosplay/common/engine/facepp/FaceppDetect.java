/*
 * Uploads a bitmap to the Face++ detection service on a background thread and passes the JSON
 * response, or error code 3, to the inherited callback. Landmark lookups share the same lazily
 * created HTTP client. Images are shrunk to at most 600 pixels per side and JPEG-encoded before
 * upload.
 */
package com.nd.cosplay.common.engine.facepp;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.facepp.error.FaceppParseException;
import com.facepp.http.HttpRequests;
import com.facepp.http.PostParameters;
import com.nd.cosplay.common.engine.face.FaceDetect;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class FaceppDetect extends FaceDetect {

    /**
     * Holds the latest detection response, assigned on the worker thread started by detect.
     */
    protected JSONObject strObj = null;
    protected HttpRequests httpRequests = null;

    /**
     * Creates the client on first call and reuses it for every later request.
     */
    public HttpRequests GetHttpNet()
    {
        if(httpRequests == null)
        {
            httpRequests=new HttpRequests("YOUR_API_KEY", "YOUR_API_SECRET", true, true);

        }
        return httpRequests;
    }

    @Override
    public void detect(final Bitmap bitmap) {
        // detect returns at once, and the callback then runs on this worker thread, not the
        // caller's.
        Thread dectThread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequests requests =GetHttpNet();

                byte[] imgArr = getImgArr(bitmap);
                PostParameters parameters = new PostParameters();
                parameters.setImg(imgArr);
                parameters.setAttribute("glass,pose,gender");

                try {
                    strObj=requests.detectionDetect(parameters);
                    if(getCallback() != null){
                        getCallback().detectResult(strObj);
                    }

                } catch (FaceppParseException e) {
                    e.printStackTrace();
                    if(getCallback() != null){
                        // A failed detection delivers no JSON, only error code 3.
                        getCallback().errorResult(3);
                    }
                }
            }
        });
        dectThread.start();
    }

    // Scales the image down so neither side exceeds 600px, then encodes it as JPEG.
    public byte[] getImgArr(Bitmap imgBmp) {

        byte[] imgArr = null;
        int max_length = 600;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bmp;
            // For a 1200x800 image this is min(1, min(0.5, 0.75)) = 0.5, giving 600x400, while a
            // 400x300 image keeps scale 1.
            float scale = Math.min(
                    1f,
                    Math.min(max_length / (float) imgBmp.getWidth(),
                            max_length / (float) imgBmp.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            bmp = Bitmap.createBitmap(imgBmp, 0, 0, imgBmp.getWidth(),
                    imgBmp.getHeight(), matrix, false);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            imgArr = stream.toByteArray();
        // createBitmap may return the source itself when nothing changes, so only a new copy is
        // recycled and the caller's bitmap stays usable.
        if (imgBmp != bmp) {
            bmp.recycle();
        }
        try {
            stream.close();
        } catch (Exception e) {

        }
        return imgArr;
    }

    @Override
    public JSONObject getLandmarkObj(String face_id){
        PostParameters postParameters = new PostParameters();
        postParameters.addAttribute("face_id", face_id);
        JSONObject object = null;
        try {
            // object stays null if the request throws, so callers get null on failure.
            object = GetHttpNet().detectionLandmark(postParameters);
        } catch (FaceppParseException e) {
            e.printStackTrace();
        }
        return object;
    }

}
