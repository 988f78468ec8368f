/*
 * Answers kind and theme lookups for the background module from the local database, delegating to
 * CategoryDao for kinds and TopicDao for themes. Where the interface asks for a position or a
 * code, it scans the returned list for the match. The module index alone comes from the cosplay
 * setting. Misses fall back to 0 for a kind index, -1 for a theme index and an empty string for a
 * theme code.
 */
package com.nd.cosplay.ui.cosplay.model;

import com.nd.cosplay.dao.CategoryDao;
import com.nd.cosplay.dao.TopicDao;

import java.util.ArrayList;

/**
 * 数据来源 本地数据库
 */
public class ThemeProvider_DB implements ThemeProvider {

    @Override
    public Model_Kind getKindByCode(String code) {
        return CategoryDao.getModelKindByCode(code);
    }

    @Override
    public int getKindIndexByID(long kindID) {
        // The default of 0 stays when the list is null or no kind has this id, so a miss returns
        // the same value as a match on the first kind.
        int index = 0;
        ArrayList<Model_Kind> kinds = CategoryDao.getModelKindList();
        if (kinds != null) {
            for (int i = 0; i < kinds.size(); i++) {
                // Example: kinds with IDs [7, 9, 12] and kindID 9 stop the loop at i = 1, which is
                // returned.
                if (kinds.get(i).getID() == kindID) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public int getBGModuleIndex() {
        // The index is read from the in-memory cosplay setting rather than the database, so it
        // matches ThemeProvider_Setting's answer.
        return ModelCosplay.getInstance().getCosplaySetting().getModuleIndex("bg");
    }

    @Override
    public ArrayList<Model_Kind> getKindsInBGModule() {
        return CategoryDao.getModelKindList();
    }

    @Override
    public Model_Kind getKindById(long id) {
        Model_Kind kind = CategoryDao.getModelKindById(id);
        return kind;
    }

    @Override
    public int getThemeIndexByCode(String kindCode, String themecode) {
        // -1 is returned when the DAO list is null or no theme code matches.
        int index = -1;
        ArrayList<Model_BGTheme> themes = TopicDao.getModelThemeList(kindCode);
        if (themes != null) {
            for (int i = 0; i < themes.size(); i++) {
                Model_BGTheme modelBGTheme = themes.get(i);
                // Null entries are skipped, and codes compare ignoring case, so "Sea" finds a
                // theme stored as "sea".
                if (modelBGTheme != null) {
                    if (modelBGTheme.getCode().equalsIgnoreCase(themecode)) {
                        index = i;
                        break;
                    }
                }
            }
        }
    return index;
    }

    @Override
    public long getKindIdByCode(String kindCode) {
        return CategoryDao.getCategoryID(kindCode);
    }

    @Override
    public ArrayList<Model_BGTheme> getThemeItems(long kindID) {
        ArrayList<Model_BGTheme> themes = TopicDao.getModelThemeList(kindID);
        return themes;
    }

    @Override
    public Model_BGTheme getThemeItem(String kindCode, String themeCode) {
        Model_BGTheme modelBGTheme = TopicDao.getModelThemeByCode(kindCode,
                themeCode);
        return modelBGTheme;
    }

    @Override
    public Model_BGTheme getThemeItem(String kindCode, String themeCode, long id) {
        Model_BGTheme modelBGTheme = TopicDao.getModelThemeByCode(kindCode, themeCode,id);
        return modelBGTheme;
    }

    @Override
    public String getThemeCodeByID(long kindID, long themeID) {
        // An empty string, not null, is returned when TopicDao finds no theme for this kind and
        // theme pair.
        String themeCode = "";
        Model_BGTheme modelBGTheme = TopicDao.getModelThemeByID(kindID, themeID);
        if(modelBGTheme != null){
            themeCode = modelBGTheme.getCode();
        }
        return themeCode;
    }

}
