/*
 * Payment panel for one order, with a pay button and a cancel button. setData stores the order,
 * copies its auto id into orderId and sets the buttons from the pay-info-verified flag. Button
 * clicks go to listener classes that hold this view. Replies to the cancel, pay-info and confirm
 * requests all go to one PayingResponseHandler through requestCallback. startPay hands the stored
 * payInfo string to an Alipay payer created on first use. On success or pending, the payer's
 * result callback sends the payment confirmation to the server and then tells the
 * OnOrderPayingListener.
 */
package com.nd.cosplay.ui.goods.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.pay.PayCallback;
import com.nd.cosplay.ui.goods.pay.alipay.AlipayPayer;

/**
 * 商品订单充值、支付界面。
 *
 * @see GoodsOrderPayingView#setData(ShoppingOrder) <br/>
 * @see OnOrderPayingListener <br/>
 * 
 */
public class GoodsOrderPayingView extends RelativeLayout {
	static final String TAG = GoodsOrderPayingView.class.getSimpleName();
	protected static Gson gson = new GsonBuilder().create();

	// data
	private ShoppingOrder dataInfo;
	/**
	 * orderId stays 0 until setData copies the order's auto id into it.
	 */
	private long orderId = 0;

	// view
	private Button confirmButton;
	private Button cancelButton;

	private Context context;

	// callback
	private OnOrderPayingListener onOrderPayingListener = null;
	/**
	 * payInfo starts empty, so startPay does nothing until setPayInfo supplies a non-empty string.
	 */
	private String payInfo = new String();

	/**
	 * The payer is created on the first startPay that has pay info, and it is reused after that.
	 */
	private AlipayPayer payHelper = null;
	// 支付接口回调
	private PayCallback payResultCallback = new PayCallback() {
		@Override
		public void onPaySuccess() {
			ToastUtils.show(getContext(), "支付订单成功！");
			notifyResult(true);
		}

		@Override
		public void onPayFailure(String errorText) {
			ToastUtils.show(getContext(), "支付订单失败，"+errorText);
			notifyResult(false);
		}

		@Override
		public void onPayPending() {
			ToastUtils.show(getContext(), "支付确认中！");
			// A pending result counts as success here, so confirmOrderPay is still sent, just as
			// it is after a plain success.
			notifyResult(true);
		}
	};

	// api response callback
	JsonResponseCallback requestCallback = new PayingResponseHandler(this);

	/**
	 * This constructor neither inflates the layout nor stores the context, so the buttons and the
	 * context field stay null.
	 */
	public GoodsOrderPayingView(Context context) {
		super(context);
	}

	public GoodsOrderPayingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsOrderPayingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The context is kept because startPay casts it to Activity for the payer, so this view
		// must be built with an Activity context.
		this.context = context;
		initView(context);
		bindListeners();
	}

	/** {@code 当返回值加载失败的时候} */
	final void onLoadFailed(int actionId, String failedString, Object errorMessage,
			Boolean showPromble) {
		// A null message is only logged; a non-null message is also shown as a toast when
		// showPromble is true, and showPromble is unboxed only in that branch.
		if (null == failedString) {
			Log.d(TAG, "onLoadFailed:" + actionId + " - failed string is null.");
		} else {
			Log.d(TAG, "onLoadFailed:" + actionId + " - " + failedString);
			if (showPromble) {
				ToastUtils.show(getContext(), failedString);
			}
		}
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.goods_blj_order_paying, this);

		confirmButton = (Button) findViewById(R.id.button_ok);
		cancelButton = (Button) findViewById(R.id.button_cancel);
	}

	private void notifyResult(boolean success){
		if (success){
			// On success the confirm request is sent before the listener is called, so it has
			// already gone out when the caller reacts.
			submitPayment();
		}
		// call the callback
		if (null != getOnOrderPayingListener()) {
			getOnOrderPayingListener().onOrderPayResult(success, getDataInfo());
		}
	}
	
	private void bindListeners() {
		confirmButton.setOnClickListener(new PayButtonClickListener(this));
		cancelButton.setOnClickListener(new CancelOrderClickListener(this));
	}

	final void cancelOrder(){
		// The order is cancelled by orderId with a null second argument, and the reply goes to the
		// shared requestCallback.
		ApiClient.getInstance().cancelOrder(getOrderId(), null, requestCallback);
	}
	
	// call the cancel callback.
	final void notifyOrderCancel(){
		// call the callback
		if (null != getOnOrderPayingListener()) {
			// The cancelled order's id is reported through onOrderPaid.
			getOnOrderPayingListener().onOrderPaid(getOrderId());
		}
	}

	final void startPay() {
		// Null or empty pay info stops the call with only a log line.
		if (getPayInfo() == null || getPayInfo().isEmpty()){
			Log.d(TAG, "支付信息为空！");
			return;
		}
		if (payHelper==null){
			// This cast needs the construction context to be an Activity.
			payHelper = new AlipayPayer((Activity)context);
			payHelper.setListener(payResultCallback);
		}
		payHelper.startPay(getPayInfo());
	}
	
	// submit payment to server
	private void submitPayment() {
		// The order's auto id is passed for both id arguments, so dataInfo must be set before this
		// runs.
		ApiClient.getInstance().confirmOrderPay(getDataInfo().getAutoId(), getDataInfo().getAutoId(), requestCallback);
	}

	// Getting action ids

	final short getGetOrderPayInfoActionId() {
		return 118;
	}

	final short getCancelOrderActionId() {
		return 116;
	}

	public void refreshButtons(){
		// 是否已经有支付信息
		if (getDataInfo().getPayInfoVerified() != 0){
			confirmButton.setText("订单确认中");
			confirmButton.setEnabled(false);
			cancelButton.setVisibility(GONE);
		}else{
			confirmButton.setText("立即付款");
			confirmButton.setEnabled(true);
			cancelButton.setVisibility(VISIBLE);
		}
	}
	
	// Getter & setter
	/**
	 * 获取商品订单显示信息。
	 *
	 * @return 商品订单显示信息
	 */
	public ShoppingOrder getDataInfo() {
		return dataInfo;
	}

	/**
	 * 获取支付界面事件监听器。
	 *
	 * @return 支付界面事件监听器
	 */
	public OnOrderPayingListener getOnOrderPayingListener() {
		return onOrderPayingListener;
	}

	public long getOrderId() {
		return orderId;
	}

	/**
	 * @return the payInfo
	 */
	public String getPayInfo() {
		return payInfo;
	}

	/**
	 * 设置商品订单信息，刷新界面显示信息。
	 *
	 * @param data 订单显示信息
	 */
	public void setData(ShoppingOrder data) {
		this.setDataInfo(data);
		// orderId is copied here, so cancelOrder always uses the id of the last order that was
		// set.
		setOrderId(data.getAutoId());
		refreshButtons();
	}

	public void setDataInfo(ShoppingOrder data) {
		// Unlike setData, this leaves orderId and the buttons unchanged.
		this.dataInfo = data;
	}

	/**
	 * 设置支付界面事件监听器。
	 *
	 * @param onOrderPayingListener 支付界面事件监听器
	 */
	public void setOnOrderPayingListener(OnOrderPayingListener onOrderPayingListener) {
		this.onOrderPayingListener = onOrderPayingListener;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param payInfo the payInfo to set
	 */
	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}
}
