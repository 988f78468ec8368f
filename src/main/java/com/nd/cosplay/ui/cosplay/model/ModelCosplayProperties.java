/*
 * Holds the last-used module, menu item, theme and face selections, along with font and colour
 * maps and a processed face position, each as a plain field with a getter and setter. No method
 * checks or copies values: getters return the stored references, so changing a returned list or
 * map changes this object.
 */
package com.nd.cosplay.ui.cosplay.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Map;

public class ModelCosplayProperties 
{
	/**
	 * 资源包版本号
	 */
	public String versionname = "";
	
	/**
	 * 是否已经完成了资源的初始化。
	 */
	public int initedrest = 0;
	
	/**
	 * 上次打开的模块代码
	 */
	public String modulecode = "";
	
	/**
	 * 上次打开的二级菜单项。
	 */
	public String itemcode = "";
	
	/**
	 * 上次选择的主题代码。
	 */
	public String themecode = "";
	
	/**
	 * These three directories have no accessors and are read and written only as public fields.
	 */
	public String mediadir = "";
	
	public String facedir = "";
	
	public String cosplaydir = "";
	
	/**
	 * 上次打开的用户
	 */
	public ArrayList<String> usedfaces;
	
	/**
	 * 对应贴膜字体
	 */
	private Map<String, String> font;
	/**
	 * 对应贴膜颜色
	 */
	private Map<String, String> fontcolor;
	/**
	 * 处理后脸的位置
	 */
	private COSFaceRect cosFaceRect;

	/**
	 * Null until setCosFaceRect is called.
	 */
	public COSFaceRect getCosFaceRect() {
		return cosFaceRect;
	}

	public Map<String, String> getFont() {
		return font;
	}

	public Map<String, String> getFontcolor() {
		return fontcolor;
	}

	public int getInitedrest()
	{
		return initedrest;
	}
	
	public String getItemcode()
	{
		return itemcode;
	}

	public String getModulecode()
	{
		return modulecode;
	}
	
	public String getThemecode()
	{
		return themecode;
	}
	
	public ArrayList<String> getUsedfaces()
	{
		return usedfaces;
	}
	
	public String getVersionName()
	{
		return versionname;
	}

	public void setCosFaceRect(COSFaceRect cosFaceRect) {
		this.cosFaceRect = cosFaceRect;
	}

	public void setFont(Map<String, String> font) {
		this.font = font;
	}

	public void setFontcolor(Map<String, String> fontcolor) {
		this.fontcolor = fontcolor;
	}

	public void setInitedrest(int initedrest)
	{
		this.initedrest = initedrest;
	}

	public void setItemcode(String itemcode)
	{
		this.itemcode = itemcode;
	}

	public void setModulecode(String modulecode)
	{
		this.modulecode = modulecode;
	}
	
	public void setThemecode(String themecode)
	{
		this.themecode = themecode;
	}
	
	public void setUsedfaces(ArrayList<String> usedfaces)
	{
		this.usedfaces = usedfaces;
	}

	public void setVersionName(String versionname)
	{
		this.versionname = versionname;
	}

	/**
	 * Ties a face rectangle to a theme item by both id and index; resultRect is held by reference,
	 * so later edits to the same RectF show through here.
	 */
	public static class COSFaceRect {

	    /**item信息*/
	    public long themeItemId;

	    /**素材索引*/
	    public int themeItemIndex;

	    /**用户头像位置信息*/
	    public RectF resultRect;

	    public RectF getResultRect() {
	        return resultRect;
	    }

	    public long getThemeItemId() {
	        return themeItemId;
	    }

	    public int getThemeItemIndex() {
	        return themeItemIndex;
	    }


	    public void setResultRect(RectF resultRect) {
	        this.resultRect = resultRect;
	    }


	    public void setThemeItemId(long themeItemId) {
	        this.themeItemId = themeItemId;
	    }

	    public void setThemeItemIndex(int themeItemIndex) {
	        this.themeItemIndex = themeItemIndex;
	    }

	}
	
}
