/*
 * Shows payment modes in a nested list view through a GoodsOrderAdapter, carrying each mode in a
 * GoodsOrderAddressInfo. setData does not read the order it is given. It makes sure the mode list
 * holds a single default Alipay entry and hands that list to the adapter. getCurPayModeInfo then
 * returns the first adapter item marked as default.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.NestedChildListView;
import com.nd.cosplay.ui.goods.adapter.GoodsOrderAdapter;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.order.GoodsOrderAddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单支付方式界面。
 *
 * @see GoodsOrderPayModeListView#setData(ShoppingOrder) <br/>
 * 
 */
public class GoodsOrderPayModeListView extends LinearLayout {
	private static final String TAG = GoodsOrderPayingView.class.getSimpleName();

	// data
	private GoodsOrderAdapter adapter;
	private List<GoodsOrderAddressInfo> payModes;

	// view
	private NestedChildListView listView;

	/**
	 * Only the attribute-taking constructors inflate the view and create the adapter; after this
	 * one, adapter and listView stay null.
	 */
	public GoodsOrderPayModeListView(Context context) {
		super(context);
	}

	public GoodsOrderPayModeListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsOrderPayModeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// initView runs first because the adapter is built around the list view that it finds.
		initView(context);
		bindListeners();
	}

	private void initView(Context context) {
		// 创建视图
		View.inflate(context, R.layout.goods_blj_order_payment_way, this);
		// 获取引用
		listView = (NestedChildListView) findViewById(R.id.listview);

		// 创建适配器
		adapter = new GoodsOrderAdapter(context, listView);
		// 设置适配器
		listView.setAdapter(adapter);
	}

	private void bindListeners() {
	}

	/**
	 * 刷新适配器，手动更新界面显示。
	 */
	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * 获取当前支付方式信息。
	 */
	public GoodsOrderAddressInfo getCurPayModeInfo(){
		// Items are scanned in adapter order, and the first one marked default is returned; null
		// comes back when no item is default.
		List<GoodsOrderAddressInfo> items = adapter.getItems();
		for(GoodsOrderAddressInfo item : items){
			if (item.isDefault()){
				return item;
			}
		}
		return null;
	}
	
	/**
	 * 设置商品订单信息，刷新界面显示信息。
	 *
	 * @param data 订单显示信息
	 */
	public void setData(ShoppingOrder data) {
		// The list is created lazily and filled only while it is empty, so repeated setData calls
		// keep one Alipay entry instead of adding duplicates.
		if (payModes==null){
			payModes = new ArrayList<GoodsOrderAddressInfo>();
		}
		if (payModes.isEmpty()){
			GoodsOrderAddressInfo info = new GoodsOrderAddressInfo();
			info.setId(1);
			// The status field carries the Alipay icon drawable id, and the phone field carries
			// the subtitle line shown for this mode.
			info.setStatus(R.drawable.ic_goods_blj_order_alipay);
			info.setName("支付宝支付");
			info.setPhone("推荐支付宝用户使用");
			info.setDefault(true);
			payModes.add(info);
		}
		// Both the list and its size are passed, and the size is 1 after the first call.
		adapter.setItems(payModes, payModes.size());
		refreshAdapter();
	}
}
