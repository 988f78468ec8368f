/*
 * Toggles a topic's checked flag when its select icon or price text is tapped. It updates the icon
 * and price visibility and passes the change to the adapter's onTopicClick. The holder and row
 * position come from the tags set in getView. Checking a remote topic whose consume type is not 1
 * needs a logged-in user; without one, it opens login and leaves the rest to LoginCheckCallback.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicCategoryTopic;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

class TopicCheckClickListener implements View.OnClickListener {
	final  TopicCategoryBaseAdapter adapter;
	
	TopicCheckClickListener(TopicCategoryBaseAdapter a) {
		adapter = a;
	}
	public void onClick(View v) {
		TopicItemHolder holder = (TopicItemHolder) v
				.getTag(R.id.tag_holder);

		int position = ((Integer) v.getTag()).intValue();
		TopicCategoryTopic t = adapter.getItem(position);
		// Local topics toggle in both directions with no login check.
		if( t.getHasLocal() == 1 ) {
			if( t.getIsChecked() == 0 ) {
				t.setIsChecked(1);
				holder.selectIcon.setImageResource(R.drawable.unselected_btn);
				holder.priceText.setVisibility(View.VISIBLE);
			}
			else {
				t.setIsChecked(0);
				holder.selectIcon.setImageResource(R.drawable.select_btn);
				holder.priceText.setVisibility(View.GONE);
			}
			
			adapter.onTopicClick(v, t);
		}
		else if( t.getIsChecked() == 0 ) {

            // Without a session, the topic stays unchecked until LoginCheckCallback runs after a
            // successful login.
            if( t.getConsumeType() != 1 ) {	// 需要登录
                if( UserSession.getInstance().isLoggedIn() ) {
                    t.setIsChecked(1);
                    holder.selectIcon.setImageResource(R.drawable.unselected_btn);
                    adapter.onTopicClick(holder.selectIcon, t);
                    holder.priceText.setVisibility(View.VISIBLE);
                }
                else {
                    ActivityUtil.startLoginActivity(adapter.getContext());
                    UserLoginActivity.setResultHandler(new LoginCheckCallback(this, t, holder));
                }
            }
            else {
                t.setIsChecked(1);
                holder.selectIcon.setImageResource(R.drawable.unselected_btn);
                holder.priceText.setVisibility(View.VISIBLE);
                adapter.onTopicClick(v, t);
            }
		}
		else {
			// Unchecking never needs login, for local or remote topics.
			t.setIsChecked(0);
			holder.selectIcon.setImageResource(R.drawable.select_btn);
			holder.priceText.setVisibility(View.GONE);
			adapter.onTopicClick(v, t);
		}
	}
}
