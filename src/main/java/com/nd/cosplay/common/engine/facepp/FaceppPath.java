/*
 * Turns facial landmark JSON, whose coordinates are percentages of the image size, into a
 * face-shape label and a closed face outline. calcFaceType reduces one face to five size ratios
 * and returns the name of the closest matching template. getMaxFacePathByJson chains 29 eyebrow
 * and contour points into the caller's Path and pulls the lower cheeks in toward the eyes and
 * mouth. It also stores eye centres back into the FaceDetectData and returns the outline's pixel
 * bounds. Both methods read the same "result" array and do nothing unless it holds one or two
 * faces.
 */
package com.nd.cosplay.common.engine.facepp;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

import com.nd.cosplay.common.engine.data.CosplayAutoFaceParams;
import com.nd.cosplay.common.engine.data.CosplayFaceType;
import com.nd.cosplay.common.engine.face.FaceDetectData;
import com.nd.cosplay.common.engine.face.FacePath;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Landmark-based face geometry; both overrides index straight into the "landmark" object of each
 * "result" entry, so any missing key ends the work through the JSONException handler.
 */
public class FaceppPath extends FacePath {

    /**
     * Measures face height and four contour widths, each divided by the face width at
     * contour_right1/contour_left1. It returns the name of the enabled, same-sex template whose
     * points are nearest in summed absolute difference. It returns an empty string when there are
     * zero or more than two faces, when no template qualifies, or when a landmark key is missing.
     */
    @Override
    public String calcFaceType(FaceDetectData faceDetectData, CosplayAutoFaceParams cosplayAutoFaceParams) {
        JSONObject jsonObject = faceDetectData.getJsonObject();
        // The ratio locals are overwritten for each face examined; only the d array feeds the
        // template comparison.
        float box = 0;
        float LL = 0;
        float T = 0;
        float Y = 0;
        // 脸部各项比例，与脸型模板的 points 逐项比较
        float[] d = new float[6];
        float X = 0;
        try {
            // The count is read once, and the guard inside the loop uses it, so three or more
            // faces skip every iteration and fall through to the empty result.
            int faceCount = jsonObject.getJSONArray("result").length();
            for (int i = 0; i < faceCount; i++) {
                // This test does not depend on i, so it either admits every face or none.
                if (2 >= faceCount) {
                    // 求box值

                    float faceWidth =
                            ((float) jsonObject.getJSONArray("result").getJSONObject(i)
                                    .getJSONObject("landmark").getJSONObject("contour_right1").
                                    getDouble("x") - (float) jsonObject
                                    .getJSONArray("result").getJSONObject(i)
                                    .getJSONObject("landmark").getJSONObject("contour_left1")
                                    .getDouble("x")) / 100f*faceDetectData.getImgwidth();

                    // Vertical distance from the chin up to the average of the two upper eyebrow
                    // midpoints, still in percent units. For example, chin y 80 and brow y values
                    // 38 and 42 give 80 - 40 = 40.
                    box = (float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("contour_chin").getDouble("y")
                            - ((float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_upper_middle")
                            .getDouble("y") + (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_upper_middle")
                            .getDouble("y")) / 2f;
                    // Converts the percentage to pixels using the image height, because y
                    // percentages are relative to height and x percentages to width: 40 / 100 *
                    // 600 = 240 px.
                    box = box/100f* faceDetectData.getImgheight();
                    // Height-to-width ratio: 240 / 200 = 1.2. A taller, narrower face gives a
                    // larger value.
                    box = box/faceWidth;

                    d[0] = box;

                    // 求LL值

                    LL = ((float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("contour_right4").getDouble("x") - (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left4").getDouble("x")) /100f*faceDetectData.getImgwidth()/faceWidth;
                    // Width at contour pair 4 relative to the top width; e.g. 36% of 500 px = 180
                    // px, and 180 / 200 = 0.9.
                    d[1] = LL;

                    // T区域

                    T = ((float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("contour_right6").getDouble("x") - (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left6").getDouble("x")) /100f*faceDetectData.getImgwidth()/faceWidth;
                    // Same ratio one step further down the jaw, at contour pair 6.
                    d[2] = T;

                    // Y区域
                    Y = ((float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("contour_right7").getDouble("x") - (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left7").getDouble("x")) /100f*faceDetectData.getImgwidth()/faceWidth;
                    // Contour pair 7 ratio; these values shrink toward the chin on a tapering
                    // face.
                    d[3] = Y;
                    // X区域
                    X = ((float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("contour_right8").getDouble("x") - (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left8").getDouble("x")) /100f*faceDetectData.getImgwidth()/faceWidth;
                    // Contour pair 8 ratio, the lowest width used in the comparison.
                    d[4] = X;

                    // Receives each template's points array; it must hold at least six entries,
                    // because the inner loop reads indices 0 to 5. A shorter array throws
                    // ArrayIndexOutOfBoundsException, which the JSONException handler does not
                    // catch.
                    float[] faceTypeTempData;

                    // Best error so far; a template must score below 9999 to be picked.
                    float cuowu = 9999;
                    // Stays -1 while no template has qualified, which tells the caller-side check
                    // below to keep looking.
                    int _index = -1;
                    for (int j = 0, len = cosplayAutoFaceParams.getFaceTypeData().size(); j < len; j++) {
                        CosplayFaceType cosplayFaceType = cosplayAutoFaceParams.getFaceTypeData().get(j);
                        // Only templates with flag 1 and the same sex value as the detection data
                        // are compared; all others are skipped.
                        if (cosplayFaceType.getFlag() == 1 && cosplayFaceType.getSex() == faceDetectData.getSex()) {
                            float tempcuowu = 0;
                            faceTypeTempData = cosplayFaceType.getPoints();
                            // L1 distance over six slots. For example, d = {1.2, 0.9, ...} against
                            // points {1.3, 0.85, ...} adds 0.1 + 0.05 + ... .
                            for (int z = 0; z < 6; z++) {
                                tempcuowu = Math.abs(d[z] - faceTypeTempData[z]) + tempcuowu;
                            }
                            // A strict comparison, so on equal error the template listed first
                            // keeps the win.
                            if (tempcuowu < cuowu) {
                                cuowu = tempcuowu;
                                _index = j;
                            }
                        }
                    }
                    // Returns as soon as one face finds a match; with two faces the second is
                    // examined only if the first found no qualifying template.
                    if (_index != -1) {
                        return cosplayAutoFaceParams.getFaceTypeData().get(_index).getName();
                    }
                }
            }
        } catch (JSONException e) {
            // A missing landmark or field is only logged; execution falls through to the
            // empty-string result.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Appends one closed 29-point subpath per face to the given Path, in bitmap pixels. It also
     * writes the left and right eye centres into facedetectData, in raw percent units. It returns
     * the integer bounding box of the last outline drawn, or an all-zero Rect when no outline was
     * built or a key was missing.
     */
    @Override
    public Rect getMaxFacePathByJson(FaceDetectData facedetectData,
                                     Bitmap bitmap, Path path) {
        Rect rect = new Rect();

        // Coordinates here are scaled by the bitmap's own size, not by the image size stored in
        // the detection data.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Fraction by which the two topmost contour points on each side (indices 10, 11, 27, 28)
        // are pulled toward the eyebrow and eye outer limit.
        float beishu1 = 0.5f;
        // Fraction by which the mid contour points (12 to 15 and 23 to 26) are pulled toward the
        // mouth corners.
        float beishu2 = 0.6f;
        // Fraction of bitmap height by which the ten eyebrow points are raised. For example,
        // getHeight() 20 gives 20 * 0.09 / 100 = 0.018, which is 18 px on a 1000 px bitmap.
        float heibei = facedetectData.getHeight() * 0.09f / 100f;
        // With glasses the brows are raised more (0.15 instead of 0.09, so 30 px in the same
        // example), and the top contour points are pulled in half as far.
        if (facedetectData.isIsglass()) {
            heibei = facedetectData.getHeight() * 0.15f / 100f;
            beishu1 = 0.25f;
        }
        JSONObject jsonObject = facedetectData.getJsonObject();
        float x = 0;
        float y = 0;
        float Maxleft = 0;
        float Maxtop = 0;
        float Maxright = 0;
        float Maxbottom = 0;
        // Outline in drawing order: 0 to 4 are the left eyebrow, 5 to 9 the right eyebrow, 10 to
        // 18 contour_right1 to 9, 19 the chin, and 20 to 28 contour_left9 to 1. The path therefore
        // runs across the brows, down one side, under the chin and back up to the start. Values
        // are stored as raw percentages.
        float eyebrowpoints[][] = new float[29][2];
        try {
            // The same one-or-two-face rule as in calcFaceType applies; with three or more faces
            // the Path is untouched and the Rect stays empty.
            int faceCount = jsonObject.getJSONArray("result").length();
            for (int i = 0; i < faceCount; i++) {
                if (2 >= faceCount) {
                    // 眉毛
                    eyebrowpoints[0][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_left_corner")
                            .getDouble("x");
                    eyebrowpoints[0][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_left_corner")
                            .getDouble("y");
                    eyebrowpoints[1][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_upper_left_quarter")
                            .getDouble("x");
                    eyebrowpoints[1][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_upper_left_quarter")
                            .getDouble("y");
                    eyebrowpoints[2][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_upper_middle")
                            .getDouble("x");
                    eyebrowpoints[2][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_upper_middle")
                            .getDouble("y");
                    eyebrowpoints[3][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_upper_right_quarter")
                            .getDouble("x");
                    eyebrowpoints[3][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_upper_right_quarter")
                            .getDouble("y");
                    eyebrowpoints[4][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_right_corner")
                            .getDouble("x");
                    eyebrowpoints[4][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_right_corner")
                            .getDouble("y");
                    eyebrowpoints[5][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_left_corner")
                            .getDouble("x");
                    eyebrowpoints[5][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_left_corner")
                            .getDouble("y");
                    eyebrowpoints[6][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_upper_left_quarter")
                            .getDouble("x");
                    eyebrowpoints[6][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_upper_left_quarter")
                            .getDouble("y");
                    eyebrowpoints[7][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_upper_middle")
                            .getDouble("x");
                    eyebrowpoints[7][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_upper_middle")
                            .getDouble("y");
                    eyebrowpoints[8][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_upper_right_quarter")
                            .getDouble("x");
                    eyebrowpoints[8][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_upper_right_quarter")
                            .getDouble("y");
                    eyebrowpoints[9][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_right_corner")
                            .getDouble("x");
                    eyebrowpoints[9][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_right_corner")
                            .getDouble("y");
                    // 脸部轮廓
                    eyebrowpoints[10][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right1").getDouble("x");
                    eyebrowpoints[10][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right1").getDouble("y");
                    eyebrowpoints[11][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right2").getDouble("x");
                    eyebrowpoints[11][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right2").getDouble("y");
                    eyebrowpoints[12][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right3").getDouble("x");
                    eyebrowpoints[12][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right3").getDouble("y");
                    eyebrowpoints[13][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right4").getDouble("x");
                    eyebrowpoints[13][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right4").getDouble("y");
                    eyebrowpoints[14][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right5").getDouble("x");
                    eyebrowpoints[14][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right5").getDouble("y");
                    eyebrowpoints[15][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right6").getDouble("x");
                    eyebrowpoints[15][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right6").getDouble("y");
                    eyebrowpoints[16][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right7").getDouble("x");
                    eyebrowpoints[16][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right7").getDouble("y");
                    eyebrowpoints[17][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right8").getDouble("x");
                    eyebrowpoints[17][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right8").getDouble("y");
                    eyebrowpoints[18][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right9").getDouble("x");
                    eyebrowpoints[18][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_right9").getDouble("y");
                    eyebrowpoints[19][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_chin").getDouble("x");
                    eyebrowpoints[19][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_chin").getDouble("y");
                    eyebrowpoints[20][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left9").getDouble("x");
                    eyebrowpoints[20][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left9").getDouble("y");
                    eyebrowpoints[21][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left8").getDouble("x");
                    eyebrowpoints[21][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left8").getDouble("y");
                    eyebrowpoints[22][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left7").getDouble("x");
                    eyebrowpoints[22][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left7").getDouble("y");
                    eyebrowpoints[23][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left6").getDouble("x");
                    eyebrowpoints[23][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left6").getDouble("y");
                    eyebrowpoints[24][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left5").getDouble("x");
                    eyebrowpoints[24][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left5").getDouble("y");
                    eyebrowpoints[25][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left4").getDouble("x");
                    eyebrowpoints[25][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left4").getDouble("y");
                    eyebrowpoints[26][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left3").getDouble("x");
                    eyebrowpoints[26][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left3").getDouble("y");
                    eyebrowpoints[27][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left2").getDouble("x");
                    eyebrowpoints[27][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left2").getDouble("y");
                    eyebrowpoints[28][0] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left1").getDouble("x");
                    eyebrowpoints[28][1] = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("contour_left1").getDouble("y");

                    // Eye positions are stored in percent units, not scaled to the bitmap like the
                    // outline points.
                    float leftEyeLeftX = (float) jsonObject.getJSONArray(
                            "result").getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("left_eye_left_corner").getDouble("x");
                    float leftEyeRightX = (float) jsonObject.getJSONArray(
                            "result").getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("left_eye_right_corner").getDouble("x");
                    // Midpoint of the two eye corners: for example, corners at 30 and 40 give (40
                    // - 30) / 2 + 30 = 35.
                    float leftEyeMidX = (leftEyeRightX - leftEyeLeftX) / 2f+ leftEyeLeftX;
                    facedetectData.setLeftEyeX(leftEyeMidX);
                    // The stored y comes from the inner corner alone, not from an average of both
                    // corners.
                    facedetectData.setLeftEyeY((float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("left_eye_right_corner").getDouble("y"));

                    float rightEyeLeftX = (float) jsonObject.getJSONArray(
                            "result").getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("right_eye_left_corner").getDouble("x");
                    float rightEyeRightX = (float) jsonObject.getJSONArray(
                            "result").getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("right_eye_right_corner").getDouble("x");
                    // Same midpoint rule for the right eye; the stored y below comes from its left
                    // corner only.
                    float rightEyeMidX = (rightEyeRightX - rightEyeLeftX) / 2f + rightEyeLeftX;
                    facedetectData.setRightEyeX(rightEyeMidX);
                    facedetectData.setRightEyeY((float) jsonObject.getJSONArray("result")
                            .getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("right_eye_left_corner").getDouble("y"));

                    // The mouth landmarks are converted to bitmap pixels here because they serve
                    // as pull targets and clamps for the outline points.
                    float mouth_left_corner_x = (float) jsonObject.getJSONArray(
                            "result").getJSONObject(i).getJSONObject("landmark")
                            .getJSONObject("mouth_left_corner").getDouble("x")
                            / 100f * width;
                    float mouth_right_corner_x = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("mouth_right_corner").getDouble("x")
                            / 100f * width;
                    float mouth_lower_lip_bottom_x = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("mouth_lower_lip_bottom")
                            .getDouble("x") / 100f * width;

                    float left_eye_left_corner_x = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eye_left_corner").getDouble("x")
                            / 100f * width;
                    // Holds the x of right_eye_right_corner, in pixels; only the max with the
                    // eyebrow corner below uses it.
                    float right_eye_left_corner_x = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eye_right_corner")
                            .getDouble("x") / 100f * width;

                    // Lower limit, in pixels, that the bottom contour points may not rise above.
                    float mouth_lower_lip_bottom_y = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("mouth_lower_lip_bottom")
                            .getDouble("y") / 100f * height;

                    // Left-side limit for contour points 27 and 28; the right-side counterpart is
                    // combined with the eye corner below.
                    float left_eyebrows_left_x = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("left_eyebrow_left_corner")
                            .getDouble("x") / 100f * width;
                    float right_eyebrows_right_x = (float) jsonObject
                            .getJSONArray("result").getJSONObject(i)
                            .getJSONObject("landmark")
                            .getJSONObject("right_eyebrow_right_corner")
                            .getDouble("x") / 100f * width;

                    // Takes whichever is further right, the right eye's outer corner or the right
                    // eyebrow's outer corner, so the top-right contour is never pulled inside
                    // either of them.
                    float right_eandbrows_right_x = right_eye_left_corner_x;

                    if (right_eandbrows_right_x < right_eyebrows_right_x) {
                        right_eandbrows_right_x = right_eyebrows_right_x;
                    }

                    // Every point is scaled to pixels, adjusted by its index group, clamped to the
                    // bitmap, then added to the path and the bounds. Points 0 to 9 and the chin
                    // (19) keep their x.
                    for (int j = 0; j < eyebrowpoints.length; j++) {
                        x = eyebrowpoints[j][0] / 100f * width;
                        y = eyebrowpoints[j][1] / 100f * height;

                        // Moves the point a fraction of its distance toward the limit; a point
                        // already inside the limit is pushed out to it. For example, limit 360
                        // with beishu1 0.5: x 400 becomes 380, while x 340 becomes 330 and is then
                        // clamped to 360.
                        if (j >= 10 && j <= 11) {
                            x = x - Math.abs(x - right_eandbrows_right_x) * beishu1;
                            if (x < right_eandbrows_right_x) {
                                x = right_eandbrows_right_x;
                            }
                        } else if (j >= 12 && j <= 15) {
                            x = x - Math.abs(x - mouth_right_corner_x) * beishu2;
                            if (x < mouth_right_corner_x) {
                                x = mouth_right_corner_x;
                            }
                        } else if (j >= 16 && j <= 18) {
                            x = x- Math.abs(x - mouth_lower_lip_bottom_x) * 0.33333f;
                            if (x < mouth_lower_lip_bottom_x) {
                                x = mouth_lower_lip_bottom_x;
                            }
                        } else if (j >= 27 && j <= 28) {
                            x = x+ Math.abs(left_eyebrows_left_x - x) * beishu1;
                            if (x > left_eyebrows_left_x) {
                                x = left_eyebrows_left_x;
                            }
                        } else if (j >= 23 && j <= 26) {
                            x = x+ Math.abs(mouth_left_corner_x - x) * beishu2;
                            if (x > mouth_left_corner_x) {
                                x = mouth_left_corner_x;
                            }
                        } else if (j >= 20 && j <= 22) {
                            x = x+ Math.abs(mouth_lower_lip_bottom_x - x) * 0.33333f;
                            if (x > mouth_lower_lip_bottom_x) {
                                x = mouth_lower_lip_bottom_x;
                            }
                        }

                        // Raises every eyebrow point by the same pixel amount so the outline sits
                        // above the brows.
                        if (j >= 0 && j <= 9) {
                            y = y - height * heibei;
                        }else if(j >= 16 && j <= 22){
                            y = y-(y- mouth_lower_lip_bottom_y)*1f/3f;   // 圆滑下吧
                            if(y < mouth_lower_lip_bottom_y){
                                y = mouth_lower_lip_bottom_y;
                            }
                        }

                        // Clamping keeps every vertex inside 0..width and 0..height, so the
                        // returned Rect never exceeds the bitmap.
                        if (x < 0) {
                            x = 0;
                        }

                        if (y < 0) {
                            y = 0;
                        }
                        if (x > width) {
                            x = width;
                        }

                        if (y > height) {
                            y = height;
                        }

                        // rect

                        if (j == 0) {
                            // Point 0 resets the bounds and starts a new subpath. With two faces,
                            // the second face discards the first face's bounds, although its
                            // outline stays in the Path.
                            Maxleft = Maxright = x;
                            Maxtop = Maxbottom = y;
                            path.moveTo(x, y);
                        } else {
                            path.lineTo(x, y);
                        }

                        if (x < Maxleft) {
                            Maxleft = x;
                        }

                        if (y < Maxtop) {
                            Maxtop = y;
                        }

                        if (x > Maxright) {
                            Maxright = x;
                        }

                        if (y > Maxbottom) {
                            Maxbottom = y;
                        }
                    }
                    // Closes the outline back to the first eyebrow point.
                    path.close();
                }
            }
            // The bounds are truncated toward zero by the int casts. This step is skipped when a
            // key is missing, leaving the Rect all zero even if part of the Path or the eye values
            // were already written.
            rect.left = (int) Maxleft;
            rect.top = (int) Maxtop;
            rect.right = (int) Maxright;
            rect.bottom = (int) Maxbottom;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rect;
    }
}
