/*
 * Turns the media-store image cursor into the fragment's picture list. It keeps rows whose path
 * contains cosDirPath, labels each with its added date, starts the ext-info pass while the
 * preference flag is unset, assigns header ids, sorts newest first and binds the adapter. It then
 * shows the empty view when nothing matched, and sets up selection by mode: UPLOAD restores the
 * caller's earlier picks, SELECT_PIC clears selection, and the remaining mode hides the select
 * bar.
 */
package com.nd.cosplay.ui.localworks.home;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.localworks.cos.CursorCallback;
import com.nd.cosplay.ui.localworks.cos.PictureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MediaQueryCallback implements CursorCallback {

	final LocalCosWorksFragment fragment;

	MediaQueryCallback(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCursorLoaded(Cursor cursor) {
		// A null cursor leaves the fragment's list and views untouched.
		if (cursor != null) {
			List<PictureItem> result = new ArrayList<PictureItem>();
			int picAmount = 0;
			while (cursor.moveToNext()) {
				String path = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				if (path.indexOf(fragment.cosDirPath) != -1) {
					long timestamp = cursor.getLong(cursor
							.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
					PictureItem item = new PictureItem(path,
							fragment.formatDate(timestamp, "yyyy年MM月dd日"), false, false);
					// Order is the item's index among matched rows in cursor order, fixed before
					// sorting; the UPLOAD restore below compares against it.
					item.setOrder(picAmount);
					result.add(item);
					picAmount++;
				}
			}
			// Closed once all rows are read, before any further work that doesn't need the cursor.
			cursor.close();
			// 本地cos图片更新相关信息

			Boolean isUpdate = SettingsPrefs.getBoolean2(
					MyApplication.getAppContext(), "KEY_USER_UPDATE_COS_EXT_INFO",
					false);
			if (!isUpdate) {
				fragment.updateCosExtInfo(result);
			}

			// Header ids follow cursor order, and the name sort that comes after then places items
			// with the same date, and so the same id, next to each other.
			fragment.pictures = fragment.assignIndexes(result);
			Collections.sort(fragment.pictures, new DateDescComparator(fragment));
			fragment.adapter.setPictures(fragment.pictures);
			fragment.gridView.setAdapter(fragment.adapter);
			
			if (fragment.pictures.size() == 0) {
				fragment.emptyView.setVisibility(View.VISIBLE);
				fragment.emptyText.setText(R.string.no_photo);
				fragment.gridView.setVisibility(View.GONE);
				fragment.setBottomBarVisible(false);
			} else {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.gridView.setVisibility(View.VISIBLE);
			}
			// Turned on for every mode; only the SELECT_PIC branch below switches it off again.
			fragment.adapter.setSelectMode(true);

			if (fragment.mode == PickMode.UPLOAD) {
				fragment.showSelectBar();
				// 上次选中的图片
				if (fragment.selectedPictures != null) {
					int selectCount = fragment.selectedPictures.size();
					int amount = fragment.pictures.size();
					for (int i = 0; i < selectCount; i++) {
						// 网络图片不做处理
						if (fragment.selectedPictures.get(i).getPath()
								.startsWith("http://")) {
							continue;
						}
						int j = fragment.selectedPictures.get(i).getOrder();
						// An earlier pick counts only if its recorded order is below the current
						// picture count; the match itself is by path, scanning the whole list and
						// stopping at the first hit. With 10 pictures, a pick with order 12 is
						// skipped even if its path is present.
						if (fragment.pictures != null && j < amount) {
							for (int k = 0; k < amount; k++) {
								if (fragment.pictures.get(k).getPath()
										.equals(fragment.selectedPictures.get(i).getPath())) {
									fragment.pictures.get(k).setSelected(true);
									break;
								}
							}
						}
					}
					// Refreshes the label and bottom bar from the restored flags; reached only
					// when an earlier list was passed in.
					fragment.updateSelectCount();

				}
			} else if (fragment.mode == PickMode.SELECT_PIC) {
				fragment.clearSelectionState();
			} else {
				fragment.hideSelectBar();
			}
			
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
}
