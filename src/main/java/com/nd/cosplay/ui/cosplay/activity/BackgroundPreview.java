/*
 * Renders a preview of a saved background-edit history entry into an ImageView and controls how
 * that preview is shown, hidden and fitted. showHistory frees the previous bitmap through
 * clearImage, then stacks up to three image layers from the history item onto a new bitmap sized
 * by CosplayDataManager. refresh reads the fragment's ImageZoomHelper and picks one of two
 * layouts: a rotated fit through rotatePreview, or plain FIT_CENTER. The fragment supplies both
 * the Resources used to wrap the bitmap and the zoom helper, so it must stay attached while these
 * methods run.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory.BeautyBGHistoryItem;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

public class BackgroundPreview {
    /**
     * Owning fragment, used for Resources when wrapping the composed bitmap and for reading the
     * zoom helper in refresh.
     */
    private FragementCosplay activity;
    private ImageView imageView;

    public BackgroundPreview(FragementCosplay _activity, ImageView _imageView) {
        activity = _activity;
        imageView = _imageView;
    }

    public void hide() {
        if (imageView != null) {
            // Visibility is only written when it would change.
            if (imageView.getVisibility() != View.GONE) {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public void rotatePreview(int rotation) {
        // MATRIX scale type is required for setImageMatrix to take effect; setFitCenter switches
        // back out of it.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Matrix matrix = new Matrix();
            float actualWidth = (float) drawable.getIntrinsicWidth();
            float actualHeight = (float) drawable.getIntrinsicHeight();
            final float imageWidth = (float) imageView.getWidth();
            final float imageHeight = (float) imageView.getHeight();

            // Scale factors compare the view size with the swapped image size
            float scaleX = imageWidth / actualHeight;
            float scaleY = imageHeight / actualWidth;

            // Since each side of the test is the inverse of one scale, this picks the smaller
            // scale, so the turned image fits inside the view. Example: a 400x300 image in a
            // 600x900 view gives scaleX 2 and scaleY 2.25; 0.5 >= 0.444 picks 2, scaling the image
            // to 800x600.
            float minScale = actualHeight / imageWidth >= actualWidth / imageHeight ? scaleX : scaleY;

            float scaledImageWidth = minScale * actualWidth;
            float scaledImageHeight = minScale * actualHeight;

            // Scale, center and rotate the image within the view
            matrix.postScale(minScale, minScale);
            // Continuing the example, the offset is (-100, 150), which centres the 800x600 image
            // on the view centre (300, 450) before rotating.
            matrix.postTranslate((imageWidth - scaledImageWidth) / 2, (imageHeight - scaledImageHeight) / 2);
            // Rotating about the view centre keeps the centred image in place; a 90 degree turn
            // makes it 600 wide and 800 tall inside the 600x900 view.
            matrix.postRotate(rotation, imageWidth / 2, imageHeight / 2);
            imageView.setImageMatrix(matrix);
        }
    }

    public void showHistory(String historyId) {
        if (imageView != null) {
            // Recycles the bitmap currently shown before a new one replaces it.
            clearImage();

            BeautyBGHistoryItem item = ModelCosplay.getInstance().getModelBeautyBGHistory().getHistory(historyId);
            if(item == null){
                imageView.setVisibility(View.GONE);
            }
            else {
                String bmBrushDecoration = item.getBMDecorationFileName();
                String brushDecoration = item.getBrushFileName();
                String decoration = item.getDecorationFileName();

                // True when at least one of the three layer files exists; otherwise the view is
                // hidden and no bitmap is allocated.
                Boolean hasData = false;
                if (bmBrushDecoration != null && FileUtils.fileExists(bmBrushDecoration)) {
                    hasData = true;
                }

                if (!hasData && brushDecoration != null && FileUtils.fileExists(brushDecoration)) {
                    hasData = true;
                }
                if (!hasData && decoration != null && FileUtils.fileExists(decoration)) {
                    hasData = true;
                }

                if (hasData) {
                    Point size = null;

                    if (size == null) {
                        size = new Point(CosplayDataManager.getInstance().getScaledWidth(), CosplayDataManager.getInstance().getScaledHeight());
                    }

                    // The canvas size comes from CosplayDataManager's scaled size, not from any
                    // layer's own size.
                    Bitmap bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setFilterBitmap(true);
                    Canvas canvas = new Canvas(bitmap);

                    // Layers are drawn in this order, so each later one paints over the earlier
                    // ones.
                    if (bmBrushDecoration != null && FileUtils.fileExists(bmBrushDecoration)) {
                        // Each decoded layer is recycled right after it is drawn, so only the
                        // composed bitmap is kept.
                        Bitmap bmDecoration = ImageUtil.decodeFileMutable(bmBrushDecoration, false);
                        if (bmDecoration != null && !bmDecoration.isRecycled())
                            canvas.drawBitmap(bmDecoration, 0, 0, paint);
                        ImageUtil.recycleBitmap(bmDecoration);
                    }

                    if (brushDecoration != null && FileUtils.fileExists(brushDecoration)) {
                        Bitmap brush = ImageUtil.decodeFileMutable(brushDecoration, false);
                        if (brush != null && !brush.isRecycled())
                            canvas.drawBitmap(brush, null, new Rect(0, 0, size.x, size.y), paint);
                        ImageUtil.recycleBitmap(brush);
                    }

                    if (decoration != null && FileUtils.fileExists(decoration)) {
                        Bitmap bmDecoration = ImageUtil.decodeFileMutable(decoration, false);
                        if (bmDecoration != null && !bmDecoration.isRecycled())
                            canvas.drawBitmap(bmDecoration, 0, 0, paint);
                        ImageUtil.recycleBitmap(bmDecoration);
                    }

                    // The composed bitmap is owned by this drawable until clearImage recycles it.
                    Drawable drawable = new BitmapDrawable(activity.getActivity().getResources(), bitmap);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void show() {
        if (imageView != null) {
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clearImage() {
        if(imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                // Assumes the view only ever holds a BitmapDrawable; any other drawable type would
                // throw here.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                ImageUtil.recycleBitmap(bitmap);
            }
            // Detaching the drawable after recycling stops the view from drawing a recycled
            // bitmap.
            imageView.setImageDrawable(null);
        }
    }

    public void setFitCenter() {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void refresh() {
        if (activity != null) {
            ImageZoomHelper helper = activity.getEffectHelper();
            // The rotated fit is used only when gestures are enabled and the fit mode is 1; every
            // other case, including a null helper, falls back to FIT_CENTER.
            if (helper != null && helper.isGestureEnabled() && helper.getFitMode() == 1) {
                rotatePreview(helper.getRotation());
            } else {
                setFitCenter();
            }
        }
    }
}
