/*
 * Summary line showing the item count and the total price. setData stores both values and calls
 * refreshView, which rebuilds the two texts. In each text a span covers only the value part: a
 * PlainLinkSpan on the count digits and a TotalLinkSpan on the price. Each span holds this view. A
 * link movement method is set on both text views so that they can route touches to their spans.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

/**
 * 订单总计界面。
 *
 * @see GoodsOrderTotalView#setData(int, float) <br/>
 * 
 */
public class GoodsOrderTotalView extends RelativeLayout {
	private static final String TAG = GoodsOrderTotalView.class.getSimpleName();

	// data
	private int itemCount = 0;
	private float totalPrice = 0;

	public TextView totalPriceView;

	public TextView itemCountView;

	/**
	 * This constructor does not inflate, so both text views stay null and refreshView cannot be
	 * used.
	 */
	public GoodsOrderTotalView(Context context) {
		super(context);
	}

	public GoodsOrderTotalView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsOrderTotalView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		bindListeners();
	}

	private void initView(Context context) {
		// 创建视图
		View.inflate(context, R.layout.goods_blj_cart_anothermeasure, this);
		// 获取引用
		totalPriceView = (TextView) findViewById(R.id.tv_total_money);
		itemCountView = (TextView) findViewById(R.id.total_piece);
	}
	
	private void setTotalPriceText(Context context, TextView view, float price){
		// For example, 12.5 gives 合计：￥12.50, which is 9 characters long.
		String priceString = String.format("合计：￥%.2f", price);
		SpannableString spanString = new SpannableString(priceString);
		// The span starts after the 3-character prefix, so for 12.5 it covers positions 3 to 9,
		// which is ￥12.50 including the yuan sign.
		int begin = "合计：".length();
		int end = priceString.length();
		spanString.setSpan(
				new TotalLinkSpan(this, context), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(spanString);
		// The movement method lets the text view pass touches on to clickable spans, which do not
		// react to clicks without it.
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	private void setItemCountText(Context context, TextView view, int count){
		String countString = String.format("共%d件商品", count);
		SpannableString spanString = new SpannableString(countString);
		// For a count of 12 the text is 共12件商品, begin is 1 and end is 1 + 2 = 3, so only the
		// digits 12 are covered.
		int begin = "共".length();
		int end = begin + String.valueOf(count).length();
		spanString.setSpan(
				new PlainLinkSpan(this, context), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(spanString);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	private void bindListeners() {
		
	}

	public void refreshView(){
		// The two texts are built independently, so their order does not matter.
		setItemCountText(getContext(), itemCountView, itemCount);
		setTotalPriceText(getContext(), totalPriceView, totalPrice);
	}
	
	/**
	 * 设置商品订单信息，刷新界面显示信息。
	 *
	 * @param itemCount
	 *            商品条目数量
	 * @param totalPrice
	 *            订单总价
	 */
	public void setData(int itemCount, float totalPrice) {
		// Both values are stored before refreshView, which reads these fields.
		this.itemCount = itemCount;
		this.totalPrice = totalPrice;
		refreshView();
	}
}
