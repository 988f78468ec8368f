/*
 * When any message arrives, copies the DIY geometry of the stock option named key onto the current
 * DIY element and resets its scale and rotation. It also sets four label strings and registers the
 * element in diyInfoMap under key. It then refreshes the image pager, shows the edit tab and may
 * show a tutorial on it. Nothing happens while goodsStockInfo is null.
 */
package com.nd.cosplay.ui.goods;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.nd.cosplay.ui.goods.action.GoodsUtils;
import com.nd.cosplay.ui.goods.config.EditableDiyElement;
import com.nd.cosplay.ui.goods.config.GoodsStock;
import com.nd.cosplay.ui.wizard.WizardState;

class ItemDetailHandler extends Handler {
	final GoodsTypeSelectActivity activity;
	final String key;
	final String firstLabel;
	final String secondLabel;
	final String thirdLabel;
	final String fourthLabel;

	ItemDetailHandler(GoodsTypeSelectActivity activity, Looper looper, String
			key, String firstLabel, String secondLabel, String
			thirdLabel, String fourthLabel) {
		// Messages are handled on the looper passed in, which decides the thread that touches the
		// views.
		super(looper);
		this.activity = activity;
		this.key = key;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;

	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.goodsStockInfo != null) {
			// Precondition: the stock data must contain an option named key, because its fields
			// are read directly.
			GoodsStock stock = GoodsUtils.findOptionByName(activity.goodsStockInfo.getStockData(), key);
			EditableDiyElement element = activity
					.diyItemList.get(activity
							.currentIndex);
			element.setDiyOperX(stock.getDiyOperX());
			element.setDiyOperY(stock.getDiyOperY());
			element.setDiyOperLength(stock.getDiyOperLength());
			element.setDiyOperWidth(stock.getDiyOperWidth());
			// Zero scale and rotation clear any earlier transform, so each newly applied option
			// starts untransformed.
			element.setDiyScaleX(0.0F);
			element.setDiyScaleY(0.0F);
			element.setDiyRotate(0.0F);
			element.setDiyProduct(firstLabel);
			element.setDiyForeground(secondLabel);
			element.setDiyAlbumPic(thirdLabel);
			element.setDiyMaskImage(fourthLabel);
			activity.diyInfoMap.put(key, element);
			activity.pagerAdapter.setImageUrls(activity.getDiyImageUrls());
			activity.pagerAdapter.notifyDataSetChanged();
			activity.editTab.setVisibility(View.VISIBLE);
			// The tutorial shows only while the wizard state is not at least 4096 and the goods
			// list has entries.
			if (!WizardState.isDiyStateAtLeast(activity.context, 4096) && !activity.goodsListAdapter.isEmpty()) {
				if (activity.editTab != null) {
					activity.showTutorial(activity.editTab);
				}
			}
		}
	}
}
