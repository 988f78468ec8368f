/*
 * Keeps a bounded, in-memory list of per-theme edit snapshots whose bitmaps are written as PNG
 * files under one history folder. saveHistory writes the given bitmaps to new UUID-named files. It
 * then finds or creates the entry for the item's theme code, deletes the files that entry held for
 * the same history type, and copies the new paths and decoration state in through initItem.
 * createHistory evicts the oldest entry and its files once mMaxNum entries exist, and
 * removeHistory drops one theme's entry and its files. The constructor empties the folder, so the
 * files and the list both start empty.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.graphics.Bitmap;

import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.common.decoration.DecorationItem2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ModelBeautyBGHistory  {	
	/**
	 * Upper bound on stored entries; at zero or below, createHistory returns null and saveHistory
	 * records nothing.
	 */
	private int mMaxNum = 15;
    /**
     * Directory for all snapshot files; each stored path is this path plus "/" plus a UUID-based
     * name.
     */
    private String mHistoryPath = "";
    /**
     * Entries in insertion order, with the oldest at index 0, which is the one createHistory
     * evicts; there is at most one entry per theme code because saveHistory reuses any existing
     * match.
     */
    private ArrayList<BeautyBGHistoryItem> mHistories = new ArrayList<BeautyBGHistoryItem>();
    public ModelBeautyBGHistory(String path){
        mHistoryPath = path;
        // The folder is created and then emptied, so files left there by an earlier instance do
        // not linger beside this instance's empty list.
        FileUtils.createDir(path);
        clearhistory();
    }
    
    private BeautyBGHistoryItem createHistory(String themecode){
    	if (mMaxNum <= 0) {
            return null;
        }
        // Eviction example: with mMaxNum 15 and 15 entries, the entry at index 0 has its brush,
        // decoration, original and BM files deleted and is removed, then the new entry is
        // appended, leaving 15.
        if (mHistories.size() == mMaxNum) {
        	FileUtils.deleteFile(mHistories.get(0).getBrushFileName());                   
            FileUtils.deleteFile(mHistories.get(0).getDecorationFileName());     
            FileUtils.deleteFile(mHistories.get(0).getOriginalDecorationFileName());
            FileUtils.deleteFolderContents(mHistories.get(0).getBMDecorationFileName());
            mHistories.remove(0); 
        }
        
        // The new entry carries only the theme code; saveHistory fills in its paths and
        // decorations through initItem.
        BeautyBGHistoryItem history = new BeautyBGHistoryItem();  
        history.setThemeCode(themecode);
        mHistories.add(history);
        return history;
    }
    
    /**
     * Copies state from source into target for one history type only, so a BeautyBG save leaves
     * target's BM fields untouched and a BM save leaves the BeautyBG fields untouched; returns
     * target.
     */
    private BeautyBGHistoryItem initItem(HistoryType historyType, BeautyBGHistoryItem source, BeautyBGHistoryItem target
    		,String brushfullFileName, String decorationfullFileName, String originalcorationfullPath) {
    	target.setThemeCode(source.getThemeCode());
    	
    	if (historyType == HistoryType.BeautyBG) {
    		target.setFilterIndex(source.getFilterIndex());
    		target.setBrushFileName(brushfullFileName);
    		target.setDecorationFileName(decorationfullFileName);    
    		target.setOriginalDecorationFileName(originalcorationfullPath);  
    		
    		// Cleared first, so a null or empty source list leaves target with null rather than a
    		// previous save's items.
    		target.setDecorationItems(null);
    		List<DecorationItem2> decorationItems = source.getDecorationItems();
    		if (decorationItems != null && decorationItems.size() > 0) { 
    			// Each item becomes a new DecorationItem2 whose fields are set from the source
    			// item's getters, so the target's list and item objects are separate from the
    			// source's.
    			List<DecorationItem2> copyDecorationItems = new ArrayList<DecorationItem2>();               
    			for (DecorationItem2 dItem : decorationItems) {    				
    				DecorationItem2 copyItem = new DecorationItem2();
    				copyItem.setImagePath(dItem.getImagePath());
    				copyItem.setMatrix(dItem.getMatrix());
    				copyItem.setBitmap(dItem.getBitmap());
    				copyItem.setType(dItem.getType());
    				copyItem.setScale(dItem.getScale());
    				copyItem.setRotation(dItem.getRotation());  
    				
    				copyItem.setRect(dItem.getRect());
    				copyItem.setFlipped(dItem.getFlipped());  								
    				copyItem.setVisible(dItem.getVisible());					
    				copyItem.setCenter(dItem.getCenter());    				
    				copyItem.setColor(dItem.getColor());
    				copyItem.setText(dItem.getText());   				
    				
    				copyDecorationItems.add(copyItem);
    			}
    			target.setDecorationItems(copyDecorationItems);
    		}
    	}    
    	else if (historyType == HistoryType.BM) {
    		// For BM, decorationfullFileName holds the BM decoration file written by saveHistory;
    		// brush, filter index and original-decoration fields keep their old values.
    		target.setBMDecorationFileName(decorationfullFileName);  
    		target.setBMDecorationItems(null);
    		List<DecorationItem2> bmdecorationItems = source.getBMDecorationItems();
    		if (bmdecorationItems != null && bmdecorationItems.size() > 0) { 
    			List<DecorationItem2> copyBMDecorationItems = new ArrayList<DecorationItem2>();               
    			for (DecorationItem2 dItem : bmdecorationItems) {    				
    				// Same per-item copy as in the BeautyBG branch, applied to the BM decoration
    				// list.
    				DecorationItem2 copyItem = new DecorationItem2();
    				copyItem.setImagePath(dItem.getImagePath());
    				copyItem.setMatrix(dItem.getMatrix());
    				copyItem.setBitmap(dItem.getBitmap());
    				copyItem.setType(dItem.getType());
    				copyItem.setScale(dItem.getScale());
    				copyItem.setRotation(dItem.getRotation());  
    				
    				copyItem.setRect(dItem.getRect());
    				copyItem.setFlipped(dItem.getFlipped());  								
    				copyItem.setVisible(dItem.getVisible());					
    				copyItem.setCenter(dItem.getCenter());    				

    				copyBMDecorationItems.add(copyItem);
    			}
    			target.setBMDecorationItems(copyBMDecorationItems);
    		}
    	}  
    	
    	return target;
    }

    /**
     * Deletes the files in the history folder but leaves mHistories as it is.
     */
    public void clearhistory() {
    	FileUtils.deleteFolderContents(mHistoryPath);
    }

    /**
     * Linear scan that returns the first entry whose theme code equals the argument; history is
     * reset after each miss, so a full miss returns null rather than the last entry.
     */
    public BeautyBGHistoryItem getHistory(String themecode) {
        BeautyBGHistoryItem history = null;
        for (int i = 0; i < mHistories.size(); i++) {
            history = mHistories.get(i);
            if (history.getThemeCode().equals(themecode)) {
                break;
            }
            history = null;
        }        
        return history;   
    }  
    
    public int getMaxNum() {
        return mMaxNum;
    }

    /**
     * Deletes the matching entry's files for both types and then removes it; only the first match
     * is handled, and an unknown code changes nothing.
     */
    public void removeHistory(String themecode) {
        for (int i = 0; i < mHistories.size(); i++) {
            BeautyBGHistoryItem history = mHistories.get(i);
            if (history.getThemeCode().equals(themecode)) {
            	FileUtils.deleteFile(history.getBrushFileName());                   
            	FileUtils.deleteFile(history.getDecorationFileName());    
                FileUtils.deleteFile(history.getOriginalDecorationFileName());
                FileUtils.deleteFolderContents(history.getBMDecorationFileName());
                mHistories.remove(i); 
                break;
            }
        }
    }

    /**
     * Always returns true, including when nothing is recorded. A path left as "" means that bitmap
     * was null, recycled or not saved, and that empty string is what the entry then stores.
     */
    public boolean saveHistory(HistoryType historyType, BeautyBGHistoryItem historyitem, Bitmap brushBitmap, Bitmap decorationBitmap, Bitmap originalcorationBitmap) {
    	// Each path stays "" unless its bitmap is non-null, not recycled, and saveBitmap reports
    	// success.
    	String brushfullFileName = ""; 		
		String decorationfullFileName = "";		
		String originalcorationfullFileName = "";
		
		if (historyType == HistoryType.BeautyBG) {
    		if (brushBitmap != null && !brushBitmap.isRecycled()) {
                // A random UUID per file gives each snapshot its own name, so a new save never
                // overwrites a file another entry still points to.
                String fileName = UUID.randomUUID() + ".pngx";                            
                if (ImageUtil.saveBitmap(brushBitmap, Bitmap.CompressFormat.PNG, mHistoryPath + File.separator + fileName, false)) {
                    brushfullFileName = mHistoryPath + "/" + fileName;  
                }      
            }
    		
    		if (decorationBitmap != null && !decorationBitmap.isRecycled()) {
                String fileName = UUID.randomUUID() + ".pngx";                            
                if (ImageUtil.saveBitmap(decorationBitmap, Bitmap.CompressFormat.PNG, mHistoryPath + File.separator + fileName, false)) {
                	decorationfullFileName = mHistoryPath + "/" + fileName;                   
                }      
            }
    		
    		if (originalcorationBitmap != null && !originalcorationBitmap.isRecycled()) {
                String fileName = UUID.randomUUID() + ".pngx";                            
                if (ImageUtil.saveBitmap(originalcorationBitmap, Bitmap.CompressFormat.PNG, mHistoryPath + File.separator + fileName, false)) {
                	originalcorationfullFileName = mHistoryPath + "/" + fileName;                   
                }      
            }
    	}    
    	else if (historyType == HistoryType.BM) {
    		// BM saves skip the brush bitmap; only the decoration and original bitmaps are
    		// written.
    		if (decorationBitmap != null && !decorationBitmap.isRecycled()) {
                String fileName = UUID.randomUUID() + ".pngx";                            
                if (ImageUtil.saveBitmap(decorationBitmap, Bitmap.CompressFormat.PNG, mHistoryPath + File.separator + fileName, false)) {
                	decorationfullFileName = mHistoryPath + "/" + fileName;                   
                }      
            }
    		
    		if (originalcorationBitmap != null && !originalcorationBitmap.isRecycled()) {
                String fileName = UUID.randomUUID() + ".pngx";                            
                if (ImageUtil.saveBitmap(originalcorationBitmap, Bitmap.CompressFormat.PNG, mHistoryPath + File.separator + fileName, false)) {
                	originalcorationfullFileName = mHistoryPath + "/" + fileName;                   
                }      
            }
    	}  	
    	         
        BeautyBGHistoryItem history = getHistory(historyitem.getThemeCode());
        if (history == null) {  
        	// Can return null when mMaxNum <= 0, and then nothing is recorded.
        	history = createHistory(historyitem.getThemeCode());
        	if (history == null) {
        		return true;
        	}
        }
        else {        	
        	// For an existing entry, the old files of this history type are deleted before
        	// initItem overwrites their paths, so replaced snapshots leave no files behind; the
        	// other type's files are kept and empty names are skipped.
        	if (historyType == HistoryType.BeautyBG) {
        		String fileName1 = history.getBrushFileName();
        		if (fileName1 != null && !fileName1.isEmpty()) {
                	FileUtils.deleteFile(fileName1);                   
                }        	
        		String fileName2 = history.getDecorationFileName();
        		if (fileName2 != null && !fileName2.isEmpty()) {
                	FileUtils.deleteFile(fileName2);  
                }
        		String fileName3 = history.getOriginalDecorationFileName();
        		if (fileName3 != null && !fileName3.isEmpty()) {
        			FileUtils.deleteFile(fileName3);  
        		}
        	}   
        	else if (historyType == HistoryType.BM) {
        		String fileName = history.getBMDecorationFileName();
        		if (fileName != null && !fileName.isEmpty()) {
                	FileUtils.deleteFile(fileName);  
                }
        	} 
        }
        // Runs for both new and existing entries; historyitem supplies the theme code, filter
        // index and decoration lists.
        initItem(historyType, historyitem, history, brushfullFileName, decorationfullFileName, originalcorationfullFileName);	
        
        return true;
    }
    
    /**
     * Only the eviction check in createHistory reads this value; existing entries are not trimmed
     * when it changes.
     */
    public void setMaxNum(int num) {
        mMaxNum = num;
    }

    /**
     * One theme's snapshot: paths for the BeautyBG brush, decoration and original decoration, the
     * BM decoration file, a filter index, and two decoration lists. The strings start as "" and
     * the lists as null.
     */
    public static class BeautyBGHistoryItem {

        private String mThemeCode = "";
        private String mBrushFileName = "";
        private String mDecorationFileName = "";
        private String mOriginalDecorationFileName = "";
        private String mBMDecorationFileName = "";
        
        private int mFilterIndex = 0;    
        
        private List<DecorationItem2> mDecorationItems = null;
        private List<DecorationItem2> mBMDecorationItems = null;

        public String getBMDecorationFileName() {
            return mBMDecorationFileName;
        }

        public List<DecorationItem2> getBMDecorationItems() {
            return mBMDecorationItems;
        }

    	public String getBrushFileName() {
            return mBrushFileName;
        }

        public String getDecorationFileName() {
            return mDecorationFileName;
        }

        public List<DecorationItem2> getDecorationItems() {
            return mDecorationItems;
        }

        public int getFilterIndex() {
            return mFilterIndex;
        }

        public String getOriginalDecorationFileName() {
            return mOriginalDecorationFileName;
        }

        public String getThemeCode() {
            return mThemeCode;
        }

        public void setBMDecorationFileName(String fileName) {
            this.mBMDecorationFileName = fileName;
        }

        public void setBMDecorationItems(List<DecorationItem2> decorationItems) {
            this.mBMDecorationItems = decorationItems;
        }

        public void setBrushFileName(String fileName) {
            this.mBrushFileName = fileName;
        }

        public void setDecorationFileName(String fileName) {
            this.mDecorationFileName = fileName;
        }

        public void setDecorationItems(List<DecorationItem2> decorationItems) {
            mDecorationItems = decorationItems;
        }

        public void setFilterIndex(int filterIndex) {
            mFilterIndex = filterIndex;
        }

        public void setOriginalDecorationFileName(String fileName) {
            this.mOriginalDecorationFileName = fileName;
        }

       
        public void setThemeCode(String themCode) {
            mThemeCode = themCode;
        }
    }

    /**
     * Selects what saveHistory writes and initItem copies: BeautyBG covers the brush, decoration
     * and original files, the filter index and the decoration list; BM covers the BM decoration
     * file and the BM list.
     */
    public enum HistoryType {
        BeautyBG,
        BM,
    }
}
