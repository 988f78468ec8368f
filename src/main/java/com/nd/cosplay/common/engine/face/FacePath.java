/*
 * Turns the landmark JSON held in a FaceDetectData into usable numbers. The getFacePathArrayByJson
 * overloads scale each named landmark from percent of the image into pixel x/y pairs, either over
 * the whole bitmap or relative to a crop Rect. resetFaceData writes eye positions back into the
 * FaceDetectData. The path, face-type and light-direction methods return fixed values. Every
 * method catches JSONException, prints it and carries on.
 */
package com.nd.cosplay.common.engine.face;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

import com.nd.cosplay.common.engine.data.CosplayAutoFaceParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FacePath {

    /**
     * Index j of this array fills slots 2j (x) and 2j+1 (y) of a landmark array. Reordering it
     * reorders the output for every caller that indexes into it.
     */
    public static final String[] POINTNAME_LIST = new String[]{
            "contour_chin","contour_left1","contour_left2","contour_left3","contour_left4","contour_left5",
            "contour_left6","contour_left7","contour_left8","contour_left9","contour_right1","contour_right2",
            "contour_right3","contour_right4","contour_right5","contour_right6","contour_right7","contour_right8",
            "contour_right9","left_eye_left_corner","left_eye_lower_left_quarter","left_eye_lower_right_quarter",
            "left_eye_right_corner","left_eye_upper_left_quarter","left_eye_upper_right_quarter","left_eyebrow_left_corner",
            "left_eyebrow_right_corner","left_eyebrow_upper_left_quarter","left_eyebrow_upper_middle","left_eyebrow_upper_right_quarter",
            "mouth_in_left_corner","mouth_in_right_corner","mouth_left_corner","mouth_lower_lip_bottom",
            "mouth_lower_lip_left_contour2","mouth_lower_lip_left_contour3","mouth_lower_lip_right_contour1","mouth_lower_lip_right_contour2",
            "mouth_lower_lip_right_contour3","mouth_lower_lip_top","mouth_right_corner","mouth_upper_lip_bottom",
            "mouth_upper_lip_left_contour1","mouth_upper_lip_left_contour2","mouth_upper_lip_left_contour3","mouth_upper_lip_right_contour1",
            "mouth_upper_lip_right_contour2","mouth_upper_lip_right_contour3","mouth_upper_lip_top","nose_contour_left1",
            "nose_contour_left2","nose_contour_lower_middle","nose_contour_right1","nose_contour_right2",
            "nose_middle_line1","nose_middle_line2","nose_middle_line3","nose_middle_line4",
            "right_eye_left_corner","right_eye_lower_left_quarter","right_eye_lower_right_quarter","right_eye_right_corner",
            "right_eye_upper_left_quarter","right_eye_upper_right_quarter","right_eyebrow_left_corner","right_eyebrow_right_corner",
            "right_eyebrow_upper_left_quarter","right_eyebrow_upper_middle","right_eyebrow_upper_right_quarter"
    };

    /**
     * Gives 0 whatever the JSON holds. A JSONException from reading "result" is printed, not
     * thrown.
     */
    public int calcLightDir(FaceDetectData faceDetectData)
    {

        JSONObject keyDataFromLocalStr = faceDetectData.getJsonObject();
        double[] XPoints=new double[4];
        double[] YPoints=new double[4];
        try {
            int arrayLen = keyDataFromLocalStr.getJSONArray("result").length();
            if (0 < arrayLen && arrayLen <= 2){
                float imgCx = faceDetectData.getWidth();
                float imgCy = faceDetectData.getHeight();
                float rx = faceDetectData.getWidth() / 2.0f /100.0f * imgCx;
                float ry = faceDetectData.getHeight() / 2.0f/100.0f * imgCy;
                float faceCx = faceDetectData.getCenterX() / 100.0f * imgCx;
                float faceCy = faceDetectData.getCenterY()/ 100.0f * imgCy;
                XPoints[0] = faceCx - rx;
                YPoints[0] = faceCy - ry;
                XPoints[1] = faceCx + rx;
                YPoints[1] = faceCy - ry;
                XPoints[2] = faceCx - rx;
                YPoints[2] = faceCy + ry;
                XPoints[3] = faceCx + rx;
                YPoints[3] = faceCy + ry;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 根据原始json获取关键点信息
     * @param bitmap
     * @param landmarkArray 长度为 POINTNAME_LIST.length * 2
     */
    public void getFacePathArrayByJson(FaceDetectData faceDetectData , Bitmap bitmap,float[] landmarkArray ){
        // Landmark x and y come as percentages of the image, so the bitmap size is the scale. For
        // example, x = 50 on a 640-wide bitmap becomes 320.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        JSONObject keyDataFromLocalStr = faceDetectData.getJsonObject();
        int count=FacePath.POINTNAME_LIST.length;
        try {
            JSONObject jsonLandMark = null;
            int arrayLen = keyDataFromLocalStr.getJSONArray("result").length();
            // The arrayLen <= 2 test skips every face when there are three or more. With two
            // faces, the second face's points overwrite the first's, so the array ends up holding
            // the last face.
            for (int i = 0; i < arrayLen && arrayLen <= 2; i++){
                jsonLandMark = keyDataFromLocalStr.getJSONArray("result").getJSONObject(i).getJSONObject("landmark");
                for(int j=0;j<count;j++){
                    String key = FacePath.POINTNAME_LIST[j];
                    //需要根据key,把100左右的landmark,映射到具体数据.
                    float nx = (float)jsonLandMark.getJSONObject(key).getDouble("x")/100.0f * w;
                    float ny = (float)jsonLandMark.getJSONObject(key).getDouble("y")/100.0f * h;
                    // Clamp into [0, w] and [0, h]. For example, x = 105 on a 640-wide bitmap
                    // gives 672, which is stored as 640.
                    nx = nx < 0 ?  0 : nx;
                    nx = nx > w ?  w : nx;
                    ny = ny < 0 ?  0 : ny;
                    ny = ny > h ?  h : ny;
                    landmarkArray[j*2] = nx;
                    landmarkArray[j*2+1] = ny;
                }
            }
        } catch (JSONException e) {
            // A missing key or a non-numeric value stops the fill here. Points already written
            // stay, and the rest of landmarkArray keeps its old values.
            e.printStackTrace();
        }
    }

    /**
     * 根据原始json获取关键点信息
     */
    public void getFacePathArrayByJson(FaceDetectData faceDetectData , Bitmap bitmap,float[] landmarkArray, Rect bound ){
        // Uses the same percent mapping over the full bitmap, then shifts by bound's top-left. For
        // example, x = 50, a bitmap width of 640 and bound.left = 200 give 320 - 200 = 120.
        int picTotalWidth = bitmap.getWidth();
        int picTotalHeight = bitmap.getHeight();
        int w = bound.width();
        int h = bound.height();
        JSONObject keyDataFromLocalStr = faceDetectData.getJsonObject();
        int count=FacePath.POINTNAME_LIST.length;
        try {
            JSONObject jsonLandMark = null;
            int arrayLen = keyDataFromLocalStr.getJSONArray("result").length();
            for (int i = 0; i < arrayLen && arrayLen <= 2; i++){
                jsonLandMark = keyDataFromLocalStr.getJSONArray("result").getJSONObject(i).getJSONObject("landmark");
                for(int j=0;j<count;j++){
                    String key = FacePath.POINTNAME_LIST[j];
                    //需要根据key,把100左右的landmark,映射到具体数据.
                    float nx = (float)jsonLandMark.getJSONObject(key).getDouble("x")/100.0f * picTotalWidth - bound.left;
                    float ny = (float)jsonLandMark.getJSONObject(key).getDouble("y")/100.0f * picTotalHeight - bound.top;
                    // Clamping uses bound's own width and height, so points outside the crop are
                    // pinned to its edges. For example, 700 - 200 = 500 with bound width 300 is
                    // stored as 300.
                    nx = nx < 0 ?  0 : nx;
                    nx = nx > w ?  w : nx;
                    ny = ny < 0 ?  0 : ny;
                    ny = ny > h ?  h : ny;
                    landmarkArray[j*2] = nx;
                    landmarkArray[j*2+1] = ny;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null and leaves facePath untouched.
     */
    public Rect getMaxFacePathByJson(FaceDetectData faceDetectData , Bitmap bitmap, Path facePath){
        return  null;
    }
    /**
     * Returns null and leaves facePath untouched.
     */
    public Rect getMinFacePathByJson(FaceDetectData faceDetectData , Bitmap bitmap,Path facePath){
        return  null;
    }

    /**
     * Gives an empty string for any input.
     */
    public String calcFaceType(FaceDetectData faceDetectData, CosplayAutoFaceParams param){
        return "";
    }

    public void resetFaceData(FaceDetectData faceDetectData) {
        JSONObject keyDataFromLocalStr = faceDetectData.getJsonObject();
        try {
            JSONObject jsonLandMark = null;

            int arrayLen = keyDataFromLocalStr.getJSONArray("result").length();
            // Same face limit as the landmark fill: nothing is set with three or more faces, and
            // with two faces the second face's eyes win.
            for (int i = 0; i < arrayLen && arrayLen <= 2; i++){

                jsonLandMark = keyDataFromLocalStr.getJSONArray("result").getJSONObject(i).getJSONObject("landmark");
                // Midpoint of the two corner x values: with corners at 30 and 40, (40 - 30) / 2 +
                // 30 = 35.
                faceDetectData.setLeftEyeX(((float)jsonLandMark.getJSONObject("left_eye_right_corner").getDouble("x") - (float)jsonLandMark.getJSONObject("left_eye_left_corner").getDouble("x"))/2 + (float)jsonLandMark.getJSONObject("left_eye_left_corner").getDouble("x"));
                // The left eye's Y comes from its right corner only, while the right eye's Y comes
                // from its left corner only, so the two are not averaged.
                faceDetectData.setLeftEyeY((float)jsonLandMark.getJSONObject("left_eye_right_corner").getDouble("y"));
                faceDetectData.setRightEyeX(((float)jsonLandMark.getJSONObject("right_eye_right_corner").getDouble("x") - (float)jsonLandMark.getJSONObject("right_eye_left_corner").getDouble("x"))/2 + (float)jsonLandMark.getJSONObject("right_eye_left_corner").getDouble("x"));
                faceDetectData.setRightEyeY((float)jsonLandMark.getJSONObject("right_eye_left_corner").getDouble("y"));
            }
        } catch (JSONException e) {
            // Eye fields set before the exception keep their new values.
            e.printStackTrace();
        }
    }

}
