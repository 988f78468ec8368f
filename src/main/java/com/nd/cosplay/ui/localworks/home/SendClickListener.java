/*
 * Send button handler: with at least one picture selected, it broadcasts the selected items under
 * the sent_select_picture_paths action and closes the activity; with none, it shows a toast asking
 * for at least one picture.
 */
package com.nd.cosplay.ui.localworks.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.ArrayList;

class SendClickListener implements View.OnClickListener {
	
	final LocalCosWorksFragment fragment;
	
	SendClickListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getSelectedCount() > 0) {
			Intent intent = new Intent();
			intent.setAction("sent_select_picture_paths");
			Bundle args = new Bundle();
			// The cast holds because getSelectedPictures always builds an ArrayList.
			args.putSerializable("select_pictures_array_list_data",(ArrayList<PictureItem>) fragment.getSelectedPictures());
			intent.putExtras(args);
			fragment.context.sendBroadcast(intent);
			fragment.getActivity().finish();
		} else {
             Toast.makeText(fragment.context, "请至少选择一张图片！", Toast.LENGTH_SHORT).show();
		}
	}
	
}
