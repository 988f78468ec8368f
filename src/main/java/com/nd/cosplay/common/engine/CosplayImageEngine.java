/*
 * Cuts a face out of a photo and places it onto a template picture. extractFaceParams cuts the
 * face region out, beautifies it and writes four image files: the mask, the small image, the
 * cropped face JPEG and a white-backed PNG. It also records the eye, mouth and roll measurements
 * on a CosplayFaceParam. buildLayerFaceBitmap later reads those files and measurements, together
 * with a layer's template eye position given as a fraction of the template size. It scales and
 * rotates the face and writes the face's place in template pixels into the caller's RectF.
 * computeLayerBounds repeats the same placement arithmetic without drawing, and the two choose
 * their mode by the same test canScaleByEbs2m returns.
 */
package com.nd.cosplay.common.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.nd.cosplay.common.engine.data.CosplayAutoFaceParams;
import com.nd.cosplay.common.engine.data.CosplayFaceParam;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.engine.face.FaceDetectData;
import com.nd.cosplay.common.engine.face.FacePath;
import com.nd.cosplay.common.engine.face.FaceProcessor;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.common.utils.FileUtils;

import java.io.File;

/**
 * 换脸引擎 根据配置组装数据，包括照片和参数设置等
 */
public class CosplayImageEngine {

    /**
     * 根据角色参数生成用于贴到模板大图上面的脸部小图
     *
     * @param mTImageWidth  模板宽度
     * @param mTImageHeight 模板高度
     * @param layer         图层对象
     * @param rectF         输出的矩形大小
     */
    public static Bitmap buildLayerFaceBitmap(int mTImageWidth, int mTImageHeight,
                                              CosplayLayer layer, RectF rectF) {
        // 透明脸图文件路径
        String tmpFaceName = FileUtils.getParentDir(layer.getFaceParam().getFaceName()) + File.separator
                + FileUtils.getFileNameWithoutExtension(layer.getFaceParam().getFaceName()) + ".png";

        // 如果透明的脸文件已经存在，直接使用该文件
        Bitmap mFacePngBitmap = null;
        // Both branches below assign these, so the geometry always uses the size of the face
        // bitmap that was actually decoded.
        int faceWidth;
        int faceHeight;

        // The PNG path reuses the face file's folder and base name; extractFaceParams writes this
        // same path, so it normally exists already and the mask pass below is skipped.
        if (FileUtils.fileExists(tmpFaceName)) {
            mFacePngBitmap = ImageUtil.decodeFileLimited(tmpFaceName);
            faceWidth = mFacePngBitmap.getWidth();
            faceHeight = mFacePngBitmap.getHeight();
        } else {
            // Fallback path: decode the face and its mask and build the white-backed face here.
            mFacePngBitmap = ImageUtil.decodeFileScaled(layer.getFaceParam().getFaceName(), true);
            Bitmap mMaskBitmap = ImageUtil.decodeFileLimited(layer.getFaceParam().getFaceMaskName());
            faceWidth = mFacePngBitmap.getWidth();
            faceHeight = mFacePngBitmap.getHeight();

            // Both buffers are sized from the face and read with the face width as stride, so the
            // mask must be at least as large as the face bitmap.
            int[] facePixels = new int[faceWidth * faceHeight];
            int[] maskPixels = new int[faceWidth * faceHeight];
            mFacePngBitmap.getPixels(facePixels, 0, faceWidth, 0, 0, faceWidth, faceHeight);
            mMaskBitmap.getPixels(maskPixels, 0, faceWidth, 0, 0, faceWidth, faceHeight);

            // 把脸部提取出来，遮罩以外的像素置为白色
            for (int i = 0; i < faceHeight; i++) {
                for (int j = 0; j < faceWidth; j++) {
                    int index = i * faceWidth + j;
                    // Only a mask pixel whose whole ARGB int is zero counts as outside the face;
                    // any other value keeps the face pixel.
                    if (maskPixels[index] == 0) {
                        facePixels[index] = 0xffffffff;
                    }
                }
            }
            // Writing the result back and saving it as a PNG means later calls take the cached
            // branch above.
            mFacePngBitmap.setPixels(facePixels, 0, mFacePngBitmap.getWidth(), 0, 0, mFacePngBitmap.getWidth(), mFacePngBitmap.getHeight());
            ImageUtil.recycleBitmap(mMaskBitmap);

            // 把脸部存起来
            ImageUtil.saveBitmap(mFacePngBitmap, Bitmap.CompressFormat.PNG, tmpFaceName, false);
        }

        // Stays null only if neither branch runs; both branches assign it.
        Bitmap newPngBitmap = null;
        // Same test as canScaleByEbs2m: eye-to-mouth scaling needs the face not marked adjust and
        // both distances non-zero, since the face distance is a divisor below.
        if (!layer.getFaceParam().isAdjust() && Float.compare(layer.getEbs2mDist(), 0) != 0
                && Float.compare(layer.getFaceParam().getFaceEbs2mDist(), 0) != 0) {

            // Angles are in degrees, as passed to Matrix.postRotate and converted with
            // Math.toRadians.
            float rotate = layer.getRollAngree() - layer.getFaceParam().getFaceRollAngree();
            // Eye-distance scale: layer eye distance is a fraction of template width, so 0.1 on a
            // 1000 px template against a 40 px face eye distance gives 2.5.
            float cscale = (layer.getEyeDist() * mTImageWidth) / layer.getFaceParam().getFaceEyeDist();

            // 眼睛到嘴巴的距离限制在模板距离的 95% 到 105% 之间
            float scaledFaceEbs2m = layer.getFaceParam().getFaceEbs2mDist() * cscale;
            float targetEbs2m = layer.getEbs2mDist() * mTImageHeight * 0.95F;
            float maxEbs2m = layer.getEbs2mDist() * mTImageHeight * 1.05F;
            // Clamps the scaled eye-to-mouth length into the 95–105% window. Example: template 0.2
            // × 1000 = 200 px gives a 190..210 window, and a face length of 100 × 2.5 = 250
            // becomes 210. A scaled 180 stays at the lower bound of 190.
            if (!(scaledFaceEbs2m < targetEbs2m)) {
                if (scaledFaceEbs2m > maxEbs2m) {
                    targetEbs2m = maxEbs2m;
                } else {
                    targetEbs2m = scaledFaceEbs2m;
                }
            }
            // Final scale maps the face's eye-to-mouth length onto the clamped target, e.g. 210 /
            // 100 = 2.1, so it can differ from cscale.
            float scale = targetEbs2m / layer.getFaceParam().getFaceEbs2mDist();

            float faceLocalX = layer.getFaceParam().getFaceLocalEyeLeftX();
            float faceLocalY = layer.getFaceParam().getFaceLocalEyeLeftY();
            PointF faceEyeLeft = new PointF(faceLocalX, faceLocalY);
            // Eye midpoint in face-local pixels: halfway between the left eye and the point one
            // face eye distance away along the face roll angle. It is the anchor that lands on the
            // template's eye midpoint.
            PointF faceEyeMid = ImageUtil.midpoint(faceEyeLeft, ImageUtil.offsetPoint(faceEyeLeft,
                    layer.getFaceParam().getFaceRollAngree(), layer.getFaceParam().getFaceEyeDist()));

            double radians = Math.toRadians(Math.abs(rotate));
            double scaledCos = Math.cos(radians) * scale;
            double scaledSin = Math.sin(radians) * scale;
            // Size of the box that holds the scaled, rotated face. For a 100×200 face at scale 2
            // and 30°: width 100·1.732 + 200·1.0 ≈ 373 and height 100·1.0 + 200·1.732 ≈ 446.
            int newBitmapWidth = (int) Math.round(faceWidth * scaledCos + faceHeight * scaledSin);
            int newBitmapHeight = (int) Math.round(scaledSin * faceWidth + scaledCos * faceHeight);

            // The order matters: scale first, then centre the scaled face in the new box, then
            // rotate about the box centre, so the rotated corners stay inside the box.
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate((newBitmapWidth - faceWidth * scale) / 2.0f,
                    (newBitmapHeight - faceHeight * scale) / 2.0f);// 平移
            matrix.postRotate(rotate, (int) newBitmapWidth / 2.0f, (int) newBitmapHeight / 2.0f);

            // 创建新的图片
            newPngBitmap = Bitmap
                    .createBitmap((int) newBitmapWidth, (int) newBitmapHeight,
                            Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newPngBitmap);
            // The uncovered corners are filled opaque white, matching the white surround of the
            // face PNG.
            cv.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
            cv.drawBitmap(mFacePngBitmap, matrix, new Paint());

            // Given the same sizes, scale and angle as the matrix, so the result stands for the
            // eye midpoint's position inside the new bitmap.
            PointF rotatedEyeMid = ImageUtil.rotatePointAround(mFacePngBitmap.getWidth(),
                    mFacePngBitmap.getHeight(), newPngBitmap.getWidth(), newPngBitmap.getHeight(),
                    faceEyeMid, scale, rotate);
            PointF templateEyeLeft = new PointF(layer.getEyeLeftX() * mTImageWidth, layer.getEyeLeftY()
                    * mTImageHeight);
            PointF templateEyeMid = ImageUtil.midpoint(templateEyeLeft, ImageUtil.offsetPoint(templateEyeLeft, layer.getRollAngree(), layer.getEyeDist()
                    * mTImageWidth));
            // Offsetting by the template eye midpoint minus that position puts the two midpoints
            // on top of each other. The resulting left and top can be negative when the face
            // extends past the template edge.
            Point location = new Point((int) (templateEyeMid.x - rotatedEyeMid.x), (int) (templateEyeMid.y - rotatedEyeMid.y));
            Rect bounds = new Rect((int) (location.x - 0), (int) (location.y - 0), (int) (location.x + newPngBitmap.getWidth())
                    + 0, (int) (location.y + newPngBitmap.getHeight()) + 0);

            // The caller's RectF receives the placement in template pixels; the returned bitmap is
            // exactly its width and height.
            rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);

            if (newPngBitmap != mFacePngBitmap) {
                ImageUtil.recycleBitmap(mFacePngBitmap);
            }

        } else {

            // Eye-distance mode: the scale makes the two eye distances equal and the left eye is
            // the anchor, with no eye-to-mouth clamp.
            float cscale = (layer.getEyeDist() * mTImageWidth) / layer.getFaceParam().getFaceEyeDist();
            float rotate = layer.getRollAngree() - layer.getFaceParam().getFaceRollAngree();

            float faceLocalX = layer.getFaceParam().getFaceLocalEyeLeftX();
            float faceLocalY = layer.getFaceParam().getFaceLocalEyeLeftY();

            double radians = Math.toRadians(Math.abs(rotate));
            double scaledCos = Math.cos(radians) * cscale;
            double scaledSin = Math.sin(radians) * cscale;
            int newBitmapWidth = (int) Math.round(faceWidth * scaledCos + faceHeight * scaledSin);
            int newBitmapHeight = (int) Math.round(scaledSin * faceWidth + scaledCos * faceHeight);

            Matrix matrix = new Matrix();
            matrix.postScale(cscale, cscale);
            matrix.postTranslate((newBitmapWidth - faceWidth * cscale) / 2.0f,
                    (newBitmapHeight - faceHeight * cscale) / 2.0f);// 平移
            matrix.postRotate(rotate, (int) newBitmapWidth / 2.0f, (int) newBitmapHeight / 2.0f);

            // 创建新的图片
            newPngBitmap = Bitmap
                    .createBitmap((int) newBitmapWidth, (int) newBitmapHeight,
                            Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(newPngBitmap);
            cv.drawARGB(0xFF, 0xFF, 0xFF, 0xFF);
            cv.drawBitmap(mFacePngBitmap, matrix, new Paint());

            // The face-local left eye is mapped through the same scale and rotation, then pinned
            // to the template's left eye below.
            PointF rotatedEyeLeft = ImageUtil.rotatePointAround(mFacePngBitmap.getWidth(),
                    mFacePngBitmap.getHeight(), newPngBitmap.getWidth(), newPngBitmap.getHeight(),
                    new PointF(faceLocalX, faceLocalY), cscale, rotate);
            Point location = new Point((int) (layer.getEyeLeftX() * mTImageWidth - rotatedEyeLeft.x),
                    (int) (layer.getEyeLeftY() * mTImageHeight - rotatedEyeLeft.y));
            Rect bounds = new Rect((int) (location.x - 0), (int) (location.y - 0), (int) (location.x + newPngBitmap.getWidth())
                    + 0, (int) (location.y + newPngBitmap.getHeight()) + 0);

            rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);

            if (newPngBitmap != mFacePngBitmap) {
                ImageUtil.recycleBitmap(mFacePngBitmap);
            }
        }

        return newPngBitmap;
    }

    /**
     * 美面
     *
     * @param whitenning 美白
     * @param smooth     磨皮表脸
     */
    public static Bitmap applyFaceBlur(Bitmap bmp, Bitmap mskBmp, float whitenning, float smooth) {
        // Passes the arguments through unchanged and returns OpencvUtil's bitmap as the result.
        return OpencvUtil.blurFace(bmp, mskBmp, whitenning, smooth);
    }

    /**
     * 合成多图层
     */
    public static Bitmap applyLayersBlend(Bitmap disBitmap, CosplayLayers layers) {
        // Passes the target bitmap and all layers through to OpencvUtil in one call and returns
        // its result.
        return OpencvUtil.processImageBlend(disBitmap, layers);
    }

    /**
     * 计算每一个Layer大小
     *
     * @param facePathParam 输出调整后的眼距及左眼偏移位置，可为空
     */
    public static void computeLayerBounds(int mTImageWidth, int mTImageHeight,
                                          CosplayLayer layer, RectF rectF, float[] facePathParam) {

        // The face is decoded only to learn its size and is recycled at once; this file is the
        // JPEG, not the PNG that buildLayerFaceBitmap draws.
        Bitmap mFacePngBitmap = ImageUtil.decodeFileLimited(layer.getFaceParam().getFaceName());
        int faceWidth = mFacePngBitmap.getWidth();
        int faceHeight = mFacePngBitmap.getHeight();

        ImageUtil.recycleBitmap(mFacePngBitmap);

        // Mirrors buildLayerFaceBitmap's branch test and arithmetic, so the rectangle matches the
        // one that method would produce for the same inputs.
        if (!layer.getFaceParam().isAdjust() && Float.compare(layer.getEbs2mDist(), 0) != 0 && Float.compare(layer.getFaceParam().getFaceEbs2mDist(), 0) != 0) {
            float rotate = layer.getRollAngree() - layer.getFaceParam().getFaceRollAngree();
            float cscale = (layer.getEyeDist() * mTImageWidth) / layer.getFaceParam().getFaceEyeDist();

            // 眼睛到嘴巴的距离限制在模板距离的 95% 到 105% 之间
            float scaledFaceEbs2m = layer.getFaceParam().getFaceEbs2mDist() * cscale;
            float targetEbs2m = layer.getEbs2mDist() * mTImageHeight * 0.95F;
            float maxEbs2m = layer.getEbs2mDist() * mTImageHeight * 1.05F;
            if (!(scaledFaceEbs2m < targetEbs2m)) {
                if (scaledFaceEbs2m > maxEbs2m) {
                    targetEbs2m = maxEbs2m;
                } else {
                    targetEbs2m = scaledFaceEbs2m;
                }
            }
            float scale = targetEbs2m / layer.getFaceParam().getFaceEbs2mDist();

            float faceLocalX = layer.getFaceParam().getFaceLocalEyeLeftX();
            float faceLocalY = layer.getFaceParam().getFaceLocalEyeLeftY();
            PointF faceEyeLeft = new PointF(faceLocalX, faceLocalY);
            PointF faceEyeMid = ImageUtil.midpoint(faceEyeLeft, ImageUtil.offsetPoint(faceEyeLeft,
                    layer.getFaceParam().getFaceRollAngree(), layer.getFaceParam().getFaceEyeDist()));

            // Chosen so that adjustedEyeDist × scale equals the template eye distance in pixels.
            // Example: 40 × 2.5 / 2.1 ≈ 47.6.
            float adjustedEyeDist = layer.getFaceParam().getFaceEyeDist() * (cscale / scale);
            // Moves the left eye along the roll angle by half the difference, (40 − 47.6) / 2 ≈
            // −3.8, so the widened eye pair keeps the same midpoint.
            PointF eyeOffset = ImageUtil.offsetPoint(faceEyeLeft, layer.getFaceParam().getFaceRollAngree(),
                    (layer.getFaceParam().getFaceEyeDist() - adjustedEyeDist) / 2.0F);
            // The array is filled only in this branch and only when it has at least three slots;
            // otherwise it is left untouched.
            if (facePathParam != null && facePathParam.length >= 3) {
                facePathParam[0] = adjustedEyeDist;
                facePathParam[1] = eyeOffset.x;
                facePathParam[2] = eyeOffset.y;
            }

            double radians = Math.toRadians(Math.abs(rotate));
            double scaledCos = Math.cos(radians) * scale;
            double scaledSin = scale * Math.sin(radians);
            int newBitmapWidth = (int) Math.round(faceWidth * scaledCos + faceHeight * scaledSin);
            int newBitmapHeight = (int) Math.round(scaledCos * faceHeight + scaledSin * faceWidth);

            PointF rotatedEyeMid = ImageUtil.rotatePointAround(faceWidth, faceHeight, newBitmapWidth, newBitmapHeight, faceEyeMid, scale, rotate);
            PointF templateEyeLeft = new PointF(layer.getEyeLeftX() * mTImageWidth, layer.getEyeLeftY() * mTImageHeight);
            PointF templateEyeMid = ImageUtil.midpoint(templateEyeLeft, ImageUtil.offsetPoint(templateEyeLeft, layer.getRollAngree(), layer.getEyeDist() * mTImageWidth));
            Point location = new Point((int) (templateEyeMid.x - rotatedEyeMid.x), (int) (templateEyeMid.y - rotatedEyeMid.y));
            Rect bounds = new Rect((int) (location.x - 0), (int) (location.y - 0), (int) (location.x + newBitmapWidth) + 0, (int) (location.y + newBitmapHeight) + 0);

            rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);

        } else {
            float cscale = (layer.getEyeDist() * mTImageWidth) / layer.getFaceParam().getFaceEyeDist();
            float rotate = layer.getRollAngree() - layer.getFaceParam().getFaceRollAngree();

            float faceLocalX = layer.getFaceParam().getFaceLocalEyeLeftX();
            float faceLocalY = layer.getFaceParam().getFaceLocalEyeLeftY();

            double radians = Math.toRadians(Math.abs(rotate));
            double scaledCos = Math.cos(radians) * cscale;
            double scaledSin = cscale * Math.sin(radians);
            int newBitmapWidth = (int) Math.round(faceWidth * scaledCos + faceHeight * scaledSin);
            int newBitmapHeight = (int) Math.round(scaledCos * faceHeight + scaledSin * faceWidth);

            PointF rotatedEyeLeft = ImageUtil.rotatePointAround(faceWidth, faceHeight, newBitmapWidth, newBitmapHeight, new PointF(faceLocalX, faceLocalY), cscale, rotate);
            Point location = new Point((int) (layer.getEyeLeftX() * mTImageWidth - rotatedEyeLeft.x), (int) (layer.getEyeLeftY() * mTImageHeight - rotatedEyeLeft.y));
            Rect bounds = new Rect((int) (location.x - 0), (int) (location.y - 0), (int) (location.x + newBitmapWidth) + 0, (int) (location.y + newBitmapHeight) + 0);

            rectF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }

    }

    /**
     * 提取脸部参数，并保存脸部遮罩、脸部小图和透明脸图
     */
    public static void extractFaceParams(FaceDetectData detectData, Bitmap bmp, CosplayFaceParam mCosplayFaceParam,
                                         CosplayAutoFaceParams autoFaceParams) {
        // 提取脸部大小
        Path facePath = new Path();
        Path face2Path = new Path();
        // Holds an x and a y for each named face point.
        final float[] faceInfo = new float[FacePath.POINTNAME_LIST.length * 2];

        Rect maxFaceRect = FaceProcessor.getInstance().getFacePath().getMaxFacePathByJson(detectData, bmp, facePath);
        // Every side is grown by 2 px; all later crops and local coordinates are relative to this
        // expanded rectangle.
        Rect maxFaceRectExpand = new Rect(maxFaceRect.left - 2, maxFaceRect.top - 2, maxFaceRect.right + 2, maxFaceRect.bottom + 2);
        FaceProcessor.getInstance().getFacePath().getMinFacePathByJson(detectData, bmp, face2Path);
        FaceProcessor.getInstance().getFacePath().getFacePathArrayByJson(detectData, bmp, faceInfo, maxFaceRectExpand);


        // The mask is computed from the whole photo, the outer-path clip within the expanded
        // rectangle and the inner-path clip. The rectangle's top-left is passed as its offset.
        Bitmap mskBitmap = OpencvUtil.calcHairFaceMask(bmp, ImageUtil.clipToPathRect(bmp, facePath, maxFaceRectExpand),
                ImageUtil.clipToPath(bmp, face2Path), maxFaceRectExpand.left, maxFaceRectExpand.top);
        ImageUtil.saveBitmap(mskBitmap, Bitmap.CompressFormat.JPEG, mCosplayFaceParam.getFaceMaskName(), true);

        Bitmap srcBitmap = ImageUtil.cropToRect(bmp, maxFaceRectExpand);
        long startTime = System.currentTimeMillis();
        // The beautified crop is built from the source crop, the mask and the point array. The
        // mask and source crop can be recycled only after this call.
        Bitmap beautyBitmap = OpencvUtil.NDFaceBeauty(srcBitmap, mskBitmap, faceInfo, 3, 6, 0, 0);
        // Logs the beautify time in milliseconds.
        Log.e("test11", String.valueOf(System.currentTimeMillis() - startTime));
        ImageUtil.recycleBitmap(mskBitmap);
        ImageUtil.recycleBitmap(srcBitmap);
        ImageUtil.saveBitmap(beautyBitmap, Bitmap.CompressFormat.JPEG, mCosplayFaceParam.getFaceSmallName(), true);

        // 按脸部路径裁剪
        Matrix matrix = new Matrix();
        // The face path is in whole-photo coordinates; this translation moves it into the cropped
        // bitmap's coordinates.
        matrix.setTranslate(-1f * maxFaceRectExpand.left, -1f * maxFaceRectExpand.top);// 平移
        Bitmap cropBitmap = ImageUtil.clipToTransformedPath(beautyBitmap, facePath, maxFaceRectExpand, matrix);

        // 保存脸部小图
        ImageUtil.saveBitmap(cropBitmap, Bitmap.CompressFormat.JPEG, mCosplayFaceParam.getFaceName(), true);
        ImageUtil.recycleBitmap(cropBitmap);

        // 脸png图
        String tmpFaceName = FileUtils.getParentDir(mCosplayFaceParam.getFaceName()) + File.separator + FileUtils.getFileNameWithoutExtension(mCosplayFaceParam.getFaceName()) + ".png";
        Bitmap pngBitmap = ImageUtil.clipToTransformedPathWhite(beautyBitmap, facePath, maxFaceRectExpand, matrix);
        ImageUtil.saveBitmap(pngBitmap, Bitmap.CompressFormat.PNG, tmpFaceName, false);
        ImageUtil.recycleBitmap(pngBitmap);

        ImageUtil.recycleBitmap(beautyBitmap);

        // Detection values are percentages of the photo size, so they are divided by 100 and
        // multiplied by the width or height.
        PointF leftEye = new PointF(detectData.getLeftEyeX() / 100f * bmp.getWidth(), detectData.getLeftEyeY() / 100f * bmp.getHeight());
        PointF rightEye = new PointF(detectData.getRightEyeX() / 100f * bmp.getWidth(), detectData.getRightEyeY() / 100f * bmp.getHeight());
        PointF mouthMid = new PointF(detectData.getMouthMidX() / 100f * bmp.getWidth(), detectData.getMouthMidY() / 100f * bmp.getHeight());
        PointF eyeMid = ImageUtil.midpoint(leftEye, rightEye);

        float faceEyeDist = (float) ImageUtil.distance(leftEye, rightEye);
        // The eye-to-mouth length is measured from the eye midpoint to the mouth midpoint, in
        // photo pixels.
        float faceEbs2mDist = (float) ImageUtil.distance(eyeMid, mouthMid);
        // Subtracting left and adding 2 gives a position relative to the expanded rectangle.
        // Example: eye at 300, maxFaceRect.left 250 gives 52 = 300 − 248.
        mCosplayFaceParam.setFaceLocalEyeLeftX(detectData.getLeftEyeX() / 100f * bmp.getWidth() - maxFaceRect.left + 2);
        mCosplayFaceParam.setFaceLocalEyeLeftY(detectData.getLeftEyeY() / 100f * bmp.getHeight() - maxFaceRect.top + 2);
        mCosplayFaceParam.setFaceEyeDist(faceEyeDist);
        mCosplayFaceParam.setFaceRollAngree(detectData.getRollAngle());
        mCosplayFaceParam.setFaceLocalX(maxFaceRectExpand.left);
        mCosplayFaceParam.setFaceLocalY(maxFaceRectExpand.top);
        // Unlike the pixel values above, the mouth midpoint is stored as the raw detection
        // percentage.
        mCosplayFaceParam.setFaceMouthMidX(detectData.getMouthMidX());
        mCosplayFaceParam.setFaceMouthMidY(detectData.getMouthMidY());
        mCosplayFaceParam.setFaceEbs2mDist(faceEbs2mDist);
        mCosplayFaceParam.setSex(detectData.getSex());
        // The face type is computed only when auto parameters are given; otherwise the previous
        // value on the param is kept.
        if (autoFaceParams != null) {
            mCosplayFaceParam.setFaceTypeName(FaceProcessor.getInstance().getFacePath().calcFaceType(detectData, autoFaceParams));
        }
    }

    /**
     * Exposes the exact branch test used by buildLayerFaceBitmap and computeLayerBounds, so
     * callers can tell which placement mode will run.
     */
    public static boolean canScaleByEbs2m(CosplayLayer mLayer) {
        if (mLayer.getFaceParam().isAdjust()
                || Float.compare(mLayer.getEbs2mDist(), 0) == 0
                || Float.compare(mLayer.getFaceParam().getFaceEbs2mDist(), 0) == 0) {
            return false;
        }
        return true;
    }
}
