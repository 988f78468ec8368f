/*
 * Handles server replies for TopicBuyFragment. A null body is only logged, and a non-zero status
 * goes to SocialUiUtils.handleResponse. Successful replies are parsed with the fragment's shared
 * Gson according to the action id. For action 80 (buy), the remaining credit and cash go to
 * CreditManager and are merged into the fragment's buyResponse, then the fragment either finishes
 * or reloads. For action 141 (single item), the fetched topic becomes the fragment's topic info,
 * its single topic replaces the matching adapter entry, and the settle view is refreshed.
 */
package com.nd.cosplay.ui.topic;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.adapter.TopicAdapter;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponseJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicJsonData;
import com.nd.cosplay.common.utils.ToastUtils;

import java.lang.reflect.Type;

/**
 * 这个类对购买返回的数据的处理
 */
class TopicBuyResponseHandler implements JsonResponseCallback {

    final TopicBuyFragment fragment;

    TopicBuyResponseHandler(TopicBuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(short actionId, int statusCode, JsonObject jsonObject, Object tag) {
        if(jsonObject == null){
            Log.d(TopicBuyFragment.classTag,"actionId : " + actionId + " statusCode:" + statusCode  + " JsonObject is null." );
            return;
        }
        Log.d(TopicBuyFragment.classTag,"actionId : " + actionId + " statusCode:" + statusCode  + jsonObject.toString() );
        if(statusCode != 0){
            SocialUiUtils.handleResponse(fragment.getContext(), statusCode, jsonObject);
            return;
        }
        else{
            switch (actionId){
                // 购买素材
                case 80:{
                    Type listType = new TopicBuyResponseTypeToken(this).getType();
                    TopicBuyResponseJsonData  buyResponse= TopicBuyFragment.gson.fromJson(jsonObject, listType);

                    if(buyResponse != null && buyResponse.getData() != null){
                        CreditManager.getInstance().setRemainCredit(buyResponse.getData().getRemainCredit());
                        CreditManager.getInstance().setRemainCash(buyResponse.getData().getRemainCash());

                        // The first purchase keeps the parsed data object itself. Later purchases
                        // update that object's credit and cash and append the new data list, so
                        // buyResponse builds up bought items across purchases.
                        if(fragment.buyResponse == null){
                            fragment.buyResponse = buyResponse.getData();
                        }
                        else {
                            fragment.buyResponse.setRemainCash(buyResponse.getData().getRemainCash());
                            fragment.buyResponse.setRemainCredit(buyResponse.getData().getRemainCredit());
                            fragment.buyResponse.addDataList(buyResponse.getData().getDataList());
                        }
                    }
                    ToastUtils.showToast(fragment.getContext(), "素材购买成功");

                    // A single-item buy goes straight back to the caller. Otherwise the title is
                    // cleared and pageNumber is reset to 1 before requestData, so the refreshed
                    // list starts again from its first page.
                    if (fragment.isSingleBuy()) {
                        //如果是单件购买，直接退出
                        fragment.finishWithResult();
                    }
                    else {
                        //如果是查看全部购买，重新请求数据
                        fragment.setFragmentTitle("");
                        fragment.pageNumber = 1;
                        fragment.requestData(fragment.pageNumber, true);
                    }
                }
                break;
                // 获取单件素材信息
                case 141:{
                    Type listType = new TopicDataTypeToken(this).getType();
                    TopicJsonData topicData = (TopicJsonData) TopicBuyFragment.gson.fromJson(jsonObject, listType);

                    if(topicData != null && topicData.getData() != null){
                        fragment.updatePullMode();
                        fragment.setTopicInfo(topicData.getData());

                        if (fragment.getTopicInfo().getIsBuy() != 0) {
                        }

                        //替换数据源中当前购买的单件素材
                        // 新素材标记为已选中
                        fragment.singleTopic.setChecked(true);

                        ((TopicAdapter)fragment.adapter).replaceWith(fragment.singleTopic);

                        ((TopicAdapter)fragment.adapter).notifyDataSetChanged();

                        // The single topic is marked checked before replaceWith and
                        // notifyDataSetChanged, so the redrawn list shows it as selected. The
                        // settle view update runs last, after the adapter already holds the
                        // replaced item.
                        fragment.updateSettleView();
                    }
                }
                break;
            }
        }

    }

}
