/*
 * Lets the user move, zoom and rotate one face layer of a cosplay composite on top of the
 * background bitmap, then writes the result back into that layer's face parameters. Selecting a
 * face builds a mask bitmap of the scene without that face (prepareMask) and a bitmap of the face
 * itself (updateDisplayRect). Each redraw paints the mask onto the background and multiplies the
 * face onto it with the current transform. Gesture, seek-bar and nudge-button input all update the
 * shared fields dragOffset, translation, zoomFactor/baseScale and rotation/baseRotation, clamped
 * by getEditBound2. saveFaceEdit turns those fields into eye distance, local eye position and roll
 * angle, while backupFaces and restoreBackup snapshot and restore the global face data so a
 * session can be rolled back.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.engine.CosplayImageEngine;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.common.TouchEventListener;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.cosplay.model.ModelThemeFaceParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 人脸编辑手势控制器
public class CosGesturesHelper {
    /**
     * Set when a tap starts switching to another face on a background thread; doMoving ignores
     * drags while it is true.
     */
    boolean busy;
    OnFinishCallback callback;
    int currentIndex;
    /**
     * Face layer currently being edited, or null; canEdit requires it, and the zoom, clamp and
     * save helpers read its layers and bounds.
     */
    LayerInfo selectedFace;
    FaceAdjustHelper host;
    /**
     * Reference point for doMoving: the drag offset is measured from it in view coordinates, not
     * from the gesture's down event.
     */
    PointF lastTouchPoint = new PointF();
    /**
     * Face layers keyed by face index, filled by loadFaceLayers and emptied by resetState.
     */
    Map<Integer, LayerInfo> faceLayers;

    /**
     * True from startEditFace until finishEdit or cancelEdit; moveFace, zoomBySeekBar,
     * rotateBySeekBar and selectFaceByIndex do nothing without it.
     */
    private boolean editing = false;
    /**
     * Second condition of canEdit, set by setEnabled and by reset.
     */
    private boolean enabled;

    /**
     * modified and drawn together decide in finishEdit whether there is anything to save; drawn is
     * set by every drawFace that paints, modified by drags, zooms and rotations.
     */
    boolean modified;
    boolean drawn;
    boolean pendingFlag;

    /**
     * Picture of the selected face in image pixels, rebuilt by updateDisplayRect; it is the bitmap
     * drawFace transforms.
     */
    Bitmap editBitmap;

    /**
     * Selected face's rectangle in image pixels as filled in by buildLayerFaceBitmap; drawing
     * positions are its left/top plus image-space offsets.
     */
    RectF displayRect;
    private RectF baseRect;   // 人脸图层在视图中的显示区域
    /**
     * Deep copies of the global face data taken by backupFaces and consumed by restoreBackup.
     */
    private ArrayList<ModelCosplay.FaceData> savedFaceData;
    private List<ModelThemeFaceParams.COSThemeFaceParam> savedThemeFaceParams;
    private boolean saved;

    /**
     * View pixels per image pixel on each axis, from updateDisplayRect; dividing a view-space
     * delta by it gives the image-space offset kept in dragOffset and translation.
     */
    private PointF scaleRatio;
    /**
     * Scene rendered without the selected face; drawFace paints it at the background's origin
     * before multiplying the face on, and draws nothing while it is null or recycled.
     */
    private Bitmap maskBitmap;
    int mode;

    /**
     * Optional zoomed preview; updatePreview does nothing while it is null.
     */
    private ImageView previewView = null;

    /**
     * Image-space offset of the move in progress; moveFace folds it into translation at once,
     * while doMoving overwrites it on each drag event.
     */
    PointF dragOffset;
    /**
     * rotation plus baseRotation is the drawing angle in degrees; rotateBySeekBar puts the whole
     * angle into rotation and zeroes baseRotation.
     */
    private float rotation;
    /**
     * Committed image-space offset of the face from displayRect.
     */
    PointF translation;
    /**
     * zoomFactor times baseScale is the scale passed to drawFace and folded into the eye distance
     * by saveFaceEdit.
     */
    float zoomFactor;
    float baseScale;
    private float baseRotation;

    /**
     * Pixel size of the selected face image from ImageUtil.getImageSize; rotatePoint and
     * rotatePointAround rotate around half of it.
     */
    private Point centerPoint;

    /**
     * Created once in the constructor and handed to the custom gestures handler by
     * registerListeners under the key "cosplay".
     */
    private GestureDetector.SimpleOnGestureListener gestureListener;
    private ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener;
    private TouchEventListener touchListener;

    /**
     * Index of the face to edit, -1 when none; it survives resetState so that reload can select
     * the same face again through selectFaceByIndex.
     */
    private int selectedFaceIndex;

    // 人脸编辑手势控制器
    public CosGesturesHelper(FaceAdjustHelper helper) {
        faceLayers = new HashMap<Integer, LayerInfo>();
        editing = false;
        modified = false;
        drawn = false;
        selectedFace = null;
        selectedFaceIndex = -1;
        editBitmap = null;

        baseRect = new RectF();
        displayRect = new RectF();
        scaleRatio = new PointF();

        maskBitmap = null;

        dragOffset = new PointF();
        baseScale = 1;
        translation = new PointF();
        zoomFactor = 1;

        mode = 0;
        busy = false;
        pendingFlag =false;

        host = helper;

        centerPoint = new Point();

        // The three listeners receive this helper so they can call back into it; they take no
        // events until registerListeners adds them.
        touchListener = new TouchDispatchHandler(this);
        gestureListener = new GestureListener(this);
        scaleListener = new ScaleListener(this);

        // resetState repeats most assignments above but also clears faceLayers and recycles any
        // mask, leaving an idle helper.
        resetState();
    }

    /**
     * Rotates point about the centre of alfaSize by degrees and scales its distance from that
     * centre by scale; for the same positive angle it turns the opposite way from
     * rotatePointAround. Example: size 100x100, point (60,50), scale 1, 90 degrees gives dx=10,
     * dy=0, so x = 50 and y = -10 + 50 = 40, i.e. (50,40).
     */
    private PointF rotatePoint(PointF point , Point alfaSize, float scale, float degrees) {
        double radians = 3.141592653589793D * degrees / 180.0D;
        double cosScale = Math.cos(radians) * scale;
        double sinScale = Math.sin(radians) * scale;
        PointF result = new PointF(0.0F, 0.0F);
        PointF centerPoing = new PointF(alfaSize.x / 2.0F, alfaSize.y
                / 2.0F);
        float dx = point.x - centerPoing.x;
        float dy = point.y - centerPoing.y;
        result.x = ((float) (dx * cosScale + dy * sinScale + centerPoing.x));
        result.y = ((float) (-dx * sinScale + dy * cosScale + centerPoing.y));
        return result;
    }

    /**计算人脸图层在视图中的区域，必要时更新眼距参数*/
    private RectF computeFaceRect(LayerInfo faceItem, boolean updateParams) {
        // getTouchX and getTouchY serve here as the source image width and height; every mapping
        // below divides by them, so they must be non-zero.
        float imageWidth = getFragment().getTouchX();
        float imageHeight = getFragment().getTouchY();
        RectF layerRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        float eyeParams[] = new float[3];
        // Fills layerRect with the layer's bounds in image pixels and eyeParams with eye distance,
        // local left-eye x and y, in the order the setters below read them.
        CosplayImageEngine.computeLayerBounds((int) imageWidth, (int) imageHeight, faceItem.themeLayer,
                layerRect, eyeParams);
        // With updateParams the new eye values overwrite both the theme layer and the original
        // layer and the theme layer is flagged as adjusted, but only when the engine reports the
        // layer can scale by ebs2m.
        if (updateParams) {
            if (CosplayImageEngine.canScaleByEbs2m(faceItem.themeLayer)) {
                faceItem.themeLayer.getFaceParam()
                        .setFaceEyeDist(eyeParams[0]);
                faceItem.themeLayer.getFaceParam().setFaceLocalEyeLeftX(
                        eyeParams[1]);
                faceItem.themeLayer.getFaceParam().setFaceLocalEyeLeftY(
                        eyeParams[2]);

                faceItem.layer.getFaceParam()
                        .setFaceEyeDist(eyeParams[0]);
                faceItem.layer.getFaceParam().setFaceLocalEyeLeftX(
                        eyeParams[1]);
                faceItem.layer.getFaceParam().setFaceLocalEyeLeftY(
                        eyeParams[2]);

                faceItem.themeLayer.getFaceParam().setAdjust(true);
            }
        }
        float NewEdgeX1 = layerRect.left;
        float NewEdgeY1 = layerRect.top;
        float NewWidth = layerRect.width();
        float NewHeight = layerRect.height();

        float ShowWidth = getFragment().backgroundView.getMeasuredWidth();
        float ShowHeight = getFragment().backgroundView.getMeasuredHeight();
        float rectWidth;
        float rectHeight;
        float rectLeft;
        float rectTop;
        // When the view is no wider in proportion than the image, the image fills the view width
        // and is centred vertically. Example: image 2000x1000 in a 500x500 view gives fitHeight
        // 250, scale 0.25, and 125 pixels of margin added to every top.
        if (ShowWidth / ShowHeight <= imageWidth / imageHeight) {
            float fitHeight = imageHeight / imageWidth * ShowWidth;
            float scaledWidth = NewWidth * (ShowWidth / imageWidth);
            float scaledHeight = NewHeight * (scaledWidth / NewWidth);
            float scaledLeft = NewEdgeX1 / imageWidth * ShowWidth;
            float scaledTop = NewEdgeY1 / imageHeight * fitHeight + 0.5F * (ShowHeight - fitHeight);
            rectWidth = scaledWidth;
            rectHeight = scaledHeight;
            rectLeft = scaledLeft;
            rectTop = scaledTop;
        } else {
            float fitWidth = imageWidth / imageHeight * ShowHeight;
            float scaledHeight = NewHeight * (ShowHeight / imageHeight);
            rectHeight = scaledHeight;
            rectWidth = rectHeight * (NewWidth / NewHeight);
            float scaledLeft = 0.5F * (ShowWidth - fitWidth) + NewEdgeX1 / imageWidth * fitWidth;
            rectTop = NewEdgeY1 / imageHeight * ShowHeight;
            rectLeft = scaledLeft;
        }

        RectF NewEdgeRect = new RectF();
        NewEdgeRect.set(rectLeft, rectTop, rectLeft + rectWidth, rectTop + rectHeight);

        return NewEdgeRect;
    }

    /**
     * Redraws the face at the current transform: position is displayRect's corner plus dragOffset
     * and translation, scale zoomFactor times baseScale, angle rotation plus baseRotation.
     */
    void drawFaceAt(Bitmap bmp, float posX, float posY) {
        float left = this.displayRect.left + this.dragOffset.x
                + this.translation.x;
        float top = this.displayRect.top + this.dragOffset.y
                + this.translation.y;
        float scale = this.zoomFactor * this.baseScale;
        this.drawFace(bmp, left, top, scale, scale, this.rotation
                + this.baseRotation);
    }

    /**在背景图上以正片叠底方式绘制人脸*/
    private void drawFace(Bitmap bmp, float posX, float posY,
                          float scalex, float scaley, float degrees) {
        // Nothing is drawn, and drawn stays unchanged, until prepareMask has produced a mask.
        if ((maskBitmap == null) || maskBitmap.isRecycled())
            return;
        Log.d("CosGesturesHelper:", " x=" + posX + " y=" + posY
                + " scalex=" + scalex + " scaley=" + scaley
                + " degrees=" + degrees);

        // The background drawable is cast to BitmapDrawable, so any other drawable type throws;
        // drawing goes straight into its bitmap, so an immutable bitmap makes the call a no-op.
        Bitmap IdPhotoBmp = ((BitmapDrawable) getFragment().backgroundView.getDrawable())
                .getBitmap();
        if (!(IdPhotoBmp.isMutable())) {
            return;
        }
        Canvas canvas = new Canvas(IdPhotoBmp);
        Paint paint = new Paint();
        canvas.drawBitmap(maskBitmap, 0, 0, paint);

        // The mask goes on with a plain paint; only afterwards does the paint switch to MULTIPLY,
        // so just the face bitmap is blended with what lies beneath.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        // Scale about the origin, rotate about the centre of the scaled bitmap, then translate so
        // the scaled face stays centred where the unscaled one would sit at (posX,posY). Example:
        // width 100, scale 0.5, posX 200 gives x offset 100*0.5*0.5+200 = 225, so the 50-pixel
        // face spans 225 to 275 with its centre at 250.
        Matrix mt = new Matrix();
        mt.postScale(scalex, scaley);
        if (degrees != 0)
            mt.postRotate(degrees, (scalex * bmp.getWidth()) / 2,
                    (scaley * bmp.getHeight()) / 2);
        mt.postTranslate(
                bmp.getWidth() * (1 - scalex) * 0.5F + posX,
                bmp.getHeight() * (1 - scaley) * 0.5F + posY);

        canvas.drawBitmap(bmp, mt, paint);
        // Needed because the view's bitmap was changed in place.
        getFragment().backgroundView.invalidate();

        updatePreview();

        drawn = true;
    }

    /**
     * Drag handler: takes the finger's offset from lastTouchPoint in view pixels, clamps the
     * face's resulting top-left into getEditBound2, converts the clamped offset to image pixels
     * and redraws; it writes dragOffset and leaves translation untouched.
     */
    void doMoving(MotionEvent downEvent,
                          MotionEvent moveEvent) {

        if (busy)
            return;
        float minDistance = 1.0F;
        Log.d("COSPLAY", "***  doMoving begin***");

        float dx = moveEvent.getX() - downEvent.getX();
        float dy = moveEvent.getY() - downEvent.getY();
        // Squared distance, so moves of up to one pixel from the down event are ignored as jitter.
        float distance = dx * dx + dy * dy;
        if (distance <= minDistance)
            return;

        float rawOffsetX = moveEvent.getX() - lastTouchPoint.x;
        float rawOffsetY = moveEvent.getY() - lastTouchPoint.y;
        // Candidate top-left in view coordinates: baseRect is the face at zero translation, and
        // translation is scaled back from image to view pixels.
        float actualX = baseRect.left + rawOffsetX + translation.x * scaleRatio.x;
        float actualY = baseRect.top + rawOffsetY + translation.y * scaleRatio.y;
        RectF NewEdgeRect = getEditBound2();
        float correctionX = 0.0F;
        // The correction pushes the candidate back to the nearest edge. Example: bound left 100,
        // candidate 90 and raw offset -30 give correction 10, a final offset of -20 view pixels,
        // and -40 image pixels when scaleRatio.x is 0.5.
        if (actualX < NewEdgeRect.left) {
            correctionX = 0F + (NewEdgeRect.left - actualX);
        }
        if (actualX > NewEdgeRect.right){
            correctionX = NewEdgeRect.right - actualX;
        }
        float correctionY = 0.0F;
        if (actualY < NewEdgeRect.top){
            correctionY = 0.0F + (NewEdgeRect.top- actualY);
        }
        if (actualY > NewEdgeRect.bottom){
            correctionY = NewEdgeRect.bottom - actualY;
        }

        correctionX = correctionX + rawOffsetX;
        correctionY = correctionY + rawOffsetY;

        // Skips the redraw when the clamped offset is effectively zero.
        if ((Math.abs(correctionX) > 1.0e-006F) || (Math.abs(correctionY) > 1.0e-006F)){
            float offsetX = correctionX * (1.0F / this.scaleRatio.x);
            float offsetY = correctionY * (1.0F / this.scaleRatio.y);

            float posX=displayRect.left+offsetX+translation.x;
            float posY=displayRect.top+offsetY+translation.y;

            // Overwritten rather than accumulated, because each raw offset is already measured
            // from lastTouchPoint.
            this.dragOffset.x = offsetX;
            this.dragOffset.y = offsetY;
            modified = true;

            float scale=this.zoomFactor *this.baseScale;
            float degrees=this.rotation+this.baseRotation;
            this.drawFace(editBitmap, posX, posY, scale, scale, degrees);
        }

        Log.d("COSPLAY", "***  doMoving end***");
    }

    /**
     * Rebuilds layers from the global face data: for each face index from 0 to getFaceNum2()-1 the
     * first usable entry with that index becomes one LayerInfo whose bounds come from
     * computeFaceRect in view coordinates.
     */
    void loadFaceLayers(Map<Integer, LayerInfo> layers,
                                boolean updateParams) {

        layers.clear();
        // Face count and data list come from the CosplayDataManager singleton, the same list that
        // backupFaces, saveFaces and restoreBackup read and replace.
        int faceNum = CosplayDataManager.getInstance().getFaceNum2();
        ArrayList<ModelCosplay.FaceData> faceDataList = CosplayDataManager
                .getInstance().getFaceDataList2();
        int faceDataLen = faceDataList.size();

        for (int i = 0; i < faceNum; i++) {
            for (int j = 0; j < faceDataLen; j++) {
                ModelCosplay.FaceData faceData = (ModelCosplay.FaceData) faceDataList.get(j);

                // An entry that fails the checks below does not end the search, so a later entry
                // with the same index can still be taken; break runs only after a successful put.
                if (faceData.index != i) {
                    continue;
                }
                int k = faceData.index;

                // Entries with a null face name, a name identical to the "" literal, or no face
                // layer are skipped.
                if ((faceData.facename == null)
                        || (faceData.facename == "")
                        || (faceData.faceLayer == null))
                    continue;

                Integer kInt = Integer.valueOf(k);
                LayerInfo layerInfo = new LayerInfo(this);
                layerInfo.index = k;
                layerInfo.name = faceData.facename;
                layerInfo.themeLayer = faceData.faceLayer;
                layerInfo.layer = faceData.orgfaceLayer;
                RectF faceRect = computeFaceRect(layerInfo, updateParams);

                // faceOrgRect is recorded on the first load only, so originalBounds keeps the
                // first rectangle across reloads while bounds follows the current parameters; the
                // move and zoom limits are measured against originalBounds.
                if (faceData.faceOrgRect == null) {
                    faceData.faceOrgRect = new RectF(faceRect);
                    layerInfo.bounds = new RectF(faceRect);
                    layerInfo.originalBounds = new RectF(faceRect);
                } else {
                    layerInfo.originalBounds = new RectF(faceData.faceOrgRect);
                    layerInfo.bounds = new RectF(faceRect);
                }

                layers.put(kInt, layerInfo);
                break;
            }
        }
        return;
    }


    /**
     * Nudge used by the arrow buttons: the same clamp as doMoving on a fixed view-space delta,
     * with the result committed to translation at once so repeated nudges add up.
     */
    private void moveFace(float deltaX, float deltaY) {
        if (!this.canEdit())
            return;

        Log.d("COSPLAY", "***  doMoving ***");
        if (isEditing()) {
            float rawOffsetX = baseRect.left + deltaX;
            float actualX = rawOffsetX + translation.x * scaleRatio.x;
            float rawOffsetY = baseRect.top + deltaY;
            float actualY = rawOffsetY+ translation.y* scaleRatio.y;
            RectF NewEdgeRect = getEditBound2();
            float correctionX = 0.0F;
            if (actualX < NewEdgeRect.left){
                correctionX = 0F + (NewEdgeRect.left - actualX);
            }
            if (actualX > NewEdgeRect.right){
                correctionX = NewEdgeRect.right - actualX;
            }
            float correctionY = 0.0F;
            if (actualY < NewEdgeRect.top){
                correctionY = 0.0F + (NewEdgeRect.top- actualY);
            }
            if (actualY > NewEdgeRect.bottom){
                correctionY = NewEdgeRect.bottom - actualY;
            }

            correctionX = correctionX + deltaX;
            correctionY = correctionY + deltaY;

            if ((Math.abs(correctionX) > 1.0e-006F)
                    || (Math.abs(correctionY) > 1.0e-006F)) {
                float offsetX = correctionX * (1.0F / this.scaleRatio.x);
                float offsetY = correctionY * (1.0F / this.scaleRatio.y);

                float posX = displayRect.left + offsetX + translation.x;
                float posY = displayRect.top + offsetY + translation.y;

                dragOffset.x=offsetX;
                dragOffset.y=offsetY;

                float scale = zoomFactor * baseScale;
                float degrees = rotation + baseRotation;

                this.drawFace(editBitmap, posX, posY, scale, scale, degrees);
                // Commit after drawing: the draw already used the new offset, so folding it into
                // translation and zeroing dragOffset leaves the drawn position unchanged.
                this.translation.set(translation.x + dragOffset.x, translation.y + dragOffset.y);
                this.dragOffset.set(0.0F, 0.0F);
            }

            Log.d("COSPLAY", "***  doMoving end***");
        }
    }


    /**
     * Enters edit mode for selectedFace: the mask is built first, then editing is set, then the
     * face bitmap and rectangles are rebuilt and a LayerPositionTask is posted to the UI thread.
     */
    private void restoreEdit(MotionEvent event) {

        prepareMask();
        this.setEditing(true);
        updateDisplayRect(selectedFace, true);

    }

    /**
     * Recycles and rebuilds editBitmap, then derives baseRect and scaleRatio from displayRect with
     * the same aspect-fit mapping as computeFaceRect; with paramboolean true a LayerPositionTask
     * runs on the UI thread, provided the fragment is still attached to an activity.
     */
    private void updateDisplayRect(LayerInfo faceItem,
                                   boolean paramboolean) {

        float imageWidth = getFragment().getTouchX();
        float imageHeight = getFragment().getTouchY();

        // The old face bitmap is recycled before replacement, so no other object may still be
        // drawing it.
        ImageUtil.recycleBitmap(editBitmap);
        editBitmap = null;
        this.editBitmap = CosplayImageEngine.buildLayerFaceBitmap((int) imageWidth,
                (int) imageHeight, faceItem.themeLayer, displayRect);

        float NewWidth = displayRect.width();
        float NewHeight = displayRect.height();
        float NewEdgeX1 = displayRect.left;
        float NewEdgeY1 = displayRect.top;
        float ShowWidth = getFragment().backgroundView.getMeasuredWidth();
        float ShowHeight = getFragment().backgroundView.getMeasuredHeight();
        float NewEdgeX3;
        float NewEdgeY3;
        float NewWidth2;
        float NewEdgeHeight;
        float fitWidth;
        float fitHeight;

        if (ShowWidth / ShowHeight <= imageWidth / imageHeight) {
            fitWidth = ShowWidth;
            fitHeight = imageHeight / imageWidth * ShowWidth;
            NewWidth2 = NewWidth * (ShowWidth / imageWidth);
            NewEdgeHeight = NewHeight * (NewWidth2 / NewWidth);
            NewEdgeX3 = NewEdgeX1 / imageWidth * ShowWidth;
            NewEdgeY3 = NewEdgeY1 / imageHeight * fitHeight + 0.5F * (ShowHeight - fitHeight);

        } else {
            fitWidth = imageWidth / imageHeight * ShowHeight;
            fitHeight = ShowHeight;
            NewEdgeHeight = NewHeight * (ShowHeight / imageHeight);
            NewWidth2 = NewEdgeHeight * (NewWidth / NewHeight);
            NewEdgeX3 = 0.5F * (ShowWidth - fitWidth) + NewEdgeX1 / imageWidth * fitWidth;
            NewEdgeY3 = NewEdgeY1 / imageHeight * ShowHeight;
        }

        // Both axes come out equal because the fit keeps the aspect ratio. Example: image
        // 1000x2000 in a 500x500 view gives fitWidth 250 and fitHeight 500, so 0.25 on each axis.
        this.scaleRatio.x = (fitWidth / imageWidth);
        this.scaleRatio.y = (fitHeight / imageHeight);

        baseRect.set(NewEdgeX3, NewEdgeY3, NewEdgeX3 + NewWidth2, NewEdgeY3  + NewEdgeHeight);

        if (paramboolean) {
            if (getFragment() != null && getFragment().getActivity() != null) {
                getFragment().getActivity().runOnUiThread(new LayerPositionTask(this));
            }
        }
    }

    /**
     * Redraws the selected face at scale, keeping its top-left inside getEditBound2 and adding any
     * correction to dragOffset; scale is drawn as given, not multiplied by baseScale.
     */
    void zoomFace(float scale) {
        // 控制图像不要被移出边界之外
        Log.d("COSPLAY",  "***  doZoom begin***(" + String.valueOf(scale) + ", "
                + String.valueOf(scale));

        modified = true;

        // Current top-left in view coordinates, then shifted by half the size lost or gained so
        // the face stays centred: width 100 at scale 0.8 moves the left edge 10 pixels right.
        float faceLeft = baseRect.left + ((dragOffset.x + translation.x) * scaleRatio.x);
        float faceTop = baseRect.top + ((dragOffset.y + translation.y) * scaleRatio.y);
        faceLeft += selectedFace.originalBounds.width() * (1.0F - scale) * 0.5F;
        faceTop += selectedFace.originalBounds.height() * (1.0F - scale) * 0.5F;
        RectF NewEdgeRect = getEditBound2();
        float correctionX = 0.0F;
        if (faceLeft < NewEdgeRect.left) {
            correctionX = 0F + (NewEdgeRect.left - faceLeft);
        }
        if (faceLeft > NewEdgeRect.right) {
            correctionX = NewEdgeRect.right - faceLeft;
        }
        float correctionY = 0.0F;
        if (faceTop < NewEdgeRect.top){
            correctionY = 0.0F + (NewEdgeRect.top - faceTop);
        }
        if (faceTop > NewEdgeRect.bottom){
            correctionY = NewEdgeRect.bottom - faceTop;
        }

        if ((Math.abs(correctionX) > 1.0e-006F) || (Math.abs(correctionY) > 1.0e-006F)) {
            float offsetX = correctionX * (1.0F / scaleRatio.x);
            float offsetY = correctionY * (1.0F / scaleRatio.y);
            dragOffset.x = dragOffset.x + offsetX;
            dragOffset.y = dragOffset.y + offsetY;
        }

        float posX = displayRect.left + dragOffset.x + translation.x;
        float posY = displayRect.top + dragOffset.y + translation.y;
        float degrees = rotation + baseRotation;
        drawFace(editBitmap, posX, posY, scale, scale, degrees);

        Log.d("COSPLAY", "***  doZoom end***");
    }

    /**
     * Turns the on-screen transform of faceItem into its theme layer's face parameters and hands
     * both layers to host.saveFaceAdjust under the current theme code. The theme eye distance is
     * divided by the total zoom, the roll angle takes the negated rotation, and the local left-eye
     * point is rebuilt from the original layer's point and then shifted by the accumulated
     * image-space offset.
     */
    void saveFaceEdit(LayerInfo faceItem) {

        float zoom = zoomFactor * baseScale;
        float offsetX = dragOffset.x + translation.x;
        float offsetY = dragOffset.y + translation.y;
        float rotate = rotation + baseRotation;
        rotate = -rotate;
        // Must run before any theme parameter below is overwritten, because it reads the theme
        // layer's current eye distance, roll and eye point to recover the offset left by earlier
        // edits.
        PointF offset = computeEyeAdjust(faceItem);
        // Original-to-theme eye distance ratio times zoom, taken before the theme eye distance
        // changes.
        float faceeyedist =  faceItem.layer.getFaceParam().getFaceEyeDist()/ faceItem.themeLayer.getFaceParam().getFaceEyeDist()*zoom;
        // Example: theme eye distance 60 and total zoom 1.2 give 50.
        float facelocaleyedsit_adjust = (1.0F/zoom)*faceItem.themeLayer.getFaceParam().getFaceEyeDist();//1/zoom*eys_dist

        faceItem.themeLayer.getFaceParam().setFaceEyeDist(facelocaleyedsit_adjust);//eye_dist*1/zoom

        // 首先确定旋转，然后根据旋转结果重新计算ebs2m
        float faceRelativeAngree = faceItem.themeLayer.getFaceParam()
                .getFaceRollAngree();
        // Java's % keeps the sign, so the angle stays strictly between -360 and 360: 370 becomes
        // 10, while -30 stays -30.
        float resultAngree = (faceRelativeAngree + rotate) % 360.0F;
        faceItem.themeLayer.getFaceParam().setFaceRollAngree(resultAngree);
        float faceRotateAngle = faceRelativeAngree + rotate
                - faceItem.layer.getFaceParam().getFaceRollAngree();
        PointF ebs2m = new PointF(faceItem.layer.getFaceParam().getFaceLocalEyeLeftX(),faceItem.layer.getFaceParam().getFaceLocalEyeLeftY());
        // The original layer's eye point is rotated about the face image centre and scaled by the
        // inverse ratio to give the new theme eye point.
        PointF ebs2mAdjustedPoint = rotatePoint(ebs2m, centerPoint, 1 / faceeyedist, -faceRotateAngle);//ebs2m*1/(face_eye_dist/eye_dist*zoom)
        faceItem.themeLayer.getFaceParam()
                .setFaceLocalEyeLeftX(ebs2mAdjustedPoint.x);
        faceItem.themeLayer.getFaceParam()
                .setFaceLocalEyeLeftY(ebs2mAdjustedPoint.y);

        // Adding the recovered earlier offset to the current one means the new eye point, base
        // minus offset times f, keeps earlier edits instead of dropping them.
        float eyeDiff2 = offset.x + offsetX;
        float eyeDiff3 = offset.y + offsetY;

        if ((Math.abs(eyeDiff2) > 1.0e-006F) || (Math.abs(eyeDiff3) > 1.0e-006F)) {
            // Uses the roll just written above, so the offset is rotated by the difference between
            // the layer's roll and the new face roll.
            float relativeAngree = faceItem.themeLayer
                    .getRollAngree()
                    - faceItem.themeLayer.getFaceParam().getFaceRollAngree();
            offsetX = eyeDiff2;
            offsetY = eyeDiff3;
            if (relativeAngree != 0.0F) {

                int w = centerPoint.x;
                int h = centerPoint.y;

                PointF centerPt = new PointF(w, h);
                PointF srcPt = new PointF(centerPt.x * 0.5F + eyeDiff2,
                        centerPt.y * 0.5F + eyeDiff3);
                PointF destPt = rotatePointAround(centerPt, srcPt, -relativeAngree);

                offsetX = destPt.x - centerPt.x * 0.5F;
                offsetY = destPt.y - centerPt.y * 0.5F;
            }

            float left = faceItem.themeLayer.getFaceParam().getFaceLocalEyeLeftX();
            float top = faceItem.themeLayer.getFaceParam().getFaceLocalEyeLeftY();
            Log.d("COSPLAY", " cosplayAfterEdit. (org)leftx: "
                    + String.valueOf(left) + "  lefty:"
                    + String.valueOf(top));
            // f turns an image-pixel offset into eye-point units using the updated eye distance;
            // computeEyeAdjust divides by the same factor with the opposite sign.
            float touchX = getFragment().getTouchX();
            float f = faceItem.themeLayer.getFaceParam().getFaceEyeDist()
                    / (touchX * faceItem.themeLayer.getEyeDist());
            left -= offsetX * f;
            top -= offsetY * f;
            Log.d("COSPLAY", " cosplayAfterEdit. (edited)leftx: " + String.valueOf(left)
                    + "  lefty:" + String.valueOf(top));
            faceItem.themeLayer.getFaceParam().setFaceLocalEyeLeftX(left);
            faceItem.themeLayer.getFaceParam().setFaceLocalEyeLeftY(top);


        }
        // 确定新参数

        String topUid = ModelCosplay.getInstance().getCurThemeCode();
        host.saveFaceAdjust(topUid, faceItem.name, faceItem.index,faceItem.themeLayer, faceItem.layer );
    }


    /**
     * Saves or re-applies all faces through saveFaces, then calls the edit controller's
     * restoreEnabledStates.
     */
    private void endEdit(Boolean save) {
        Log.d("COSPLAY", "***  doEndEdit begin***");
        saveFaces(save);
        Log.d("COSPLAY", "***  doEndEdit end***");
        getEditController().restoreEnabledStates();
    }

    /**
     * Reverses the last step of saveFaceEdit: rebuilds the base eye point from the original layer
     * with the current ratio and relative roll, and expresses the theme eye point's distance from
     * it as an image-pixel offset. Dividing by -f undoes left -= offset * f, and rotating by
     * +relativeAngree2 undoes the -relativeAngree rotation applied there.
     */
    private PointF computeEyeAdjust(LayerInfo faceItem) {

        float faceeyedist =  faceItem.layer.getFaceParam().getFaceEyeDist()/ faceItem.themeLayer.getFaceParam().getFaceEyeDist();
        float relativeAngree = faceItem.themeLayer.getFaceParam().getFaceRollAngree()
                - faceItem.layer.getFaceParam().getFaceRollAngree();
        PointF ebs2m = new PointF(faceItem.layer.getFaceParam().getFaceLocalEyeLeftX(),faceItem.layer.getFaceParam().getFaceLocalEyeLeftY());
        PointF ebs2mAdjustedPoint = rotatePoint(ebs2m, centerPoint, 1/faceeyedist, -relativeAngree);

        float eyeDiff2_x = faceItem.themeLayer.getFaceParam().getFaceLocalEyeLeftX()- ebs2mAdjustedPoint.x;
        float eyeDiff3_y = faceItem.themeLayer.getFaceParam().getFaceLocalEyeLeftY() - ebs2mAdjustedPoint.y;

        float touchX = getFragment().getTouchX();

        float f = (faceItem.themeLayer.getFaceParam()
                .getFaceEyeDist()) /((touchX * faceItem.themeLayer.getEyeDist()));
        eyeDiff2_x /= -f;
        eyeDiff3_y /= -f;

        float relativeAngree2 = faceItem.themeLayer
                .getRollAngree()
                - faceItem.themeLayer.getFaceParam().getFaceRollAngree();
        // With no relative roll the offset needs no rotation.
        if (relativeAngree2 != 0.0F) {

            int w = centerPoint.x;
            int h = centerPoint.y;

            PointF centerPt = new PointF(w, h);
            PointF srcPt = new PointF(centerPt.x * 0.5F + eyeDiff2_x,
                    centerPt.y * 0.5F + eyeDiff3_y);
            PointF destPt = rotatePointAround(centerPt, srcPt, relativeAngree2);

            eyeDiff2_x = destPt.x - centerPt.x * 0.5F;
            eyeDiff3_y = destPt.y - centerPt.y * 0.5F;
        }

        PointF offset = new PointF(eyeDiff2_x, eyeDiff3_y);

        return offset;
    }

    /**
     * Redraws at the current position and scale with degrees as the full angle; callers pass an
     * absolute angle, not an increment.
     */
    private void rotateFace(float degrees) {
        float posX = displayRect.left + dragOffset.x + translation.x;
        float posY = displayRect.top + dragOffset.y + translation.y;
        float scale = zoomFactor * baseScale;
        modified = true;
        this.drawFace(editBitmap, posX, posY, scale, scale, degrees);
    }

    /**
     * Limits zoom so the face's area, bounds area times the square of the overall scale, stays
     * between half and twice its originalBounds area. Example: equal 100x100 areas, ratio 1,
     * zoomFactor and baseScale 1, zoom 0.5 give area ratio 0.25, below 0.5, so sqrt(0.5) ≈ 0.707
     * is returned.
     */
    final float clampZoom(float zoom) {
        float faceeyedist = selectedFace.layer.getFaceParam().getFaceEyeDist()/ selectedFace.themeLayer.getFaceParam().getFaceEyeDist();
        // Without both rectangles the zoom is returned unchanged.
        if ((selectedFace.originalBounds != null)
                && (selectedFace.bounds != null)) {
            float currScale = zoomFactor * faceeyedist * (baseScale * zoom);
            float originalSize = selectedFace.originalBounds.width()
                    * selectedFace.originalBounds.height();
            float realSize = selectedFace.bounds.width()
                    * selectedFace.bounds.height();
            float currSize = currScale * (realSize * currScale);
            float tmpRatio = currSize / originalSize;

            float minRatio = 0.5f;
            if (tmpRatio < minRatio)
            {
                // currSize is reused to hold the limiting overall scale, the square root of the
                // limit area over the current bounds area, which is then divided by the other
                // factors to get the zoom.
                currSize = Math.abs((float) 	Math.sqrt((originalSize * minRatio) / realSize));
                zoom = currSize / (faceeyedist * zoomFactor * baseScale);
            }
            else {
                float maxRatio = 2.0f;
                if (tmpRatio > maxRatio) {
                    currSize = Math.abs((float) Math.sqrt((originalSize * maxRatio) / realSize));
                    zoom = currSize / (faceeyedist * zoomFactor * baseScale);
                }
            }
        }
        return zoom;
    }

    /**
     * Returns the transform to identity and clears the flags, selected face, layer map and mask;
     * editBitmap, displayRect, editing and selectedFaceIndex keep their values, which lets reload
     * select the same face again.
     */
    final void resetState() {
        this.translation.set(0.0F, 0.0F);
        this.zoomFactor = 1.0F;
        this.rotation = 0.0F;
        this.dragOffset.set(0.0F, 0.0F);
        this.baseScale = 1.0F;
        this.baseRotation = 0.0F;
        this.modified = false;
        this.drawn = false;
        this.currentIndex = 0;
        this.selectedFace = null;
        this.faceLayers.clear();

        final Bitmap tmpBmp = maskBitmap;
        ImageUtil.recycleBitmap(tmpBmp);
        maskBitmap = null;

    }

    /**
     * Drops the session's transform without writing any parameters and leaves edit mode.
     */
    private void cancelEdit() {
        resetState();
        getEditController().restoreEnabledStates();
        selectedFaceIndex = -1;
        setEditing(false);
    }

    /**
     * Callers that get false here return without doing anything.
     */
    final boolean canEdit() {
        if ((enabled) && (selectedFace != null))
            return true;
        else {
            return false;
        }
    }

    /**
     * Finds selectedFaceIndex in faceLayers, requiring a theme layer and a name, and if found
     * rebuilds the mask and face bitmap without posting the position task; centerPoint is
     * refreshed last from the face image size.
     */
    private void selectFaceByIndex() {
        if (!editing)
            return;
        selectedFace = null;
        Iterator<Map.Entry<Integer, LayerInfo>> iterator = getFaceLayers().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LayerInfo> entry = iterator.next();
            LayerInfo layerInfo = entry.getValue();
            if ((this.selectedFaceIndex == layerInfo.index)
                    && (layerInfo.themeLayer != null)
                    && (layerInfo.name != null)
                    && (layerInfo.name != "")) {
                this.selectedFace = layerInfo;
                break;
            }
        }
        if (this.selectedFace == null) {
            return;
        } else {
            prepareMask();
            updateDisplayRect(selectedFace, false);
            centerPoint = ImageUtil.getImageSize(selectedFace.themeLayer.getFaceParam().getFaceName());
        }
    }

    /**
     * Range for the face's top-left in view coordinates: the original top-left plus or minus half
     * the original size, since right and bottom are also shifted back by half. Example: original
     * left 200 and right 300 give 150 to 250.
     */
    private RectF getEditBound2() {
        // 获得人脸编辑活动区域，如果图像超出边界，图像会自动弹回
        float left = selectedFace.originalBounds.left - selectedFace.originalBounds.width()*0.5f;
        float right = selectedFace.originalBounds.right - selectedFace.originalBounds.width()*0.5f;
        float top = selectedFace.originalBounds.top - selectedFace.originalBounds.height()*0.5f;
        float bottom = selectedFace.originalBounds.bottom - selectedFace.originalBounds.height()*0.5f;

        Log.d("COSPLAY", "***  getEditBound()***" +   String.valueOf(selectedFace.originalBounds.left) + "  "+   String.valueOf(selectedFace.originalBounds.top)
                                               +  "  "+   String.valueOf(selectedFace.originalBounds.right) + "  "+   String.valueOf(selectedFace.originalBounds.bottom));

        RectF boundRect = new RectF(left, top, right, bottom);
        return boundRect;
    }

    private void prepareMask() {
        // The previous mask is recycled first, so without a selected face no mask is left and
        // drawFace paints nothing.
        ImageUtil.recycleBitmap(maskBitmap);
        maskBitmap = null;

        String item = ModelCosplay.getInstance().getCurItemCode();
        String theme = ModelCosplay.getInstance().getCurThemeCode();

        if (this.selectedFace != null) {
            //得到去点当前面部信息后的coslayers
            CosplayLayers cosplayLayers = new CosplayLayers();
            List<CosplayLayer> layerList = new ArrayList<CosplayLayer>();
            new CosplayLayer();
            Iterator<Map.Entry<Integer, LayerInfo>> iterator = getFaceLayers().entrySet().iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    cosplayLayers.setLayers(layerList);
                    maskBitmap = CosplayDataManager.getInstance().buildCosBitmap(
                            item, theme, this.selectedFace.index, cosplayLayers);
                    return;
                }

                Map.Entry<Integer, LayerInfo> entry = iterator.next();
                LayerInfo layerInfo = entry.getValue();
                if (selectedFace.index != layerInfo.index) {
                    layerList.add(layerInfo.themeLayer);
                } else {
                    CosplayLayer layerCopy = layerInfo.themeLayer
                            .clone();
                    layerCopy.getFaceParam().setFaceName("");
                    layerList.add(layerCopy);
                }
            }
        }
    }

    /**
     * Crops the background around the face, widened by 20% of the face size on each side and
     * clipped to the bounds from getTouchX and getTouchY. Example: displayRect from 100 to 200
     * horizontally crops 80 to 220.
     */
    private void updatePreview() {
        if (previewView != null) {
            Bitmap IdPhotoBmp = ((BitmapDrawable) getFragment().backgroundView.getDrawable()).getBitmap();

            float screenWidth = getFragment().getTouchX();
            float screenHeight = getFragment().getTouchY();

            float left = Math.max(0, displayRect.left - displayRect.width() * 0.2f);
            float right = Math.min(displayRect.right + displayRect.width() * 0.2f, screenWidth);
            float top = Math.max(0, displayRect.top - displayRect.height() * 0.2f);
            float bottom = Math.min(displayRect.bottom + displayRect.height() * 0.2f, screenHeight);

            Rect cropRect = new Rect();
            cropRect.left = (int) left;
            cropRect.right = (int) right;
            cropRect.top = (int) top;
            cropRect.bottom = (int) bottom;

            Bitmap dstBmp = ImageUtil.cropToRect(IdPhotoBmp, cropRect);
            Drawable drawable = new BitmapDrawable(getFragment().getActivity().getResources(),dstBmp );
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            previewView.setImageDrawable(drawable);
        }
    }

    private FaceCosplayController getEditController() {
        return host.getFragment().getImageLoader();
    }

    final FragementCosplay getFragment() {
        return host.getFragment();
    }

    /**
     * 获得点srcPt绕centerPt一半处（即尺寸中心）旋转degrees后的新点
     */
    public PointF rotatePointAround(PointF centerPt, PointF srcPt,
                                    float degrees) {
        // Polar form: the angle from atan2 is advanced by degrees at the same radius. Example:
        // centerPt (100,100), srcPt (60,50), 90 degrees gives radius 10 at angle 0, which becomes
        // (50,60).
        double dx = srcPt.x - centerPt.x * 0.5f;
        double dy = srcPt.y - centerPt.y * 0.5f;
        double angle = Math.atan2(dy, dx);
        double radio = Math.sqrt(dx * dx + dy * dy);
        double radians = Math.toRadians(degrees);
        double x = radio * Math.cos(angle + radians) + centerPt.x * 0.5f;
        double y = radio * Math.sin(angle + radians) + centerPt.y * 0.5f;
        return new PointF((float) x, (float) y);
    }

    public Map<Integer, LayerInfo> getFaceLayers() {
        return faceLayers;
    }

    /**
     * With one face a tap only triggers the first draw. With several, the tap is hit-tested
     * against each face's view rectangle; tapping a different face sets busy, starts a RefreshTask
     * on a new thread behind a progress dialog, and moves the sliders to that face's eye-distance
     * ratio and negated roll.
     */
    public void onTap(MotionEvent event) {

        if (!canEdit()) {
            return;
        }
        if (faceLayers.size() == 1) {
            if (!drawn && editBitmap != null) {
                this.drawFaceAt(editBitmap, this.displayRect.left,
                        this.displayRect.top);
            }
            return;
        }
        Iterator<Map.Entry<Integer, LayerInfo>> iterator = faceLayers
                .entrySet().iterator();

        // Raw screen coordinates minus the background view's global origin give view coordinates
        // comparable with bounds.
        Rect rect = new Rect();
        this.getFragment().backgroundView.getGlobalVisibleRect(rect);

        while (iterator.hasNext()) {
            LayerInfo layerInfo = iterator.next().getValue();

            if (!layerInfo.bounds.contains(event.getRawX() - rect.left,
                    event.getRawY() - rect.top)){
                continue;
            }

            // A tap that also lands on a micro-adjustment button ends here without switching
            // faces.
            if (getFragment().getMicroAdjustmentController().isTouchOnButton(
                    (int) event.getRawX(),
                    (int) event.getRawY())) {
                return;
            }
            // 点中其他人脸时切换编辑对象
            if (selectedFace.index != layerInfo.index) {
                this.busy = true;

                String prompt = getFragment().getActivity().getString(R.string.about_oper);

                getFragment().showProgress(prompt, true);
                Thread switchThread = new Thread(new RefreshTask(this,
                        layerInfo));
                switchThread.start();

                // The sliders take the overall zoom ratio and the negated roll, the forms
                // zoomBySeekBar and rotateBySeekBar convert back.
                float faceeyedist_adjust = layerInfo.layer.getFaceParam().getFaceEyeDist()/ layerInfo.themeLayer.getFaceParam().getFaceEyeDist();

                float rollAngle = layerInfo.themeLayer.getFaceParam().getFaceRollAngree();
                host.updateSliders(layerInfo.themeLayer.getBright(), layerInfo.themeLayer.getContrast() , faceeyedist_adjust,-rollAngle);
            }
            return;
        }
        
        // A tap outside every face draws the face once if it has not been drawn yet.
        if (!drawn && (this.editBitmap != null))
            this.drawFaceAt(editBitmap, this.displayRect.left,
                    this.displayRect.top);
    }

    /**
     * Fills cosplayLayers, indexList and nameList in step with each face-mode layer that has face
     * params, using the selected face's theme layer for its index. When faceLayers is empty a
     * temporary map is loaded without eye-parameter updates, so faceLayers itself stays empty.
     */
    public void collectLayers(CosplayLayers cosplayLayers,
                              ArrayList<Integer> indexList, ArrayList<String> nameList) {
        Map<Integer, LayerInfo> layers;
        if ((this.faceLayers != null) && (this.faceLayers.size() > 0))
            layers = this.faceLayers;
        else {
            layers =  new HashMap<Integer, LayerInfo>();
            loadFaceLayers(layers, false);
        }
            List<CosplayLayer> layerList = new ArrayList<CosplayLayer>();
            Iterator<Map.Entry<Integer, LayerInfo>> iterator = layers.entrySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    cosplayLayers.setLayers(layerList);
                    return;
                }

                Map.Entry<Integer, LayerInfo> entry = iterator.next();
                LayerInfo layerInfo = entry.getValue();
                CosplayLayer cosplayLayer = null;
                if ((selectedFace != null)
                        && (selectedFace.index == layerInfo.index))
                    cosplayLayer = selectedFace.themeLayer;
                else {
                    cosplayLayer = layerInfo.themeLayer;
                }

                if ((cosplayLayer.getFileMode() == CosplayLayer.FileMode.Face.ordinal())
                        && (cosplayLayer.getFaceParam() != null)) {
                    indexList.add(Integer.valueOf(layerInfo.index));
                    nameList.add(layerInfo.name);
                    layerList.add(cosplayLayer);
                }
            }

    }

    public void setSelectedFace(LayerInfo layerInfo) {
        this.selectedFace = layerInfo;
    }

    public void setCallback(OnFinishCallback onFinishCallback) {
        this.callback = onFinishCallback;
    }

    /**结束人脸编辑：取消或保存修改*/
    public void finishEdit(Boolean cancel) {
        FragementCosplay fragment;

        // cancel is unboxed, so a null Boolean throws NullPointerException.
        if (cancel) {
            cancelEdit();
        } else if (!this.canEdit()) {
            selectedFaceIndex = -1;
            this.setEditing(false);
        } else {
            fragment = FragementCosplay
                    .getInstance();
            // Re-enables the shared gesture handler that startEditFace disabled.
            fragment.getCustomGesturesHandler()
                    .setEnabled(true);

            if (this.isEditing()) {

                // With nothing moved or drawn the session is reset without saving; otherwise
                // endEdit(true) writes and saves the faces.
                if ((!modified) && (!drawn)) {
                    resetState();
                    getEditController().restoreEnabledStates();
                }
                else {
                    endEdit(true);
                }
                selectedFaceIndex = -1;
                this.setEditing(false);
            }
        }
    }

    /**
     * Takes deep copies of the global face data, copying rectangles and cloning layers, and of the
     * theme's face params for themeCode, for restoreBackup to put back.
     */
    public void backupFaces(String themeCode) {
        savedFaceData = null;
        savedThemeFaceParams = null;

        savedFaceData = new ArrayList<ModelCosplay.FaceData>();

        ArrayList<ModelCosplay.FaceData> faceDataList = CosplayDataManager.getInstance()
                .getFaceDataList2();

        // With no face data list the theme params are not copied either and stay null, because
        // that copy happens only when the loop finishes.
        if (faceDataList != null) {
            Iterator<ModelCosplay.FaceData> iterator = faceDataList.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    List<ModelThemeFaceParams.COSThemeFaceParam>  tmpList = ModelCosplay.getInstance().getCosplayThemeFaceParams().getItems(themeCode);
                    if ((tmpList != null) &&(tmpList.size() > 0)) {
                        savedThemeFaceParams = new ArrayList<ModelThemeFaceParams.COSThemeFaceParam>();
                        Iterator<ModelThemeFaceParams.COSThemeFaceParam> itor = tmpList.iterator();
                        while (itor.hasNext()) {
                            ModelThemeFaceParams.COSThemeFaceParam tmpParam = (ModelThemeFaceParams.COSThemeFaceParam)itor.next();
                            ModelThemeFaceParams.COSThemeFaceParam tmpParam2 = tmpParam.clone();
                            savedThemeFaceParams.add(tmpParam2);
                        }
                    }
                    break;
                }

                ModelCosplay.FaceData srcFaceData = (ModelCosplay.FaceData) iterator
                        .next();
                if (srcFaceData != null) {
                    ModelCosplay.FaceData copyFaceData = ModelCosplay
                            .getInstance().newFaceDataItem();

                    copyFaceData.index = srcFaceData.index;
                    copyFaceData.facename = srcFaceData.facename;

                    if (srcFaceData.faceOrgRect != null) {
                        copyFaceData.faceOrgRect = new RectF(
                                srcFaceData.faceOrgRect);
                    } else {
                        copyFaceData.faceOrgRect = null;
                    }
                    if (srcFaceData.faceLayer != null) {
                        copyFaceData.faceLayer = srcFaceData.faceLayer
                                .clone();
                    }
                    if (srcFaceData.orgfaceLayer != null) {
                        copyFaceData.orgfaceLayer = srcFaceData.orgfaceLayer
                                .clone();
                    }

                    // For a face without a theme param, the copy's eye values are reset to the
                    // defaults found by face name, provided the found index lies inside the
                    // defaults list.
                    if (!hasThemeParam(srcFaceData.facename)) {

                    	ModelCosplayFaceParams tmpParams = ModelCosplay.getInstance().getCosplayFaceParams();
                    	int nIndex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(srcFaceData.facename);
	                    if ((nIndex >= 0) && (nIndex <= (tmpParams.getFaces().size()-1))) {
	                    	ModelCosplayFaceParams.COSFaceParam tmpParam = (ModelCosplayFaceParams.COSFaceParam)tmpParams.getFaces().get(nIndex);
	                    	if ((copyFaceData.faceLayer != null) && (copyFaceData.faceLayer.getFaceParam() != null)) {
	                    		copyFaceData.faceLayer.getFaceParam().setFaceLocalEyeLeftX(tmpParam.facelocaleyeleftx);
	                    		copyFaceData.faceLayer.getFaceParam().setFaceLocalEyeLeftY(tmpParam.facelocaleyelefty);
	                    		copyFaceData.faceLayer.getFaceParam().setFaceEyeDist(tmpParam.faceeyedist);
	                    	}
	                    	if ((copyFaceData.orgfaceLayer != null) && (copyFaceData.orgfaceLayer.getFaceParam() != null)) {
	                    		copyFaceData.orgfaceLayer.getFaceParam().setFaceLocalEyeLeftX(tmpParam.facelocaleyeleftx);
	                    		copyFaceData.orgfaceLayer.getFaceParam().setFaceLocalEyeLeftY(tmpParam.facelocaleyelefty);
	                    		copyFaceData.orgfaceLayer.getFaceParam().setFaceEyeDist(tmpParam.faceeyedist);
	                    	}
	                    }

                    }

                    savedFaceData.add(copyFaceData);
                }
            }
        }
    }

    public void setEnabled(boolean enabledFlag) {
        this.enabled = enabledFlag;
    }

    /**
     * The slider value is the overall scale relative to the original layer, so it is divided by
     * the layer-to-theme eye-distance ratio to get zoomFactor. Example: slider 1.5 and ratio 1.2
     * give zoomFactor 1.25.
     */
    public boolean zoomBySeekBar(float zoom) {
        if (!this.canEdit())
            return false;
        Log.d("COSPLAY", "***  doZoomBySeekBar ***");
        if (this.isEditing()) {
            Log.d("COSPLAY", "***  doZoomBySeekBar***(" + zoom + ")");
            float faceeyedist_adjust = selectedFace.layer.getFaceParam().getFaceEyeDist()/ selectedFace.themeLayer.getFaceParam().getFaceEyeDist();
            this.zoomFactor = zoom
                    / faceeyedist_adjust;
            zoomFace(this.zoomFactor);

            // modified is cleared after the draw, but drawFace has already set drawn, so
            // finishEdit still sees a change and saves.
            this.modified = false;
            this.baseScale = 1.0F;
            return true;
        }
        return false;
    }

    /**
     * Only y is tested, in global screen coordinates: the touch counts as inside when it is at or
     * below the action bar's bottom and at or above the face view's top.
     */
    public boolean isTouchInView(float touchX, float touchY) {
        Rect panelRect = new Rect();
        getFragment().getPhotoHelper().getFaceView().getGlobalVisibleRect(
                panelRect);
        boolean inView = true;
        if (touchY > panelRect.top) {
        	inView = false;
        }
        Rect barRect = new Rect();
        getFragment().actionBarView.getView().getGlobalVisibleRect(
                barRect);
        if (touchY < barRect.bottom) {
        	inView = false;
        }
        return inView;
    }

    public LayerInfo getSelectedFace(){
        return selectedFace;
    }

    /**
     * The angle is the theme roll truncated to whole degrees plus the slider value; since onTap
     * sets the slider to the negated roll, a roll of 12 with the slider still at -12 draws the
     * face at angle 0.
     */
    public void rotateBySeekBar(float faceAlfaRotate) {
        if (!canEdit()) {
            return;
        }
        if (isEditing()) {
            Log.d("COSPLAY", "***  doRotateBySeekBar start ***");
            rotation = ((int) selectedFace.themeLayer.getFaceParam().getFaceRollAngree()) + faceAlfaRotate;
            rotateFace(rotation);
            // As in zoomBySeekBar, the change is carried by drawn rather than modified.
            this.modified = false;
            this.baseRotation = 0.0F;
            Log.d("COSPLAY", "***  doRotateBySeekBar End ***");
        }
    }

    /**
     * First folds the selected face's transform into its parameters. With save, each face that
     * hasThemeParam does not recognise gets its default eye values back when defaults exist for
     * its name, and if a history image exists for the theme it becomes the background and the
     * method returns without SaveCosplayTask. Otherwise a progress dialog is shown and
     * SaveCosplayTask runs on a new thread.
     */
    public void saveFaces(Boolean save) {

        reapplySelected();


        if (save) {
            ArrayList<ModelCosplay.FaceData> faceDataList = CosplayDataManager
                    .getInstance().getFaceDataList2();
            if (faceDataList != null) {
                Iterator<ModelCosplay.FaceData> iterator = faceDataList.iterator();

                while (iterator.hasNext()) {
                    ModelCosplay.FaceData faceData = (ModelCosplay.FaceData) iterator
                            .next();

                    if (hasThemeParam(faceData.facename))
                        continue;

                    if ((faceData.faceLayer != null)
                            && (faceData.faceLayer.getFaceParam() != null)) {
                    	
                    	ModelCosplayFaceParams tmpParams = ModelCosplay.getInstance().getCosplayFaceParams();
                    	int nIndex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(faceData.facename);
                    	if ((nIndex >= 0) && (nIndex <= (tmpParams.getFaces().size()-1))) {
                    		ModelCosplayFaceParams.COSFaceParam tmpParam = (ModelCosplayFaceParams.COSFaceParam)tmpParams.getFaces().get(nIndex);
                    		faceData.faceLayer.getFaceParam().setFaceLocalEyeLeftX(tmpParam.facelocaleyeleftx);
                    		faceData.faceLayer.getFaceParam().setFaceLocalEyeLeftY(tmpParam.facelocaleyelefty);
                    		faceData.faceLayer.getFaceParam().setFaceEyeDist(tmpParam.faceeyedist);
                               
                    		faceData.orgfaceLayer.getFaceParam().setFaceLocalEyeLeftX(tmpParam.facelocaleyeleftx);
                    		faceData.orgfaceLayer.getFaceParam().setFaceLocalEyeLeftY(tmpParam.facelocaleyelefty);
                    		faceData.orgfaceLayer.getFaceParam().setFaceEyeDist(tmpParam.faceeyedist);
                        }

                    }
                }

            }

            String themePath = getThemePath();
            if ((themePath != null) && (themePath.length() > 0)) {
                // resetState also recycles the mask, so drawFace paints nothing until a face is
                // selected again.
                resetState();
                Bitmap bitmap = ImageUtil.decodeFileMutable(themePath, true);
                Drawable drawable =new BitmapDrawable(getFragment().getActivity().getResources(), bitmap);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                FragementCosplay.getInstance().backgroundView.setImageDrawable(drawable);
                return;
            }
        }

        String prompt = getFragment().getActivity().getString(R.string.creating_photo);

        getFragment().showProgress(prompt, true);
        Thread saveThread = new Thread(new SaveCosplayTask(this, save));

        saveThread.start();
    }

    public void setSaved(boolean savedFlag) {
        saved = savedFlag;
    }

    /**
     * selectedFace is replaced before canEdit is checked, so a false return still leaves the given
     * face selected. On success the shared gesture handler is disabled, the index and face image
     * size are recorded, and restoreEdit enters edit mode.
     */
    public boolean startEditFace(LayerInfo face) {
        this.selectedFace = face;
        if (!canEdit())
            return false;
        FragementCosplay.getInstance().getCustomGesturesHandler().setEnabled(false);
        selectedFaceIndex = this.selectedFace.index;
        centerPoint = ImageUtil.getImageSize(this.selectedFace.themeLayer.getFaceParam().getFaceName());
        restoreEdit((MotionEvent) null);
        return true;
    }

    /**
     * True when the theme face params return an outline param for this face name's item; a null or
     * zero-length name gives false.
     */
    public boolean hasThemeParam(String facename) {
        if ((facename != null) && (facename.length() > 0)) {
        	ModelThemeFaceParams tmpParam = ModelCosplay.getInstance().getCosplayThemeFaceParams();
	       	if (tmpParam.getCOSThemeFaceOutLineParam(tmpParam.getItem(facename), "") != null) {
	       		return true;
	       	}
        }
        return false;
    }

    public void setEditing(boolean flag) {
        this.editing = flag;
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * Clears the map, reloads layers with eye-parameter updates and reselects the face at
     * selectedFaceIndex, then enables editing.
     */
    public void reset() {
        this.faceLayers.clear();
        reload();
        setEnabled(true);
    }

    /**
     * Both listeners use the key "cosplay", which unregisterListeners removes; nothing happens if
     * the fragment has no custom gestures handler.
     */
    public void registerListeners() {
        if (FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
            FragementCosplay.getInstance().getCustomGesturesHandler().addGestureListener("cosplay", gestureListener);
            FragementCosplay.getInstance().getCustomGesturesHandler().addTouchListener("cosplay", touchListener);
        }
    }

    public void unregisterListeners() {
        if (FragementCosplay.getInstance().getCustomGesturesHandler() != null) {
            FragementCosplay.getInstance().getCustomGesturesHandler().removeGestureListener("cosplay");
            FragementCosplay.getInstance().getCustomGesturesHandler().removeTouchListener("cosplay");
        }
    }

    /**恢复编辑前备份的人脸数据*/
    public void restoreBackup() {
        this.resetState();
        
        ArrayList<ModelCosplay.FaceData> faceDataList;
        Iterator<ModelCosplay.FaceData> iterator;

        // Runs only if backupFaces left copies; the theme params are restored and saved inside the
        // same branch, so with no face copies they stay as they are.
        if ((savedFaceData != null) && (savedFaceData.size() > 0)) {
            faceDataList = CosplayDataManager.getInstance()
                    .getFaceDataList2();
            // The global list is emptied and refilled through addFaceData with fresh copies, after
            // which the backup is dropped, so a second call restores nothing.
            faceDataList.clear();

            iterator = savedFaceData.iterator();

            while (true) {
                if (!iterator.hasNext()) {

                    savedFaceData.clear();
                    savedFaceData = null;


                    ArrayList<ModelThemeFaceParams.COSThemeFaceParam> nArray = ModelCosplay.getInstance().getCosplayThemeFaceParams().getFaces();
                    if ((nArray != null) && (nArray.size() > 0)) {
                    	// The current theme face params are cleared, replaced by the saved clones,
                    	// then written with saveCosplayThemeFaceParams.
                    	ModelCosplay.getInstance().getCosplayThemeFaceParams().getFaces().clear();
                    }

                    if ((savedThemeFaceParams != null) && (savedThemeFaceParams.size() > 0)) {
                    	Iterator<ModelThemeFaceParams.COSThemeFaceParam> itor = savedThemeFaceParams.iterator();
                        while (itor.hasNext()) {
                            ModelThemeFaceParams.COSThemeFaceParam tmpParam = (ModelThemeFaceParams.COSThemeFaceParam)itor.next();
                            ModelCosplay.getInstance().getCosplayThemeFaceParams().setItem(tmpParam);
                        }

                        savedThemeFaceParams.clear();
                        savedThemeFaceParams = null;
                    }
                    ModelCosplay.getInstance().saveCosplayThemeFaceParams();

                    return;

                }

                ModelCosplay.FaceData src = (ModelCosplay.FaceData) iterator.next();
                if (src != null) {
                    ModelCosplay.FaceData dst = ModelCosplay.getInstance().addFaceData();
                    dst.index = src.index;
                    dst.facename = src.facename;

                    if (src.faceOrgRect != null) {
                        dst.faceOrgRect = new RectF(src.faceOrgRect);
                    } else {
                        dst.faceOrgRect = null;
                    }
                    if (src.faceLayer != null) {
                        dst.faceLayer = src.faceLayer.clone();
                    }
                    if (src.orgfaceLayer != null) {
                        dst.orgfaceLayer = src.orgfaceLayer.clone();
                    }

                }
            }

        }
    }

    /**
     * Null before a backup that found theme params, and again after restoreBackup has put them
     * back.
     */
    public List<ModelThemeFaceParams.COSThemeFaceParam> getThemeFaceParams() {
        return savedThemeFaceParams;
    }

    /**
     * Order matters: resetState empties faceLayers, loadFaceLayers refills it with updated eye
     * parameters, and selectFaceByIndex finds the face again by the index resetState keeps,
     * selecting only while editing.
     */
    public void reload() {
        this.resetState();
        this.loadFaceLayers(this.faceLayers, true);
        this.selectFaceByIndex();
    }

    /**
     * Each nudge is 3 view pixels times the micro-adjustment controller's scale; moveFace clamps
     * it and converts it to image pixels.
     */
    public void moveLeft() {
        float dx = -(3.0F * (this.getFragment().getMicroAdjustmentController().getScale()));
        float dy=0.0f;
        this.moveFace(dx, dy);
    }

    public void moveRight() {
        float dx;
        dx = 3.0F * (this.getFragment().getMicroAdjustmentController().getScale());
        float dy=0.0f;
        this.moveFace(dx, dy);
    }

    public void moveUp() {
        float dx=0.0f;
        float dy=-(3.0F * (this.getFragment().getMicroAdjustmentController().getScale()));
        this.moveFace(dx, dy);
    }

    public void moveDown() {
        float dx=0.0f;
        float dy=3.0F * (this.getFragment().getMicroAdjustmentController().getScale());
        this.moveFace(dx, dy);
    }

    /**
     * Writes the selected face's transform into its parameters and clears both change flags; the
     * transform fields themselves are left as they are.
     */
    public void reapplySelected() {
        if (selectedFace != null) {
            saveFaceEdit(selectedFace);
            modified = false;
            drawn = false;
        }
    }

    /**
     * Picks the history bitmap file name with or without filter depending on whether the current
     * theme has a filter; saveFaces treats a null or empty result as no file.
     */
    public String getThemePath() {
        FragementCosplay fragment = FragementCosplay.getInstance();
        String themeCode = ModelCosplay.getInstance().getCurThemeCode();
        Boolean hasFilter = CosplayDataManager.getInstance().hasFilter(themeCode);

        String str = hasFilter.booleanValue() ?
                fragment.shareHelper.getHistoryBmpFileName(fragment.getTouchHelper())
                : fragment.shareHelper.getHistoryBmpFileNameWithoutFilter(fragment
                        .getTouchHelper());
        return str;
    }

    public boolean isEditing() {
        return editing;
    }

}
