/*
 * Handles a "more" tap on a credit mall section. It finds the section from the position tag on the
 * clicked view, logs an event with a label, and then opens either the goods screen or the topic
 * screen with a type code chosen from the section id.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.ui.goods.GoodsManagerActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.CreditMallInfo;
import com.nd.cosplay.ui.topic.TopicManagerActivity;

class CreditMallMoreListener implements View.OnClickListener {
	final  CreditMallAdapter adapter;
	
	CreditMallMoreListener(CreditMallAdapter a) {
		adapter = a;
	}
	public void onClick(View v )
	{
		int pos = (Integer) v.getTag();
		CreditMallInfo info = adapter.getItem(pos);
		
		// A section with an empty data list only shows a toast saying there is no more material.
		if( info.getDataList().isEmpty()) {
			ToastUtils.showToast(adapter.context, "没有更多素材");
		}
		else
		{
			int type=2;
			String log=new String();
			// Section id 1 gives type 2 and id 2 gives type 1, while ids 3 and 4 keep their own
			// value. Any other id keeps type 2 with an empty label.
			switch(info.getId()) {
				case 1:
					type = 2;
					log="分类素材";
					break;
				case 2:
					type = 1;
					log="美妆素材";
					break;
				case 3:
					type = 3;
					log="创作素材";
					break;
				case 4:
					type = 4;
					log="畅销商品";
					break;
			}
			
			EventLogger.logEvent(adapter.context, "CreditMallMore", log);
			
			if( type == 4 )
				GoodsManagerActivity.start(adapter.context, type);
			else
				TopicManagerActivity.start(adapter.context, type);
		}
	}
}
