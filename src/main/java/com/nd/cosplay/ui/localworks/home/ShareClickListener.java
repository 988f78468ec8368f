/*
 * Share button handler that acts only in SHARE mode; other modes ignore the click. With a
 * selection, it opens a SharePopup for the selected local images from the bottom of the screen,
 * using the first selected item's path as the main image, and logs a share event; with none, it
 * shows a toast.
 */
package com.nd.cosplay.ui.localworks.home;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.localworks.cos.PictureItem;
import com.nd.cosplay.ui.share.SharePopup;

class ShareClickListener implements View.OnClickListener {
	
	final LocalCosWorksFragment fragment;
	
	ShareClickListener(LocalCosWorksFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mode == PickMode.SHARE) {
			if (fragment.getSelectedCount() > 0) {
				// 显示二级分享菜单
				SharePopup share = new SharePopup(v.getContext(), null);
				if (share != null) {
					String imagePath = "";
					// getSelectedPictures rebuilds its list on every call, so all pictures are
					// scanned again each time; element 0 is the first selected item in grid order.
					if (fragment.getSelectedPictures().size() > 0) {
						PictureItem temp = fragment.getSelectedPictures()
								.get(0);
						if (temp != null) {
							imagePath = temp.getPath();
						}
					}
					share.setImagePath(imagePath);
					share.setLocalImages(fragment.getSelectedPictures());
					share.addCommunityItem();
					share.setTipVisible(false);
					share.showAtLocation(v, Gravity.BOTTOM, 0, 0);
					EventLogger.onEvent(fragment.context, "分享");
				}
			} else {
				Toast.makeText(fragment.context, "请至少选择一张图片！",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
