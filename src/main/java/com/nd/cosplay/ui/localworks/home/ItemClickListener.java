/*
 * Grid tap handler: in SELECT_PIC mode it returns the tapped picture's path as the activity
 * result; in other modes it opens the preview at that position with the whole list.
 */
package com.nd.cosplay.ui.localworks.home;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;



class ItemClickListener implements AdapterView.OnItemClickListener {
	final LocalCosWorksFragment fragment;
	
	ItemClickListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.mode == PickMode.SELECT_PIC) {
			// position indexes fragment.pictures, so that list must be the same one the adapter is
			// showing.
			String path = fragment.pictures.get(position).getPath();
			fragment.finishWithResult(Activity.RESULT_OK, path);
		} else {
			fragment.openPreview(fragment.pictures, position);
		}
	}
	
}
