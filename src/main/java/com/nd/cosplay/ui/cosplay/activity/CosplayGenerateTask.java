/*
 * Runnable that makes the same creation call as CosplayBuildTask but passes 1 instead of 2, and
 * only hides progress afterwards, with no face reordering.
 */
package com.nd.cosplay.ui.cosplay.activity;

class CosplayGenerateTask implements Runnable {
	final FragementCosplay owner;
	
	CosplayGenerateTask(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		String areaCode = owner.cosplayActionHelper.getImagePath();
		String themeCode = owner.cosplayActionHelper.getJsonPath();
		CosplayDataManager.getInstance().processByCreate2(owner.pendingFaceIndex, owner.pendingFaceParam, 1, areaCode, themeCode);
		owner.setProgressVisible(false);
	}
}
