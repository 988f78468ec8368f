/*
 * Hosts the order confirmation screen. The static start methods pack a new ShoppingOrder with
 * autoId 0 and a settle mode into the intent, and initData unpacks them and hands them to a
 * GoodsConfirmOrderFragment. The fragment's settle button reaches this activity through
 * OnPaymentSubmitListener. Submitting is two-phase: while payInfo is empty it asks the server to
 * settle the goods, and once payInfo is set a later submit hands it to an AlipayPayer. Server
 * replies share one httpCallback and payment results go to payListener; leaving always ends with
 * result code 1114, the order and a paid flag.
 */
package com.nd.cosplay.ui.goods.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.LoginGate;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.base.BaseFragmentActivity;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.pay.PayCallback;
import com.nd.cosplay.ui.goods.pay.alipay.AlipayPayer;

import java.util.List;

/**
 * 确认订单页面界面
 */
public class GoodsConfirmOrderActivity extends BaseFragmentActivity
        implements OnPaymentSubmitListener {
    static final String TAG = GoodsConfirmOrderActivity.class.getSimpleName();
    protected static Gson gson = new GsonBuilder().create();
    private ShoppingOrder orderInfo;

    /**
     * Defaults to 1 and is overwritten from the intent in initData; any value other than 1 makes
     * isPayModeDeferred return true.
     */
    private int settleMode = 1;
    /**
     * Created lazily by the first startPay that has usable pay info, then reused so later payments
     * keep the same listener.
     */
    private AlipayPayer payModeLoader = null;
    /**
     * Sent with every settleCart and settleGoods request; nothing in this class writes it, so it
     * stays 0 unless another class in the package sets it.
     */
    long addressId = 0;

    /**
     * Written by onPaymentSubmit before the pay status callback is built.
     */
    private int payState = 1;
    /**
     * An empty string marks that no pay info has arrived yet. submitOrder and submitOrderFree
     * settle with the server while it is empty and start payment once it is not.
     */
    private String payInfo = new String();

    /**
     * Read from the GoodsOrderRequestCode extra, defaulting to 0; neither start method puts that
     * extra, so launches through them read 0.
     */
    int requestCode = 0;

    public GoodsConfirmOrderActivity() {
        title = "支付订单";
    }

    /**
     * Both callbacks are built with a reference to this activity at field initialization, so they
     * exist before initData runs.
     */
    private PayCallback payListener = new GoodsPayCallback(this);
    JsonResponseCallback httpCallback = new GoodsOrderResponseCallback(this);

    /**
     * A null failure text is only logged and the method returns early; otherwise the text is
     * logged and, when show is true, also shown as a toast.
     */
    void onLoadFailed(int retType, String failed, Object extObj, Boolean show) {
        if (failed == null) {
            Log.d(TAG, "onLoadFailed:" + retType + " - failed string is null.");
            return;
        }

        Log.d(TAG, "onLoadFailed:" + retType + " - " + failed);

        if (show) {
            ToastUtils.show(getContext(), failed);
        }
    }

    /**
     * 打开确认订单界面
     */
    public static void start(Context context, int requestCode, List<ShopGoods> goodsList,
                             int settleMode) {
        // The order is always new with autoId 0, so initData later gives the fragment settle mode
        // 1.
        Intent intent = new Intent(context, GoodsConfirmOrderActivity.class);
        ShoppingOrder orderInfo = new ShoppingOrder();

        orderInfo.setAutoId(0);
        orderInfo.setGoods(goodsList);
        intent.putExtra("GoodsOrderInfo", orderInfo);
        intent.putExtra("GoodsOrderSettleMode", settleMode);

        // Only an Activity context can receive the 1114 result; any other context uses plain
        // startActivity and gets no result back.
        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Like start, but the result is delivered to the given fragment's onActivityResult; the
     * context is used only to build the intent.
     */
    public static void startFromFragment(Context context, BaseFragment fragment, int requestCode,
                                         List<ShopGoods> goodsList, int settleMode) {
        Intent intent = new Intent(context, GoodsConfirmOrderActivity.class);
        ShoppingOrder orderInfo = new ShoppingOrder();

        orderInfo.setAutoId(0);
        orderInfo.setGoods(goodsList);
        intent.putExtra("GoodsOrderInfo", orderInfo);
        intent.putExtra("GoodsOrderSettleMode", settleMode);
        fragment.startActivityForResult(intent, requestCode);
    }

    void finishWithResult(boolean hasPaid) {
        // When paid, the confirmOrderPay request is sent before finishing; this method does not
        // wait for its reply.
        if (hasPaid) {
            submitOrderWithPay();
        }

        Intent data = new Intent();

        data.putExtra("GoodsOrderInfo", getOrderInfo());
        data.putExtra("GoodsOrderHasPay", hasPaid);

        // Callers see 1114 here rather than RESULT_OK, so they must test for this code.
        setResult(1114, data);
        finish();
    }

    private boolean isPayModeDeferred() {
        // For example, start with settleMode 2 gives true, which initData passes to the fragment
        // as initOrderFromNet.
        return getSettleMode() != 1;
    }

    final void startPay() {
        String payContent = getPayInfo();
        // Returns without paying when pay info is null or empty, so the payer is never created for
        // an order without pay info.
        if (payContent == null || payContent.isEmpty()) {
            Log.d(TAG, "支付信息为空！");
            return;
        }

        if (payModeLoader == null) {
            payModeLoader = new AlipayPayer(this);
            payModeLoader.setListener(payListener);
        }

        payModeLoader.startPay(getPayInfo());
    }

    final short getPayRequestCode() {
        return 118;
    }

    final short getCreateOrderRequestCode() {
        return 106;
    }

    final short getCancelRequestCode() {
        return 107;
    }

    final short getRefundRequestCode() {
        return 128;
    }

    private void submitOrderWithPay() {
        // Sends the order's autoId as both id arguments; the reply goes to the shared
        // httpCallback.
        ApiClient.getInstance().confirmOrderPay(
                getOrderInfo().getAutoId(),
                getOrderInfo().getAutoId(),
                httpCallback);
    }

    /**
     * Requests the pay info for this order by its autoId; the reply goes to the shared
     * httpCallback.
     */
    final void confirmOrder() {
        ApiClient.getInstance().getOrderPayInfo(
                getOrderInfo().getAutoId(),
                getOrderInfo().getAutoId(),
                httpCallback);
    }

    /**
     * On the first call, with payInfo empty, this posts the cart settlement. The total comes from
     * the fragment's settle view, or 0 if there is no fragment. After pay info has been set, a
     * later call starts payment instead.
     */
    final void submitOrder() {
        if (getPayInfo().isEmpty()) {
            GoodsConfirmOrderFragment myFragment = (GoodsConfirmOrderFragment)contentFragment;
            float totalPrice = myFragment != null ? myFragment.getTotalPrice() : 0;
            ApiClient.getInstance().settleCart(
                    totalPrice,
                    addressId,
                    orderInfo.getGoods(),
                    null,
                    httpCallback);
        } else {
            startPay();
        }
    }

    /**
     * Same two-phase flow as submitOrder, but the first phase calls settleGoods instead of
     * settleCart.
     */
    final void submitOrderFree() {
        if (getPayInfo().isEmpty()) {
            GoodsConfirmOrderFragment myFragment = (GoodsConfirmOrderFragment)contentFragment;
            float totalPrice = myFragment != null ? myFragment.getTotalPrice() : 0;
            ApiClient.getInstance().settleGoods(
                    totalPrice,
                    addressId,
                    orderInfo.getGoods(),
                    null,
                    httpCallback);
        } else {
            startPay();
        }
    }

    public void setSettleMode(int settleMode) {
        this.settleMode = settleMode;
    }

    @Override
    public void onPaymentSubmit(int payState, long orderId) {
        // The state is stored first, and the status check then runs behind LoginGate.requireLogin
        // with a callback that carries the state and the order id.
        setPayState(payState);
        LoginGate.requireLogin(getContext(), new GoodsPayStatusCallback(this, payState, orderId));
    }

    public void setOrderInfo(ShoppingOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    @Override
    protected void initData() {
        // Resetting payInfo means every fresh initData starts in the settle phase, not the pay
        // phase.
        setPayInfo("");

        Intent intent = getIntent();

        setOrderInfo((ShoppingOrder)intent.getSerializableExtra("GoodsOrderInfo"));
        // A missing extra falls back to settle mode 1, which is the non-deferred case.
        setSettleMode(intent.getIntExtra("GoodsOrderSettleMode", 1));

        requestCode = intent.getIntExtra("GoodsOrderRequestCode", 0);

        GoodsConfirmOrderFragment myFragment = (GoodsConfirmOrderFragment)contentFragment;

        myFragment.setActivityListener(this);

        if (myFragment != null) {
            // The deferred flag decides whether the fragment shows the address view and requests
            // the address list.
            myFragment.setOrderInfoAndMode(getOrderInfo(), isPayModeDeferred());
            // A non-zero autoId gives settle mode 2, otherwise 1; orders built by start always
            // have autoId 0, so they get 1.
            myFragment.setSettleMode(getOrderInfo().getAutoId() != 0 ? 2 : 1);
        }
    }

    /**
     * Backing out always reports the order as unpaid with result 1114.
     */
    @Override
    public void goBack() {
        finishWithResult(false);
    }

    @Override
    protected Fragment createFragment() {
        return new GoodsConfirmOrderFragment();
    }

    public ShoppingOrder getOrderInfo() {
        return orderInfo;
    }

    public int getSettleMode() {
        return settleMode;
    }

    public String getPayInfo() {
        return payInfo;
    }

    /**
     * Results such as address picks are passed on to the content fragment, which handles request
     * codes 10000 and 10003.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
