/*
 * Looks up and builds cosplay history images for the current theme and answers module queries.
 * Each history lookup first asks the gesture helper to fill a layer set plus lists of face types
 * and names, then keys the shared history model with them and the current theme code.
 * getHistoryBitmapPath can overlay background-history decoration files on the stored image before
 * saving it to the DIY folder. saveThemeAsync runs SaveThemeTask on a new thread after setting the
 * data manager lock.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory;

import java.util.ArrayList;

/**
 * cosplay历史
 */
public class CosplayHistoryHelper {
    /**
     * The fragment argument is not kept; every method reads shared singletons instead.
     */
    public CosplayHistoryHelper(FragementCosplay fragmentCosplay) {
    }

    /**
     * Each call builds fresh lists, so nothing from an earlier lookup carries over.
     */
    public ModelCosplayHistory.CosHistoryItem getHistoryItem(CosGesturesHelper cosGesturesHelper) {
        ModelCosplayHistory.CosHistoryItem item;
        ModelCosplayHistory history = ModelCosplay.getInstance().getModelCosplayHistory();
        ArrayList<Integer> facetypes = new ArrayList();
        ArrayList<String> facenames = new ArrayList();
        CosplayLayers layers = new CosplayLayers();
        // collectLayers fills the layer set and both lists, which together with the theme code
        // form the history key.
        cosGesturesHelper.collectLayers(layers, facetypes, facenames);
        String curThemeCode = ModelCosplay.getInstance().getCurThemeCode();
        item = history.getHistoryItem(curThemeCode, facetypes, facenames, layers);
        return item;
    }

    /**
     * Returns a path inside the DIY folder for the current history image, or an empty string when
     * num is zero or negative or when no history entry is found.
     */
    public String getHistoryBitmapPath(int num,CosGesturesHelper cosGesturesHelper) {
        String ret = "";
        Boolean hasfilter = false;
        if (num > 0) {
            ModelCosplayHistory.CosHistoryItem item = getHistoryItem(cosGesturesHelper);
            if (item != null) {
                String bmpfile;
                String curThemeCode = ModelCosplay.getInstance().getCurThemeCode();
                hasfilter = CosplayDataManager.getInstance().hasFilter(curThemeCode);
                Bitmap b_Bitmap_FinalCompose = null;
                // Themes with a filter use the filtered history image; all others use the
                // unfiltered one.
                if (hasfilter) {
                    bmpfile = item.getBmpFileName();
                } else {
                    bmpfile = item.getBmpFileNameWithoutFilter();
                }
                ModelBeautyBGHistory.BeautyBGHistoryItem bgHistoryItem = ModelCosplay.getInstance().getModelBeautyBGHistory().getHistory(curThemeCode);
                // Without a background history entry nothing is composed, and the history file is
                // copied as it is further down.
                // A history file that cannot be decoded is handled the same way.
                Bitmap bitmap = bgHistoryItem != null ? ImageUtil.decodeFileMutable(bmpfile, false) : null;
                if (bitmap != null) {
                    // The composed image takes the base image's size, and overlays are drawn at
                    // the origin without scaling, so any part of an overlay beyond that size is
                    // cut off.
                    int desw = bitmap.getWidth();
                    int desh = bitmap.getHeight();
                    Boolean hasbrushmap = Boolean.valueOf(false);
                    String brushFileName = bgHistoryItem.getBrushFileName();
                    // An overlay counts only when its name is set and the file exists on disk.
                    if (!(brushFileName == null || !FileUtils.fileExists(brushFileName))) {
                        hasbrushmap = Boolean.valueOf(true);
                    }
                    Boolean hasOriginaldecoration = Boolean.valueOf(false);
                    String deosOriginalDecorationFileName = bgHistoryItem.getOriginalDecorationFileName();
                    if (!(deosOriginalDecorationFileName == null || !FileUtils.fileExists(deosOriginalDecorationFileName))) {
                        hasOriginaldecoration = Boolean.valueOf(true);
                    }
                    Boolean hasBMdecoration = Boolean.valueOf(false);
                    String BMDecorationFileName = bgHistoryItem.getBMDecorationFileName();
                    if (!(BMDecorationFileName == null || !FileUtils.fileExists(BMDecorationFileName))) {
                        hasBMdecoration = Boolean.valueOf(true);
                    }
                    if (hasbrushmap || hasOriginaldecoration || hasBMdecoration) {
                        Paint paint;
                        Bitmap b_DesignLayer;
                        // ARGB_8888 keeps the overlays' alpha, so their transparent areas let the
                        // base image show through.
                        b_Bitmap_FinalCompose = Bitmap.createBitmap(desw, desh, Bitmap.Config.ARGB_8888);
                        paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setDither(true);
                        paint.setFilterBitmap(true);
                        Canvas canvas = new Canvas(b_Bitmap_FinalCompose);
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                        // The base image must be drawn before it is recycled; it is not read again
                        // after this point.
                        ImageUtil.recycleBitmap(bitmap);
                        // SRC_OVER stacks layers in draw order: first the BM decoration, then the
                        // brush map, then the original decoration, so a later layer covers an
                        // earlier one wherever it is opaque.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                        if (hasBMdecoration.booleanValue()) {
                            b_DesignLayer = ImageUtil.decodeFileMutable(bgHistoryItem.getBMDecorationFileName(), true);
                            // A layer that fails to decode or comes back recycled is skipped, and
                            // the other layers are still drawn.
                            if (!(b_DesignLayer == null || b_DesignLayer.isRecycled())) {
                                canvas.drawBitmap(b_DesignLayer, 0.0f, 0.0f, paint);
                            }
                            ImageUtil.recycleBitmap(b_DesignLayer);
                        }
                        if (hasbrushmap.booleanValue()) {
                            b_DesignLayer = ImageUtil.decodeFileMutable(bgHistoryItem.getBrushFileName(), true);
                            if (!(b_DesignLayer == null || b_DesignLayer.isRecycled())) {
                                canvas.drawBitmap(b_DesignLayer, 0.0f, 0.0f, paint);
                            }
                            ImageUtil.recycleBitmap(b_DesignLayer);
                        }
                        if (hasOriginaldecoration.booleanValue()) {
                            b_DesignLayer = ImageUtil.decodeFileMutable(bgHistoryItem.getOriginalDecorationFileName(), true);
                            if (!(b_DesignLayer == null || b_DesignLayer.isRecycled())) {
                                canvas.drawBitmap(b_DesignLayer, 0.0f, 0.0f, paint);
                            }
                            ImageUtil.recycleBitmap(b_DesignLayer);
                        }
                    } else {
                        // With no overlays, the decoded history image is saved as it is.
                        b_Bitmap_FinalCompose = bitmap;
                    }
                }
                // The composed bitmap is released right after it is saved.
                if (b_Bitmap_FinalCompose != null) {
                    ret = CosplayDataManager.getInstance().saveCosplayBmpToDiyDir(b_Bitmap_FinalCompose);
                    ImageUtil.recycleBitmap(b_Bitmap_FinalCompose);
                }
                if (ret == "") {
                    ret = CosplayDataManager.getInstance().copyCosplayFileToDiyDir(bmpfile);
                }
            }
        }
        return ret;
    }

    /**
     * Returns the history image path for the current gestures and theme, or an empty string when
     * no history entry matches.
     */
    public String getHistoryFileName(CosGesturesHelper cosGesturesHelper, Boolean b_particle) {
        ModelCosplayHistory history = ModelCosplay.getInstance().getModelCosplayHistory();
        ArrayList<Integer> facetypes = new ArrayList();
        ArrayList<String> facenames = new ArrayList();
        CosplayLayers layers = new CosplayLayers();
        cosGesturesHelper.collectLayers(layers, facetypes, facenames);
        String curThemeCode = ModelCosplay.getInstance().getCurThemeCode();
        String ret = "";
        ModelCosplayHistory.CosHistoryItem item = history.getHistoryItem(curThemeCode, facetypes, facenames, layers);
        if (item == null) {
            return "";
        }
        // When b_particle is true, a filtered image is preferred if the theme has a filter;
        // otherwise any stale filtered image is deleted from disk and its name is cleared on the
        // entry.
        if (b_particle) {
            if (CosplayDataManager.getInstance().hasFilter(curThemeCode)) {
                ret = history.getHistoryBmpFileName(curThemeCode, facetypes, facenames, layers);
            } else {
                String historybmpfile = item.getBmpFileName();
                if (historybmpfile != null && FileUtils.fileExists(historybmpfile)) {
                    FileUtils.deleteFile(historybmpfile);
                }
                item.setBmpFileName("");
            }
            // Falls back to the unfiltered image when the filtered name is null or names no
            // existing file.
            if (ret == null || !FileUtils.fileExists(ret)) {
                ret = history.getHistoryBmpFileNameWithoutFilter(curThemeCode, facetypes, facenames, layers);
            }
        } else {
            ret = history.getHistoryBmpFileNameWithoutFilter(curThemeCode, facetypes, facenames, layers);
        }
        return ret;
    }


    /**
     * Shows or hides only the direct children of the group; GONE also frees their layout space,
     * unlike INVISIBLE.
     */
    public void setChildrenVisible(ViewGroup view, boolean visible) {
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = view.getChildAt(i);
            if (visible) {
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Converts the module code to its index through the cosplay settings and stores that index as
     * the current module.
     */
    public void setCurrentModule(String modulecode) {
        int module = ModelCosplay.getInstance().getCosplaySetting().getModuleIndex(modulecode);
        ModelCosplay.getInstance().setCosplayModuleIndex(module);
    }

    /**
     * Each module check compares the current module index with the index the settings give for one
     * fixed code.
     */
    public boolean isBgModule() {
        return ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("bg") == ModelCosplay.getInstance().getCosplayModuleIndex();
    }

    /**
     * Finds the first face parameter whose face type matches and whose stored MD5 equals the photo
     * file's MD5, points it at the photo path and returns true. It returns false when nothing
     * matches or when there are no face parameters.
     */
    public boolean updateFaceParamPhoto(String photoOringalPath, int index, int facetype) {
        boolean ret = false;
        ModelCosplay modeCosplay = ModelCosplay.getInstance();
        ModelCosplayFaceParams faceparams = modeCosplay.getCosplayFaceParams();
        // The hash is computed even when no face parameters exist.
        String facemd5=HashUtils.fileMd5(photoOringalPath);
        if (faceparams != null) {
            ArrayList<ModelCosplayFaceParams.COSFaceParam> params = faceparams.getFaces();
            for (int i = 0; i < params.size(); i++) {
                ModelCosplayFaceParams.COSFaceParam param = (ModelCosplayFaceParams.COSFaceParam) params.get(i);
                if (facetype == (param.getFacetype()) && TextUtils.equals(facemd5, param.getFacenamemd5code())) {
                    param.setPhtoname(photoOringalPath);
                    return true;
                }
            }
        }
        return ret;
    }

    /**
     * Filtered history image name for the current gestures and theme, taken straight from the
     * history model.
     */
    public String getHistoryBmpFileName(CosGesturesHelper cosGesturesHelper) {
        ModelCosplayHistory modelCosplayHistory = ModelCosplay.getInstance().getModelCosplayHistory();
        ArrayList<Integer> facetypes = new ArrayList();
        ArrayList<String> facenames = new ArrayList();
        CosplayLayers cosplayLayers = new CosplayLayers();
        cosGesturesHelper.collectLayers(cosplayLayers, facetypes, facenames);
        return modelCosplayHistory.getHistoryBmpFileName(ModelCosplay.getInstance().getCurThemeCode(), facetypes, facenames, cosplayLayers);
    }

    public boolean isMzModule() {
        return ModelCosplay.getInstance().getCosplayModuleIndex() == ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("mz");
    }

    /**
     * Same lookup as above, but for the unfiltered image.
     */
    public String getHistoryBmpFileNameWithoutFilter(CosGesturesHelper cosGesturesHelper) {
        ModelCosplayHistory modelCosplayHistory = ModelCosplay.getInstance().getModelCosplayHistory();
        ArrayList<Integer> facetypes = new ArrayList();
        ArrayList<String> facenames = new ArrayList();
        CosplayLayers layers = new CosplayLayers();
        cosGesturesHelper.collectLayers(layers, facetypes, facenames);
        return modelCosplayHistory.getHistoryBmpFileNameWithoutFilter(ModelCosplay.getInstance().getCurThemeCode(), facetypes, facenames, layers);
    }

    public boolean isZbczModule() {
        return ModelCosplay.getInstance().getCosplayModuleIndex() == ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("zbcz");
    }
    public boolean isZbczModuleAlias() {
        return isZbczModule();
    }

    public boolean isCzModule() {
        return ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("cz") == ModelCosplay.getInstance().getCosplayModuleIndex();
    }

    public boolean isLocalModule() {
        return ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("local") == ModelCosplay.getInstance().getCosplayModuleIndex();
    }
    /**
     * Does nothing while the data manager reports it is locked. Otherwise the lock check and
     * setLock2 run together under this helper's monitor, and setLock2 is called before the thread
     * starts.
     */
    public void saveThemeAsync() {
        synchronized (this) {
            if (!CosplayDataManager.getInstance().isLocked()) {
                CosplayDataManager.getInstance().setLock2(true);
                new Thread(new SaveThemeTask(this)).start();
            }
        }
    }
}
