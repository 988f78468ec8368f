/*
 * Loads creation kinds and items from the database DAOs into the inherited kindList as a two-level
 * tree. loadData picks top-level kinds (parentId -1) and gives each one either copies of its
 * direct child kinds, each with its items, or, when it has no children, its own items. Each item's
 * stored file rows are then scanned by setCreationFilesPath to fill in its config (.json) and
 * image locations, URLs and checksums.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.dao.CreationFileDao;
import com.nd.cosplay.dao.CreationItemDao;
import com.nd.cosplay.dao.CreationKindDao;

import java.util.ArrayList;
import java.util.List;

public class CreationProvider_DB extends CreationProvider_Abstract{
    
    /**
     * Fetches the items of one kind and fills in their file paths in place; the cast assumes the
     * DAO hands back an ArrayList.
     */
    private List<Model_CreationItem> getCreationItems(long kindId){
        List<Model_CreationItem> itemList = CreationItemDao.getModelCreationItems(kindId);
        setCreationFilesPath((ArrayList<Model_CreationItem>)itemList);
        return itemList;
    }
    
    /**
     * Goes through every file row of every item, so when an item has several files of the same
     * type, the last matching row overwrites the earlier values. Rows with an empty URL or no
     * extension are skipped.
     */
    private void setCreationFilesPath(ArrayList<Model_CreationItem> itemList){
        if(itemList != null && itemList.size() > 0){
            for(Model_CreationItem item:itemList){
                List<Model_CreationFileItem> creationFileList = 
                        CreationFileDao.getModelCreationFileItems(item.getID());
                for(Model_CreationFileItem fileItem:creationFileList){
                    if(fileItem.getFileUrl() == null || fileItem.getFileUrl().isEmpty()){
                        continue;
                    }
                    String fileExtension = FileUtils.getFileExtension(fileItem.getFileUrl());
                    // The local path is worked out before the extension check, so rows skipped
                    // just below also compute it.
                    String filePath = CreationFileDao.getCreationFilePath(item.getCode(), fileItem.getFileUrl());
                    if(fileExtension == null || fileExtension.isEmpty()){
                        continue;
                    }
                    // Extensions are compared with their leading dot and ignoring case, so ".JSON"
                    // and ".Png" also match.
                    if(fileExtension.equalsIgnoreCase(".json")){
                        item.setConfigPath(filePath);
                        item.setConfigUrl(fileItem.getFileUrl());
                        // The config checksum is taken from the row's icon checksum field, the
                        // same getter used for images.
                        item.setConfigCheckSum(fileItem.getIconCheckSum());
                    } else if(fileExtension.equalsIgnoreCase(".png")
                            || fileExtension.equalsIgnoreCase(".jpg")
                            || fileExtension.equalsIgnoreCase(".gif")){
                        // image files are stored with an extra "x" suffix
                        filePath += "x";
                        item.setFilePath(filePath); 
                        item.setFileUrl(fileItem.getFileUrl());
                        item.setFileCheckSum(fileItem.getIconCheckSum());
                        
                        // The thumbnail gets its own local path and a URL derived from the
                        // original file URL, beside the full-size image.
                        String thumbPath = CreationFileDao.getCreationThumbFilePathWithExt(item.getCode(), fileItem.getFileUrl());
                        item.setThumbPath(thumbPath);
                        String thumbUrl = ImageUrlHelper.resolveAltImageUrl(MyApplication.getAppContext(), fileItem.getFileUrl());
                        item.setThumbUrl(thumbUrl);
                    }
                }
            }
        }
    }
    
    @Override
    public void loadData() {
        
        // The existing list is cleared rather than replaced, so callers already holding kindList
        // see the reloaded contents.
        if(kindList == null){
            kindList = new ArrayList<Model_CreationKind>();
        } else {
            kindList.clear();
        }
        
        ArrayList<Model_CreationKind> allKindList = (ArrayList<Model_CreationKind>)CreationKindDao.getModelCreationAllKinds();
        
        //找到顶级分类节点
        for(Model_CreationKind creationItem : allKindList) {
            if(creationItem.getParentId() == -1L) {
                kindList.add(creationItem);
            }
        }
        
        // Only direct children are attached; a kind two levels below a top-level kind is never
        // reached by this scan.
        for(Model_CreationKind creationItem : kindList) {
            
            long creationItemId = creationItem.getID();
            boolean hasFoundSubKinds = false;
            ArrayList<Model_CreationKind> subKinds = new ArrayList<Model_CreationKind>();
            
            for(Model_CreationKind creationItemKind : allKindList) {
                if(creationItemId == creationItemKind.getParentId()) {
                    
                    hasFoundSubKinds = true;
                    
                    // The child kind is rebuilt field by field, so any field not copied here stays
                    // at its default on the copy.
                    Model_CreationKind subMode = new Model_CreationKind();
                    subMode.setID(creationItemKind.getID());
                    subMode.setCode(creationItemKind.getCode());
                    subMode.setName_en(creationItemKind.getName_en());
                    subMode.setName_cn(creationItemKind.getName_cn());
                    subMode.setParentId(creationItemKind.getParentId());
                    subMode.setLimitNum(creationItemKind.getLimitNum());
                    
                    ArrayList<Model_CreationItem> creationItemList = (ArrayList<Model_CreationItem>) getCreationItems(subMode.getID());
                    subMode.setItemList(creationItemList);
                    
                    subKinds.add(subMode);
                }
            }
            
            // A top-level kind gets items only when it has no children; otherwise the items live
            // on its subkinds.
            if(hasFoundSubKinds) {
                creationItem.setSubKindList(subKinds);
            } else {
                ArrayList<Model_CreationItem> creationItemList = (ArrayList<Model_CreationItem>) getCreationItems(creationItem.getID());
                creationItem.setItemList(creationItemList);
            }
        }
        
        if(allKindList != null) {
            allKindList.clear();
        }
    }
}
