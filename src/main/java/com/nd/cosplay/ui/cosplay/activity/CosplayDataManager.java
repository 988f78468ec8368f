/*
 * Turns a user photo into face parameters and then renders the chosen theme with those faces. A
 * process entry point stores the request state, decodes the photo and hands it to faceProcessor;
 * the processor answers through detectResult or errorResult, which build COSFaceParam records,
 * save them through ModelCosplay and then render. Rendering loads the theme background and its
 * JSON layer list, fills each face-mode layer from the matching FaceData slot, blends the layers,
 * caches the result in ModelCosplayHistory and reports through ThemeSelectListener or
 * SaveCallback. The working bitmaps, the locked flag, currentKind/currentTheme and two face-slot
 * lists are shared state: faceDataList serves the create flow and the ModelCosplay list (the
 * methods ending in 2) serves the theme flow. Other methods map face rectangles into view
 * coordinates and save finished images with embedded metadata.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.AppConstants;
import com.nd.cosplay.common.engine.CosplayImageEngine;
import com.nd.cosplay.common.engine.data.CosplayFaceOutline;
import com.nd.cosplay.common.engine.data.CosplayFaceParam;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.engine.face.FaceDetect;
import com.nd.cosplay.common.engine.face.FaceDetectData;
import com.nd.cosplay.common.engine.face.FaceListener;
import com.nd.cosplay.common.engine.face.FaceProcessor;
import com.nd.cosplay.common.engine.faceshape.DefaultFaceProcessor;
import com.nd.cosplay.common.uiviewport.ViewportRegistry;
import com.nd.cosplay.common.utils.BitmapDecoder;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.JpgEmbeddedText;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.cosplay.model.ModelBeautyBGHistory.BeautyBGHistoryItem;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay.FaceData;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams.COSFaceParam;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayHistory.CosHistoryItem;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayProperties.COSFaceRect;
import com.nd.cosplay.ui.cosplay.model.ModelThemeFaceParams;
import com.nd.cosplay.ui.cosplay.model.ModelThemeFaceParams.COSThemeFaceOutLineParam;
import com.nd.cosplay.ui.cosplay.model.ModelThemeFaceParams.COSThemeFaceParam;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.cosplay.model.Model_Kind;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FaceListener so the DefaultFaceProcessor made in initProcessor can report back;
 * detectResult and errorResult are the only ways an asynchronous detection comes back into this
 * class.
 */
public class CosplayDataManager implements FaceListener {

    /**
     * Overwritten by each constructor call, so getInstance returns the most recently built
     * manager, or null before the first one; calcFaceRect and readLayerAngles go through it rather
     * than through this.
     */
    private static CosplayDataManager     instance     = null;
    /**
     * Created once in initProcessor with this object as its callback; the photo, bitmap and create
     * entry points each hand it a decoded bitmap and then rely on its callbacks.
     */
    private FaceProcessor                 faceProcessor;

    private Model_Kind                    currentKind  = null;                                 // 存一下选中分类
    private Model_BGTheme                 currentTheme = null;                                 // 存一下选中主题

    /**
     * Receives item, theme and applyTheme notifications from notifyResult, notifyTheme and
     * notifyState; each of those skips the call while it is null.
     */
    ThemeSelectListener                   listener     = null;
    /**
     * photoPath, faceType and faceIndex are stored by process and processByBitmap before detection
     * starts and are read back in createDetectResult, so they must be set before
     * faceProcessor.process runs.
     */
    private String                        photoPath    = "";
    private int                           faceType     = 0;
    private int                           faceIndex    = 0;
    /**
     * Bitmap under detection in the theme flow; createDetectResult recycles it once its face
     * params are extracted, and errorResult recycles it too.
     */
    private Bitmap                        photoBitmap  = null;
    /**
     * Current rendered result; processByCreate2 recycles it, saveHistoryOutput and
     * processFinalFaceImage replace it, and the public setter replaces it without recycling the
     * old one.
     */
    private Bitmap                        outBitmap    = null;
    /**
     * Working bitmap for the create flow: it holds the decoded photo while detection runs, is
     * recycled in createDetectResult2 and errorResult, and afterwards holds the composite built by
     * applyFaceLayers.
     */
    Bitmap                                createBitmap = null;
    /**
     * Compared with the codes of currentKind and currentTheme in checkThemeChanged and written
     * into the metadata that buildMetadataJson embeds into saved images.
     */
    public String                         areaCode     = "";
    public String                         themeCode    = "";
    FragementCosplay                      fragment     = null;
    /**
     * Plain busy flag with no synchronization; entry points set it and failure paths or callbacks
     * clear it, and no method here refuses work while it is set.
     */
    private boolean                       locked       = false;

    /**
     * Filled by calcDisplayRect: per-axis scale from bitmap to background view, the letterbox
     * offsets, and the fitted image size in view pixels.
     */
    private float                         scaleX, scaleY;
    private float                         offsetX, offsetY;
    private int                           scaledWidth, scaledHeight;

    private List<COSFaceRect>             faceRects;

    /**
     * Face params from the last non-capturing create-mode detection, in detection order;
     * applyFaceLayers does nothing while it is empty and getFaceParamByName falls back to it.
     */
    private List<COSFaceParam>            faceParams;
    
    /**
     * Codes kept by process and processByBitmap and published to ModelCosplay only after
     * createDetectResult renders successfully.
     */
    private String                        selectedItemCode;
    private String                        selectedThemeCode;

    /**
     * Create-flow result sink; notifyCallback checks it for null, while createDetectResult2 calls
     * it directly.
     */
    private SaveCallback                  resultCallback;
    /**
     * Face slots for the create flow, separate from the ModelCosplay list behind the methods
     * ending in 2; an entry's index field is the ordinal of the face layer it fills, not its list
     * position.
     */
    private ArrayList<FaceData>           faceDataList;

    /**
     * Receives both result bitmaps from saveHistoryOutput when HistorySaver.hasEnoughMemory
     * approves; otherwise the bitmaps go straight to ModelCosplayHistory.
     */
    private HistorySaver                  bitmapSaver  = null;

    public static CosplayDataManager getInstance() {
        return instance;
    }

    /**
     * initProcessor replaces the shared ModelCosplay face data list with an empty one, so building
     * a second manager discards the theme-flow faces of the first; instance is published before
     * fragment is stored.
     */
    public CosplayDataManager(FragementCosplay fm) {
        resultCallback = null;
        listener = null;
        faceRects = new ArrayList<COSFaceRect>();
        faceParams = new ArrayList<COSFaceParam>();
        faceDataList = new ArrayList<FaceData>();
        this.scaleX = 1;
        this.scaleY = 1;
        initProcessor();
        instance = this;
        this.fragment = fm;
        bitmapSaver = new HistorySaver();
    }

    /**
     * These four wrappers read and write the ModelCosplay singleton, so the face count and face
     * list they expose are shared with every other user of that model.
     */
    public int getFaceNum2() {
        return ModelCosplay.getInstance().getFaceNum();
    }

    public void setFaceNum2(int facenum) {
        ModelCosplay.getInstance().setFaceNum(facenum);
    }

    public ArrayList<FaceData> getFaceDataList2() {
        return ModelCosplay.getInstance().getFaceDataList();
    }

    public void setFaceDataList2(ArrayList<FaceData> datas) {
        ModelCosplay.getInstance().setFaceDataList(datas);
    }

    /**
     * Writes the JSON files of each distinct face used by the first getFaceNum2 slots, skipping
     * missing slots and slots without a name.
     */
    private void saveFaceParams() {
        int facenum = getFaceNum2();

        Map<String, String> modelfacehistory = new HashMap<String, String>();
        COSFaceParam cosfaceparam;
        for (int i = 0; i < facenum; i++) {
            if (getFaceDataList2() == null || i >= getFaceDataList2().size() || getFaceDataList2().get(i) == null
                    || getFaceDataList2().get(i).facename == null)
                continue;
            String facename = getFaceDataList2().get(i).facename;
            // A repeated name ends the whole pass rather than skipping one slot: with names A, B,
            // A, C, only A and B get their files written.
            if (modelfacehistory.containsKey(facename))
                return;
            modelfacehistory.put(facename, "");
            cosfaceparam = ModelCosplay.getInstance().getFaceParamByFaceName(facename);
            saveFaceParamFiles(cosfaceparam);
        }
    }

    /**
     * Builds the JSON array embedded into saved images; besides building text it also writes the
     * face param files through saveFaceParams.
     */
    private String buildMetadataJson() {
        String metadata = "";
        try {
            // save meta data
            JSONArray data = new JSONArray();

            // The first element, marked type 1, holds the theme codes; area and kind ids are added
            // only when currentKind is set, theme id and size type only when currentTheme is set.
            JSONObject theme = new JSONObject();
            theme.put("type", 1);
            theme.put("areacode", areaCode);
            theme.put("themecode", themeCode);
            if (currentKind != null) {
                theme.put("areaid", currentKind.getID());
                theme.put("kindid", currentKind.getParentId());
            }
            if (currentTheme != null) {
                theme.put("themeid", currentTheme.getID());
                theme.put("sizetype", currentTheme.getSizeType());
            }
            data.put(theme);

            // save face params

            saveFaceParams();

            // The face param files were written just above, before their names are listed here.
            int facenum = getFaceNum2();

            // One type 2 element follows per slot with a non-empty name whose param is found by
            // that name, so two used faces give three elements and a theme without faces gives
            // one.
            for (int i = 0; i < facenum; i++) {

                if (i >= getFaceDataList2().size() || getFaceDataList2().get(i) == null
                        || getFaceDataList2().get(i).facename == null
                        || getFaceDataList2().get(i).facename.isEmpty())
                    continue;

                COSFaceParam cosfaceparam = ModelCosplay.getInstance().getFaceParamByFaceName(
                        getFaceDataList2().get(i).facename);
                if (cosfaceparam == null)
                    continue;

                JSONObject faceparam = new JSONObject();
                faceparam.put("type", 2);
                faceparam.put("small", cosfaceparam.facesmallname);
                faceparam.put("mask", cosfaceparam.facemaskname);
                faceparam.put("face", cosfaceparam.facename);
                faceparam.put("original", cosfaceparam.phtoname);
                faceparam.put("json", cosfaceparam.facejsonname);

                data.put(faceparam);
            }

            metadata = data.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            metadata = "";
        }
        return metadata;
    }

    /**
     * Produces outBitmap for one set of layers, reusing cached history bitmaps where the files
     * exist and blending and filtering otherwise. It owns bmp: the background is recycled before
     * returning. When a result is rebuilt, it is recorded in history through HistorySaver or
     * directly, depending on free memory.
     */
    private void saveHistoryOutput(String itemcode, ArrayList<Integer> faceindexs, ArrayList<String> facenames,
            CosplayLayers layers, Bitmap bmp, Boolean bsaveFile) {

        ModelCosplayHistory modelCosplayHistory = ModelCosplay.getInstance().getModelCosplayHistory();

        // The history key is the item code, face ordinals, face names and layers together, so
        // changing any of them misses the cache.
        CosHistoryItem item = modelCosplayHistory.getHistoryItem(itemcode, faceindexs, facenames, layers);
        Boolean bfilter = hasFilter(itemcode);
        // bloadFile marks that the unfiltered image must be rebuilt and bloadFileFilter that the
        // filtered one must; with no history item both are set, the second only when a filter
        // applies.
        Boolean bloadFile = false;
        Boolean bloadFileFilter = false;

        outBitmap = null;
        if (item == null) {
            bloadFile = true;
            if (bfilter) {
                bloadFileFilter = true;
            }
        } else {
            String bmpFile = modelCosplayHistory.getHistoryBmpFileName(itemcode, faceindexs, facenames, layers);
            String bmpFileOrg = modelCosplayHistory.getHistoryBmpFileNameWithoutFilter(itemcode, faceindexs,
                    facenames, layers);
            if (bmpFileOrg == null || bmpFileOrg.isEmpty())
                bloadFile = true;
            if (bmpFile == null || bmpFile.isEmpty()) {
                if (bfilter)
                    bloadFileFilter = true;
            }
            // The cached bitmap is read only when both files are named, the filtered variant when
            // a filter is active; a failed read sends both variants back to be rebuilt.
            if (!bloadFile && !bloadFileFilter) {

                if (bfilter)
                    outBitmap = modelCosplayHistory.getHistoryBitmap(itemcode, faceindexs, facenames, layers);
                else
                    outBitmap = modelCosplayHistory.getHistoryBitmapWithoutFilter(itemcode, faceindexs, facenames,
                            layers);

                if (outBitmap == null) {
                    bloadFile = true;
                    if (bfilter)
                        bloadFileFilter = true;
                }
            }
        }

        if (outBitmap == null) {
            // Only when saving, message 1 goes to the fragment's main handler before the rebuild,
            // and only if the fragment, its activity and its handler all exist.
            if (bsaveFile && FragementCosplay.getInstanceOrNull() != null
                    && FragementCosplay.getInstanceOrNull().getActivity() != null
                    && FragementCosplay.getInstanceOrNull().getMainHandler() != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                FragementCosplay.getInstanceOrNull().getMainHandler().sendMessage(msg);
            }

            // The unfiltered image is taken from history when its file is known, else blended from
            // the layers onto bmp.
            Bitmap outOrgBitmap = null;
            if (!bloadFile)
                outOrgBitmap = modelCosplayHistory.getHistoryBitmap(itemcode, faceindexs, facenames, layers);

            if (outOrgBitmap == null)
                outOrgBitmap = CosplayImageEngine.applyLayersBlend(bmp, layers);

            Bitmap outOrgBitmapfilter = null;

            // With a filter, outBitmap is the cached filtered image or applyFilter of the
            // unfiltered one, and outOrgBitmapfilter keeps it for saving; without a filter
            // outOrgBitmapfilter stays null.
            if (bfilter) {
                if (!bloadFileFilter)
                    outBitmap = modelCosplayHistory.getHistoryBitmap(itemcode, faceindexs, facenames, layers);

                if (outBitmap == null) {
                    outBitmap = applyFilter(outOrgBitmap, itemcode);
                }
                outOrgBitmapfilter = outBitmap;

                FragementCosplay frag = FragementCosplay.getInstanceOrNull();
                Boolean bisvideo = false;
                // When the fragment reports isZbczModule, the unfiltered image is shown even
                // though the filtered one is still saved below.
                if (frag != null)
                    bisvideo = frag.shareHelper.isZbczModule();

                // in this mode the unfiltered bitmap is shown
                if (bisvideo)
                    outBitmap = outOrgBitmap;
            } else {
                outBitmap = outOrgBitmap;
            }

            // Both branches record the same key and bitmaps; the memory check only decides whether
            // HistorySaver or ModelCosplayHistory.saveHistory receives the bitmaps.
            if (HistorySaver.hasEnoughMemory(AppConfig.appContext, outOrgBitmapfilter, outOrgBitmap)) {
                modelCosplayHistory.saveHistory2(itemcode, faceindexs, facenames, layers);
                bitmapSaver.saveHistory(itemcode, outOrgBitmapfilter, outOrgBitmap, faceindexs, facenames, layers);
                Log.d("COSPLAY", "     ==XXXX setOutBitmap in thread");
            } else {
                modelCosplayHistory.saveHistory(itemcode, faceindexs, facenames, outOrgBitmapfilter, outOrgBitmap,
                        layers);
                Log.d("COSPLAY", "     ==XXXX setOutBitmap in main thread");
            }

            // The unfiltered image is recycled only when another bitmap is shown, which happens
            // when a filter applies outside the video module.
            if (outOrgBitmap != outBitmap)
                ImageUtil.recycleBitmap(outOrgBitmap);

            if (outBitmap == null) {
                Log.d("COSPLAY", "     ==processFinalFaceImage_end error 1");
            }
        }

        // Runs on cache hits and rebuilds alike, so callers must not touch the background after
        // this call.
        ImageUtil.recycleBitmap(bmp);
    }

    /**
     * Returns bmporg itself when no beauty history item exists or its filter index is 0 or less,
     * so callers must compare identities before recycling either bitmap.
     */
    private Bitmap applyFilter(Bitmap bmporg, String codeitem) {
        BeautyBGHistoryItem item2 = ModelCosplay.getInstance().getModelBeautyBGHistory().getHistory(codeitem);
        Bitmap outBitmapFilter = null;
        if (item2 != null && item2.getFilterIndex() > 0) {
            outBitmapFilter = HaoRan.ImageFilter.FilterManager.applyFilter(fragment.getActivity(), bmporg, item2.getFilterIndex());
        } else {
            outBitmapFilter = bmporg;
        }

        return outBitmapFilter;
    }

    /**
     * Renders caller-supplied layers over a theme background and returns null when the background
     * cannot be decoded or the theme JSON cannot be loaded.
     */
    private Bitmap renderLayersBitmap(Model_BGTheme theme2, ArrayList<FaceData> facedatalist, int exceptfaceindex,
            CosplayLayers mapLayers) {
        
        Log.d("COSPLAY", "     ==_processFinalFaceImage_ByCosplayLayers");

        Bitmap outBitmap = null;
        String bgimagefile = theme2.getImageFile().getFilePath();
        String jsonfile = theme2.getJsonFile().getFilePath();

        Bitmap bmporg = loadBackgroundBitmap(bgimagefile, -1);
        String strjson = loadJsonStr(jsonfile);

        Log.d("COSPLAY", "       bgimage: " + bgimagefile);
        Log.d("COSPLAY", "       json: " + jsonfile);

        // The JSON text only gates the render: blending uses mapLayers as given, not the parsed
        // file.
        if (bmporg == null || strjson == null)
            return outBitmap;

        outBitmap = CosplayImageEngine.applyLayersBlend(bmporg, mapLayers);

        // The background is recycled once the blend exists, so the returned bitmap is the only one
        // left for the caller.
        ImageUtil.recycleBitmap(bmporg);
        
        Log.d("COSPLAY", "     ==_processFinalFaceImage_ByCosplayLayers");

        return outBitmap;
    }

    /**
     * Renders a theme whose face layers are replaced by stored layers keyed by face ordinal, and
     * returns false with an error code and path in infotag when a file cannot be used.
     */
    private boolean processByLayerMap(Model_BGTheme theme2, Map<Integer, CosplayLayer> mapLayers,
            FaceInfoTag infotag, Boolean bsaveFile) {

        Log.d("COSPLAY", "     ==_processFinalFaceImage_ByCosplayLayers");

        String bgimagefile = theme2.getImageFile().getFilePath();
        String bgjsonfile = theme2.getJsonFile().getFilePath();
        Bitmap bmporg = null;
        boolean bresult = false;

        bmporg = loadBackgroundBitmap(bgimagefile, -1);

        // Code 3 means the background failed to decode and code 4 that the JSON failed to load;
        // both put the full path under SDCOSPLAYRES into the title.
        if (bmporg == null) {
            String bgfilename = AppConfig.SDCOSPLAYRES + theme2.getImageFile().getFilePath();
            infotag.setIndex(3);
            infotag.setTitle(bgfilename);
            return bresult;
        }

        String strjson = loadJsonStr(bgjsonfile);
        if (strjson == null) {
            String jsonfilename = AppConfig.SDCOSPLAYRES + theme2.getJsonFile().getFilePath();
            infotag.setIndex(4);
            infotag.setTitle(jsonfilename);
            return bresult;
        }

        Log.d("COSPLAY", "       bgimage: " + bgimagefile);
        Log.d("COSPLAY", "       json: " + bgjsonfile);

        if (bmporg != null && strjson != null) {
            CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(strjson, CosplayLayers.class);

            int nlayer = layers.getLayers().size();
            int facehisoryIdx = 0;
            ArrayList<Integer> arrayfaceIndex = new ArrayList<Integer>();
            ArrayList<String> arrayfaceName = new ArrayList<String>();
            // Face layers are counted in order. With face layers at positions 1 and 3 and a map
            // holding only key 1, the first face layer stays as in the JSON and the second is
            // replaced; only replacements carrying a face param join the history key.
            for (int i = 0; i < nlayer; i++) {
                CosplayLayer layer = (CosplayLayer) layers.getLayers().get(i);
                if (layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal()) {

                    if (mapLayers.get(facehisoryIdx) != null) {
                        layers.getLayers().set(i, mapLayers.get(facehisoryIdx));
                        if (mapLayers.get(facehisoryIdx).getFaceParam() != null) {
                            arrayfaceIndex.add(facehisoryIdx);
                            arrayfaceName.add(mapLayers.get(facehisoryIdx).getFaceParam().getFaceName());
                        }
                    }

                    facehisoryIdx++;

                } else if (layer.getFileMode() == CosplayLayer.FileMode.Common.ordinal()) {
                    // Common-mode images are resolved under cosres/ and project-mode images under
                    // the root stored by the caller through setCurrCosplayResRootPath; other modes
                    // keep their names.
                    layer.setImgName("cosres/" + layer.getImgName());

                } else if (layer.getFileMode() == CosplayLayer.FileMode.Project.ordinal()) {
                    layer.setImgName(ModelCosplay.getInstance().getCurrCosplayResRootPath() + "/"
                            + layer.getImgName());
                }
            }

            // With bsaveFile the result goes through saveHistoryOutput, which consumes bmporg;
            // otherwise the unfiltered history image is reused or blended and saved without a
            // filtered variant.
            if (bsaveFile) {
                saveHistoryOutput(theme2.getCode(), arrayfaceIndex, arrayfaceName, layers, bmporg, false);
            } else {
                ModelCosplayHistory modelCosplayHistory = ModelCosplay.getInstance().getModelCosplayHistory();
                outBitmap = modelCosplayHistory.getHistoryBitmapWithoutFilter(theme2.getCode(), arrayfaceIndex,
                        arrayfaceName, layers);
                if (outBitmap == null) {
                    outBitmap = CosplayImageEngine.applyLayersBlend(bmporg, layers);
                    modelCosplayHistory.saveHistory(theme2.getCode(), arrayfaceIndex, arrayfaceName, null, outBitmap,
                            layers);
                }
            }

            // When no output was produced, the background itself becomes outBitmap instead of
            // being recycled.
            if (outBitmap != null) {
                ImageUtil.recycleBitmap(bmporg);
            } else {
                outBitmap = bmporg;
            }

            // needSnapshot follows bsaveFile, and isprogress is always false on this path.
            notifyState(false, bsaveFile.booleanValue());
            
            Log.d("COSPLAY", "     ==_processFinalFaceImage_ByCosplayLayers");
            bresult = true;
        }

        return bresult;
    }

    /**
     * Fills the create-flow face layers from faceDataList and leaves the composite in
     * createBitmap; it returns true only when at least one face layer got a param.
     */
    private boolean applyFaceLayers(ArrayList<FaceData> faceDataList2, int modeType, String bgimagefile,
            String bgjsonfile) {
        boolean bresult = false;

        // faceParams is filled only by a non-capturing create detection, so this returns false
        // until one has succeeded.
        if (faceParams == null || faceParams.size() == 0)
            return bresult;

        Bitmap bmporg = null;

        // Unlike the theme paths, these file paths are used as given, without the SDCOSPLAYRES
        // prefix.
        bmporg = loadCreateBitmap(bgimagefile, -1);
        String strjson = loadCreateJsonStr(bgjsonfile);

        if (bmporg == null || strjson == null)
            return bresult;

        CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(strjson, CosplayLayers.class);

        int nlayer = layers.getLayers().size();
        int facei = 0;
        boolean bapplyfacelayer = false;
        for (int i = 0; i < nlayer; i++) {
            CosplayLayer layer = (CosplayLayer) layers.getLayers().get(i);
            if (layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal()) {
                FaceData facedata = null;
                // The slot is matched by its index field against the face ordinal, not by list
                // position.
                for (int k = 0; k < faceDataList2.size(); k++) {
                    if (faceDataList2.get(k).index == facei) {
                        facedata = faceDataList2.get(k);
                        break;
                    }
                }

                if (facedata != null && facedata.facename != null) {
                    // The name is looked up in the ModelCosplay face list first and in faceParams
                    // second.
                    COSFaceParam faceparam = getFaceParamByName(facedata.facename);
                    if (faceparam != null) {
                        CosplayFaceParam cosFaceParam = new CosplayFaceParam();
                        cosFaceParam.setFaceEyeDist(faceparam.faceeyedist);
                        cosFaceParam.setFaceLocalEyeLeftX(faceparam.facelocaleyeleftx);
                        cosFaceParam.setFaceLocalEyeLeftY(faceparam.facelocaleyelefty);
                        cosFaceParam.setFaceMouthMidX(faceparam.mouthMidx);
                        cosFaceParam.setFaceMouthMidY(faceparam.mouthMidy);
                        cosFaceParam.setFaceEbs2mDist(faceparam.ebs2mDist);
                        cosFaceParam.setFaceRollAngree(faceparam.facerollangree);
                        cosFaceParam.setFaceName(faceparam.facename);
                        cosFaceParam.setFaceMaskName(faceparam.facemaskname);
                        cosFaceParam.setFaceTypeName(faceparam.facetypename);
                        layer.setFaceParam(cosFaceParam);
                        // A matching outline of the face type can override the layer's eye, mouth
                        // and distance values.
                        applyFaceOutline(layer, faceparam.getFacetypename());

                        // The slot keeps the filled layer and drops any stored rectangle, so later
                        // rect queries use this layer.
                        facedata.faceLayer = layer;
                        facedata.faceOrgRect = null;

                        // the face shape layer following a face layer carries the face type in its file name
                        if (i < nlayer - 1) {
                            CosplayLayer layer2 = (CosplayLayer) layers.getLayers().get(i + 1);
                            if (layer2.getLayerType() == CosplayLayer.LayerType.FaceShape.ordinal()) {

                                // lastIndexOf(95) finds the last underscore and lastIndexOf(46)
                                // the last dot; for example "shape_def.png" with face type "round"
                                // becomes "shape_round.png". Names where either character is
                                // missing or first are left unchanged.
                                int index0 = layer2.getImgName().lastIndexOf(95);
                                int index1 = layer2.getImgName().lastIndexOf(46);

                                if (index0 > 0 && index1 > 0) {
                                    StringBuilder sbuild = new StringBuilder(layer2.getImgName().substring(0,
                                            index0 + 1));
                                    sbuild.append(faceparam.facetypename);
                                    sbuild.append(layer2.getImgName().substring(index1, layer2.getImgName().length()));
                                    layer2.setImgName(sbuild.toString());
                                }
                            }
                        }
                        bapplyfacelayer = true;
                    }
                } else {
                    layer.setFaceParam(null);
                }
                facei++;
            } else if (layer.getFileMode() == CosplayLayer.FileMode.Common.ordinal()) {
                layer.setImgName("cosres/" + layer.getImgName());
            } else if (layer.getFileMode() == CosplayLayer.FileMode.Project.ordinal()) {
                layer.setImgName(ModelCosplay.getInstance().getCurrCosplayResRootPath() + "/"
                        + layer.getImgName());
            }

        }

        // With a face applied, the blend replaces the background, which is then recycled and the
        // face count posted to the UI thread; otherwise the undecorated background becomes
        // createBitmap and false is returned.
        if (bapplyfacelayer) {
            createBitmap = CosplayImageEngine.applyLayersBlend(bmporg, layers);
            bresult = true;
            postFaceCount(modeType);
            ImageUtil.recycleBitmap(bmporg);
        } else {
            createBitmap = bmporg;
        }

        return bresult;
    }

    /**
     * Copies the user face geometry, file names, face type and sex from the stored record into an
     * engine face param.
     */
    private void copyFaceParam(CosplayFaceParam cosFaceParam, COSFaceParam faceparam) {
        cosFaceParam.setFaceEyeDist(faceparam.faceeyedist);
        cosFaceParam.setFaceLocalEyeLeftX(faceparam.facelocaleyeleftx);
        cosFaceParam.setFaceLocalEyeLeftY(faceparam.facelocaleyelefty);
        cosFaceParam.setFaceMouthMidX(faceparam.mouthMidx);
        cosFaceParam.setFaceMouthMidY(faceparam.mouthMidy);
        cosFaceParam.setFaceEbs2mDist(faceparam.ebs2mDist);
        cosFaceParam.setFaceRollAngree(faceparam.facerollangree);
        cosFaceParam.setFaceName(faceparam.facename);
        cosFaceParam.setFaceMaskName(faceparam.facemaskname);
        cosFaceParam.setFaceTypeName(faceparam.facetypename);
        cosFaceParam.setSex(faceparam.facesex);
    }

    /**
     * Starts create-mode detection on an in-memory photo. In 2K mode the photo is only scaled
     * down; otherwise it is limited to 1280 pixels wide and written as JPEG to savefileName before
     * detection.
     */
    private boolean processBitmapInternal(Bitmap photobitmap, Boolean b2K, String savefileName) {
        boolean bresult = false;
        Log.d("COSPLAY", "=====processByPhotoFile_cteateModeByBitmap(begin)");

        // The lock is cleared here only for a null photo; otherwise it is left for the detection
        // callbacks.
        setLock2(true);

        if (photobitmap != null) {
            ImageUtil.recycleBitmap(createBitmap);
            createBitmap = null;
            Log.d("COSPLAY", "=====processByPhotoFile_cteateModeByBitmap(recycle mCreateOutBitmap)");
            if (b2K) {
                createBitmap = ImageUtil.scaleDownBitmap(photobitmap);
            } else {
                int maxwidth = 1280;
                createBitmap = ImageUtil.limitBitmapSize(photobitmap, maxwidth);
                if (createBitmap == null) {
                    return bresult;
                }

                ImageUtil.saveBitmap(createBitmap, Bitmap.CompressFormat.JPEG, savefileName, true);

            }

            // Results arrive later in detectResult or errorResult; true only means detection was
            // started.
            faceProcessor.process(createBitmap);

            Log.d("COSPLAY", "=====processByPhotoFile_cteateModeByBitmap(end)");

            bresult = true;
        } else {
            setLock2(false);
        }

        return bresult;
    }

    /**
     * Decodes a photo file for create-mode detection, honouring its EXIF rotation, and reports
     * code 5 with the path through notifyResult when the file is missing.
     */
    private boolean processPhotoFile(String photofilename, Boolean b2K, String savefileName) {

        Log.d("COSPLAY", "=====processByPhotoFile(begin)");
        boolean bresult = false;
        setLock2(true);

        try {
            File f = new File(photofilename);
            if (f.exists() == false) {
                FaceInfoTag infotag = new FaceInfoTag(5, photofilename, "CosplayHander.process");
                notifyResult(false, infotag);
                return bresult;
            }

            ImageUtil.recycleBitmap(createBitmap);
            createBitmap = null;
            Log.d("COSPLAY", "=====processByPhotoFile_cteateMode(recycle mCreateOutBitmap)");

            int degree = 0;
            degree = ImageUtil.readExifRotation(photofilename);
            // In 2K mode the file is decoded through decodeFileLimited and not saved; otherwise it
            // is sampled to at most 1280 wide, rotated and saved as JPEG before detection.
            if (b2K) {

                createBitmap = ImageUtil.decodeFileLimited(photofilename);
                if (degree != 0) {
                    Bitmap mRotateBitmap = ImageUtil.rotateBitmap(createBitmap, degree);
                    // The original is recycled only when rotation produced a distinct bitmap, so a
                    // failed rotation keeps the unrotated image.
                    if (mRotateBitmap != null && mRotateBitmap != createBitmap) {
                        ImageUtil.recycleBitmap(createBitmap);
                        createBitmap = mRotateBitmap;
                    }
                }
            } else {

                int maxwidth = 1280;
                createBitmap = ImageUtil.decodeFileSampled(photofilename, maxwidth);
                if (createBitmap == null) {
                    return bresult;
                }

                if (degree != 0) {
                    Bitmap mRotateBitmap = ImageUtil.rotateBitmap(createBitmap, degree);
                    if (mRotateBitmap != null && mRotateBitmap != createBitmap) {
                        ImageUtil.recycleBitmap(createBitmap);
                        createBitmap = mRotateBitmap;
                    }
                }

                ImageUtil.saveBitmap(createBitmap, Bitmap.CompressFormat.JPEG, savefileName, true);

            }

            faceProcessor.process(createBitmap);

            Log.d("COSPLAY", "=====processByPhotoFile(end)");

            bresult = true;
        } catch (Exception e) {

            e.printStackTrace();
            Log.e("COSPLAY", "Failed to processByPhotoFile_cteateMode . Exception thrown: " + e);
        } finally {
            // The lock is cleared on every exit, including success, so it does not cover the
            // detection that runs after this method returns.
            setLock2(false);
        }

        return bresult;
    }

    /**
     * Decodes a bitmap from a path used as given; a size type of 0 or less decodes full size,
     * larger values go through BitmapDecoder.decodeSampledBitmap. Returns null when the file is
     * missing or reading fails.
     */
    private Bitmap loadCreateBitmap(String bgfilename, int bgfilenamesizetype) {

        Bitmap bmporg = null;
        FileInputStream fInputStream = null;

        try {
            File file = new File(bgfilename);
            if (file.exists()) {
                if (bgfilenamesizetype <= 0) {
                    fInputStream = new FileInputStream(file);
                    bmporg = BitmapFactory.decodeStream(fInputStream);
                    fInputStream.close();
                } else {
                    bmporg = BitmapDecoder.decodeSampledBitmap(bgfilename, bgfilenamesizetype, new float[] { 0, 0 });
                }
            } else {
                Log.d("COSPLAY", " buildCreateBackGroundBmp_File. \u6587\u4ef6\u4e0d\u5b58\u5728: " + bgfilename);
            }
        } catch (IOException e) {

            e.printStackTrace();
            Log.e("COSPLAY", "Failed to buildCreateBackGroundBmp_File . Exception thrown: " + e);
        }

        return bmporg;
    }

    /**
     * Same decoding as loadCreateBitmap, but the theme-relative path is first placed under
     * SDCOSPLAYRES.
     */
    public Bitmap loadBackgroundBitmap(String bgimagefile, int bgfilenamesizetype) {

        Bitmap bmporg = null;
        FileInputStream fInputStream = null;

        try {
            String bgfilename = AppConfig.SDCOSPLAYRES + bgimagefile;
            File file = new File(bgfilename);
            if (file.exists()) {
                if (bgfilenamesizetype <= 0) {
                    fInputStream = new FileInputStream(file);
                    bmporg = BitmapFactory.decodeStream(fInputStream);
                    fInputStream.close();
                } else {
                    bmporg = BitmapDecoder.decodeSampledBitmap(bgfilename, bgfilenamesizetype, new float[] { 0, 0 });
                }
            } else {
                Log.d("COSPLAY", " buildBackGroundBmp_File. \u6587\u4ef6\u4e0d\u5b58\u5728: " + bgfilename);
            }
        } catch (IOException e) {

            e.printStackTrace();
            Log.e("COSPLAY", "Failed to buildBackGroundBmp_File . Exception thrown: " + e);
        }

        return bmporg;
    }

    /**
     * Returns the sampled image size under SDCOSPLAYRES, or null when ImageUtil cannot read it or
     * an exception is caught.
     */
    public Point getBackgroundSize(String bgimagefile, int bgfilenamesizetype) {
        Point size = null;
        try {
            String bgfilename = AppConfig.SDCOSPLAYRES + bgimagefile;
            size = ImageUtil.getSampledImageSize(bgfilename, bgfilenamesizetype);
            if (size == null) {
                Log.d("COSPLAY", " buildBackGroundBmp_File. \u6587\u4ef6\u4e0d\u5b58\u5728: " + bgfilename);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("COSPLAY", "Failed to buildBackGroundBmp_File . Exception thrown: " + e);
        }
        return size;
    }

    /**
     * Reads a whole text file from a path used as given; null when it is missing or reading fails.
     */
    public String loadCreateJsonStr(String jsonfile) {
        String jsonstr = null;
        try {
            jsonstr = ImageUrlHelper.readFile(jsonfile);
            if (jsonstr == null) {
                Log.d("COSPLAY", " buildCreateJsonStr_File. \u6587\u4ef6\u4e0d\u5b58\u5728: " + jsonfile);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("COSPLAY", "Failed to buildCreateJsonStr_File . Exception thrown: " + e);
        }
        return jsonstr;
    }

    /**
     * Loads a theme JSON relative to SDCOSPLAYRES and returns null when it fails to parse as
     * CosplayLayers, so callers can parse the returned text again.
     */
    public String loadJsonStr(String jsonfile) {
        String jsonstr = loadCreateJsonStr(AppConfig.SDCOSPLAYRES + jsonfile);
        try {
            // only checks that the file parses as layers
            ModelCosplay.getInstance().getGson().fromJson(jsonstr, CosplayLayers.class);
        } catch (Exception e) {
            Log.e("CosplayHandler-buildJsonStr_File", e.getMessage());
            jsonstr = null;
        }
        return jsonstr;
    }

    /**
     * Routes detection to the multi-face create flow when the fragment is in the Cz module and to
     * the single-face theme flow otherwise; nothing runs when the fragment is gone.
     */
    @Override
    public void detectResult(FaceDetect faceDetect) {
        if (FragementCosplay.getInstanceOrNull() == null)
            return;
        if (FragementCosplay.getInstance().shareHelper.isCzModule()) {
            createDetectResult2(faceDetect);
        } else {
            createDetectResult(faceDetect);
        }
        System.gc();
    }

    /**
     * Counts the create-flow slots only; the ModelCosplay slots are reached through
     * getFaceDataList2.
     */
    public int getFaceDataCount() {
        return faceDataList == null ? 0 : faceDataList.size();
    }

    public FaceData addFaceData2() {
        return ModelCosplay.getInstance().addFaceData();
    }
    
    /**
     * Resizes the shared slot list to facecount, reindexes every slot to its position and, when
     * asked, gives slots without a known face a face param not used by earlier slots.
     */
    private void rebuildFaceDatas(int facecount, boolean brandomselectfacename) {
        int nlastfaceDataListSize = getFaceDataList2().size();
        // Trimming happens from the end: a list of 5 with facecount 3 removes positions 4 and 3,
        // while a count at or above the size removes nothing.
        int ndelsize = nlastfaceDataListSize - facecount;
        for (int i = nlastfaceDataListSize - 1; i > nlastfaceDataListSize - 1 - ndelsize; i--) {
        
            getFaceDataList2().remove(i);
        }

        int faceparamidx = -1;
        FaceData cosfacedata = null;
        int nfacedatasize = getFaceDataList2().size();

        int nFaceParamSize = ModelCosplay.getInstance().getCosplayFaceParams().getFaces().size();

        Log.d("COSPLAY",
                "=====buildUseFaceDatas: \u4eba\u8138\u4e2a\u6570\uff1a  " + String.valueOf(facecount)
                        + " facedatalist:" + String.valueOf(nfacedatasize));

        ArrayList<Integer> facehistoryparamindeies = new ArrayList<Integer>();

        for (int i = 0; i < facecount; i++) {

            cosfacedata = null;
            boolean badded = false;
            // Positions past the old size get new slots from ModelCosplay, which are never marked
            // as holding a known face.
            if (i > nfacedatasize - 1) {
                cosfacedata = addFaceData2();
                cosfacedata.index = i;
            } else {
                badded = true;
                cosfacedata = getFaceDataList2().get(i);
                cosfacedata.index = i;
                // A kept slot counts as filled only if its name is still found among the stored
                // face params; that index is then excluded for later slots.
                faceparamidx = ModelCosplay.getInstance().getFaceParamIndexByFaceName(cosfacedata.facename);
                if (faceparamidx != -1) {
                    facehistoryparamindeies.add(faceparamidx);
                } else {
                    badded = false;
                }
            }

            // With random selection, slots at positions 0 and 1 holding params 2 and unknown, and
            // facecount 3: position 1 gets a param other than 2, and new position 2 one other than
            // 2 and that choice.
            if (!badded && brandomselectfacename) {
                faceparamidx = ModelCosplay.getInstance().getValidateFaceParamByTypeExcept(facehistoryparamindeies);
                if (faceparamidx != -1) {
                    facehistoryparamindeies.add(faceparamidx);
                }

                // Reassigning a face clears its layers and rectangle so they are rebuilt with the
                // new face.
                cosfacedata.facename = ModelCosplay.getInstance().getFaceParam_FaceName(faceparamidx);
                cosfacedata.faceLayer = null;
                cosfacedata.faceOrgRect = null;
                cosfacedata.orgfaceLayer = null;
            } else {
                faceparamidx = -1;
            }

            Log.d("COSPLAY", "     index: " + String.valueOf(i) + "  faceparamidx:"
                    + String.valueOf(faceparamidx));

        }
        Log.d("COSPLAY", "===== facedatalist:" + String.valueOf(getFaceDataList2().size()));
        Log.d("COSPLAY", "=====buildUseFaceDatas=======  ");
        Log.d("COSPLAY", " ");
    }


    /**
     * Keeps existing face names and adds new slots without picking a face for them.
     */
    public void buildFaceDatas(int facecount) {
        rebuildFaceDatas(facecount, false);
    }

    /**
     * Same resize, but every slot without a known face is given one by the model.
     */
    public void buildFaceDatasWithParams(int facecount) {
        rebuildFaceDatas(facecount, true);
    }

    public ThemeSelectListener getListener() {
        return listener;
    }

    /**
     * Returns null for indexes outside faceParams.
     */
    public String getFaceNameByIndex(int faceparamindex) {
        return faceparamindex >= 0 && faceparamindex <= faceParams.size() - 1 ? faceParams.get(faceparamindex).facename
                : null;
    }

    /**
     * Handles a create-mode detection. While capturing, the faces are added to the shared face
     * library and the face at fragment.currentIndex is rendered through processByCreate2.
     * Otherwise faceParams and faceDataList are rebuilt from the detected faces, blurred face
     * images are written, and the callback reports whether any face was found.
     */
    private void createDetectResult2(FaceDetect faceDetect) {

        String photopath = FragementCosplay.getInstance().getPhotoPath();

        boolean brealFaceDatas = FragementCosplay.getInstance().isCapturing();

        String facemedia = "";
        // Capturing writes face files under the shared FACEMEDIA folder; otherwise they go to the
        // action helper's face folder.
        if (brealFaceDatas) {
            facemedia = AppConfig.FACEMEDIAROOT + "/FACEMEDIA";
        } else {
            facemedia = FragementCosplay.getInstance().getActionHelper().getFaceDir();
        }

        FileUtils.createDir(facemedia);

        // true when the photo's face params are already stored and must not be added again
        boolean bphotoParamExists;
        int faceparamphotoidx = 0;
        // While capturing, a photo already in the library keeps its stored params; outside
        // capturing nothing is added to the library and the local lists start empty.
        if (brealFaceDatas) {
            faceparamphotoidx = ModelCosplay.getInstance().getFaceParamIndexByPhoto(photopath,
                    ModelCosplayFaceParams.FACE_LOCAL);
            bphotoParamExists = faceparamphotoidx > -1;
        } else {
            faceParams.clear();
            faceDataList.clear();
            bphotoParamExists = true;
        }

        for (int i = 0; i < faceDetect.getFaceDetectDatas().size(); i++) {
            // copy所有的参数到 FaceParam 对象中
            String uuid = "" + UUID.randomUUID();
            // Each face gets a fresh UUID, so its face, mask, small, blur and JSON files never
            // collide with earlier ones.
            String EngineParamName = facemedia + "/" + uuid + "_face.jpg";
            String EngineParamMaskName = facemedia + "/" + uuid + "_mask.jpg";
            String EngineParamSmallName = facemedia + "/" + uuid + "_small.jpg";
            String EngineParamBlurName = facemedia + "/" + uuid + "_blur.jpg";
            String EngineParamjsonName = facemedia + "/" + uuid + "_json.json";

            CosplayFaceParam param = new CosplayFaceParam();
            param.setFaceName(EngineParamName);
            param.setFaceMaskName(EngineParamMaskName);
            param.setFaceSmallName(EngineParamSmallName);
            param.setFaceJsonName(EngineParamjsonName);

            // 取人脸参数
            CosplayImageEngine.extractFaceParams((FaceDetectData) faceDetect.getFaceDetectDatas().get(i),
                    createBitmap, param, ModelCosplay.getInstance().getCosplayAutoFaceParams());

            // Outside capturing, the mask file is read back right after extraction and a blurred
            // version of the photo is saved as PNG under the blur name.
            if (!brealFaceDatas) {
                Bitmap facemaskBitmap = ImageUtil.decodeFileLimited(EngineParamMaskName);
                if (facemaskBitmap != null && !facemaskBitmap.isRecycled()) {
                    Bitmap bmpfinl = CosplayImageEngine.applyFaceBlur(createBitmap, facemaskBitmap,
                            param.getFaceLocalX(), param.getFaceLocalY());
                    ImageUtil.recycleBitmap(facemaskBitmap);
                    ImageUtil.saveBitmap(bmpfinl, Bitmap.CompressFormat.PNG, EngineParamBlurName, false);
                    ImageUtil.recycleBitmap(bmpfinl);
                }
            }

            COSFaceParam cosfaceparam = new COSFaceParam();

            cosfaceparam.faceeyedist = param.getFaceEyeDist();
            cosfaceparam.facelocaleyeleftx = param.getFaceLocalEyeLeftX();
            cosfaceparam.facelocaleyelefty = param.getFaceLocalEyeLeftY();
            cosfaceparam.facerollangree = param.getFaceRollAngree();
            cosfaceparam.facename = param.getFaceName();
            cosfaceparam.facemaskname = param.getFaceMaskName();
            cosfaceparam.facesmallname = param.getFaceSmallName();
            cosfaceparam.facejsonname = param.getFaceJsonName();
            cosfaceparam.facetypename = param.getFaceTypeName();
            cosfaceparam.facelocalleftx = param.getFaceLocalX();
            cosfaceparam.facelocallefty = param.getFaceLocalY();
            cosfaceparam.mouthMidx = param.getFaceMouthMidX();
            cosfaceparam.mouthMidy = param.getFaceMouthMidY();
            cosfaceparam.ebs2mDist = param.getFaceEbs2mDist();

            // The photo's MD5 and path are stored with each face so faces can later be found by
            // photo.
            cosfaceparam.setFacenamemd5code(HashUtils.fileMd5(photopath));
            cosfaceparam.phtoname = photopath;

            // Inserting each face at the front reverses detection order: with faces F0 and F1, the
            // library starts F1, F0.
            if (!bphotoParamExists) {
                ModelCosplay.getInstance().getCosplayFaceParams().faces.add(0, cosfaceparam);
            }

            // Slot i and faceParams position i describe the same detected face.
            if (!brealFaceDatas) {
                FaceData faceparamdata = ModelCosplay.getInstance().newFaceDataItem();
                faceparamdata.index = i;
                faceparamdata.facename = param.getFaceName();
                faceDataList.add(faceparamdata);
                faceParams.add(cosfaceparam);
            }
        }

        // The library is saved and createBitmap recycled whether or not faces were added.
        ModelCosplay.getInstance().saveCosplayFaceParams();

        ImageUtil.recycleBitmap(createBitmap);
        createBitmap = null;

        Log.d("COSPLAY", "=====createDetectResult(recycle mCreateOutBitmap 2)");

        if(!brealFaceDatas){
        setFaceNum2(faceDetect.getFaceDetectDatas().size());
        }

        // Outside capturing, onResultReady is reported when at least one face was found and
        // onStateChanged otherwise.
        if(!brealFaceDatas){
           if (faceParams.size() > 0) {
               resultCallback.onResultReady(true, photopath);
           } else {
               resultCallback.onStateChanged(true);
           }
        }else{
            // A currentIndex of -1 falls back to face slot 0.
            int cosplayindex = 0;
            if (fragment.currentIndex != -1){
                cosplayindex = fragment.currentIndex;
            }else{
                cosplayindex = 0;
            }
            
            // For a new photo faceparamphotoidx is -1, which processByCreate2 turns into 0, the
            // last detected face inserted at the front.
            boolean bsuccess = processByCreate2(cosplayindex, faceparamphotoidx, 1,
                    fragment.getActionHelper().getImagePath(), fragment.getActionHelper().getJsonPath());
            if (bsuccess) {
                resultCallback.onResultReady(false, photopath);
            } else {
                resultCallback.onStateChanged(false);
            }
        }
    }

    /**
     * Handles a theme-flow detection: only the first detected face is used, saved at the front of
     * the face library with its own files, assigned to slot faceIndex and rendered into
     * currentTheme.
     */
    private void createDetectResult(FaceDetect faceDetect) {
        Log.d("COSPLAY", "=====detectResult(begin)");

        // Net-type faces are stored under FACENETROOT and others under the local FACEMEDIA folder.
        String facemedia = (faceType == ModelCosplayFaceParams.FACE_NET) ? AppConfig.FACENETROOT
                : AppConfig.FACEMEDIAROOT + AppConstants.separator + "FACEMEDIA" + AppConstants.separator;
        FileUtils.createDir(facemedia);
        String uuid = "" + UUID.randomUUID();
        String EngineParamName = facemedia + uuid + "_face.jpg";
        String EngineParamMaskName = facemedia + uuid + "_mask.jpg";
        String EngineParamSmallName = facemedia + uuid + "_small.jpg";
        String EngineParamjsonName = facemedia + uuid + "_json.json";

        // Net-type faces add an x to the three image file names but not to the JSON name.
        if (faceType == ModelCosplayFaceParams.FACE_NET) {
            EngineParamName += "x";
            EngineParamMaskName += "x";
            EngineParamSmallName += "x";
        }

        CosplayFaceParam param = new CosplayFaceParam();
        param.setFaceName(EngineParamName);
        param.setFaceMaskName(EngineParamMaskName);
        param.setFaceSmallName(EngineParamSmallName);
        param.setFaceJsonName(EngineParamjsonName);

        Log.d("COSPLAY", "     ==calcFaceImage");

        // 取人脸参数
        CosplayImageEngine.extractFaceParams((FaceDetectData) faceDetect.getFaceDetectDatas().get(0), photoBitmap,
                param, ModelCosplay.getInstance().getCosplayAutoFaceParams());

        // 人脸参数
        Log.d("COSPLAY", "       facemask: " + param.getFaceName());
        Log.d("COSPLAY", "       facemaskname: " + param.getFaceMaskName());
        Log.d("COSPLAY", "       faceeyedist: " + String.valueOf(param.getFaceEyeDist())
                + "  FaceRollAngree: " + String.valueOf(param.getFaceRollAngree()));
        Log.d("COSPLAY", "       EyeLeftX: " + String.valueOf(param.getFaceLocalEyeLeftX()) + "  EyeLeftY: "
                + String.valueOf(param.getFaceLocalEyeLeftY()));
        Log.d("COSPLAY", "       facetypename: " + param.getFaceTypeName());

        Log.d("COSPLAY", "     ==calcFaceImage_end");
        // photoBitmap is no longer needed once the params are extracted.
        ImageUtil.recycleBitmap(photoBitmap);
        photoBitmap = null;
        Log.d("COSPLAY", "=====detectResult(recycle mPhotoBmp)");

        Log.d("COSPLAY", "     ==saveFaceparam");
        ModelCosplayFaceParams cosplayfaceparams = ModelCosplay.getInstance().getCosplayFaceParams();
        COSFaceParam cosfaceparam = new COSFaceParam();
        cosfaceparam.faceeyedist = param.getFaceEyeDist();
        cosfaceparam.facelocaleyeleftx = param.getFaceLocalEyeLeftX();
        cosfaceparam.facelocaleyelefty = param.getFaceLocalEyeLeftY();
        cosfaceparam.facerollangree = param.getFaceRollAngree();
        cosfaceparam.facename = param.getFaceName();
        cosfaceparam.facemaskname = param.getFaceMaskName();
        cosfaceparam.facesmallname = param.getFaceSmallName();
        cosfaceparam.facejsonname = param.getFaceJsonName();
        cosfaceparam.facetypename = param.getFaceTypeName();
        cosfaceparam.facesex = param.getSex();

        cosfaceparam.mouthMidx = param.getFaceMouthMidX();
        cosfaceparam.mouthMidy = param.getFaceMouthMidY();
        cosfaceparam.ebs2mDist = param.getFaceEbs2mDist();

        cosfaceparam.phtoname = photoPath;
        cosfaceparam.setFacetype(faceType);
        cosfaceparam.setFacenamemd5code(HashUtils.fileMd5(photoPath));
        // The new face is inserted at the front and its files written before the removal by photo
        // runs, and the library is saved after both.
        cosplayfaceparams.faces.add(0, cosfaceparam);

        saveFaceParamFiles(cosfaceparam);

        ModelCosplay.getInstance().deleteCosplayFaceParamsByPhto(1, photoPath);
        ModelCosplay.getInstance().saveCosplayFaceParams();

        // Every shared slot whose index equals faceIndex takes the new face name.
        for (int k = 0; k < getFaceDataList2().size(); k++) {
            if (getFaceDataList2().get(k).index == faceIndex) {
                getFaceDataList2().get(k).facename = cosfaceparam.facename;
            }
        }

        Log.d("COSPLAY", "     ==saveFaceparam_end");

        FaceInfoTag infotag = new FaceInfoTag(0, "", "CosplayHander.detectResult");
        // exceptfaceindex 0 is passed here, while the theme-switching paths pass -1.
        boolean bsuccess = processFinalFaceImage(currentTheme, getFaceDataList2(), infotag, 0);
        // The item and theme codes stored by the entry point are published only on success; on
        // failure infotag carries the code set by processFinalFaceImage.
        if (bsuccess) {
            notifyTheme(false, currentTheme);

            int moduleIndex = ModelCosplay.getInstance().getCosplayThemeProvider().getBGModuleIndex();
            ModelCosplay.getInstance().setCurModuleIndex(moduleIndex);
            ModelCosplay.getInstance().setCurItemCode(selectedItemCode);
            ModelCosplay.getInstance().setCurThemeCode(selectedThemeCode);
        } else {
            notifyResult(true, infotag);
        }

        // Message 1203 is posted to the activity's main looper whether rendering succeeded or not.
        Handler handler = new Handler(fragment.getActivity().getMainLooper());
        Message msg = new Message();
        msg.what = 1203;
        handler.sendMessage(msg);

        Looper.prepare();
    }

    /**
     * Splits the JSON path into directory and file name for ModelCosplay; a null param writes
     * nothing.
     */
    private void saveFaceParamFiles(COSFaceParam param) {
        if (param == null)
            return;
        String  facejsonpath = FileUtils.getParentDir(param.facejsonname);
        String cosplayjsonname = FileUtils.getFileName(param.facejsonname);
        ModelCosplay.getInstance().saveCosplayOneFaceParam(param, facejsonpath, cosplayjsonname);
    }

    /**
     * Detection failed: both working bitmaps are recycled, then the Cz module reports through
     * notifyCallback (false while capturing, true otherwise) and the other modules through
     * notifyResult with a mapped code.
     */
    @Override
    public void errorResult(int type) {

        ImageUtil.recycleBitmap(photoBitmap);
        Log.d("COSPLAY", "=====errorResult(recycle mPhotoBmp)");

        ImageUtil.recycleBitmap(createBitmap);
        photoBitmap = null;
        createBitmap = null;

        Log.d("COSPLAY", "=====errorResult(begin)");

        if (FragementCosplay.getInstanceOrNull() == null) {
            setLock2(false);
        } else {
            if (FragementCosplay.getInstance().shareHelper.isCzModule()) {
                if (FragementCosplay.getInstance().isCapturing()) {
                    notifyCallback(false);
                } else {
                    notifyCallback(true);
                }
            } else {
                FaceInfoTag infotag = makeErrorResult(type);
                infotag.setSubtitle("CosplayHander.errorResult");
                notifyResult(true, infotag);
            }

            Log.d("COSPLAY", "=====errorResult(end)");

            setLock2(false);
        }
    }

    /**
     * Maps detector types 1, 2 and 3 to codes 7, 9 and 8; any other type keeps code 0.
     */
    private FaceInfoTag makeErrorResult(int type) {
        FaceInfoTag infotag = new FaceInfoTag(0, "", "");

        switch (type) {
            case 1:
                infotag.setIndex(7);
                break;

            case 2:
                infotag.setIndex(9);
                break;

            case 3:
                infotag.setIndex(8);
                break;

            default:
                break;
        }
        return infotag;
    }

    public void notifyCallback(boolean resultCode) {
        if (resultCallback != null) {
            resultCallback.onStateChanged(resultCode);
        }
    }

    public void setResultCallback(SaveCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Replaces createBitmap without recycling the previous bitmap; the caller owns that one.
     */
    public void setCreateBitmap(Bitmap bmp) {
        createBitmap = bmp;
    }

    public Bitmap getCreateBitmap() {
        return createBitmap;
    }

    /**
     * Replaces outBitmap without recycling the previous one.
     */
    public void setOutBitmap(Bitmap bmp) {
        outBitmap = bmp;
    }

    public Bitmap getOutBitmap() {
        return outBitmap;
    }

    /**
     * Starts theme-flow detection on an in-memory bitmap; the input is recycled whenever scaling
     * returns a new bitmap, so callers must not reuse it.
     */
    private boolean processPhotoBitmap(Bitmap photobitmap) {
        boolean bresult = false;

        setLock2(true);
        Log.d("COSPLAY", "=====processByPhotoBitmap(begin)");

        if (photobitmap != null) {
            if (photoBitmap != null) {
                photoBitmap.recycle();
                photoBitmap = null;
                Log.d("COSPLAY", "=====processByPhotoBitmap(recycle mPhotoBmp)");
            }

            // The scaled copy becomes photoBitmap, the bitmap createDetectResult reads when
            // detection completes.
            photoBitmap = ImageUtil.scaleDownBitmap(photobitmap);
            if (photobitmap != photoBitmap) {
                ImageUtil.recycleBitmap(photobitmap);
            }

            faceProcessor.process(photoBitmap);
            Log.d("COSPLAY", "=====processByPhotoFile(end)");

            bresult = true;
        } else {
            setLock2(false);
        }
        return bresult;
    }

    /**
     * Public entry for create-mode detection from a bitmap; the start result is discarded,
     * failures arrive through the callbacks.
     */
    public void processBitmap(Bitmap photobitmap, Boolean b2K, String savefileName) {
        processBitmapInternal(photobitmap, b2K, savefileName);
    }

    public void processPhotoFileEntry(String photofilename, Boolean b2K, String savefileName) {
        processPhotoFile(photofilename, b2K, savefileName);
    }

    /**
     * Tells whether the face type of a stored face param appears among the outlines of the
     * facetypeIndex-th layer with file mode 2; false when that layer, the param list or its
     * outlines are missing or empty.
     */
    private boolean isFaceInOutline(List<CosplayLayer> layers, int facetypeIndex, int Faceparamindex) {
        boolean bresult = false;

        List<List<CosplayFaceOutline>> datas = new ArrayList<List<CosplayFaceOutline>>();
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i) != null && layers.get(i).getFileMode() == 2) {
                datas.add(layers.get(i).getFaceOutlineData());
            }
        }

        // facetypeIndex counts only the mode 2 layers collected above, not all layers.
        if (facetypeIndex > datas.size() - 1)
            return bresult;

        List<CosplayFaceOutline> data = datas.get(facetypeIndex);

        ModelCosplayFaceParams cosplayfaceparams = ModelCosplay.getInstance().getCosplayFaceParams();
        if (cosplayfaceparams == null || cosplayfaceparams.faces.size() == 0
                || cosplayfaceparams.getFaces().get(Faceparamindex) == null || data == null || data.size() == 0) {
            return bresult;
        }

        String facetypename = cosplayfaceparams.getFaces().get(Faceparamindex).getFacetypename();

        for (int i = 0; i < data.size(); i++) {
            if (facetypename.equals(data.get(i).getName())) {
                return true;
            }
        }

        return bresult;
    }

    /**
     * Copies the geometry of the first outline named after the face type onto the layer; a null
     * outline list changes nothing.
     */
    public void applyFaceOutline(CosplayLayer layer, String facetypename) {
        List<CosplayFaceOutline> outlines = layer.getFaceOutlineData();
        if (outlines == null)
            return;
        for (int i = 0; i < outlines.size(); i++) {
            CosplayFaceOutline outline = outlines.get(i);
            if (outline.getName().equals(facetypename)) {
                // an outline without eye distance keeps the layer's own values
                if (Math.abs(outline.getEyeDist()) > 1e-06) {
                    layer.setEyeLeftX(outline.getEyeLeftX());
                    layer.setEyeLeftY(outline.getEyeLeftY());
                    layer.setEyeDist(outline.getEyeDist());
                    layer.setMouthMidX(outline.getMouthMidX());
                    layer.setMouthMidY(outline.getMouthMidY());
                    layer.setEbs2mDist(outline.getEbs2mDist());
                }
                return;
            }
        }
    }

    /**
     * Assigns a face param to create-flow slot faceindex and rebuilds the composite through
     * applyFaceLayers. modeType 1 takes names from the ModelCosplay library, other values from
     * faceParams.
     */
    public boolean processByCreate2(int faceindex, int faceparamIndex, int modeType, String bgimagefile,
            String bgjsonfile) {
        setLock2(true);

        this.faceIndex = faceindex;

        if (outBitmap != null) {
            ImageUtil.recycleBitmap(outBitmap);
            outBitmap = null;
            Log.d("COSPLAY", "=====processByCreate(recycle mOutBitmap)");
        }

        // An index of -1 means the first face, so processByCreate2(2, -1, 0, ...) gives slot 2 the
        // name faceParams[0].
        faceparamIndex = (faceparamIndex == -1) ? 0 : faceparamIndex;

        for (int k = 0; k < faceDataList.size(); k++) {
            if (faceDataList.get(k).index == faceindex) {
                if (modeType == 1) {
                    faceDataList.get(k).facename = ModelCosplay.getInstance().getFaceParam_FaceName(faceparamIndex);
                } else {
                    faceDataList.get(k).facename = getFaceNameByIndex(faceparamIndex);
                }
                break;
            }
        }

        boolean bresult = applyFaceLayers(faceDataList, modeType, bgimagefile, bgjsonfile);

        // Failure reports false to the callback and releases the lock; on success the lock stays
        // set.
        if (!bresult) {
            notifyCallback(false);
            setLock2(false);
        }

        return bresult;

    }

    /**
     * Re-renders the theme for the given codes with the current shared slots. Code 1 is reported
     * when kind or theme is missing and code 4 when the theme JSON is absent.
     */
    public boolean processRefreshTheme(String itemcode, String themecode) {
        boolean bsuccess = true;
        long topicId = FragementCosplay.getInstance().getTopicId();
        currentKind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(itemcode);

        currentTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemcode, themecode, topicId);

        if (currentTheme == null || currentKind == null) {
            FaceInfoTag infotag = new FaceInfoTag(1, "", "CosplayHander.processRefreshTheme");
            notifyResult(false, infotag);
            setLock2(false);
            return false;
        }

        if (currentTheme.getJsonFile() == null || !currentTheme.getJsonFile().checkisExist()) {
            FaceInfoTag infotag = new FaceInfoTag(4, "", "CosplayHander.processRefreshTheme");
            notifyResult(false, infotag);
            setLock2(false);
            return false;
        }

        FaceInfoTag infotag = new FaceInfoTag(0, "", "CosplayHander.processRefreshTheme");

        // The project resource root is not changed here, so project-mode layers resolve under
        // whichever root was set last.
        if (processFinalFaceImage(currentTheme, getFaceDataList2(), infotag, -1)) {
            notifyTheme(false, currentTheme);
        } else {
            notifyResult(false, infotag);
            setLock2(false);
        }

        Log.d("COSPLAY", "=====processRefreshTheme: (end)");

        // Returns true once both checks pass, even when rendering failed; that failure reaches the
        // listener through notifyResult.
        return bsuccess;
    }

    // 切换主题。
    public boolean processChangeTheme(Model_Kind pKind, Model_BGTheme pTheme) {
        boolean bsuccess = true;

        // currentKind and currentTheme are overwritten before validation, so a failed call leaves
        // them null and later calls such as checkThemeChanged must not rely on them.
        currentKind = pKind;

        currentTheme = pTheme;

        if (pTheme == null || pKind == null) {
            FaceInfoTag infotag = new FaceInfoTag(1, "", "CosplayHander.processChangeTheme");
            notifyResult(false, infotag);
            setLock2(false);
            return false;
        }
        if (pTheme.getJsonFile() == null || !pTheme.getJsonFile().checkisExist()) {
            FaceInfoTag infotag = new FaceInfoTag(4, "", "CosplayHander.processChangeTheme");
            notifyResult(false, infotag);
            setLock2(false);
            return false;
        }

        // Project-mode layer images resolve under the folder holding the theme JSON.
        String fullpath = AppConfig.SDCOSPLAYRES + pTheme.getJsonFile().getFilePath();
        String rootpath = FileUtils.getParentDir(fullpath);

        ModelCosplay.getInstance().setCurrCosplayResRootPath(rootpath);

        // Slots are resized to the theme's face layer count and empty ones get random faces before
        // rendering.
        int facenum = countFaceLayers(pTheme);
        // 创建facedatas
        buildFaceDatasWithParams(facenum);

        FaceInfoTag infotag = new FaceInfoTag(0, "", "CosplayHander.processChangeTheme");

        boolean bfinal = processFinalFaceImage(pTheme, getFaceDataList2(), infotag, -1);
        // The module index is stored before the render result is known; the current module, codes
        // and face count follow only on success.
        int moduleIndex = ModelCosplay.getInstance().getCosplayThemeProvider().getBGModuleIndex();
        ModelCosplay.getInstance().setCosplayModuleIndex(moduleIndex);
        if (bfinal) {
            notifyTheme(false, pTheme);

            ModelCosplay.getInstance().setCurModuleIndex(moduleIndex);
            ModelCosplay.getInstance().setCurItemCode(pKind.getCode());
            ModelCosplay.getInstance().setCurThemeCode(pTheme.getCode());
            setFaceNum2(facenum);
        } else {
            notifyResult(false, infotag);
            setLock2(false);
        }

        Log.d("COSPLAY", "=====processChangeTheme: (end)");

        return bsuccess;
    }

    // byindex, 根据脸库中的序号来改变。
    public boolean processByParamIndex(Model_Kind pKind, Model_BGTheme pTheme, int faceIndex2, int faceParamIndex) {
        
        // Renders a theme with the library face at faceParamIndex placed in slot faceIndex2,
        // keeping the other slots' faces.
        boolean bsuccess = false;
        setLock2(true);

        // The current kind and theme are replaced before the null check.
        currentKind = pKind;
        currentTheme = pTheme;

        if (pTheme == null || pKind == null) {
            FaceInfoTag infotag = new FaceInfoTag(1, "", "CosplayHander.process");
            notifyResult(false, infotag);
            setLock2(false);
            return bsuccess;
        }

        String fullpath = AppConfig.SDCOSPLAYRES + pTheme.getJsonFile().getFilePath();
        String rootpath = FileUtils.getParentDir(fullpath);

        ModelCosplay.getInstance().setCurrCosplayResRootPath(rootpath);

        // 保存参数
        this.photoPath = null;
        this.faceIndex = faceIndex2;

        // The face name is assigned before the slots are resized, so when faceIndex2 is at or
        // above the theme's face count that slot is trimmed away.
        for (int k = 0; k < getFaceDataList2().size(); k++) {
            if (getFaceDataList2().get(k).index == faceIndex2) {
                getFaceDataList2().get(k).facename = ModelCosplay.getInstance().getFaceParam_FaceName(faceParamIndex);
                break;
            }
        }

        // buildFaceDatas adds slots without faces, so new slots render with an empty face layer.
        int facenum = countFaceLayers(pTheme);
        // 创建facedatas
        buildFaceDatas(facenum);
        
        FaceInfoTag infotag = new FaceInfoTag(0, "", "CosplayHander.process");

        bsuccess = processFinalFaceImage(pTheme, getFaceDataList2(), infotag, -1);

        Log.d("COSPLAY", "=====process (by paramindex): (end)");

        if (bsuccess) {
            notifyTheme(false, pTheme);

            int moduleIndex = ModelCosplay.getInstance().getCosplayThemeProvider().getBGModuleIndex();
            ModelCosplay.getInstance().setCurModuleIndex(moduleIndex);
            ModelCosplay.getInstance().setCurItemCode(pKind.getCode());
            ModelCosplay.getInstance().setCurThemeCode(pTheme.getCode());
            setFaceNum2(facenum);
        } else {
            notifyResult(false, infotag);
            setLock2(false);
        }

        return bsuccess;
    }

    /**
     * Renders a theme from stored face layers keyed by face ordinal instead of from face params,
     * through processByLayerMap with saving enabled.
     */
    public boolean processByLayers(Boolean bsaveFile, String itemcode, String themecode, int faceIndex2,
            Map<Integer, CosplayLayer> map) {
        boolean bsuccess = false;
        setLock2(true);

        Log.d("COSPLAY", "=====processByLayers: (begin)");
        Log.d("COSPLAY", "     itemCode:" + itemcode + " themeCode: " + themecode + " faceidx: "
                + String.valueOf(faceIndex2));

        // Only a missing theme fails here; a missing kind still lets rendering go on.
        long topicId = FragementCosplay.getInstance().getTopicId();
        currentKind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(itemcode);
        currentTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemcode, themecode, topicId);

        if (currentTheme == null) {
            FaceInfoTag infotag = new FaceInfoTag(1, "", "CosplayHander.processByFaceLayers");
            notifyResult(false, infotag);
            setLock2(false);
            return bsuccess;
        }

        String fullpath = AppConfig.SDCOSPLAYRES + currentTheme.getJsonFile().getFilePath();
        String rootpath = FileUtils.getParentDir(fullpath);
        ModelCosplay.getInstance().setCurrCosplayResRootPath(rootpath);

        // 保存参数
        this.photoPath = null;
        this.faceIndex = faceIndex2;

        FaceInfoTag infotag = new FaceInfoTag(0, "", "CosplayHander.processByFaceLayers");

        bsuccess = processByLayerMap(currentTheme, map, infotag, true);

        Log.d("COSPLAY", "=====processByLayers: (end)");

        if (bsuccess) {
            notifyTheme(false, currentTheme);

            int moduleIndex = ModelCosplay.getInstance().getCosplayThemeProvider().getBGModuleIndex();
            ModelCosplay.getInstance().setCurModuleIndex(moduleIndex);
            ModelCosplay.getInstance().setCurItemCode(itemcode);
            ModelCosplay.getInstance().setCurThemeCode(themecode);
        } else {
            notifyResult(false, infotag);
            setLock2(false);
        }

        return bsuccess;
    }

    // byindex, 根据脸库中的序号来改变。
    public boolean processByParamIndexCode(String itemCode, String themeCode, int faceIndex2, int faceParamIndex) {

        // Resolves the codes to kind and theme and delegates; a missing kind or theme is reported
        // there as code 1.
        Log.d("COSPLAY", "=====process (by paramindex): (begin)");
        Log.d("COSPLAY", "     itemCode:" + itemCode + " themeCode: " + themeCode + " faceidx: "
                + String.valueOf(faceIndex2));
        Log.d("COSPLAY", "     faceparamindex: " + String.valueOf(faceParamIndex));

        long topicId = FragementCosplay.getInstance().getTopicId();
        currentKind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(itemCode);
        currentTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemCode, themeCode, topicId);

        return processByParamIndex(currentKind, currentTheme, faceIndex2, faceParamIndex);
    }

    // 切换主题的itemcode, themecode 直接传进来
    public boolean processChangeThemeByCode(String itemcode, String themecode) {
        // Locks, resolves the codes and delegates the switch, including failure reports, to
        // processChangeTheme.
        setLock2(true);
        Log.d("COSPLAY", "=====processChangeTheme: (begin)");
        Log.d("COSPLAY", "     itemCode:" + itemcode + " themeCode: " + themecode);
        long topicId = FragementCosplay.getInstance().getTopicId();
        Model_Kind pKind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(itemcode);
        Model_BGTheme pTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemcode,
                themecode, topicId);
        return processChangeTheme(pKind, pTheme);
    }

    // byphoto, 根据人脸库中的 人脸phonto 来改变
    public boolean process(String itemCode, String themeCode, int faceIndex2, String photoPath2, int faceType) {
        // Starts the theme flow from a photo file; the render happens later in createDetectResult,
        // after detection succeeds. Returns false with code 5 when the file does not exist.
        boolean bresult = false;

        setLock2(true);
        Log.d("COSPLAY", "=====process: (begin)");

        Log.d("COSPLAY", "     itemCode:" + itemCode + " themeCode: " + themeCode + " faceidx: "
                + String.valueOf(faceIndex2));
        Log.d("COSPLAY", "     photofile: " + photoPath2);
        long topicId = FragementCosplay.getInstance().getTopicId();
        currentKind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(itemCode);
        currentTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemCode, themeCode, topicId);

        if (currentTheme == null) {
            FaceInfoTag infotag = new FaceInfoTag(1, "", "CosplayHander.process");
            notifyResult(false, infotag);
            setLock2(false);
            return bresult;
        }

        String fullpath = AppConfig.SDCOSPLAYRES + currentTheme.getJsonFile().getFilePath();
        String rootpath = FileUtils.getParentDir(fullpath);

        ModelCosplay.getInstance().setCurrCosplayResRootPath(rootpath);

        // 保存参数
        this.photoPath = photoPath2;
        // These values are read back by createDetectResult, so they must be stored before
        // processPhotoPath starts detection.
        this.faceType = faceType;
        this.faceIndex = faceIndex2;
        this.selectedItemCode = itemCode;
        this.selectedThemeCode = themeCode;

        // The slots are sized to the theme's face layers before detection, because
        // createDetectResult finds the target slot by faceIndex.
        int facenum = countFaceLayers(currentTheme);
        // 创建facedatas
        buildFaceDatasWithParams(facenum);
        setFaceNum2(facenum);

        bresult = processPhotoPath(photoPath2);

        Log.d("COSPLAY", "=====process: (end)");

        if (!bresult) {
            FaceInfoTag infotag = new FaceInfoTag(5, photoPath2, "CosplayHander.process");
            notifyResult(false, infotag);
            setLock2(false);
        }

        return bresult;
    }

    /**
     * Like process but for an in-memory bitmap: slots are not resized and faceType keeps its
     * previous value, which decides the folder in createDetectResult. Returns false with code 6
     * when the bitmap is null.
     */
    public boolean processByBitmap(String itemCode, String themeCode, int faceIndex2, String photoPath2, Bitmap bmp) {
        boolean bresult = false;

        setLock2(true);
        Log.d("COSPLAY", "=====processByBitmap: (begin)");

        Log.d("COSPLAY", "     itemCode:" + itemCode + " themeCode: " + themeCode + " faceidx: "
                + String.valueOf(faceIndex2));
        Log.d("COSPLAY", "     photofile: " + photoPath2);
        long topicId = FragementCosplay.getInstance().getTopicId();
        currentKind = ModelCosplay.getInstance().getCosplayThemeProvider().getKindByCode(itemCode);

        currentTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemCode, themeCode, topicId);

        if (currentTheme == null) {
            FaceInfoTag infotag = new FaceInfoTag(1, "", "CosplayHander.processByBitmap");
            notifyResult(false, infotag);
            setLock2(false);
            return bresult;
        }

        // This path adds a separator between SDCOSPLAYRES and the JSON path, unlike the other
        // entry points.
        String fullpath = AppConfig.SDCOSPLAYRES + "/" + currentTheme.getJsonFile().getFilePath();
        String rootpath = FileUtils.getParentDir(fullpath);

        ModelCosplay.getInstance().setCurrCosplayResRootPath(rootpath);

        // 保存参数
        this.photoPath = photoPath2;
        this.faceIndex = faceIndex2;
        this.selectedItemCode = itemCode;
        this.selectedThemeCode = themeCode;

        bresult = processPhotoBitmap(bmp);

        Log.d("COSPLAY", "=====processByBitmap: (end)");

        if (!bresult) {
            FaceInfoTag infotag = new FaceInfoTag(6, "", "CosplayHander.processByBitmap");
            notifyResult(false, infotag);
            setLock2(false);
        }

        return bresult;
    }

    /**
     * Renders caller-supplied layers for the theme named by the codes, or returns null when the
     * theme is unknown or its files cannot be loaded.
     */
    public Bitmap buildCosBitmap(String itemCode, String themeCode, int exceptfaceindex, CosplayLayers layers) {
        Log.d("COSPLAY", "=====buildCosBitmap: (begin)");
        Log.d("COSPLAY", "     itemCode:" + itemCode + " themeCode: " + themeCode + " exceptfaceindex: "
                + String.valueOf(exceptfaceindex));
        long topicId = FragementCosplay.getInstance().getTopicId();
        Model_BGTheme pTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemCode, themeCode,
                topicId);
        Bitmap bitmap;
        if (pTheme == null) {
            bitmap = null;
        } else {
            String rootpath = FileUtils.getParentDir(AppConfig.SDCOSPLAYRES + pTheme.getJsonFile().getFilePath());
            ModelCosplay.getInstance().setCurrCosplayResRootPath(rootpath);
            bitmap = renderLayersBitmap(pTheme, getFaceDataList2(), exceptfaceindex, layers);
            Log.d("COSPLAY", "=====buildCosBitmap: (end)");
        }
        return bitmap;
    }

    /**
     * Counts layers whose file mode is Face; for example, modes Common, Face, Project, Face give
     * 2. A missing, invalid or blank JSON gives 0.
     */
    public int countFaceLayers(Model_BGTheme currentTheme2) {
        int count = 0;
        String strjson = loadJsonStr(currentTheme2.getJsonFile().getFilePath());

        if (strjson == null || strjson.trim().isEmpty())
            return count;

        CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(strjson, CosplayLayers.class);

        int nlayer = layers.getLayers().size();
        for (int i = 0; i < nlayer; i++) {
            if (((CosplayLayer) layers.getLayers().get(i)).getFileMode() == CosplayLayer.FileMode.Face.ordinal()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Prepares slots with random faces for the theme's face count without rendering.
     */
    public void applyTheme(Model_BGTheme pTheme) {
        int facenum = countFaceLayers(pTheme);
        buildFaceDatasWithParams(facenum);
    }

    /**
     * Returns pitch, yaw and roll, in that order, of the layer at Index in the theme JSON; Index
     * counts all layers and -1 means the first. Zeros are returned when the theme or JSON is
     * missing.
     */
    public float[] readLayerAngles(int Index, Model_BGTheme pTheme) {
        float[] angles = new float[3];
        int layerindex = Index;
        if (layerindex == -1)
            layerindex = 0;

        if (pTheme != null) {
            CosplayDataManager handler = CosplayDataManager.getInstance();
            String strjson = handler.loadJsonStr(pTheme.getJsonFile().getFilePath());

            if (strjson != null) {
                CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(strjson, CosplayLayers.class);

                if (layers.getLayers().get(layerindex) != null) {
                    CosplayLayer layer = (CosplayLayer) layers.getLayers().get(layerindex);
                    float rollangle = layer.getRollAngree();
                    float pitchangle = layer.getPitchAngle();
                    float yawangle = layer.getYawAngle();
                    angles[0] = pitchangle;
                    angles[1] = yawangle;
                    angles[2] = rollangle;
                }

            }
        }

        return angles;
    }

    /**
     * Fills rects, indexed by face ordinal, with face boxes estimated from each layer's normalized
     * eye geometry for the ordinals listed in faceindexs. The array must have room for every face
     * ordinal; false only when the JSON cannot be loaded.
     */
    public boolean calcFaceRects(Model_BGTheme pTheme, ArrayList<Integer> faceindexs, RectF[] rects) {
        String strjson = null;
        if (pTheme != null && pTheme.getJsonFile() != null) {
            strjson = loadJsonStr(pTheme.getJsonFile().getFilePath());
        }
        if (strjson == null)
            return false;

        CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(strjson, CosplayLayers.class);
        int nlayer = layers.getLayers().size();
        int facei = 0;
        for (int i = 0; i < nlayer; i++) {
            CosplayLayer layer = (CosplayLayer) layers.getLayers().get(i);
            if (layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal()) {
                for (int k = 0; k < faceindexs.size(); k++) {
                    if (faceindexs.get(k).intValue() == facei) {
                        // With eye-left 0.4, 0.3 and eye distance 0.2: left 0.36, top 0.2, right
                        // 0.64, bottom 0.5. Left, top and right are clamped at 0 and bottom at 1.
                        float left = Math.max(0.0F, layer.getEyeLeftX() - layer.getEyeDist() * 0.2F);
                        float top = Math.max(0.0F, layer.getEyeLeftY() - layer.getEyeDist() * 0.5F);
                        float right = Math.max(0.0F, layer.getEyeLeftX() + layer.getEyeDist() * 1.2F);
                        float eyeLeftY = layer.getEyeLeftY();
                        float bottom = Math.min(1.0F, layer.getEyeDist() * 1.0F + eyeLeftY);
                        rects[facei] = new RectF();
                        rects[facei].left = left;
                        rects[facei].top = top;
                        rects[facei].right = right;
                        rects[facei].bottom = bottom;
                        break;
                    }
                }
                // The ordinal advances for every face layer, matched or not.
                facei++;
            }
        }
        // Returns true even when no listed ordinal matched, leaving those array entries untouched.
        return true;
    }

    /**
     * Maps a face box from original-image pixels into the view where the image is letterboxed. The
     * box comes from the slot's face layer when it has a face param, else from defaultRect; index
     * is a position in the shared slot list.
     */
    public RectF calcFaceRect(int index, RectF defaultRect, PointF orgSize, PointF viewSize) {
        FaceData facedata = getInstance().getFaceDataList2().get(index);
        float orgWidth = orgSize.x;
        float orgHeight = orgSize.y;
        RectF faceRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        if (facedata.faceLayer != null && facedata.faceLayer.getFaceParam() != null) {
            float[] outAngles = new float[3];
            CosplayImageEngine.computeLayerBounds((int) orgWidth, (int) orgHeight, facedata.faceLayer, faceRect,
                    outAngles);
        } else {
            faceRect.set(defaultRect);
        }
        float width = faceRect.width();
        float height = faceRect.height();
        float viewHeight = viewSize.y;
        float viewWidth = viewSize.x;
        float rectWidth;
        float rectHeight;
        float left;
        float top;
        // map the face rect from the original image into the letterboxed view
        if (viewWidth / viewHeight <= orgWidth / orgHeight) {
            // Image relatively wider than the view: it fills the width and is centred vertically.
            // With original 1000 by 500, view 400 by 400 and box 100,100 to 300,200: fitted height
            // 200, result 40,140 to 120,180.
            float fitHeight = orgHeight / orgWidth * viewWidth;
            rectWidth = width * (viewWidth / orgWidth);
            rectHeight = height / width * rectWidth;
            left = faceRect.left / orgWidth * viewWidth;
            top = faceRect.top / orgHeight * fitHeight + (viewHeight - fitHeight) * 0.5F;
        } else {
            // Image relatively taller: it fills the height, is centred horizontally, and the box
            // keeps its aspect ratio through rectWidth.
            float fitWidth = orgWidth / orgHeight * viewHeight;
            rectHeight = viewHeight / orgHeight * height;
            rectWidth = width / height * rectHeight;
            left = (viewWidth - fitWidth) * 0.5F + faceRect.left / orgWidth * fitWidth;
            top = faceRect.top / orgHeight * viewHeight;
        }
        RectF result = new RectF();
        result.set(left, top, rectWidth + left, rectHeight + top);
        return result;
    }

    /**
     * Computes how the bitmap fits into the background view: the smaller axis scale wins and the
     * other axis is centred.
     */
    public void calcDisplayRect(int bmpWidth, int bmpHeight) {
        int width = fragment.backgroundView.getWidth();
        int height = fragment.backgroundView.getHeight();
        scaleX = (float) width / bmpWidth;
        scaleY = (float) height / bmpHeight;
        // With a 1080 by 1920 view and a 1000 by 1000 bitmap, scaleX 1.08 is smaller, so the
        // fitted size is 1080 by 1080 and offsetY is 420.
        if (scaleX > scaleY) {
            scaledWidth = (int) (scaleY * bmpWidth + 0.5F);
            scaledHeight = height;
            offsetX = (width - scaledWidth) / 2.0F;
            offsetY = 0.0F;
        } else if (scaleX < scaleY) {
            scaledWidth = width;
            scaledHeight = (int) (scaleX * bmpHeight + 0.5F);
            offsetX = 0.0F;
            offsetY = (height - scaledHeight) / 2.0F;
        } else {
            offsetX = 0.0F;
            offsetY = 0.0F;
            scaledWidth = width;
            scaledHeight = height;
        }
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    /**
     * Saves under a fresh UUID name in the media folder; only after a successful save is the
     * metadata JSON embedded and the media scanner told. Returns the path, or null on failure.
     */
    public String saveCosplayBmpToMediaDir(Bitmap bitmap) {
        Context context = AppConfig.appContext;
        String mediadir = AppConfig.SDROOT + "/NDCosplay/COSPLAYMEDIA";
        String filename = mediadir + File.separator + UUID.randomUUID() + ".jpg";
        boolean bsaved = ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, filename, false);
        if (bsaved) {
            JpgEmbeddedText.writeEmbeddedText(filename, buildMetadataJson());
            MediaScannerConnection.scanFile(context, new String[] { filename }, null, null);
        }
        Log.d("COSPLAY", "=====saveCosplayBmpFile2MediaDir: " + filename);
        return !bsaved ? null : filename;
    }

    /**
     * Same as saveCosplayBmpToMediaDir but copies an existing file instead of encoding a bitmap.
     */
    public String copyCosplayFileToMediaDir(String srcfile) {
        Context context = AppConfig.appContext;
        String mediadir = AppConfig.SDROOT + "/NDCosplay/COSPLAYMEDIA";
        String filename = mediadir + File.separator + UUID.randomUUID() + ".jpg";
        boolean bcopied = FileUtils.copyFile(srcfile, filename);
        if (bcopied) {
            JpgEmbeddedText.writeEmbeddedText(filename, buildMetadataJson());
            MediaScannerConnection.scanFile(context, new String[] { filename }, null, null);
        }
        Log.d("COSPLAY", "=====saveCosplayBmpFile2MediaDir: " + filename);
        return !bcopied ? null : filename;
    }

    /**
     * Uses one fixed file name, so each save overwrites the previous one; no metadata is embedded
     * and no media scan is requested.
     */
    public String saveCosplayBmpToDiyDir(Bitmap bitmap) {
        String diydir = AppConfig.SDROOT + "/NDCosplay/DIYCOSPLAYMEDIA";
        String filename = diydir + File.separator + "cosDiyMall.jpg";
        boolean bsaved = ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, filename, false);
        Log.d("COSPLAY", "=====saveCosplayBmpFileDiyDir: " + filename);
        return !bsaved ? null : filename;
    }

    /**
     * Copies to the same fixed name as saveCosplayBmpToDiyDir, replacing the previous file.
     */
    public String copyCosplayFileToDiyDir(String srcfile) {
        String diydir = AppConfig.SDROOT + "/NDCosplay/DIYCOSPLAYMEDIA";
        String filename = diydir + File.separator + "cosDiyMall.jpg";
        return !FileUtils.copyFile(srcfile, filename) ? null : filename;
    }

    /**
     * Only sets the flag and logs; nothing waits on it or is notified.
     */
    public void setLock2(boolean lock) {
        this.locked = lock;
        if (lock) {
            Log.d("COSPLAY", "=====CosplayHander:setLock() (islock)");
        } else {
            Log.d("COSPLAY", "=====CosplayHander:setLock() (unlick)");
        }
    }

    public boolean isLocked() {
        return locked;
    }

    // resets the face type of faces whose type is not among the theme's outlines
    public void checkFaceTypeNames(Model_BGTheme pTheme) {
        // Slot i is checked against the outlines of the i-th mode 2 layer; checking stops at the
        // first position without a slot, and the library is saved once if any face type was reset
        // to def.
        if (pTheme == null)
            return;
        // An unreadable JSON makes Gson return null, which ends the check below.
        String strjson = loadJsonStr(pTheme.getJsonFile().getFilePath());
        CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(strjson, CosplayLayers.class);
        if (layers == null)
            return;
        List<CosplayLayer> layerlist = layers.getLayers();
        if (layerlist == null || layerlist.size() == 0)
            return;
        ModelCosplayFaceParams cosplayfaceparams = ModelCosplay.getInstance().getCosplayFaceParams();
        boolean bchanged = false;
        for (int i = 0; i < layers.getLayers().size(); i++) {
            if (getFaceDataList2().size() - 1 < i)
                return;
            String facename = getFaceDataList2().get(i).facename;
            int faceparamindex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(facename);
            // The param index is compared with the number of layers, so params stored at positions
            // at or beyond that count are never checked.
            if (faceparamindex >= 0 && layers.getLayers().size() - 1 >= faceparamindex
                    && !isFaceInOutline(layerlist, i, faceparamindex)) {
                cosplayfaceparams.faces.get(faceparamindex).setFacetypename("def");
                bchanged = true;
            }
        }
        if (bchanged) {
            ModelCosplay.getInstance().saveCosplayFaceParams();
        }
    }

    /**
     * Resolves the codes to a theme and checks it; an unknown theme changes nothing.
     */
    public void checkFaceTypeNamesByCode(String itemcode, String themecode) {
        long topicId = FragementCosplay.getInstance().getTopicId();
        checkFaceTypeNames(ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(itemcode, themecode,
                topicId));
    }

    /**
     * A filter counts as active only when the item's beauty history has a filter index above 0.
     */
    public boolean hasFilter(String itemcode) {
        BeautyBGHistoryItem item = ModelCosplay.getInstance().getModelBeautyBGHistory().getHistory(itemcode);
        return item != null && item.getFilterIndex() > 0;
    }

    /**
     * Looks the name up in the ModelCosplay face library first and falls back to the create-flow
     * faceParams; null when neither holds it.
     */
    public COSFaceParam getFaceParamByName(String facename) {
        ModelCosplayFaceParams cosplayfaceparams = ModelCosplay.getInstance().getCosplayFaceParams();
        int faceparamindex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(facename);
        COSFaceParam faceparam;
        if (faceparamindex >= 0 && faceparamindex <= cosplayfaceparams.faces.size() - 1) {
            faceparam = cosplayfaceparams.faces.get(faceparamindex);
        } else {
            int index = getFaceParamIndexByName(facename);
            faceparam = index >= 0 && index <= faceParams.size() - 1 ? faceParams.get(index) : null;
        }
        return faceparam;
    }

    /**
     * Returns the position of the first create-flow param with this face name, or -1.
     */
    public int getFaceParamIndexByName(String facename) {
        for (int i = 0; i < faceParams.size(); i++) {
            if (faceParams.get(i).facename.equals(facename)) {
                return i;
            }
        }
        return -1;
    }

    public List<COSFaceParam> getFaceParams() {
        return faceParams;
    }

    public ArrayList<FaceData> getFaceDataList() {
        return faceDataList;
    }

    /**
     * Hands the face count update to the UI thread; nothing happens when the fragment or its
     * activity is gone.
     */
    private void postFaceCount(int modeType) {
        if (FragementCosplay.getInstanceOrNull() != null
                && FragementCosplay.getInstanceOrNull().getActivity() != null) {
            FragementCosplay.getInstanceOrNull().getActivity()
                    .runOnUiThread(new UpdateSelectBackRunnable(this, modeType));
        }
    }

    /**
     * Registers this as the detection callback and resets the shared slot list, so it must run
     * before any entry point uses either.
     */
    private void initProcessor() {
        faceProcessor = new DefaultFaceProcessor();
        faceProcessor.setCallback(this);
        setFaceDataList2(new ArrayList<FaceData>());
    }

    public void setListener(ThemeSelectListener l) {
        this.listener = l;
    }

    /**
     * isprogress and the tag are passed through unchanged to onItemChosen.
     */
    private void notifyResult(boolean isprogress, FaceInfoTag state) {
        if (listener != null) {
            listener.onItemChosen(isprogress, state);
        }
    }

    private void notifyTheme(boolean isprogress, Model_BGTheme state) {
        if (listener != null) {
            listener.onThemeChosen(isprogress, state);
        }
    }

    /**
     * Passes the current kind and theme, which the caller must have set for this render.
     */
    private void notifyState(boolean isprogress, boolean needSnapshot) {
        if (listener != null) {
            listener.applyTheme(this, currentKind, currentTheme, isprogress, needSnapshot);
        }
    }

    /**
     * Decodes the photo file size-limited, applies its EXIF rotation and starts detection; the
     * lock is released here only when the file is missing.
     */
    private boolean processPhotoPath(String photoPath2) {
        boolean bresult = false;

        setLock2(true);
        Log.d("COSPLAY", "=====processByPhotoFile(begin)");
        if (new File(photoPath2).exists()) {
            if (photoBitmap != null) {
                photoBitmap.recycle();
                photoBitmap = null;
                Log.d("COSPLAY", "=====processByPhotoFile(recycle mPhotoBmp)");
            }

            int degree = 0;
            degree = ImageUtil.readExifRotation(photoPath2);
            photoBitmap = ImageUtil.decodeFileLimited(photoPath2);
            if (degree != 0) {
                Bitmap mRotateBitmap = ImageUtil.rotateBitmap(photoBitmap, degree);
                if (mRotateBitmap != null && mRotateBitmap != photoBitmap) {
                    ImageUtil.recycleBitmap(photoBitmap);
                    photoBitmap = mRotateBitmap;
                }
            }

            faceProcessor.process(photoBitmap);
            Log.d("COSPLAY", "=====processByPhotoFile(end)");

            bresult = true;
        } else {
            setLock2(false);
        }

        return bresult;
    }

    /**
     * Renders a theme with the faces of the given slots and sets outBitmap. On failure it returns
     * false with a code and path in infotag: 2 when the background size cannot be read, 3 when it
     * cannot be decoded, 4 when the JSON cannot be loaded.
     */
    public boolean processFinalFaceImage(Model_BGTheme theme, ArrayList<FaceData> datas, FaceInfoTag infotag,
            int exceptfaceindex) {
        
        Log.d("COSPLAY", "     ==processFinalFaceImage");

        boolean bresult = false;

        String bgimagefile = theme.getImageFile().getFilePath();
        String jsonfile = theme.getJsonFile().getFilePath();

        String bgfilename = AppConfig.SDCOSPLAYRES + bgimagefile;
        Bitmap bmporg = null;

        Point sizeorg = null;

        sizeorg = ImageUtil.getImageSize(bgfilename);
        if (sizeorg == null) {
            infotag.setIndex(2);
            infotag.setTitle(bgfilename);
            return bresult;
        }

        bmporg = loadBackgroundBitmap(bgimagefile, -1);

        if (bmporg == null) {
            infotag.setIndex(3);
            infotag.setTitle(bgfilename);
            return bresult;
        }

        String strjson = loadJsonStr(jsonfile);
        if (strjson == null) {
            String jsonfilename = AppConfig.SDCOSPLAYRES + jsonfile;
            infotag.setIndex(4);
            infotag.setTitle(jsonfilename);
            return bresult;
        }

        Log.d("COSPLAY", "       bgimage: " + bgimagefile);
        Log.d("COSPLAY", "       json: " + jsonfile);

        if (bmporg != null && strjson != null) {
            CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(strjson, CosplayLayers.class);

            int nlayer = layers.getLayers().size();
            int facehisoryIdx = 0;
            boolean bapplyfacelayer = false;
            ArrayList<Integer> arrayfaceIndex = new ArrayList<Integer>();
            ArrayList<String> arrayfaceName = new ArrayList<String>();

            for (int i = 0; i < nlayer; i++) {
                CosplayLayer layer = (CosplayLayer) layers.getLayers().get(i);
                // Face layers are counted in file order, and each is matched to the slot whose
                // index equals its ordinal.
                if (layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal()) {
                    COSFaceParam faceparam = null;
                    FaceData facedata = null;
                    for (int k = 0; k < datas.size(); k++) {
                        if (datas.get(k).index == facehisoryIdx) {
                            facedata = datas.get(k);
                            break;
                        }
                    }

                    if (facedata != null && facedata.facename != null) {
                        ModelCosplayFaceParams cosplayfaceparams = ModelCosplay.getInstance().getCosplayFaceParams();
                        ModelThemeFaceParams themefaceparams = ModelCosplay.getInstance().getCosplayThemeFaceParams();
                        // A slot joins the history key only when its name is still in the face
                        // library; otherwise its layer renders without a face.
                        int faceparamindex = ModelCosplay.getInstance().getFaceParamIndexByFaceName(facedata.facename);
                        if (faceparamindex >= 0 && faceparamindex <= cosplayfaceparams.getFaces().size() - 1) {
                            arrayfaceIndex.add(facehisoryIdx);
                            arrayfaceName.add(facedata.facename);
                            Log.d("COSPLAY", "       face(" + String.valueOf(facehisoryIdx) + ")");
                            faceparam = (COSFaceParam) cosplayfaceparams.getFaces().get(faceparamindex);

                            COSThemeFaceParam facethemeparam = themefaceparams.getItem(facedata.facename);
                            CosplayFaceParam cosFaceParam = new CosplayFaceParam();
                            COSThemeFaceOutLineParam facethemeOutLineParam = themefaceparams
                                    .getCOSThemeFaceOutLineParam(facethemeparam, faceparam.getFacetypename());
                            // When the theme defines an outline for this face and face type,
                            // orgfaceLayer is cloned before any change and the working layer takes
                            // the theme's eye, mouth and roll values.
                            if (facethemeOutLineParam != null) {

                                facedata.orgfaceLayer = layer.clone();

                                cosFaceParam.setFaceEyeDist(facethemeOutLineParam.faceeyedist);
                                cosFaceParam.setFaceLocalEyeLeftX(facethemeOutLineParam.facelocaleyeleftx);
                                cosFaceParam.setFaceLocalEyeLeftY(facethemeOutLineParam.facelocaleyelefty);
                                cosFaceParam.setFaceMouthMidX(facethemeOutLineParam.mouthMidx);
                                cosFaceParam.setFaceMouthMidY(facethemeOutLineParam.mouthMidy);
                                cosFaceParam.setFaceEbs2mDist(facethemeOutLineParam.ebs2mDist);
                                cosFaceParam.setFaceRollAngree(facethemeparam.faceRollAngree);
                                cosFaceParam.setFaceName(faceparam.facename);
                                cosFaceParam.setFaceMaskName(faceparam.facemaskname);
                                cosFaceParam.setFaceTypeName(faceparam.facetypename);
                                cosFaceParam.setSex(faceparam.facesex);
                                cosFaceParam.setAdjust(true);

                                // The theme's brightness and contrast deltas are added to the
                                // values from the layer JSON.
                                layer.setBright(layer.getBright() + facethemeparam.deltaBright);

                                float deltaContrast = layer.getContrast();
                                deltaContrast += facethemeparam.deltaContrast;
                                layer.setContrast(deltaContrast);

                                layer.setFaceParam(cosFaceParam);

                                // The unadjusted clone keeps the user's face geometry, except that
                                // its eye position and distance are then replaced by the theme's
                                // mouth-adjust values.
                                copyFaceParam(facedata.orgfaceLayer.getFaceParam(), faceparam);

                                // 以下代码，调口型脚本专用。
                                facedata.orgfaceLayer.getFaceParam()
                                        .setFaceLocalEyeLeftX(facethemeparam.mouthAdjustFacelocaleyeleftx);
                                facedata.orgfaceLayer.getFaceParam()
                                        .setFaceLocalEyeLeftY(facethemeparam.mouthAdjustFacelocaleyelefty);
                                facedata.orgfaceLayer.getFaceParam()
                                        .setFaceEyeDist(facethemeparam.mouthAdjustFaceeyedist);
                            } else {

                                // Without a theme outline the user's own geometry is used, theme
                                // roll and brightness or contrast deltas are added when the theme
                                // knows the face, and the clone is taken after these changes.
                                copyFaceParam(cosFaceParam, faceparam);
                                if (facethemeparam != null) {
                                    cosFaceParam.setFaceRollAngree(facethemeparam.faceRollAngree);

                                    layer.setBright(layer.getBright() + facethemeparam.deltaBright);

                                    float deltaContrast = layer.getContrast();
                                    deltaContrast += facethemeparam.deltaContrast;
                                    layer.setContrast(deltaContrast);

                                }
                                layer.setFaceParam(cosFaceParam);

                                facedata.orgfaceLayer = layer.clone();

                            }

                            // Both layers then take the layer outline matching the face type, when
                            // the layer defines one.
                            applyFaceOutline(facedata.orgfaceLayer, faceparam.getFacetypename());
                            applyFaceOutline(layer, faceparam.getFacetypename());

                            Log.d("COSPLAY", "       facename: " + cosFaceParam.getFaceName());
                            Log.d("COSPLAY", "       facemaskname: " + cosFaceParam.getFaceMaskName());
                            Log.d("COSPLAY",
                                    "       faceeyedist: " + String.valueOf(cosFaceParam.getFaceEyeDist()));
                            Log.d("COSPLAY",
                                    "       eyeleftx: " + String.valueOf(cosFaceParam.getFaceLocalEyeLeftX()));
                            Log.d("COSPLAY",
                                    "       eyelefty: " + String.valueOf(cosFaceParam.getFaceLocalEyeLeftY()));
                            Log.d("COSPLAY",
                                    "       facerollangree: " + String.valueOf(cosFaceParam.getFaceRollAngree()));
                            Log.d("COSPLAY", "       facetypename: " + cosFaceParam.getFaceTypeName());

                            facedata.faceLayer = layer;
                            facedata.faceOrgRect = null;

                            // the face shape layer following a face layer carries the face type in its file name
                            if (i < nlayer - 1) {
                                // The following face shape layer is renamed to the face type with
                                // the same underscore and dot rule as in applyFaceLayers.
                                CosplayLayer layer2 = (CosplayLayer) layers.getLayers().get(i + 1);
                                if (layer2.getLayerType() == CosplayLayer.LayerType.FaceShape.ordinal()) {

                                    int index0 = layer2.getImgName().lastIndexOf(95);
                                    int index1 = layer2.getImgName().lastIndexOf(46);

                                    if (index0 > 0 && index1 > 0) {
                                        StringBuilder sbuild = new StringBuilder(layer2.getImgName()
                                                .substring(0, index0 + 1));
                                        sbuild.append(faceparam.facetypename);
                                        sbuild.append(layer2.getImgName().substring(index1,
                                                layer2.getImgName().length()));
                                        layer2.setImgName(sbuild.toString());
                                    }
                                }
                            }
                            bapplyfacelayer = true;

                        } else {
                            layer.setFaceParam(null);
                            Log.d("COSPLAY", "       face(" + String.valueOf(facehisoryIdx) + ")  null");
                        }
                    } else {
                        layer.setFaceParam(null);
                        Log.d("COSPLAY", "       face(" + String.valueOf(facehisoryIdx) + ")  null");
                    }
                    facehisoryIdx++;
                } else if (layer.getFileMode() == CosplayLayer.FileMode.Common.ordinal()) {
                    layer.setImgName("cosres/" + layer.getImgName());
                } else if (layer.getFileMode() == CosplayLayer.FileMode.Project.ordinal()) {
                    layer.setImgName(ModelCosplay.getInstance().getCurrCosplayResRootPath() + "/"
                            + layer.getImgName());
                }

            }

            if (outBitmap != null) {
            }

            // Without any face the background is shown unchanged and no history is written;
            // otherwise saveHistoryOutput produces the image and consumes the background.
            if (bapplyfacelayer) {
                saveHistoryOutput(theme.getCode(), arrayfaceIndex, arrayfaceName, layers, bmporg, true);
            } else {
                outBitmap = bmporg;
            }

            // A missing output fails without setting an error code in infotag.
            if (outBitmap == null) {
                Log.d("COSPLAY", "     ==processFinalFaceImage_end error 2");
                return bresult;
            }

            int outbmpw = outBitmap.getWidth();
            int outbmph = outBitmap.getHeight();
            // The output size and the original background size are stored separately, so the
            // fragment can map between them.
            if (FragementCosplay.getInstanceOrNull() != null) {
                FragementCosplay.getInstanceOrNull().setOutBitmapSize(outbmpw, outbmph);
                FragementCosplay.getInstanceOrNull().setOrgBitmapSize(sizeorg.x, sizeorg.y);
            }
            Log.d("COSPLAY", "     ==processFinalFaceImage: outbmpsize(" + String.valueOf(outbmpw)
                    + "," + String.valueOf(outbmph) + ") orgsize("
                    + String.valueOf(sizeorg.x) + "," + String.valueOf(sizeorg.y) + ")");
            
            String lastitem = ModelCosplay.getInstance().getCurItemCode();
            // A scene counts as new when no item code is stored or the stored item code differs
            // from this theme's code.
            boolean bnextScene = (lastitem == null || !lastitem.equals(theme.getCode())) ? true : false;
            notifyState(bnextScene, true);
            
            Log.d("COSPLAY", "     ==processFinalFaceImage_end");
            bresult = true;
        }

        return bresult;
    }

    /**
     * Resets the default viewport when areaCode or themeCode no longer match the current kind and
     * theme; both must be non-null before this is called.
     */
    public void checkThemeChanged() {
        if ((!areaCode.equals(currentKind.getCode()) || !themeCode.equals(currentTheme.getCode()))
                && ViewportRegistry.getDefault() != null) {
            ViewportRegistry.getDefault().getViewport().reset();
        }
    }

}
