/*
 * Keeps a bounded, in-memory list of per-theme history entries, each pairing a set of face
 * parameters and face layers with on-disk JPEG files under a history directory, so a render can be
 * reused when the same parameters come back. Lookups match the entry by theme code, then check
 * with isParaChanged that the caller's face indices, names and face layers still match; any
 * mismatch counts as a miss. saveHistory and saveHistory2 write or refresh an entry, and
 * createHistory evicts the oldest entry and its bitmaps once the limit is reached. backupHistory
 * and recoveryHistory snapshot one entry, and its files, into a backup subfolder and restore it
 * later. A separate last-save item, managed by updateLastSave and isNeedSave, tracks whether the
 * current parameters already have a saved output file.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 成品历史记录维护
 */
public class ModelCosplayHistory {
    private int mMaxnum = 15; //最多的历史记录条数
    private String mHistoryPath = ""; //历史合成图存储的路径前缀
    private String mHistoryBackupDir = "backup"; //历史备份的目录名
    private String mBackupBmpFileName = "backupBmpFileName.jpg";
    private String mBackupBmpFileNameWithoutFilter = "backupBmpFileNameWithoutFilter.jpg";
    private String mBackupSaveFileName = "backupSaveFileName.jpg";
    /**
     * Entries are appended at the end, so index 0 is always the oldest and is the one
     * createHistory evicts. Loops that span several calls lock on this list itself.
     */
    private List<CosHistoryItem> mHistories = Collections.synchronizedList(new ArrayList<CosHistoryItem>());
    /**
     * Either a standalone item built by updateLastSave, which is not in mHistories, or, once
     * isNeedSave has run for a new theme, the live list entry for that theme.
     */
    private CosHistoryItem mLastSaveItem = null; //最后一次保存参数
    /**
     * Snapshot made by backupHistory, with its files copied into the backup subfolder;
     * recoveryHistory consumes it and sets it back to null.
     */
    private CosHistoryItem mBackupItem = null; // 恢复功能用

    /**
     * Creates the directory, then empties it, so bitmaps left from an earlier instance are removed
     * and the in-memory list starts empty to match.
     */
    public ModelCosplayHistory(String historyPath) {
        mHistoryPath = historyPath;
        FileUtils.createDir(historyPath);
        clearhistory();
    }

    /**
     * Builds a new layer set that keeps only layers in Face file mode that carry a face parameter,
     * in their original order; the layer objects themselves are shared, not cloned. isParaChanged
     * uses it so the caller's layers line up with what initItem stored.
     */
    private CosplayLayers getFaceLayers(CosplayLayers layers) {
        CosplayLayers faceLayers = new CosplayLayers();
        faceLayers.setBgName(layers.getBgName());
        List<CosplayLayer> faceLayerList = new ArrayList<CosplayLayer>();
        faceLayers.setLayers(faceLayerList);
        for (CosplayLayer layer : layers.getLayers()) {
            if (layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal()
                    && layer.getFaceParam() != null) {
                faceLayerList.add(layer);
            }
        }
        return faceLayers;
    }

    /**
     * Linear search under the list lock; returns the first entry whose theme code matches, or
     * null. Callers rely on there being at most one entry per theme, which saveHistory keeps by
     * looking up before creating.
     */
    private CosHistoryItem getHistory(String themeCode) {
        synchronized (mHistories) {
            CosHistoryItem historyItem = null;
            for (int i = 0; i < mHistories.size(); i++) {
                historyItem = mHistories.get(i);
                if (historyItem.getThemeCode().equals(themeCode)) {
                    return historyItem;
                }
            }
            return null;
        }
    }

    /**
     * Overwrites every field of the given item in place and returns that same item. The index and
     * name lists are cleared and refilled; the layers are filtered like getFaceLayers but cloned,
     * so later edits to the caller's layers do not change the stored history.
     */
    private CosHistoryItem initItem(CosHistoryItem historyItem, String cosThemeCode,
                                    ArrayList<Integer> faceParamIdx, ArrayList<String> faceParamNames,
                                    CosplayLayers cosLayers, String historyBmpFileName,
                                    String bmpFileNameWithoutFilter, String saveFileName) {
        // Face Param
        historyItem.getFaceParamIndexList().clear();
        for (int i = 0; i < faceParamIdx.size(); i++) {
            int index = faceParamIdx.get(i).intValue();
            historyItem.getFaceParamIndexList().add(Integer.valueOf(index));
        }

        historyItem.getFaceParamNameList().clear();
        for (int i = 0; i < faceParamNames.size(); i++) {
            String name = faceParamNames.get(i);
            historyItem.getFaceParamNameList().add(name);
        }

        // Layers
        List<CosplayLayer> list = new ArrayList<CosplayLayer>();
        for (CosplayLayer layer : cosLayers.getLayers()) {
            if (layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal()
                    && layer.getFaceParam() != null) {
                list.add(layer.clone());
            }
        }
        historyItem.getCosplayLayers().setLayers(list);
        // The background name is set to the theme code, not copied from cosLayers; isParaChanged
        // compares only the layer list, so this does not affect matching.
        historyItem.getCosplayLayers().setBgName(cosThemeCode);

        // Bmp File
        historyItem.setBmpFileName(historyBmpFileName);
        historyItem.setBmpFileNameWithoutFilter(bmpFileNameWithoutFilter);

        historyItem.setSaveFileName(saveFileName);

        historyItem.setThemeCode(cosThemeCode);

        return historyItem;
    }

    /**
     * 判断参数是否有变化
     *
     * @param faceParamIdx       face parameter index
     * @param faceParamNames     face parameter name
     * @param cosLayers          当前的cosplay layers
     * @param compareHistoryItem 用于比较的历史项
     * @return true:    不一样, false: 一样
     */
    private boolean isParaChanged(ArrayList<Integer> faceParamIdx, ArrayList<String> faceParamNames,
                                  CosplayLayers cosLayers, CosHistoryItem compareHistoryItem) {
        // A null item, meaning no history for the theme, always counts as changed.
        if (compareHistoryItem != null) {
            CosplayLayers faceLayers = getFaceLayers(cosLayers);
            if ((compareHistoryItem.getFaceParamIndexList().size() != faceParamIdx.size())
                    || (compareHistoryItem.getFaceParamNameList().size() != faceParamNames.size())
                    || (compareHistoryItem.getCosplayLayers().getLayers().size() != faceLayers
                    .getLayers().size())) {
                return true;
            }

            // Matching ignores order: for each stored index at position i, it finds the position j
            // of the same index value among the caller's indices, then compares the name and face
            // layer at i with those at j. Example: stored indices [2,5] with names [a,b], caller
            // [5,2] with names [b,a]; i=0 finds value 2 at j=1 and compares a with a, so nothing
            // has changed.
            int count = compareHistoryItem.getFaceParamIndexList().size();
            for (int i = 0; i < count; i++) {
                int j;
                for (j = 0; j < count; j++) {
                    if (compareHistoryItem.getFaceParamIndexList().get(i).intValue() == faceParamIdx
                            .get(j).intValue()) {
                        break;
                    }
                }
                // The inner loop ran to the end without a break, so this stored index is not among
                // the caller's indices.
                if (j >= count) { // 在faceParamIdx中找不到
                    return true;
                }
                if (!compareHistoryItem.getFaceParamNameList().get(i).equals(faceParamNames.get(j))) {
                    return true;
                }
                // Layer equality is decided by CosplayLayer.equals, applied to the stored clone
                // and to the caller's layer as filtered by getFaceLayers.
                if (!compareHistoryItem.getCosplayLayers().getLayers().get(i)
                        .equals(faceLayers.getLayers().get(j))) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Two nulls count as equal and a single null as different. Otherwise itemA's lists and layers
     * are checked against itemB through isParaChanged.
     */
    private boolean isTheSamePara(CosHistoryItem itemA, CosHistoryItem itemB) {
        if (itemA == null && itemB == null) {
            return true;
        }
        if (itemA == null || itemB == null) {
            return false;
        }

        if (isParaChanged(itemA.getFaceParamIndexList(), itemA.getFaceParamNameList(),
                itemA.getCosplayLayers(), itemB)) {
            return false;
        }
        return true;
    }

    /**
     * 备份指定theme code的历史记录（单条）
     */
    public void backupHistory(String themeCode) {
        // The backup folder is emptied and the old snapshot dropped before anything else, so a
        // theme with no history leaves no backup behind.
        String historyBackupDir = mHistoryPath + File.separator + mHistoryBackupDir;
        mBackupItem = null;
        FileUtils.deleteFolderContents(historyBackupDir);
        CosHistoryItem currentHistoryItem = getHistory(themeCode);
        if (currentHistoryItem == null) {
            return;
        }
        mBackupItem = new CosHistoryItem();
        mBackupItem.setThemeCode(currentHistoryItem.getThemeCode());

        ArrayList<Integer> list = currentHistoryItem.getFaceParamIndexList();
        if (list != null && !list.isEmpty()) {
            Iterator<Integer> indexIterator = list.iterator();
            while (indexIterator.hasNext()) {
                int i = indexIterator.next().intValue();
                mBackupItem.getFaceParamIndexList().add(Integer.valueOf(i));
            }
        }

        ArrayList<String> nameList = currentHistoryItem.getFaceParamNameList();
        if (nameList != null && !nameList.isEmpty()) {
            Iterator<String> nameIterator = nameList.iterator();
            while (nameIterator.hasNext()) {
                String str = nameIterator.next();
                mBackupItem.getFaceParamNameList().add(str);
            }
        }

        // Face layers are cloned rather than shared, so later changes to the live entry do not
        // change the snapshot.
        CosplayLayers cosplayLayers = currentHistoryItem.getCosplayLayers();
        if (cosplayLayers != null) {
            List<CosplayLayer> list1 = new ArrayList<CosplayLayer>();
            for (CosplayLayer layer : cosplayLayers.getLayers()) {
                if ((layer.getFileMode() == CosplayLayer.FileMode.Face.ordinal())
                        && (layer.getFaceParam() != null)) {
                    list1.add(layer.clone());
                }
            }
            mBackupItem.getCosplayLayers().setLayers(list1);
            mBackupItem.getCosplayLayers().setBgName(themeCode);
        }

        // Each file name is recorded only if the file exists, and the file is copied into the
        // backup folder under a fixed name; recoveryHistory uses those fixed names to find the
        // copies.
        String str = currentHistoryItem.getBmpFileName();
        if ((str != null) && FileUtils.fileExists(str)) {
            mBackupItem.setBmpFileName(currentHistoryItem.getBmpFileName());
            FileUtils.copyFile(str, historyBackupDir + File.separator
                    + mBackupBmpFileName);
        }

        str = currentHistoryItem.getBmpFileNameWithoutFilter();
        if ((str != null) && FileUtils.fileExists(str)) {
            mBackupItem.setBmpFileNameWithoutFilter(currentHistoryItem.getBmpFileNameWithoutFilter());
            FileUtils.copyFile(str, historyBackupDir + File.separator
                    + mBackupBmpFileNameWithoutFilter);
        }

        str = currentHistoryItem.getSaveFileName();
        if ((str != null) && FileUtils.fileExists(str)) {
            mBackupItem.setSaveFileName(currentHistoryItem.getSaveFileName());

            FileUtils.copyFile(str, historyBackupDir + File.separator
                    + mBackupSaveFileName);
        }
    }

    /**
     * Deletes only the files on disk; the in-memory list is left as it is.
     */
    public void clearhistory() {
        FileUtils.deleteFolderContents(mHistoryPath);
    }

    /**
     * 申请历史记录项目资源，多出最旧的那一份资源先被释放掉
     *
     * @param cosThemeCode cosplay模板的ID
     * @return CosHistoryItem
     */
    public CosHistoryItem createHistory(String cosThemeCode) {
        synchronized (mHistories) {
            // A limit of zero or below disables history; callers receive null.
            if (mMaxnum <= 0) {
                return null;
            }

            // Evicts the oldest entry and deletes its composite and unfiltered bitmaps; its
            // saved-output file is not touched. Example: with the limit at 15 and 15 entries,
            // entry 0 goes and the new one becomes the 15th.
            if (mHistories.size() == mMaxnum) {
                // 如果item资源超过最大值，则删除0索引的item
                String historyBmpFileName = mHistories.get(0).getBmpFileName();
                FileUtils.deleteFile(historyBmpFileName);
                String bmpFileNameWithoutFilter = mHistories.get(0).getBmpFileNameWithoutFilter();
                FileUtils.deleteFile(bmpFileNameWithoutFilter);
                mHistories.remove(0);
            }
            // No duplicate check is made here; callers look up the theme first.
            CosHistoryItem item = new CosHistoryItem();
            item.setThemeCode(cosThemeCode);
            mHistories.add(item);
            return item;
        }
    }

    /**
     * Returns the live synchronized list; a caller that iterates over it must hold the list's
     * lock.
     */
    public List<CosHistoryItem> getHistories() {
        return mHistories;
    }

    public Bitmap getHistoryBitmap(String themeCode, ArrayList<Integer> faceParamIdx,
                                   ArrayList<String> faceParamNames, CosplayLayers layers) {
        CosHistoryItem historyItem = getHistory(themeCode);
        Bitmap bitmap = null;
        // Returns null both when the theme has no entry and when its parameters differ;
        // historyItem is non-null past this point.
        if (isParaChanged(faceParamIdx, faceParamNames, layers, historyItem)) {
            return bitmap;
        }

        String historyPath = historyItem.getBmpFileName();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        // inMutable makes the decoded bitmap editable. decodeFile returns null if the file is
        // missing or cannot be decoded, for example after saveHistory2 leaves the name empty.
        bitmap = BitmapFactory.decodeFile(historyPath, options);
        return bitmap;
    }

    /**
     * Same check as getHistoryBitmap, but decodes the unfiltered base image.
     */
    public Bitmap getHistoryBitmapWithoutFilter(String themeCode, ArrayList<Integer> faceParamIdx,
                                                ArrayList<String> faceParamNames, CosplayLayers layers) {
        CosHistoryItem historyItem = getHistory(themeCode);
        if (isParaChanged(faceParamIdx, faceParamNames, layers, historyItem)) {
            return null;
        }

        String historyPath = historyItem.getBmpFileNameWithoutFilter();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeFile(historyPath, options);
    }

    /**
     * Returns an empty string, never null, on a miss or when the stored file no longer exists on
     * disk.
     */
    public String getHistoryBmpFileName(String themeCode, ArrayList<Integer> faceParamIdx,
                                        ArrayList<String> faceParamNames, CosplayLayers layers) {
        CosHistoryItem historyItem = getHistory(themeCode);
        String fileName = "";
        if (isParaChanged(faceParamIdx, faceParamNames, layers, historyItem)) {
            return fileName;
        }
        if (FileUtils.fileExists(historyItem.getBmpFileName())) {
            fileName = historyItem.getBmpFileName();
        }
        return fileName;
    }

    /**
     * Same as getHistoryBmpFileName, but for the unfiltered base image.
     */
    public String getHistoryBmpFileNameWithoutFilter(String themeCode,
                                                     ArrayList<Integer> faceParamIdx, ArrayList<String> faceParamNames,
                                                     CosplayLayers layers) {
        CosHistoryItem historyItem = getHistory(themeCode);
        String fileName = "";
        if (isParaChanged(faceParamIdx, faceParamNames, layers, historyItem)) {
            return fileName;
        }
        if (FileUtils.fileExists(historyItem.getBmpFileNameWithoutFilter())) {
            fileName = historyItem.getBmpFileNameWithoutFilter();
        }
        return fileName;
    }

    /**
     * 根绝主题Code获取历史图片缓存Item
     *
     * @param themeCode    theme code
     * @param faceParamIdx face parameter index
     * @param faceParams   face parameter name
     * @param layers       当前的cosplay layers
     * @return 返回命中的历史项
     */
    public CosHistoryItem getHistoryItem(String themeCode, ArrayList<Integer> faceParamIdx,
                                         ArrayList<String> faceParams, CosplayLayers layers) {
        // Returns the live entry, so changes the caller makes to it change the stored history.
        CosHistoryItem historyItem = getHistory(themeCode);
        if (isParaChanged(faceParamIdx, faceParams, layers, historyItem)) {
            return null;
        } else {
            return historyItem;
        }
    }

    public String getHistoryPath() {
        return mHistoryPath;
    }

    public int getMaxnum() {
        return mMaxnum;
    }

    /**
     * Has the same side effects on mLastSaveItem as isNeedSave; a non-null result is the
     * saved-output name recorded for matching parameters.
     */
    public String getSavedFileName(String themeCode, ArrayList<Integer> faceParamIdx,
                                   ArrayList<String> faceParamNames, CosplayLayers layers) {
        if (isNeedSave(themeCode, faceParamIdx, faceParamNames, layers)) {
            return null;
        } else {
            return mLastSaveItem.getSaveFileName();
        }
    }

    public boolean isNeedSave(String themeCode, ArrayList<Integer> faceParamIdx,
                              ArrayList<String> faceParamNames, CosplayLayers layers) {
        // 先把上一次保存的文件名写回到其历史项，再判断当前参数是否已有保存的文件

        if (mLastSaveItem != null && !mLastSaveItem.getThemeCode().equals(themeCode)) {
            // When the theme changes, the save file name from the last save is copied onto that
            // theme's history entry, but only if the entry still has the same parameters. A
            // missing entry makes isTheSamePara return false, so nothing is written. Example:
            // after saving theme A, a query for B first stores A's saved name on A's entry.
            CosHistoryItem lastHistoryItem = getHistory(mLastSaveItem.getThemeCode());
            if (isTheSamePara(lastHistoryItem, mLastSaveItem)) {
                lastHistoryItem.setSaveFileName(mLastSaveItem.getSaveFileName());
            }
        }

        // From here on mLastSaveItem may be the live history entry itself, or null if the theme
        // has no history.
        if (mLastSaveItem == null || !mLastSaveItem.getThemeCode().equals(themeCode)) {
            mLastSaveItem = getHistory(themeCode);
        }

        // A save is needed when there is no entry, when the parameters differ, or when the
        // recorded output file is gone.
        if (mLastSaveItem == null
                || (isParaChanged(faceParamIdx, faceParamNames, layers, mLastSaveItem) || !FileUtils
                .fileExists(mLastSaveItem.getSaveFileName()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 恢复指定theme code的历史记录（单条）
     */
    public void recoveryHistory(String themeCode) {
        // Does nothing unless the snapshot belongs to this theme. The current entry and its
        // bitmaps are removed, and a fresh entry is appended at the end; this may evict the oldest
        // entry.
        if (mBackupItem != null && mBackupItem.getThemeCode().equals(themeCode)) {
            removeHistory(themeCode);
            CosHistoryItem historyItem = createHistory(themeCode);
            initItem(historyItem, themeCode, mBackupItem.getFaceParamIndexList(),
                    mBackupItem.getFaceParamNameList(), mBackupItem.getCosplayLayers(),
                    mBackupItem.getBmpFileName(), mBackupItem.getBmpFileNameWithoutFilter(),
                    mBackupItem.getSaveFileName());
            // Backup copies are written back to the original paths recorded in the snapshot. A
            // path that was not recorded at backup time stays empty and is skipped.
            String backupPath = mHistoryPath + File.separator + mHistoryBackupDir;
            String backupFileName = backupPath + File.separator + mBackupBmpFileName;
            String destFileName = historyItem.getBmpFileName();
            if (destFileName != null && !destFileName.isEmpty() && FileUtils.fileExists(backupFileName)) {
                FileUtils.copyFile(backupFileName, destFileName);
            }
            destFileName = historyItem.getBmpFileNameWithoutFilter();
            backupFileName = backupPath + File.separator + mBackupBmpFileNameWithoutFilter;
            if (destFileName != null && !destFileName.isEmpty() && FileUtils.fileExists(backupFileName)) {
                FileUtils.copyFile(backupFileName, destFileName);
            }
            destFileName = historyItem.getSaveFileName();
            backupFileName = backupPath + File.separator + mBackupSaveFileName;
            if (destFileName != null && !destFileName.isEmpty() && FileUtils.fileExists(backupFileName)) {
                FileUtils.copyFile(backupFileName, destFileName);
            }
            // Each snapshot can be restored once: afterwards the snapshot and the backup folder
            // are both cleared.
            mBackupItem = null;
            FileUtils.deleteFolderContents(backupPath);
        }
    }

    /**
     * Removes only the first entry that matches and deletes its two bitmap files; its saved-output
     * file is kept.
     */
    public void removeHistory(String theCode) {
        synchronized (mHistories) {
            for (int i = 0; i < mHistories.size(); i++) {
                CosHistoryItem item = mHistories.get(i);
                if (item.getThemeCode().equals(theCode)) {
                    FileUtils.deleteFile(item.getBmpFileName());
                    FileUtils.deleteFile(item.getBmpFileNameWithoutFilter());
                    mHistories.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 把合成图和底图保存到文件，并更新对应主题的历史项
     *
     * @param themeCode    theme code
     * @param faceParamIdx face parameter index
     * @param faceParams   face parameter name
     * @param bitmap       合成图文件
     * @param baseBitmap   底图文件（无滤镜）
     * @param layers       当前的cosplay layers
     * @return 操作是否成功
     */
    public boolean saveHistory(String themeCode, ArrayList<Integer> faceParamIdx,
                               ArrayList<String> faceParams, Bitmap bitmap, Bitmap baseBitmap, CosplayLayers layers) {
        // Each bitmap that is present and not recycled is written to a new UUID-named JPEG in the
        // history directory; an absent bitmap leaves its name empty. A failed write returns false
        // before the history entry is touched.
        String bmpFileName = "";
        if (bitmap != null && !bitmap.isRecycled()) {
            bmpFileName = mHistoryPath + File.separator + UUID.randomUUID() + ".jpg";
            if (!ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, bmpFileName, true)) {
                return false;
            }
        }
        String baseBmpFileName = "";
        if (baseBitmap != null && !baseBitmap.isRecycled()) {
            baseBmpFileName = mHistoryPath + File.separator + UUID.randomUUID() + ".jpg";
            if (!ImageUtil.saveBitmap(baseBitmap, Bitmap.CompressFormat.JPEG, baseBmpFileName, true)) {
                return false;
            }
        }

        // An existing entry is reused, and its old bitmap files are deleted because the new files
        // have different names. A new entry may evict the oldest one.
        CosHistoryItem historyItem = getHistory(themeCode);
        if (historyItem == null) {
            historyItem = createHistory(themeCode);
        } else {
            String oldBmpFileName = historyItem.getBmpFileName();
            if (oldBmpFileName != null && !oldBmpFileName.isEmpty()) {
                FileUtils.deleteFile(oldBmpFileName);
            }
            String oldBaseBmpFileName = historyItem.getBmpFileNameWithoutFilter();
            if (oldBaseBmpFileName != null && !oldBaseBmpFileName.isEmpty()) {
                FileUtils.deleteFile(oldBaseBmpFileName);
            }
        }

        // The saved-output name is reset to empty, since the new render no longer matches any
        // earlier save.
        initItem(historyItem, themeCode, faceParamIdx, faceParams, layers, bmpFileName,
                baseBmpFileName, "");
        return true;
    }

    /**
     * Records the parameters without images: all three file names become empty, so the bitmap
     * lookups miss for this entry even though the parameters match.
     */
    public boolean saveHistory2(String themeCode, ArrayList<Integer> faceParamIdx,
                                ArrayList<String> faceParams, CosplayLayers layers) {
        CosHistoryItem historyItem = getHistory(themeCode);
        if (historyItem == null) {
            historyItem = createHistory(themeCode);
        }
        initItem(historyItem, themeCode, faceParamIdx, faceParams, layers, "", "", "");
        return true;
    }

    /**
     * Affects only paths built after this call; the directory is neither created nor cleared.
     */
    public void setHistoryPath(String path) {
        mHistoryPath = path;
    }

    /**
     * Read on the next createHistory call; values of zero or below make it return null.
     */
    public void setMaxnum(int maxnum) {
        mMaxnum = maxnum;
    }

    /**
     * 修改历史项的保存文件名和图片
     *
     * @param saveFileName 保存文件名
     * @param bm           需要保存的图片
     * @param historyItem  要修改的历史项
     * @param withBmp      是否需要保存图片，true：需要
     */
    public void updateCosplayHistory(String saveFileName, Bitmap bm, CosHistoryItem historyItem,
                                     Boolean withBmp) {
        ModelCosplay.getInstance().getCurThemeCode();
        // withBmp is a boxed Boolean and is auto-unboxed below, so it must not be null.
        if (historyItem == null) {
            return;
        }

        historyItem.setSaveFileName(saveFileName);
        if (withBmp) {
            // Reuses the entry's existing bitmap path when it has one. Otherwise it builds a new
            // UUID name under the path of the singleton's history model, not necessarily this
            // instance's path.
            String fileName = historyItem.getBmpFileName();
            if (fileName == null || fileName.isEmpty()) {
                ModelCosplayHistory modelCosplayHistory = ModelCosplay.getInstance()
                        .getModelCosplayHistory();
                fileName = modelCosplayHistory.getHistoryPath() + File.separator
                        + UUID.randomUUID() + ".jpg";
            }
            FileUtils.deleteFile(fileName);
            // The old file is deleted first; the entry keeps the name only if the new write
            // succeeds, and otherwise the name is cleared.
            if (bm != null
                    && Boolean.valueOf(ImageUtil.saveBitmap(bm, Bitmap.CompressFormat.JPEG, fileName, true)))
                historyItem.setBmpFileName(fileName);
            else {
                historyItem.setBmpFileName("");
            }
        } else {
            // Without a bitmap, the current composite file is deleted and its name cleared, so
            // getHistoryBitmap for this entry no longer returns an image.
            String oldFileName = historyItem.getBmpFileName();
            if (oldFileName != null && FileUtils.fileExists(oldFileName)) {
                FileUtils.deleteFile(oldFileName);
            }
            historyItem.setBmpFileName("");
        }
    }

    public void updateLastSave(String themeCode, ArrayList<Integer> faceParamIdx,
                               ArrayList<String> faceParamNames, CosplayLayers layers, String saveFileName) {
        // Builds a new standalone item, not added to mHistories, with empty bitmap names.
        // isNeedSave later compares against it and may copy its save name onto the matching list
        // entry.
        mLastSaveItem = new CosHistoryItem();
        initItem(mLastSaveItem, themeCode, faceParamIdx, faceParamNames, layers, "", "", saveFileName);
    }

    /**
     * 历史记录数据类 用于修改成品参数或制作成品后的历史记录，用于跟根据参数变化回到上一解图
     */
    public static class CosHistoryItem {
        private String mThemecode = ""; // 主题代码（这是一个ID，不能修改的）
        private ArrayList<Integer> mFaceParamIndex = new ArrayList<Integer>();
        private ArrayList<String> mFaceParamNames = new ArrayList<String>();
        private String mHistoryBmpFileName = ""; // 历史合成图Bitmap文件存储名
        private String mBmpFileNameWithoutFilter = ""; // 历史底图Bitmap的文件存储名
        private CosplayLayers mCosplayLayers = new CosplayLayers();
        private String mSaveFileName = ""; // 保存成品文件名

        public String getBmpFileName() {
            return mHistoryBmpFileName;
        }

        public String getBmpFileNameWithoutFilter() {
            return mBmpFileNameWithoutFilter;
        }

        public CosplayLayers getCosplayLayers() {
            return mCosplayLayers;
        }

        public ArrayList<Integer> getFaceParamIndexList() {
            return mFaceParamIndex;
        }

        public ArrayList<String> getFaceParamNameList() {
            return mFaceParamNames;
        }

        public String getSaveFileName() {
            return mSaveFileName;
        }

        public String getThemeCode() {
            return mThemecode;
        }

        public void setBmpFileName(String filename) {
            mHistoryBmpFileName = filename;
        }

        public void setBmpFileNameWithoutFilter(String filename) {
            mBmpFileNameWithoutFilter = filename;
        }

        public void setSaveFileName(String filename) {
            mSaveFileName = filename;
        }

        public void setThemeCode(String code) {
            mThemecode = code;
        }
    }

}
