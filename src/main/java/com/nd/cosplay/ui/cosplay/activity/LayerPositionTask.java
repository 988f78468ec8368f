/*
 * Redraws the helper's editBitmap at displayRect's top-left corner, read at run time.
 */
package com.nd.cosplay.ui.cosplay.activity;

/**
 * 更新图层位置
 * 
 */
class LayerPositionTask implements Runnable {
	final CosGesturesHelper owner;

	LayerPositionTask(CosGesturesHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.drawFaceAt(owner.editBitmap, owner.displayRect.left, owner.displayRect.top);
	}
}
