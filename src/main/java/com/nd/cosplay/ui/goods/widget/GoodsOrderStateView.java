package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.order.GoodsOrderStatus;

/**
 * 商品订单状态试图。
 *
 * @see GoodsOrderStateView#setOrderInfo(int, long, String) <br/>
 * 
 */
public class GoodsOrderStateView extends LinearLayout{
	// data
	private int orderState;
	private long orderNo;
	private String orderTime;

	// views
	private TextView stateView;
	private TextView orderNoView;
	private TextView orderTimeView;
	
	/**
	 * This constructor skips inflation, leaving the three text views null for refreshView.
	 */
	public GoodsOrderStateView(Context context) {
		super(context);
	}

	public GoodsOrderStateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsOrderStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		
		bindListeners();
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.goods_blj_order_info_order, this);

		stateView = (TextView)findViewById(R.id.text_order_state);
		orderNoView = (TextView)findViewById(R.id.order_number);
		orderTimeView = (TextView)findViewById(R.id.text_date);
	}

	private void bindListeners() {	

	}

	/**
	 * 按照订单数据刷新试图并显示信息。
	 */
	public void refreshView() {
		// status
		stateView.setText(GoodsOrderStatus.getStatusText(getOrderState()));
		// order no
		orderNoView.setText(String.valueOf(getOrderNo()));
		// order time
		orderTimeView.setText(getOrderTime());
	}
	
	/**
	 * 设置订单信息。
	 * 
	 * @param orderState
	 *            订单状态
	 * @param orderNo
	 *            订单编号
	 * @param orderTime
	 *            订单时间
	 */
	public void setOrderInfo(int orderState, long orderNo, String orderTime) {
		// All three values are stored before a single refresh. orderNo is shown as its decimal
		// string, and a null orderTime shows empty text.
		this.setOrderState(orderState);
		this.setOrderNo(orderNo);
		this.setOrderTime(orderTime);
		refreshView();
	}

	/**
	 * @return the orderNo
	 */
	public long getOrderNo() {
		return orderNo;
	}
	
	/**
	 * @return the orderState
	 */
	public int getOrderState() {
		return orderState;
	}

	/**
	 * @return the orderTime
	 */
	public String getOrderTime() {
		return orderTime;
	}

	/**
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * @param orderState the orderState to set
	 */
	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}
	
	/**
	 * @param orderTime the orderTime to set
	 */
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
}
