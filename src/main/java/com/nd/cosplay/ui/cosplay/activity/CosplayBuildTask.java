/*
 * Runnable that builds the cosplay from the owner's pending face index and parameters, using the
 * action helper's image and JSON paths, then hides progress.
 */
package com.nd.cosplay.ui.cosplay.activity;

class CosplayBuildTask implements Runnable {
	
	final FragementCosplay owner;
			
	
	
	CosplayBuildTask(FragementCosplay owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		String areaCode = owner.cosplayActionHelper.getImagePath();
		String themeCode = owner.cosplayActionHelper.getJsonPath();
		CosplayDataManager.getInstance().processByCreate2(owner.pendingFaceIndex, owner.pendingFaceParam, 2, areaCode, themeCode);
		owner.setProgressVisible(false);
		// The face count and list are read only after processByCreate2 has returned.
		int faceNum = CosplayDataManager.getInstance().getFaceNum2();
		owner.getShareHelper().reorderFaces(CosplayDataManager.getInstance().getFaceDataList2(), faceNum);
	}
}
