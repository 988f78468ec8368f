/*
 * Contract for looking up kinds and background themes by ID, code or index, listing the kinds in
 * the background module, and fetching theme items, with one overload also taking a size type.
 */
package com.nd.cosplay.ui.cosplay.model;

import java.util.ArrayList;

public interface  ThemeProvider {

	public String getThemeCodeByID(long kindId , long themeId);
	public long getKindIdByCode(String code);
	public int getKindIndexByID(long kindId);
	public Model_Kind getKindById(long kindId);
	public Model_Kind getKindByCode(String code);
	public ArrayList<Model_Kind> getKindsInBGModule();
	public int getBGModuleIndex();
	
	public int getThemeIndexByCode(String kindId,String code);
	public Model_BGTheme getThemeItem(String kindCode , String themeCode);
	public Model_BGTheme getThemeItem(String kindCode,String themeCode,long sizeType);
	
	public ArrayList<Model_BGTheme> getThemeItems(long kindId);
}
