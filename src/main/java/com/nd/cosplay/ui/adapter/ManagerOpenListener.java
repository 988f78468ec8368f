/*
 * Routes a tap on a credit-mall item to a manager screen: position 4 opens the goods manager,
 * every other position opens the topic manager, and both receive the tapped position.
 */
package com.nd.cosplay.ui.adapter;

import android.view.View;

import com.nd.cosplay.ui.credit.CreditItemClickListener;
import com.nd.cosplay.ui.goods.GoodsManagerActivity;
import com.nd.cosplay.ui.topic.TopicManagerActivity;

class ManagerOpenListener implements CreditItemClickListener {

    final CreditMallAdapter manager;

    ManagerOpenListener(CreditMallAdapter creditMallAdapter) {
        super();
        this.manager = creditMallAdapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (position != 4) {
            TopicManagerActivity.start(manager.context, position);
        }else{
            GoodsManagerActivity.start(manager.context, position);
        }
    }

}
