/*
 * Groups a background image name with the ordered list of CosplayLayer entries. clone copies the
 * name and clones each layer in order through CosplayLayer.clone; a null list stays null in the
 * copy, and an empty list becomes a new empty list.
 */
package com.nd.cosplay.common.engine.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Cosplay配置文件
 * 
 */
public class CosplayLayers {
	/** 背景图片名称 */
	private String BgName;
	/** Cosplay配置及数据 */
	private List<CosplayLayer> Layers;

	@Override
	public CosplayLayers clone() {
		CosplayLayers cl = new CosplayLayers();
		cl.setBgName(this.BgName);
		if (this.Layers != null) {
			List<CosplayLayer> lis = new ArrayList<CosplayLayer>();
			for (int i = 0; i <= this.Layers.size()- 1; i++) {
				lis.add(this.Layers.get(i).clone());
			}
			cl.setLayers(lis);
		}
		return cl;
	}

	public String getBgName() {
		return BgName;
	}

	public List<CosplayLayer> getLayers() {
		return Layers;
	}

	public void setBgName(String bgName) {
		BgName = bgName;
	}

	public void setLayers(List<CosplayLayer> layers) {
		Layers = layers;
	}
}
