/*
 * Panel for an order that is waiting to be received, with a view-logistics button and a
 * confirm-receive button. Each button's click listener holds this view. confirmReceive sends a
 * confirm request for the order's auto id and sends the reply to a ConfirmReceiveResponseHandler
 * built on this view. notifyReceiveConfirm passes the same id to the OnIdSelectedListener. The
 * order id is read from dataInfo on each use, so setData must come before either action.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;

/**
 * 商品订单待收货。
 *
 * @see GoodsOrderReceivingView#setData(ShoppingOrder) <br/>
 * @see OnIdSelectedListener <br/>
 * 
 */
public class GoodsOrderReceivingView extends RelativeLayout {
	static final String TAG = GoodsOrderReceivingView.class.getSimpleName();

	// data
	ShoppingOrder dataInfo;

	// view
	private Button viewLogisticsButton;
	private Button confirmReceiveButton;

	// callback
	private OnIdSelectedListener onOrderReceivingListener = null;

	// api response callback
	private JsonResponseCallback requestCallback = new ConfirmReceiveResponseHandler(this);

	/**
	 * This constructor does not inflate the layout, so both buttons stay null and no listeners are
	 * attached.
	 */
	public GoodsOrderReceivingView(Context context) {
		super(context);
	}

	public GoodsOrderReceivingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsOrderReceivingView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// initView runs first because bindListeners attaches to the buttons it finds.
		initView(context);
		bindListeners();
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.goods_blj_order_receiving, this);

		viewLogisticsButton = (Button) findViewById(R.id.view_logstics);
		confirmReceiveButton = (Button) findViewById(R.id.button_confirm_receive);
	}

	private void bindListeners() {
		// Clicks on the logistics button first pass through a login gate inside
		// ViewLogisticsClickListener.
		viewLogisticsButton.setOnClickListener(new ViewLogisticsClickListener(this));

		confirmReceiveButton
				.setOnClickListener(new ReceivingPackageClickListener(this));
	}

	// Support functions
	// api
	final void confirmReceive() {
		// The second argument is null, and the reply goes to the handler that was built with this
		// view.
		ApiClient.getInstance().confirmOrderReceive(getOrderId(), null, requestCallback);
	}

	final void notifyReceiveConfirm() {
		// call the callback
		if (null != getOnOrderReceivingListener()) {
			// The current order's auto id is passed, read from dataInfo at the time of the call.
			getOnOrderReceivingListener().onOrderReceived(getOrderId());
		}
	}

	// Getting action ids

	final short getConfirmOrderReceiveActionId() {
		return 121;
	}

	/**
	 * 按照订单数据刷新试图并显示信息。
	 */
	public void refreshView() {
	}

	// Getter & setter
	/**
	 * 获取待收货界面事件监听器。
	 *
	 * @return 待收货界面事件监听器
	 */
	public OnIdSelectedListener getOnOrderReceivingListener() {
		return onOrderReceivingListener;
	}

	public long getOrderId() {
		// The id is read from dataInfo on every call, so dataInfo must be set first by setData.
		return dataInfo.getAutoId();
	}

	/**
	 * 设置商品订单信息，刷新界面显示信息。
	 * 
	 * @param data
	 *            订单显示信息
	 */
	public void setData(ShoppingOrder data) {
		// This is the only place dataInfo is set, so it is what gives getOrderId an order.
		this.dataInfo = data;
		refreshView();
	}

	/**
	 * 设置待收货界面事件监听器。
	 *
	 * @param onOrderReceivingListener
	 *            待收货界面事件监听器
	 */
	public void setOnOrderReceivingListener(
			OnIdSelectedListener onOrderReceivingListener) {
		this.onOrderReceivingListener = onOrderReceivingListener;
	}
}
