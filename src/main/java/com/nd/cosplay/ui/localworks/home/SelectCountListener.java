/*
 * Adapter callback that refreshes the fragment's count label and bottom bar on each selection
 * change the adapter reports.
 */
package com.nd.cosplay.ui.localworks.home;

class SelectCountListener implements
		com.nd.cosplay.ui.localworks.cos.SelectionChangeListener {
	
	final LocalCosWorksFragment fragment;

	SelectCountListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}    
    
	@Override
	public void onSelectionChanged() {
		fragment.updateSelectCount();
	}

}
