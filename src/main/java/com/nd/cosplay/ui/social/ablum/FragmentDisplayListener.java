package com.nd.cosplay.ui.social.ablum;

class FragmentDisplayListener implements AlbumDisplayCallback {
	final BaseAlbumDisplayFragment fragment;

	FragmentDisplayListener(BaseAlbumDisplayFragment baseAlbumDisplayFragment) {
		this.fragment = baseAlbumDisplayFragment;
	}

	@Override
	public void onAlbumUpdate(boolean showLoading, Object object, AlbumLoadCallback callback) {
		fragment.checked = showLoading;
		fragment.setChecked(fragment.checked);
		fragment.requestData(fragment.getSelectedItem(), callback);
	}
}
