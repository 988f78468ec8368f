/*
 * A purchase screen with a list of checkable topics, a header showing the remaining credits and
 * cash credits, and a settle bar with totals and a buy button. The constructor picks one of three
 * modes: a category's unbought topics paged from the server, one topic fetched by id, or one given
 * TopicInfo shown with no request. Checkbox and consume-type changes lead to updateSettleView,
 * which sums the checked items into the settle view. The settle button calls submitBuy, after
 * login if the user is not logged in, and submitBuy posts the checked items as JSON. parseData
 * sets buySubmitted from the Boolean request extra, and when it is true the next updateViews
 * finishes the activity.
 */
package com.nd.cosplay.ui.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.adapter.TopicActionListener;
import com.nd.cosplay.ui.adapter.TopicAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuy;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicBuyResponse;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.TopicUnBuyListJsonData;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材购买Fragment
 */
@SuppressLint("ValidFragment")
public class TopicBuyFragment extends BasePullToRefreshListFragment
                implements TopicActionListener, OnSettleViewButtonListener, OnSettleViewCheckBoxListener {

    private TopicBuySettleView settleView;
    private int topicType = 2;
    private long categoryId = 0;
    private long topicId = 0;
    private String fragmentTitle;

    /** 头部布局 */
    private TextView creditsView;       //积分点
    private TextView cashCreditsView;   //现金点
    private TextView rechargeLinkView;  //用户充值文本链接
    private Button buyButton;           //立即购买按钮
    /**
     * The number of items from the last parseData; updateHasMore compares it with pageSize.
     */
    private int loadedCount = 0;//通过接口加载的素材数

    /**
     * When true, updateViews clears it and finishes the activity with the result instead of
     * redrawing.
     */
    private boolean buySubmitted = false;   //use for get response from server
    private boolean isSingleBuy = true;
    private boolean needTopicInfo = false;
    TopicInfo singleTopic;

    public TopicBuyFragment(){

    }

    /**
     * 购买多个素材的fragment构造函数
     * @param topicType 素材类型
     * @param categoryId 分类ID
     */
    public TopicBuyFragment(int topicType, long categoryId){
        super(2130903364, R.id.list_choices);

        setTopicType(topicType);
        setCategoryId(categoryId);
        setSingleBuy(false);
        // List mode keeps the base class defaults for loading, refresh and auto-load and only
        // turns off the cache.
        cacheEnabled = false;
    }

    /**
     * 从服务器获取一个素材信息，获取该素材列表购买
     * @param topicType 素材类型
     * @param topicId 素材ID
     * @param categoryId 素材分类ID
     */
    public TopicBuyFragment(int topicType, long topicId, long categoryId){
        super(2130903364, R.id.list_choices);

        setTopicType(topicType);
        setTopicId(topicId);

        setCategoryId(categoryId);
        setSingleBuy(true);
        setNeedTopicInfo(true);

        // Fetch-by-id mode loads once on create, with pulling and auto-load off; the request goes
        // to buyCallback (see loadPage).
        loadOnCreate = true;
        pullFromStart = false;
        autoLoadEnabled = false;
        refreshEnabled = false;
        cacheEnabled = false;
    }

    /**
     * 使用已有的素材信息购买该素材或者素材同一分类下的多个素材
     * @param topicType 素材类型
     * @param topicInfo 素材信息
     */
    public TopicBuyFragment(int topicType, TopicInfo topicInfo){
        super(2130903364, R.id.list_choices);

        setTopicType(topicType);

        // topicInfo must not be null, because getId is called on it here.
        setTopicId(topicInfo.getId());
        setTopicInfo(topicInfo);
        setSingleBuy(true);
        setNeedTopicInfo(false);

        // Given-topic mode does not load on create; onStartLoad puts the topic straight into the
        // adapter.
        loadOnCreate = false;
        pullFromStart = false;
        autoLoadEnabled = false;
        cacheEnabled = false;
    }

    @Override
    public void onEditCancelled() {
        // Clears the token kept in fragmentTitle, so the next list request sends an empty token
        // instead of the last page's one.
        setFragmentTitle("");
        super.onEditCancelled();
    }

    protected ListDataAdapter<TopicInfo> createAdapter24() {
        return new TopicAdapter(getContext(), this);
    }

    @Override
    protected Object createAdapter() {
        return createAdapter24();
    }

    @Override
    protected short getRequestType() {
        return 133;
    }

    @Override
    protected boolean updateHasMore() {
        // Also stored in hasLoaded. For example, with pageSize 20, a page of 20 gives true and a
        // page of 7 gives false.
        hasLoaded = loadedCount >= pageSize;
        return hasLoaded;
    }

    @Override
    protected void onStartLoad() {

        // With a given topic, no request is made: the topic is marked checked, becomes the
        // adapter's only item, and the totals are updated so the settle bar shows its price at
        // once.
        if(isSingleBuy() && !isNeedTopicInfo()){ //单个素材的购买则只显示一个素材
            updatePullMode();

            singleTopic.setChecked(true);
            ((ListDataAdapter<TopicInfo>) adapter).replaceWith(singleTopic);
            ((ListDataAdapter<TopicInfo>) adapter).notifyDataSetChanged();

            updateSettleView();
        }else{
            super.onStartLoad();
        }

        // Clears the previous purchase response at the start of every load.
        buyResponse = null;
    }

    @Override
    protected boolean parseData(JsonObject jsonObject, Object extra) {

        Type type = new TopicBuyTypeToken(this).getType();
        boolean result;

        TopicUnBuyListJsonData data = gson.fromJson(jsonObject, type);
        if(data == null || data.getData() == null) {
            result = false;
        }
        else {
            // The server's next-gen token is kept in fragmentTitle, and loadPage sends it back
            // with the next list request as the paging cursor.
            setFragmentTitle(data.getData().getNextGenToken());
            dataList = data.getData().getDataList();
            // totalCount is the size of this page, not a server-side total. For example, 7
            // returned items give totalCount 7 and loadedCount 7.
            totalCount = data.getData().getDataList().size();
            loadedCount = totalCount;

            if(extra != null){
                // The request extra is expected to be a Boolean; null counts as false.
                buySubmitted = ((Boolean)extra);
            }else{
                buySubmitted = false;
            }

            result = true;
        }

        return result;
    }

    @Override
    protected void loadPage(int page, Object extra) {
        // Single-buy with a given topic makes no request here. Single-buy by id goes to
        // buyCallback, and list mode passes this fragment as the callback.
        if(isSingleBuy()) {
            if(isNeedTopicInfo()){
                ApiClient.getInstance().getTopicInfo(getTopicType(), getTopicId(), getCategoryId(), extra, buyCallback);
            }
        } else {
            ApiClient.getInstance().getUnBuyedTopicListByCategoryId(getTopicType(), getCategoryId(), pageSize, getFragmentTitle(), extra, this);
        }
    }

    public boolean isSingleBuy() {
        return isSingleBuy;
    }
    public void setSingleBuy(boolean singleBuy) {
        isSingleBuy = singleBuy;
    }

    public TopicInfo getTopicInfo() {
        return singleTopic;
    }
    public void setTopicInfo(TopicInfo singleTopic) {
        this.singleTopic = singleTopic;
    }

    public long getTopicId() {
        return topicId;
    }
    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public boolean isNeedTopicInfo() {
        return needTopicInfo;
    }
    public void setNeedTopicInfo(boolean needTopicInfo) {
        this.needTopicInfo = needTopicInfo;
    }

    public long getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }
    public int getTopicType() {
        return topicType;
    }
    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getFragmentTitle() {
        return fragmentTitle;
    }

    public void setFragmentTitle(String fragmentTitle) {
        this.fragmentTitle = fragmentTitle;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        initViews();

        // The header views are set up before the settle view, which needs rootView to hold
        // choices_settle_view.
        initSettleView();
    }

    private void initViews(){

        creditsView = (TextView)rootView.findViewById(R.id.txt_credits);
        cashCreditsView = (TextView)rootView.findViewById(R.id.txt_cash_credits);
        rechargeLinkView = (TextView)rootView.findViewById(R.id.txt_recharge_link);
        buyButton = (Button)rootView.findViewById(R.id.btn_buy_topic);

        //文本带下划线
        rechargeLinkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );

        //设置充值规则文本
        rechargeLinkView.setText(getResources().getString(R.string.topic_download_btn_getcredit));

        rechargeLinkView.setOnClickListener(new TopicBuyCreditRuleClickListener(this));

        buyButton.setOnClickListener(new TopicBuyToastClickListener(this));

        updateHeaderText();
    }

    private void initSettleView(){
        settleView = (TopicBuySettleView) rootView.findViewById(R.id.choices_settle_view);

        settleView.setOnSettleViewCheckBoxListener(this);
        settleView.setOnSettleViewButtonListener(this);
    }

    private void updateHeaderText(){
        String labelFormatString = getResources().getString(R.string.topic_download_remain_credits_fmt);
        String cashCreditLabelString = getResources().getString(R.string.topic_download_remain_cash_fmt);

        // The values are read from CreditManager each time, so every call to updateViews shows the
        // current balance.
        int credits = CreditManager.getInstance().getCredits();
        int cashCredits = CreditManager.getInstance().getCashCredits();

        creditsView.setText(String.format(labelFormatString, SocialUiUtils.formatCount(credits)));
        cashCreditsView.setText(String.format(cashCreditLabelString, SocialUiUtils.formatCount(cashCredits)));
    }

    @Override
    public void onConsumeTypeChanged(int position, int consumeType) {
        updateSettleView();
    }

    @Override
    public void onTopicChecked(int position, boolean isChecked) {
        // Positions past the end of the adapter's items are ignored.
        if(position < ((ListDataAdapter<TopicInfo>) adapter).getItems().size())
            updateSettleView();
    }

    @Override
    public void onCheckChanged(boolean isChecked) {
        // Select-all sets every item. updateViews then redraws the list, header and totals, unless
        // a purchase has just been submitted.
        for (TopicInfo item : ((ListDataAdapter<TopicInfo>) adapter).getItems()) {
            item.setChecked(isChecked);
        }

        updateViews();
    }

    @Override
    public void onSettleButtonClick() {
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if(isLogin){
            submitBuy();
        }else{
            ActivityUtil.startLoginActivity(getContext());
            // The handler is registered on UserLoginActivity after the login screen starts, so
            // TopicBuyLoginCallback gets control once login completes.
            UserLoginActivity.setResultHandler(new TopicBuyLoginCallback(this));
        }
    }
    TopicBuyResponse buyResponse = null;

    final void submitBuy() {

        List<TopicBuy> buyData = new ArrayList<TopicBuy>();
        List<TopicInfo> allItems = ((ListDataAdapter<TopicInfo>) adapter).getItems();

        // Only checked items are sent, each with its current consume type. For example, 3 checked
        // out of 5 give 3 TopicBuy entries.
        for (TopicInfo topic : allItems) {
            if (topic.isChecked()) {
                TopicBuy buy = new TopicBuy();
                buy.setConsumeType(topic.getCurConsumeType());
                buy.setTopicId(topic.getId());
                buy.setCategoryId(topic.getCategoryId());
                buyData.add(buy);
            }
        }

        // With nothing checked, a toast is shown and no request is sent.
        if (buyData.isEmpty()) {
            ToastUtils.show(getContext(), "\u8bf7\u9009\u62e9\u9700\u8981\u8d2d\u4e70\u7684\u7d20\u6750\uff01");
            return;
        }

        String data = gson.toJson(buyData);
        // The selection goes as one JSON array string, with a null extra; the response goes to
        // buyCallback.
        ApiClient.getInstance().buyTopicList(getTopicType(), data, null, buyCallback);
    }

    /** 购买或获取素材信息的接口返回后，响应处理 */
    private JsonResponseCallback buyCallback
            = new TopicBuyResponseHandler(this);

    @Override
    public void updateViews() {

        if(buySubmitted){
            buySubmitted = false;

            finishWithResult();
        }else{
            updateHeaderText();

            super.updateViews();
            updateSettleView();
        }
    }

    final void updateSettleView() {
        boolean allChecked = true;
        int totalCreditNum = 0;
        int totalCashNum = 0;
        List<TopicInfo> allItems = ((ListDataAdapter<TopicInfo>) adapter).getItems();

        for (TopicInfo topic : allItems) {
            if (topic.isChecked())
            {
                //累计素材对应的兑换点
                if(topic.getCurConsumeType() == 1){
                    totalCreditNum += topic.getCreditsNum();
                }else{
                    totalCashNum += topic.getCashCreditsNum();
                }
            }
            else {
                allChecked = false;
            }
        }

        // settleView stays null until initView has run.
        if (settleView != null) {
            settleView.updateTotals(allChecked, totalCreditNum, totalCashNum);
        }
    }

    final void finishWithResult(){
        Intent intent = new Intent();
        // buyResponse holds whatever the response handler stored; onStartLoad resets it to null.
        intent.putExtra("TopicBuyResponse", buyResponse);
        getActivity().setResult(Activity.RESULT_OK,intent);

        //发送购买消息
        EventCenter.dispatchEvent(13, getTopicId());

        getActivity().finish();
    }
}
