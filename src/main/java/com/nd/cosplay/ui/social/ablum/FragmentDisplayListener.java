/*
 * Lets a BaseAlbumDisplayFragment serve album reload requests: it records the loading flag,
 * mirrors it in the checked state, and requests data for the selected item.
 */
package com.nd.cosplay.ui.social.ablum;

class FragmentDisplayListener implements AlbumDisplayCallback {
	final BaseAlbumDisplayFragment fragment;

	FragmentDisplayListener(BaseAlbumDisplayFragment baseAlbumDisplayFragment) {
		this.fragment = baseAlbumDisplayFragment;
	}

	@Override
	public void onAlbumUpdate(boolean showLoading, Object object, AlbumLoadCallback callback) {
		fragment.refreshing = showLoading;
		fragment.setChecked(fragment.refreshing);
		fragment.requestData(fragment.getSelectedItem(), callback);
	}
}
