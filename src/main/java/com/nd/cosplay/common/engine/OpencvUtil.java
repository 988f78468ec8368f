/*
 * Wraps a native image engine in static Java helpers. Most methods copy Android Bitmaps, or a YUV
 * camera buffer, into OpenCV Mats and pass their native addresses to a JNI function with scalar
 * settings. The native output comes back as a Bitmap or as the engine's String result. Init must
 * run once before any native call, because it loads the libraries and sets up both face engines
 * with a cache directory. processImageBlend is the compositing path: it walks CosplayLayers in
 * order, pastes overlay images or Poisson-blends face patches into one working Mat, and uses
 * processScaleFace and convertScaleFace to warp the face outline from one named type to another.
 */
package com.nd.cosplay.common.engine;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import com.nd.cosplay.common.engine.data.CosplayFaceOutline;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.FileUtils;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class OpencvUtil {
    private static final String TAG = OpencvUtil.class.getSimpleName();
    /**
     * Guards Init and is read and written only inside that synchronized method. It is set before
     * the libraries load, so a load that throws is not retried on later calls.
     */
    private static boolean isInitialized = false;

    public static String FaceDetectSimpleCamera(byte[] yuv420sp, int width, int height, int format, int outW) {
        // The larger of the two ratios is used and capped at 1, so this is the factor that would
        // bring the shorter side to outW. For a 1280x720 frame with outW 360 the ratios are
        // 0.28125 and 0.5, so the scale is 0.5. YuvToImage takes the smaller ratio instead.
        float scale = Math.min(1.0f, Math.max(outW * 1.0f / width, outW * 1.0f / height));
        Mat mat = new Mat();
        // The Mat starts empty and is filled through its native address by the conversion call.
        yuvtobgr(yuv420sp, width, height, format, scale, mat.nativeObj);
        String result = facedetectsimple(mat.nativeObj);
        mat.release();
        return result;
    }

    public static String FaceDetection(Bitmap src) {
        Mat mat = new Mat();
        Utils.bitmapToMat(src, mat);
        String result = facedetection(mat.nativeObj);
        mat.release();
        return result;
    }

    public static String FaceDetectionByCache(String picUrl) {
        // No Mat is involved; the picture path goes straight to the native detector.
        return facedetectionbycache(picUrl);
    }

    public static String FaceDetectionSimple(Bitmap src) {
        Mat mat = new Mat();
        Utils.bitmapToMat(src, mat);
        String result = facedetectsimple(mat.nativeObj);
        mat.release();
        return result;
    }

    public static int FaceLightDetect(Bitmap src, double[] avg, double[] stdDev) {
        Mat mat = new Mat();
        Utils.bitmapToMat(src, mat);
        // avg and stdDev are handed to the native call as they are and are not read here.
        double result = lingthdetect(mat.nativeObj, avg, stdDev);
        // The sign is inverted: a result of -0.05 returns 1, a result of 0.05 returns -1, and
        // anything within ±0.03, such as 0.01, returns 0.
        if (result < -0.03f)
            return 1;
        if (result > 0.03f)
            return -1;
        return 0;
    }

    /**
     * synchronized together with the flag means concurrent first calls load the libraries and run
     * both face inits only once.
     */
    public static synchronized void Init(String cacheDir) {
        try {
            if (!isInitialized) {
                isInitialized = true;
                // the served OpenCV's natives, which the Mats handed to the engine live in
                nu.pattern.OpenCV.loadLocally();
                // The engine library is loaded after the OpenCV natives and before the two init
                // calls, which both need it. Both init calls receive the same cache directory.
                System.loadLibrary("engine");
                faceinit(cacheDir);
                ndfaceinit(cacheDir);
            }
        } catch (UnsatisfiedLinkError e) {
            // A link failure is only logged. Callers get no signal, and later native calls will
            // fail.
            Log.e(TAG, "OpencvUtil error: Cannot load info library for Engine");
        }
    }

    public static Bitmap NDFaceBeauty(Bitmap src, Bitmap segImg, float[] lm, int skinLevel, 
                                      int bigGrayEye, int smallMouth, int thinNose) {
        Mat mat = new Mat();
        Mat matSegImg = new Mat();
        Mat result = new Mat();
        Utils.bitmapToMat(src, mat);
        Utils.bitmapToMat(segImg, matSegImg);
        // lm.length / 2 is passed as the landmark count, so lm is read as two floats per point.
        // For example, 136 floats give 68 points, and an odd length drops the last value from the
        // count.
        ndfacebeauty(mat.nativeObj, matSegImg.nativeObj, lm, lm.length / 2, skinLevel, bigGrayEye, smallMouth, thinNose, result.nativeObj);
        // The output size comes from the Mat the native call produced, not from src.
        Bitmap out = Bitmap.createBitmap((int) result.size().width, (int) result.size().height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, out);
        return out;
    }

    public static String NDFaceDetectSimple(Bitmap src) {
        Mat mat = new Mat();
        Utils.bitmapToMat(src, mat);
        String result = ndfacedetectionsimple(mat.nativeObj);
        mat.release();
        return result;
    }

    public static String NDFaceDetectSimpleCamera(byte[] yuv420sp, int width, int height, int format) {
        // The raw buffer goes to the native detector directly, without a Mat or any scaling.
        return ndfacedetectionsimplecamera(yuv420sp, width, height, 1);
    }

    public static String NDFaceDetection(Bitmap src) {
        Mat mat = new Mat();
        Utils.bitmapToMat(src, mat);
        String result = ndfacedetection(mat.nativeObj);
        mat.release();
        return result;
    }

    public static Bitmap YuvToImage(byte[] yuv420sp, int width, int height, int format, int outW) {
        // Uses the smaller ratio, capped at 1, so the longer side fits outW. For 1280x720 with
        // outW 360 this gives min(0.28125, 0.5) = 0.28125. Frames already smaller than outW are
        // never enlarged.
        float scale = Math.min(1.0f, Math.min(outW * 1.0f / width, outW * 1.0f / height));
        Mat mat = new Mat();
        yuvtobgr(yuv420sp, width, height, format, scale, mat.nativeObj);
        Bitmap out = Bitmap.createBitmap((int) mat.size().width, (int) mat.size().height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, out);
        mat.release();
        return out;
    }

    public static Bitmap beautifyFace(Bitmap src, Bitmap segImg) {
        Mat mat = new Mat();
        Mat matSegImg = new Mat();
        Mat result = new Mat();
        Utils.bitmapToMat(src, mat);
        Utils.bitmapToMat(segImg, matSegImg);
        // The blur radius is fixed at 2.5 for this variant. beautifyFace1 leaves the parameters to
        // the native side.
        beautifyface(mat.nativeObj, matSegImg.nativeObj, 2.5f, result.nativeObj);
        Bitmap out = Bitmap.createBitmap((int) result.size().width, (int) result.size().height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, out);
        mat.release();
        result.release();
        return out;
    }

    public static Bitmap beautifyFace1(Bitmap src, Bitmap segImg) {
        Mat mat = new Mat();
        Mat matSegImg = new Mat();
        Mat result = new Mat();
        Utils.bitmapToMat(src, mat);
        Utils.bitmapToMat(segImg, matSegImg);
        beautifyface1(mat.nativeObj, matSegImg.nativeObj, result.nativeObj);
        Bitmap out = Bitmap.createBitmap((int) result.size().width, (int) result.size().height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, out);
        mat.release();
        result.release();
        return out;
    }

    public static Bitmap blurFace(Bitmap src, Bitmap segImg, float borderRatio, float smoothRatio) {
        Mat mat = new Mat();
        Mat matSegImg = new Mat();
        Mat result = new Mat();
        Utils.bitmapToMat(src, mat);
        Utils.bitmapToMat(segImg, matSegImg);
        blurface(mat.nativeObj, matSegImg.nativeObj, borderRatio, smoothRatio, result.nativeObj);
        Bitmap out = Bitmap.createBitmap((int) result.size().width, (int) result.size().height, Bitmap.Config.ARGB_8888);
        // The third argument asks Utils.matToBitmap to premultiply alpha while copying, unlike the
        // other converters here.
        Utils.matToBitmap(result, out, true);
        mat.release();
        matSegImg.release();
        return out;
    }

    public static Bitmap calcHairFaceMask(Bitmap src, Bitmap hairImg, Bitmap faceImg, int sw, int ew) {
        Mat mat = new Mat();
        Mat matHairImg = new Mat();
        Mat matFaceImg = new Mat();
        Mat result = new Mat();
        Utils.bitmapToMat(src, mat);
        Utils.bitmapToMat(hairImg, matHairImg);
        Utils.bitmapToMat(faceImg, matFaceImg);
        // sw and ew are forwarded unchanged together with the three image Mats.
        calchairfacemask(mat.nativeObj, matHairImg.nativeObj, matFaceImg.nativeObj, sw, ew, result.nativeObj);
        Bitmap out = Bitmap.createBitmap((int) result.size().width, (int) result.size().height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(result, out);
        result.release();
        return out;
    }

    public static int calcLightParam(Bitmap src, int outW) {
        // Same capped minimum ratio as YuvToImage. A 2000x1000 bitmap with outW 500 gets 0.25,
        // while a 400x300 bitmap gets min(1.25, 1.67) capped to 1.
        float scale = Math.min(1.0f, Math.min(outW * 1.0f / src.getWidth(), outW * 1.0f / src.getHeight()));
        Mat mat = new Mat();
        Utils.bitmapToMat(src, mat);
        // The native call receives the full-size Mat plus the factor and performs any reduction
        // itself.
        return calclightparam(mat.nativeObj, scale);
    }

    private static native void calchairfacemask(long addr, long hairMaskAddr, long FaceMaskAddr, int sw, int ew, long resultAddr);

    private static native int calclightparam(long src, float scale);

    /**
     * 将源图中的人脸对准为目的图人脸
     *
     * @param src      原图
     * @param layer    覆盖图
     */
    public static boolean convertScaleFace(Mat src, CosplayLayer layer, double[] srcX, double[] srcY, double[] destX, double[] destY) {
        // Without outline data there is nothing to map, and callers skip the warp.
        if (layer.getFaceOutlineData() == null) {
            return false;
        }

        String srcTypeName = layer.getFaceTypeName();
        String destTypeName = layer.getFaceParam().getFaceTypeName();

        // No warp is needed when there is no target type or when the layer already has the target
        // type.
        if (destTypeName.equals("") || srcTypeName.equals(destTypeName)) {
            return false;
        }

        int width = src.cols();
        int height = src.rows();

        PointF[] srcPoint = null;
        PointF[] destPoint = null;
        int size = layer.getFaceOutlineData().size();
        // Outlines are matched by name. If several share a name, the last one in the list wins.
        for (int i = 0; i < size; i++) {
            CosplayFaceOutline outine = layer.getFaceOutlineData().get(i);
            if (outine.getName().equals(srcTypeName)) {
                srcPoint = outine.getPoints();
            }

            if (outine.getName().equals(destTypeName)) {
                destPoint = outine.getPoints();
            }
        }

        // The mapping below needs exactly seven points on each side.
        if (srcPoint == null || destPoint == null || srcPoint.length != 7 || destPoint.length != 7) {
            return false;
        }

        // A zero coordinate among the first six points is treated as unset and aborts the warp.
        // The seventh point is not checked.
        for (int i = 0; i < 6; i++) {
            if (srcPoint[i].x == 0 || srcPoint[i].y == 0 || destPoint[i].x == 0 || destPoint[i].y == 0) {
                return false;
            }
        }

        // Points are stored as fractions of the image size and scaled here to pixels; x 0.25 on a
        // 640-wide Mat gives 160. Output slots are reordered from stored points 3,0,1,2,6,5,4.
        // Both output arrays must hold eight entries.
        srcX[0] = srcPoint[3].x * width;
        srcY[0] = srcPoint[3].y * height;
        srcX[1] = srcPoint[0].x * width;
        srcY[1] = srcPoint[0].y * height;
        srcX[2] = srcPoint[1].x * width;
        srcY[2] = srcPoint[1].y * height;
        srcX[3] = srcPoint[2].x * width;
        srcY[3] = srcPoint[2].y * height;
        srcX[4] = srcPoint[6].x * width;
        srcY[4] = srcPoint[6].y * height;
        srcX[5] = srcPoint[5].x * width;
        srcY[5] = srcPoint[5].y * height;
        srcX[6] = srcPoint[4].x * width;
        srcY[6] = srcPoint[4].y * height;

        // Target points use the same reordering and the same image size as the source points, so
        // both sets share one pixel space.
        destX[0] = destPoint[3].x * width;
        destY[0] = destPoint[3].y * height;
        destX[1] = destPoint[0].x * width;
        destY[1] = destPoint[0].y * height;
        destX[2] = destPoint[1].x * width;
        destY[2] = destPoint[1].y * height;
        destX[3] = destPoint[2].x * width;
        destY[3] = destPoint[2].y * height;
        destX[4] = destPoint[6].x * width;
        destY[4] = destPoint[6].y * height;
        destX[5] = destPoint[5].x * width;
        destY[5] = destPoint[5].y * height;
        destX[6] = destPoint[4].x * width;
        destY[6] = destPoint[4].y * height;

        // The eighth pair is the midpoint of slots 1 and 4 (stored points 0 and 6). For example,
        // (100,200) and (140,260) give (120,230).
        srcX[7] = (srcX[1] + srcX[4]) / 2;
        srcY[7] = (srcY[1] + srcY[4]) / 2;
        destX[7] = (destX[1] + destX[4]) / 2;
        destY[7] = (destY[1] + destY[4]) / 2;

        return true;
    }

    public static Bitmap dermabrasionFace(Bitmap src) {
        Mat srcMat = new Mat();
        Mat dstMat = new Mat();
        Utils.bitmapToMat(src, srcMat);
        // Runs the native smoothing at level 1 with a single pass.
        dermabrasionface(srcMat.nativeObj, dstMat.nativeObj, 1, 1);
        Bitmap out = Bitmap.createBitmap((int) dstMat.size().width, (int) dstMat.size().height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(dstMat, out);
        srcMat.release();
        return out;
    }

    private static native boolean ndfacebeauty(long src, long seg, float[] lm, int lmnum, int skinLevel,
                                               int bigGrayEye, int smallMouth, int thinNose, long result);

    private static native String ndfacedetection(long src);

    public static native String ndfacedetectionsimple(long src);

    public static native String ndfacedetectionsimplecamera(byte[] src, int w, int h, int format);

    private static native void ndfaceinit(String dir);

    private static native void ndfacerelease();

    private static native void normalblend(long src, long seg, long overlay, long result);

    /**
     * 按图层顺序将各图层融合到原图上
     */
    public static Bitmap processImageBlend(Bitmap src, CosplayLayers layers) {
        // Works on a mutable ARGB copy, so src is left untouched and the copy receives the final
        // pixels.
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);

        Mat result = new Mat();
        Utils.bitmapToMat(out, result);
        // Drops alpha, so every native blend below works on a 3-channel image.
        Imgproc.cvtColor(result, result, Imgproc.COLOR_RGBA2RGB);

        // Snapshot of the starting image. It is not updated inside the loop, so synced overlays
        // are drawn against the image as it was before any layer.
        Mat blendResult = result.clone();
        // Holds the most recent Poisson face layer, whose outline change is reused to warp later
        // synced overlays.
        CosplayLayer preLayer = null;
        int layerSize = layers.getLayers().size();
        for (int i = 0; i < layerSize; i++) {
            CosplayLayer layer = layers.getLayers().get(i);
            if (layer.getBlendMode() == CosplayLayer.BlendMode.Normal.ordinal()) {
                String imgName = layer.getImgName();

                // When the file named by the layer is missing, a suffixed variant is tried before
                // the layer is skipped.
                if (!FileUtils.fileExists(imgName)) {
                    imgName = FileUtils.appendSuffixIfImage(layer.getImgName(), "x");
                }

                if (FileUtils.fileExists(imgName)) {
                    // A synced overlay is rendered onto a zeroed 4-channel canvas and warped with
                    // the previous face layer's outline change. It is then composited onto result,
                    // so the accessory follows the reshaped face. Without a previous face layer it
                    // is drawn directly like any other overlay.
                    if (layer.getSynChangeByFace() == 1 && preLayer != null) {//synchange
                        Mat tempResult = Mat.zeros(blendResult.size(), org.opencv.core.CvType.CV_8UC4);
                        overlayblendtobg(imgName, blendResult.nativeObj, tempResult.nativeObj, layer.getPosX(), layer.getPosY(), layer.getScaleX(), layer.getRollAngree(),
                                tempResult.nativeObj);
                        processScaleFace(tempResult, preLayer);
                        overlayimage(tempResult.nativeObj, result.nativeObj, result.nativeObj);
                        tempResult.release();
                    } else {
                        // The overlay file is drawn straight into result at the layer's position,
                        // scale and roll.
                        overlayblend(imgName, result.nativeObj, layer.getPosX(), layer.getPosY(), layer.getScaleX(), layer.getRollAngree(), result.nativeObj);
                    }
                }
            } else if (layer.getBlendMode() == CosplayLayer.BlendMode.Possion.ordinal() && layer.getFaceParam() != null) {
                // The working image is warped to the target face shape before the face patch is
                // blended into it.
                processScaleFace(result, layer);
                if (FileUtils.fileExists(layer.getFaceParam().getFaceName()) && FileUtils.fileExists(layer.getFaceParam().getFaceMaskName())) {

                    // The mouth-aware variant runs only when the face is not marked as adjusted
                    // and both eye-to-mouth distances are nonzero. Otherwise the blend is aligned
                    // by eyes and roll alone.
                    if (!layer.getFaceParam().isAdjust() && Float.compare(layer.getEbs2mDist(), 0) != 0 &&
                            Float.compare(layer.getFaceParam().getFaceEbs2mDist(), 0) != 0) {
                        possionblend1(result.nativeObj, layer.getFaceParam().getFaceName(), layer.getFaceParam().getFaceMaskName(),
                                layer.getEyeLeftX(), layer.getEyeLeftY(), layer.getEyeDist(), layer.getMouthMidX(), layer.getMouthMidY(),
                                layer.getEbs2mDist(), layer.getRollAngree(),
                                layer.getContrast(), layer.getBright(),
                                layer.getFaceParam().getFaceLocalEyeLeftX(), layer.getFaceParam().getFaceLocalEyeLeftY(),
                                layer.getFaceParam().getFaceEyeDist(), layer.getFaceParam().getFaceMouthMidX(),
                                layer.getFaceParam().getFaceMouthMidY(), layer.getFaceParam().getFaceEbs2mDist(),
                                layer.getFaceParam().getFaceRollAngree(), result.nativeObj);
                    } else {
                        possionblend(result.nativeObj, layer.getFaceParam().getFaceName(), layer.getFaceParam().getFaceMaskName(),
                                layer.getEyeLeftX(), layer.getEyeLeftY(), layer.getEyeDist(),
                                layer.getRollAngree(),
                                layer.getContrast(), layer.getBright(),
                                layer.getFaceParam().getFaceLocalEyeLeftX(), layer.getFaceParam().getFaceLocalEyeLeftY(),
                                layer.getFaceParam().getFaceEyeDist(),
                                layer.getFaceParam().getFaceRollAngree(), result.nativeObj);
                    }
                }

                // only face layers become the reference for following layers
                preLayer = layer;
            }
        }

        // The 3-channel result is written back into the ARGB copy created at the start.
        Utils.matToBitmap(result, out);
        blendResult.release();
        result.release();

        return out;
    }

    /**
     * 将人脸泊松融合到图中
     *
     * @return 添加人脸后的图
     */
    public static Bitmap processPossionBlend(Bitmap src, CosplayLayer layer) {
        Mat result = new Mat();
        // Unlike processImageBlend, this writes straight back into src, so src must be mutable.
        // The same object is returned.
        Utils.bitmapToMat(src, result);
        Imgproc.cvtColor(result, result, Imgproc.COLOR_RGBA2RGB);
        // If either patch file is missing, src is still rewritten from the converted Mat, with
        // nothing blended.
        if (FileUtils.fileExists(layer.getFaceParam().getFaceName()) && FileUtils.fileExists(layer.getFaceParam().getFaceMaskName())) {
            possionblend(result.nativeObj, layer.getFaceParam().getFaceName(), layer.getFaceParam().getFaceMaskName(),
                    layer.getEyeLeftX(), layer.getEyeLeftY(), layer.getEyeDist(), layer.getRollAngree(),
                    layer.getContrast(), layer.getBright(),
                    layer.getFaceParam().getFaceLocalEyeLeftX(), layer.getFaceParam().getFaceLocalEyeLeftY(),
                    layer.getFaceParam().getFaceEyeDist(), layer.getFaceParam().getFaceRollAngree(),
                    result.nativeObj);
        }

        Utils.matToBitmap(result, src);
        result.release();
        return src;
    }

    public static void processScaleFace(Mat src, CosplayLayer layer) {
        if (layer.getFaceTypeName() != "") {
            // Eight slots are needed because convertScaleFace adds a derived midpoint after the
            // seven outline points.
            double[] srcX = new double[8], srcY = new double[8];
            double[] destX = new double[8], destY = new double[8];
            // The warp is applied in place, with src passed as both input and result, and only
            // when a mapping was found.
            if (convertScaleFace(src, layer, srcX, srcY, destX, destY))
                scaleface(src.nativeObj, srcX, srcY, destX, destY, src.nativeObj);
        }
    }

    private static native void scaleface(long src, double[] srcX, double[] srcY, double[] destX, double[] destY, long result);

    public static Bitmap toNormalBlend(Bitmap src, Bitmap segImg, Bitmap overlay) {
        // The output bitmap starts as a copy of src and then receives the native result.
        Bitmap out = Bitmap.createBitmap(src);

        Mat matSrc = new Mat();
        Mat matSegImg = new Mat();
        Mat matOverlay = new Mat();
        Mat result = new Mat();
        Utils.bitmapToMat(src, matSrc);
        Utils.bitmapToMat(segImg, matSegImg);
        Utils.bitmapToMat(overlay, matOverlay);

        // The result Mat is filled by the native call, which also decides its size.
        normalblend(matSrc.nativeObj, matSegImg.nativeObj, matOverlay.nativeObj, result.nativeObj);

        Utils.matToBitmap(result, out);

        return out;
    }

    /**
     * Fills the Mat at result with a converted, scaled frame.
     */
    private static native void yuvtobgr(byte[] src, int images_wide, int images_high, int format, float scale, long result);

    private static native String facedetectionbycache(String src);

    private static native String facedetection(long src);

    public static native String facedetectsimple(long src);

    private static native void faceinit(String tempdirs);

    private static native void facerelease();

    private static native double lingthdetect(long src, double[] avg, double[] stdDev);

    private static native void beautifyface(long src, long segImage, float blurRadius, long result);

    private static native void beautifyface1(long src, long segImage, long result);

    private static native void blurface(long src, long segImage, float circleRatio, float ellipseRatio, long result);

    private static native void dermabrasionface(long src, long result, int level, int times);

    /**
     * Reads the overlay image from fileName instead of from a Mat.
     */
    private native static void overlayblend(String fileName, long image, float x, float y, float scale, float rotate, long result);

    /**
     * In processImageBlend the same Mat is passed as bg and result, so the overlay is drawn into
     * that canvas.
     */
    private native static void overlayblendtobg(String fileName, long image, long bg, float x, float y, float scale, float rotate, long result);

    private native static void overlayimage(long src, long overlay, long result);

    private static native void possionblend(long image, String patchName, String facePatchName,
                                            float eyeLX, float eyeLY, float eye2eDist, float rollAngle,
                                            float patchContrast, float patchBright, float faceEyeLX, float faceEyeLY,
                                            float faceEye2eDist, float faceRollAngle, long result);

    /**
     * Takes mouth midpoints and eye-to-mouth distances in addition to the eye-based alignment that
     * possionblend uses.
     */
    private static native void possionblend1(long image, String patchName, String facePatchName,
                                             float eyeLX, float eyeLY, float eye2eDist, float mouthMidX,
                                             float mouthMidY, float eye2mDist, float rollAngle,
                                             float patchContrast, float patchBright, float faceEyeLX, float faceEyeLY,
                                             float faceEye2eDist, float faceMouthMidX, float faceMouthMidY, float faceEye2mDist,
                                             float faceRollAngle, long result);
}
