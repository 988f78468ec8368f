/*
 * Shows the shop profile page: the user's avatar and name, plus order counts for the to-pay,
 * to-ship, to-receive and to-review states, each with a badge. Taps on these open order lists, the
 * address screen or the user's home page. Data is fetched by requestUserBasicInfo and
 * requestOrderStatistics, and both replies come back through onResponse. Action 40 is parsed into
 * UserBasicInfoData and action 120 into order statistics, and each result is posted to the UI
 * thread. The two requests are re-issued when EventCenter event 3 fires (listener registered in
 * onCreate, removed in onDestroy) and after login. Statistics are also re-requested when request
 * 1123 returns RESULT_OK.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.goods.order.GoodsOrderActivity;
import com.nd.cosplay.ui.social.common.ActivityUtil;
import com.nd.cosplay.ui.social.common.BaseSubFragment;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsOrderStatistics;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsOrderStatisticsJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.lang.reflect.Type;

/**
 * 我的商店页面
 */
public class GoodsMyStoreFragment extends BaseSubFragment implements View.OnClickListener
        , EventListener,JsonResponseCallback{
    /**
     * Log tag for every Log call in this fragment.
     */
    static final String TAG2 = GoodsMyStoreFragment.class.getSimpleName();

    /**
     * 头像
     */
    CircleImageView avatarView;
    /**
     * 用户昵称
     */
    TextView userNameText;
    /**
     * 全部订单
     */
    private RelativeLayout allOrdersLayout;
    /**
     * 待支付标签
     */
    private TextView payTab;
    /**
     * 待支付数目
     */
    private TextView payCountText;
    /**
     * 待支付数目BG
     */
    private ImageView payBadge;
    /**
     * 待发货标签
     */
    private TextView sendTab;
    /**
     * 待发货数目
     */
    private TextView sendCountText;
    /**
     * 待发货数目BG
     */
    private ImageView sendBadge;
    /**
     * 待收货标签
     */
    private TextView receiveTab;
    /**
     * 待收货数目
     */
    private TextView receiveCountText;
    /**
     * 待收货数目BG
     */
    private ImageView receiveBadge;
    /**
     * 待评价标签
     */
    private TextView commentTab;
    /**
     * 待评价数目
     */
    private TextView commentCountText;
    /**
     * 待评价数目BG
     */
    private ImageView commentBadge;
    /**
     * 收货地址
     */
    private RelativeLayout addressLayout;

    /**
     * 更新订单统计数据
     *
     * @param stat 订单统计数据
     */
    void refreshStatistics(GoodsOrderStatistics stat) {
        // Each count is written as text even when it is zero, but the lines below hide zero
        // counts, so the text is only seen when the count is non-zero.
        payCountText.setText(String.valueOf(stat.getWillPayCount()));
        sendCountText.setText(String.valueOf(stat.getWillSendCount()));
        receiveCountText.setText(String.valueOf(stat.getWillReceiveCount()));
        commentCountText.setText(String.valueOf(stat.getWillCommentCount()));
        // A zero count hides its number with GONE. For example, willPay 0 hides it, while willPay
        // 3 shows "3".
        payCountText.setVisibility(stat.getWillPayCount() == 0 ? View.GONE : View.VISIBLE);
        sendCountText.setVisibility(stat.getWillSendCount() == 0 ? View.GONE : View.VISIBLE);
        receiveCountText.setVisibility(stat.getWillReceiveCount() == 0 ? View.GONE : View.VISIBLE);
        commentCountText.setVisibility(stat.getWillCommentCount() == 0 ? View.GONE : View.VISIBLE);
        // Each badge copies the visibility of its count text, so these lines must run after the
        // setVisibility calls above or the badges would reflect the previous refresh.
        payBadge.setVisibility(payCountText.getVisibility());
        sendBadge.setVisibility(sendCountText.getVisibility());
        receiveBadge.setVisibility(receiveCountText.getVisibility());
        commentBadge.setVisibility(commentCountText.getVisibility());

        // Only when hosted by GoodsMyShopingActivity is the shopping-cart count pushed to the host
        // through onTabIndexChanged. Under any other host this step is skipped.
        if (this.getActivity() instanceof GoodsMyShopingActivity) {
            GoodsMyShopingActivity parentAct = (GoodsMyShopingActivity) context;
            parentAct.onTabIndexChanged(stat.getShopingCardCount());
        }
    }

    /**
     * 判断是否已经登陆，若未登陆，需要登陆后才可使用该功能
     */
    private void ensureLogin() {
        // When logged out, the login screen is started and a StoreRefreshCallback bound to this
        // fragment is registered as UserLoginActivity's result handler. When logged in, user info
        // is requested straight away.
        if (!UserSession.getInstance().isLoggedIn()) {
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            startActivity(intent);
            UserLoginActivity.setResultHandler(new StoreRefreshCallback(this));
        }else {
            requestUserBasicInfo();
        }
    }

    /**
     * The reply arrives in onResponse, where the branch that parses UserBasicInfoData is actionId
     * 40.
     */
    final void requestUserBasicInfo() {

        ApiClient.getInstance().getUserInfo(this);
    }

    /**
     * Every view registered here is dispatched by id in onClick. The fields are filled by
     * initViews, which must therefore run first.
     */
    protected void bindClickListeners() {
        payTab.setOnClickListener(this);
        sendTab.setOnClickListener(this);
        receiveTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        allOrdersLayout.setOnClickListener(this);
    }

    @Override
    public void onEvent(int eventId, Object param) {
        // Event 3 is the only id this fragment registers for. It refreshes both the order
        // statistics and the user info.
        switch (eventId) {
            case 3:
                // 订单统计
                requestOrderStatistics();
                // 请求个人状况和积分信息
                requestUserBasicInfo();
                break;
        }
    }

    /**
     * The layout is inflated without attaching it to the container, and the result is kept in
     * rootView so that later onCreateView calls can reuse it. The single-argument initViews is
     * called before the lookups below.
     */
    protected void initViews(LayoutInflater inflater,ViewGroup container)
    {
        rootView =inflater.inflate(R.layout.fragment_goodsmyshopstore,container,false);
        initViews(inflater);

        payTab = (TextView) rootView.findViewById(R.id.pay_title_text);
        sendTab = (TextView) rootView.findViewById(R.id.send_title_text);
        receiveTab = (TextView) rootView.findViewById(R.id.receive_title_text);
        commentTab = (TextView) rootView.findViewById(R.id.comment_title_text);
        payCountText = (TextView) rootView.findViewById(R.id.pay_count_text);
        sendCountText = (TextView) rootView.findViewById(R.id.send_count_text);
        receiveCountText = (TextView) rootView.findViewById(R.id.receive_count_text);
        commentCountText = (TextView) rootView.findViewById(R.id.comment_count_text);
        payBadge = (ImageView) rootView.findViewById(R.id.pay_badge_bg);
        sendBadge = (ImageView) rootView.findViewById(R.id.send_badge_bg);
        receiveBadge = (ImageView) rootView.findViewById(R.id.receive_badge_bg);
        commentBadge = (ImageView) rootView.findViewById(R.id.comment_badge_bg);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.my_address_layout);
        allOrdersLayout = (RelativeLayout) rootView.findViewById(R.id.all_orders_layout);
        avatarView = (CircleImageView) rootView.findViewById(R.id.profile_user_face_image);
        userNameText = (TextView) rootView.findViewById(R.id.user_name_text);
    }

    /**
     * Does nothing if the fragment is not attached to an activity. Otherwise it clears the
     * navigation mode and tabs, installs a custom title bar filling the bar, and routes the bar's
     * back button to onClick.
     */
    public void setupActionBar() {
        Activity activity = getActivity();
        if (activity == null)
            return;
        final ActionBar actionBar = activity.getActionBar();

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.removeAllTabs();
        View customActionBarView = activity.getLayoutInflater().inflate(
                R.layout.goodsmystroe_actionbar_main, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        actionBar.setCustomView(customActionBarView, layoutParams);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                | ActionBar.DISPLAY_USE_LOGO);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        TextView  titleText = (TextView)actionBar.getCustomView().findViewById(R.id.actionbar_title);
        titleText.setText(R.string.title_goods_mystore);
        Button backBtn = (Button) actionBar.getCustomView().findViewById(R.id.actionbar_btn_back);
        backBtn.setOnClickListener(this);
        actionBar.show();

    }

    @Override
    protected void onInitContentViews() {

    }

    @Override
    protected void onRetryClick() {
        // Retry only re-requests user info; order statistics are left as they are.
        requestUserBasicInfo();
    }

    /**
     * 请求订单统计数据
     */
    public void requestOrderStatistics() {
        // Passes null as the first argument. The reply is handled in onResponse under actionId
        // 120.
        ApiClient.getInstance().getOrderStaticalInfo(null, this);
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1123 is handled. Any result other than RESULT_OK leaves the statistics
        // untouched.
        if (requestCode == 1123) {
            Log.d(TAG2, "OrderManager result code:" + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG2, "订单状态有改变，需要更新！！！");

                // 订单统计
                requestOrderStatistics();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens GoodsOrderActivity on a tab index: 0 for all orders, then 1 to 4 for to-pay,
        // to-ship, to-receive and to-review. The address screen is opened with 0L.
        switch (v.getId()) {
            case R.id.all_orders_layout:
                GoodsOrderActivity.start(context, 0);
                break;

            case R.id.pay_title_text:
                GoodsOrderActivity.start(context, 1);
                break;

            case R.id.send_title_text:
                GoodsOrderActivity.start(context, 2);
                break;

            case R.id.receive_title_text:
                GoodsOrderActivity.start(context, 3);
                break;

            case R.id.comment_title_text:
                GoodsOrderActivity.start(context, 4);
                break;

            case R.id.my_address_layout:
                GoodsAddressActivity.start(context, 0L);
                break;

            case R.id.profile_user_face_image:
                // A logged-in user's avatar opens their home page by uin. A logged-out tap goes
                // through ensureLogin, which starts the login flow.
                if (UserSession.getInstance().isLoggedIn()) {
                    ActivityUtil.startUserHomeActivity(context,
                            UserSession.getInstance().userInfo.uin);
                } else {
                    //登陆
                    ensureLogin();
                }
                break;

            case R.id.actionbar_btn_back:
                // The action bar's back button finishes the whole host activity, not just this
                // fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so the listener stays live
        // for the fragment's whole lifetime.
        EventCenter.registerListener(3, this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to the host activity when no context was set. The casts in onResponse and
        // refreshStatistics rely on this context.
        if (getContext() == null)
            this.setContext(getActivity());
        // Views, listeners and the action bar are only set up the first time, because rootView is
        // reused on later calls. ensureLogin runs on every call, so each view creation refreshes
        // user info or prompts for login.
        if (this.rootView == null) {
            initViews(inflater,container);
            bindClickListeners();
            setupActionBar();
        }
        // 判断是有用户登录，若无，则引导登陆，若有，则请求更新用户信息
        ensureLogin();
        return  rootView;
    }

    @Override
    public void onDestroy() {
        EventCenter.unregisterListener(3, this);
        super.onDestroy();
    }

    @Override
    public void onResponse(final short actionId, final int statusCode, final JsonObject json,
                           final Object buzData) {
        // A null body is only logged. A non-zero status is handed to SocialUiUtils.handleResponse.
        // Only status 0 is parsed by action id, and unknown ids are ignored.
        if (null == json) {
            Log.d(TAG2, "actionId : " + actionId + " statusCode:" + statusCode
                    + " JsonObject is null.");
        } else {
            Log.d(TAG2, "actionId : " + actionId + " statusCode:" + statusCode
                    + json.toString());

            if (statusCode != 0) {
                SocialUiUtils.handleResponse(context, statusCode, json);
            } else {
                switch (actionId) {
                    case 40:
                        try {
                            Gson gson = new GsonBuilder().create();
                            // The Gson target type comes from a UserInfoTypeToken bound to this
                            // fragment.
                            Type type = new UserInfoTypeToken(this).getType();

                            UserBasicInfoData resp = gson.fromJson(json, type);

                            ((Activity) getContext()).runOnUiThread(new UserInfoDisplayer(
                                    this, resp));
                        } catch (Exception exp) {
                            Log.e(TAG2, "getUserBasicInfo,Exception:" + exp.getMessage());
                            exp.printStackTrace();

                            // 提示操作失败
                            if (json.get("Result") != null) {
                                String resultValue = json.get("Result").getAsString();
                                ToastUtils.showToast(getContext(), resultValue);
                            }
                        }
                        break;
                    case 120:
                        try {
                            Gson gson = new GsonBuilder().create();
                            // 服务器返回数据
                            Type type = new OrderStatisticsTypeToken(this).getType();
                            // 解析得到订单统计列表信息
                            GoodsOrderStatisticsJsonData statisticsInfo;
                            statisticsInfo = gson.fromJson(json, type);

                            ((Activity) getContext()).runOnUiThread(new OrderStatisticsUpdater(
                                    this, statisticsInfo.getData()));
                        } catch (Exception exp) {
                            Log.e(TAG2, "getUserBasicInfo,Exception:" + exp.getMessage());
                            exp.printStackTrace();

                            // 提示操作失败
                            if (json.get("Result") != null) {
                                String resultValue = json.get("Result").getAsString();
                                ToastUtils.showToast(getContext(), resultValue);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } // if(null == json) else
    }
}
