/*
 * A total-and-settle bar. setData stores a float total and formats it into the total text through
 * a string resource. The settle button's click goes to a SettleButtonClickListener that holds this
 * view. An OnSettleListener is stored here and reached through its getter. The button and the
 * price text are public fields.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

/**
 * 订单结算界面。
 *
 * @see GoodsOrderSettleView#setData(float) <br/>
 * @see OnSettleListener <br/>
 * 
 */
public class GoodsOrderSettleView extends RelativeLayout {
	private static final String TAG = GoodsOrderSettleView.class.getSimpleName();

	// data
	private float totalPrice = 0;

	public Button settleButton;

	public TextView totalPriceView;

	// callback
	private OnSettleListener onSettleViewButtonListener = null;

	/**
	 * This constructor does not inflate, so settleButton and totalPriceView stay null.
	 */
	public GoodsOrderSettleView(Context context) {
		super(context);
	}

	public GoodsOrderSettleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsOrderSettleView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// initView comes first because bindListeners needs settleButton.
		initView(context);
		bindListeners();
	}

	private void initView(Context context) {
		// 创建视图
		View.inflate(context, R.layout.goods_blj_order_total, this);
		// 获取引用
		settleButton = (Button) findViewById(R.id.button_settle);
		totalPriceView = (TextView) findViewById(R.id.total_price);
	}

	private void bindListeners() {
		settleButton.setOnClickListener(new SettleButtonClickListener(this));
	}

	public void refreshPriceText(){
		// The resource string needs one placeholder that accepts a float, because the total is the
		// only argument passed to it.
		String priceString = String.format(getContext().getResources()
				.getString(R.string.goods_settle_view_total_text), getTotalPrice());
		totalPriceView.setText(priceString);
	}
	
	/**
	 * 获取结算按钮事件监听器。
	 *
	 * @return 结算按钮事件监听器
	 */
	public OnSettleListener getOnSettleViewButtonListener() {
		return onSettleViewButtonListener;
	}

	/**
	 * @return the totalPrice
	 */
	public float getTotalPrice() {
		return totalPrice;
	}

	// Getter & setter

	/**
	 * 设置订单总价，刷新界面显示信息。
	 *
	 * @param totalPrice
	 *            订单总价
	 */
	public void setData(float totalPrice) {
		// The total is stored first because refreshPriceText reads it back through getTotalPrice.
		this.setTotalPrice(totalPrice);
		refreshPriceText();
	}

	/**
	 * 设置结算按钮事件监听器。
	 *
	 * @param onSettleViewButtonListener
	 *            结算按钮事件监听器
	 */
	public void setOnSettleViewButtonListener(
			OnSettleListener onSettleViewButtonListener) {
		this.onSettleViewButtonListener = onSettleViewButtonListener;
	}

	/**
	 * @param totalPrice
	 *            the totalPrice to set
	 */
	public void setTotalPrice(float totalPrice) {
		// This only stores the value; the text keeps showing the old total until refreshPriceText
		// runs.
		this.totalPrice = totalPrice;
	}
}
