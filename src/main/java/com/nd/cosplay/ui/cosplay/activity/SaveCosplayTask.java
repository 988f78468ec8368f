/*
 * Saves the adjusted face layers in the background. It builds a map of index to theme layer,
 * passes it to processByLayers with the save flag, the item and theme codes and the selected
 * index, then calls setProgressVisible(false) and resetState on the owner.
 */
package com.nd.cosplay.ui.cosplay.activity;

import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存线程
 * 
 */
class SaveCosplayTask implements Runnable {
	final CosGesturesHelper owner;
	final Boolean shouldSave;

	SaveCosplayTask(CosGesturesHelper owner, Boolean shouldSave) {
		this.owner = owner;
		this.shouldSave = shouldSave;
	}

	@Override
	public void run() {
		String itemCode = ModelCosplay.getInstance().getCurItemCode();
		String themeCode = ModelCosplay.getInstance().getCurThemeCode();
		// 当前选中的图层
		int selectIndex = owner.selectedFace.index;
		Map<Integer, CosplayLayer> layers = new HashMap<Integer, CosplayLayer>();

		// 调整后图层状态集合
		for (Map.Entry<Integer, LayerInfo> layer : owner.getFaceLayers().entrySet()) {
			LayerInfo lInfo = layer.getValue();
			if (owner.selectedFace.index != lInfo.index){
				// 没有调整的层
				layers.put(lInfo.index, lInfo.themeLayer);
			} else {	
				// 调整后的图层
				layers.put(owner.selectedFace.index, owner.selectedFace.themeLayer);
			}
		}
		CosplayDataManager.getInstance().processByLayers(shouldSave, itemCode, themeCode, selectIndex, layers);
		owner.getFragment().setProgressVisible(false);
		owner.resetState();
	}
}
