/*
 * Answers the same kind and theme lookups from the in-memory cosplay setting instead of the
 * database. Each COSTheme in the "bg" module acts as a kind, and its COSThemeItem list holds that
 * kind's themes. Results are converted into Model_Kind and Model_BGTheme objects. Some methods
 * reach the module through getBGModuleIndex() into getModules(), and others through
 * getModule("bg"). getKindById and both getThemeItem overloads return null whatever they are
 * given.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.ui.cosplay.model.ModelCosplaySetting.COSModule;
import com.nd.cosplay.ui.cosplay.model.ModelCosplaySetting.COSTheme;
import com.nd.cosplay.ui.cosplay.model.ModelCosplaySetting.COSThemeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据来源 装扮配置
 */
public class ThemeProvider_Setting implements ThemeProvider{

    @Override
    public int getKindIndexByID(long kindID) {
        // -1 is returned when the setting, its module list or its mode is unusable, or when no
        // kind in the bg module has this id.
        int index = -1;

        ModelCosplaySetting setting = ModelCosplay.getInstance().getCosplaySetting();
        // This guard recurs in several methods: the setting must exist, have a module list and a
        // non-empty mode before the bg module is indexed.
        if (setting != null && setting.getModules() != null
                && setting.getMode().length() > 0) {
            ArrayList<COSModule> modules = setting.getModules();
            // The module is found by its position from getBGModuleIndex, so that index must be
            // valid for the module list.
            ArrayList<COSTheme> items = modules.get(getBGModuleIndex()).getItems();
            if(items != null){
                for(int i=0;i<items.size();i++){
                    if(items.get(i).getID() == kindID){
                        index = i;
                        break;
                    }
                }
            }
        }
        return index;
    }

    @Override
    public int getBGModuleIndex() {
        return ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("bg");
    }

    @Override
    public ArrayList<Model_Kind> getKindsInBGModule() {
        ModelCosplaySetting setting = ModelCosplay.getInstance().getCosplaySetting();
        COSModule bgmodule = setting.getModule("bg");

        // An empty bg module yields null rather than an empty list, so callers must handle null.
        if (bgmodule.getItems().size() == 0) {
            return null;
        }

        ArrayList<Model_Kind> themes = new ArrayList<Model_Kind>();
        for (int i = 0; i < bgmodule.getItems().size(); i++) {
            COSTheme bgtheme = bgmodule.getItems().get(i);
            // ID, code and both names are copied from each COSTheme, keeping the setting's order.
            Model_Kind theme = new Model_Kind();
            theme.setID(bgtheme.getID());
            theme.setCode(bgtheme.code);
            theme.setName_en(bgtheme.name_en);
            theme.setName_cn(bgtheme.name_cn);
            themes.add(theme);
        }
        
        return themes;
    }

    @Override
    public Model_Kind getKindByCode(String code) {
        ModelCosplaySetting setting = ModelCosplay.getInstance().getCosplaySetting();
        COSModule bgmodule = setting.getModule("bg");
        
        // A missing module, a null item list or an empty item list all give null.
        if(bgmodule==null || bgmodule.getItems() == null || bgmodule.getItems().size()==0){
            return null;
        }
        
        for(COSTheme theme: bgmodule.getItems()){
            if(theme.getCode().equalsIgnoreCase(code)){
                // Only the code and the two names are copied here; unlike getKindsInBGModule, the
                // ID is not set.
                Model_Kind md = new Model_Kind();
                md.setCode(theme.code);
                md.setName_cn(theme.name_cn);
                md.setName_en(theme.name_en);
                return md;
            }
        }
        
        return null;
    }

    @Override
    public Model_Kind getKindById(long id) {
      // The setting holds no lookup by id here, so this always returns null.
      return null;
    }

    @Override
    public Model_BGTheme getThemeItem(String kindCode, String themeCode) {
        return null;
    }

    @Override
    public int getThemeIndexByCode(String kindCode, String themeCode){
        // A miss on either the kind or the theme leaves 0, the same value as a match on the first
        // theme; ThemeProvider_DB returns -1 in that case.
        int index = 0;

        ModelCosplaySetting setting = ModelCosplay.getInstance().getCosplaySetting();
        if (setting != null && setting.getModules() != null
                && setting.getMode().length() > 0) {
            ArrayList<COSModule> modules = setting.getModules();
            ArrayList<COSTheme> items = modules.get(getBGModuleIndex()).getItems();
            if(items != null){
                for(COSTheme item : items){
                    // The kind is matched by code ignoring case. Example: kind "sea" with theme
                    // codes [a, b, c] and themeCode "C" gives 2.
                    if(item.getCode().equalsIgnoreCase(kindCode)){
                        List<COSThemeItem> themes = item.getThemes();
                        for(int i=0;i<themes.size();i++){
                            COSThemeItem themeItem = themes.get(i);
                            if(themeItem.getCode().equalsIgnoreCase(themeCode)){
                                index = i;
                                break;
                            }
                        }
                        // The search stops at the first kind whose code matches, even when none of
                        // its themes matched.
                        break;
                    }
                }
            }
        }

        return index;
    }

    @Override
    public long getKindIdByCode(String kindCode) {
        // 0 is returned when the guard fails or no kind code matches.
        long id = 0;

        ModelCosplaySetting setting = ModelCosplay.getInstance().getCosplaySetting();
        if (setting != null && setting.getModules() != null
                && setting.getMode().length() > 0) {
            ArrayList<COSModule> modules = setting.getModules();
            ArrayList<COSTheme> items = modules.get(getBGModuleIndex()).getItems();
            if(items != null){
                for(COSTheme item : items){
                    if(item.getCode().equalsIgnoreCase(kindCode)){
                        id = item.getID();
                        break;
                    }
                }
            }
        }

        return id;
    }

    @Override
    public ArrayList<Model_BGTheme> getThemeItems(long kindID) {
        // A fresh list is built on each call, so a kind id with no match gives an empty list
        // rather than null.
        ArrayList<Model_BGTheme> themeList = new  ArrayList<Model_BGTheme>();
        COSModule bgmodule = ModelCosplay.getInstance().getCosplaySetting().getModule("bg");
        // Kinds are matched by ID here, not by code as in getThemeIndexByCode.
        for(COSTheme theme : bgmodule.getItems()){
            if(theme.getID() == kindID){
                int themeCount = theme.getThemes().size();
                for(int j=0;j<themeCount;j++){
                    Model_BGTheme themeItem = new Model_BGTheme();
                    COSThemeItem item = theme.getThemes().get(j);
                    themeItem.setID(item.getID());
                    themeItem.setCode(item.code);

                    // Each of the image, json and small-image paths gets its own FileBaseBean with
                    // only the path set.
                    FileBaseBean imagefile = new FileBaseBean();
                    imagefile.setFilePath(item.image);
                    themeItem.setImageFile(imagefile);

                    FileBaseBean jsonfile = new FileBaseBean();
                    jsonfile.setFilePath(item.json);
                    themeItem.setJsonFile(jsonfile);

                    FileBaseBean thumbfile = new FileBaseBean();
                    thumbfile.setFilePath(item.smallimage);
                    themeItem.setThumbFile(thumbfile);
                    themeList.add(themeItem);
                }
                // Only the first kind with a matching ID contributes themes.
                break;
            }
        }
        return themeList;
    }

    @Override
    public Model_BGTheme getThemeItem(String kindCode, String themeCode, long id) {
        return null;
    }

    @Override
    public String getThemeCodeByID(long kindID, long themeID) {
        // An empty string is returned when the kind id or the theme id is not found.
        String themeCode = "";

        ModelCosplaySetting setting = ModelCosplay.getInstance().getCosplaySetting();
        if (setting != null && setting.getModules() != null
                && setting.getMode().length() > 0) {
            ArrayList<COSModule> modules = setting.getModules();
            ArrayList<COSTheme> items = modules.get(getBGModuleIndex()).getItems();
            if(items != null){
                for(COSTheme item : items){
                    // Both levels compare numeric IDs, first the kind and then the theme within
                    // that kind.
                    if(item.getID() == kindID){
                        List<COSThemeItem> themes = item.getThemes();
                        for(int i=0;i<themes.size();i++){
                            COSThemeItem themeItem =themes.get(i);
                            if(themeItem.getID() == themeID){
                                // This returns the matched theme item's code.
                                themeCode = themeItem.code;
                                break;
                            }
                        }
                        // The outer loop ends at the first kind with this id, whether or not a
                        // theme matched inside it.
                        break;
                    }
                }
            }
        }

        return themeCode;
    }


}
