/*
 * Shows the order being confirmed: its goods list, the totals, a settle button and, when asked, a
 * delivery address. The host activity injects the order and a load flag via setOrderInfoAndMode.
 * refreshView redraws only after onCreateView has built the views and an order is set, so both
 * calls must happen before the screen is filled. Address picks arrive as activity results, or as
 * events 15 and 16 handled by ConfirmOrderAddressListener. The settle button goes to
 * ConfirmOrderSubmitListener, and the host is reached through OnPaymentSubmitListener. The event
 * listener registered while inflating is removed in onDestroy.
 */
package com.nd.cosplay.ui.goods.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.common.NestedChildListView;
import com.nd.cosplay.ui.goods.adapter.GoodsListAdapter;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.widget.GoodsOrderDeliveryAddressView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderPayModeListView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderSettleView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderTotalView;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddress;

import java.io.Serializable;

/**
 * 确定订单
 */
public class GoodsConfirmOrderFragment extends BaseFragment {
    static final String TAG = GoodsConfirmOrderFragment.class.getSimpleName();
    protected Gson gson = new GsonBuilder().create();

    /**
     * Set by the host or, failing that, from getActivity in onCreateView; getContext is overridden
     * to return this field, so it returns null until then.
     */
    private Context context = null;
    protected View             mainView;
    protected Integer layoutId = R.layout.goods_confirm_order_frame;
    /**
     * Defaults to true and is set from setOrderInfoAndMode's flag. Read through isFirstLoad(), it
     * decides whether the address view is shown and whether the address list is requested.
     */
    private boolean isDataLoaded = true;

    private OnPaymentSubmitListener activityListener = null;
    /**
     * Becomes true once onCreateView has inflated the layout; until then refreshView does nothing.
     */
    private boolean viewCreated = false;

    /**
     * Defaults to 2 and is read once in initViews as the adapter's diy type, so a value set after
     * the views exist does not reach the adapter.
     */
    private int settleMode   = 2;

    /**
     * A null failure text is only logged; otherwise it is logged and, when show is true, shown as
     * a toast.
     */
    final void onDataLoadFailed(int retType, String failed, Object extObj, Boolean show) {
        if (failed == null) {
            Log.d(TAG, "dataLoadFailed:" + retType + " - failed string is null.");
            return;
        }

        Log.d(TAG, "dataLoadFailed:" + retType + " - " + failed);

        if (show) {
            ToastUtils.show(getContext(), failed);
        }
    }

    private void refreshView() {
        if (!viewCreated || getOrderInfo() == null) {
            return;
        }

        // Clears the pay mode list on every redraw.
        payModeListView.setData(null);
        // The address view is shown only when the order was handed over with the load flag true.
        if (this.isFirstLoad()) {
            addressView.setVisibility(View.VISIBLE);
        } else {
            addressView.setVisibility(View.GONE);
        }

        goodsAdapter.setItems(getOrderInfo().getGoods());
        goodsAdapter.notifyDataSetChanged();

        int totalNum = 0;
        float totalPrice = 0;

        // Quantity-weighted sum in float. For example, two items at 10.5 and one at 3 give
        // totalNum 3 and totalPrice 24.0.
        for (ShopGoods tempGoods : getOrderInfo().getGoods()) {
            totalNum += tempGoods.getShopQuantity();
            float tempPrice = tempGoods.getPrice();
            totalPrice += tempPrice * tempGoods.getShopQuantity();
        }

        // The settle view keeps this total, and getTotalPrice later reads it back for the host's
        // settlement request.
        settleView.setData(totalPrice);
        totalView.setData(totalNum, totalPrice);
    }

    final short getRequestType() {
        return 109;
    }

    final void requestData() {
        // Fetches the user's address list with fixed paging arguments; the reply goes to
        // AddressListResponseHandler.
        ApiClient.getInstance().getMyAddress(1, 1, 1, null, httpCallback);
    }

    /**
     * Called once from inflateLayout; the same listener object is registered under both event ids.
     */
    protected void bindListeners() {
        settleView.setOnSettleViewButtonListener(new ConfirmOrderSubmitListener(this));

        EventCenter.registerListener(15, settleListener);
        EventCenter.registerListener(16, settleListener);
    }

    public void setSettleMode(int settleMode) {
        this.settleMode = settleMode;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    GoodsOrderPayModeListView payModeListView;
    GoodsOrderDeliveryAddressView addressView;

    private NestedChildListView goodsListView;
    private GoodsOrderTotalView totalView;
    private GoodsOrderSettleView settleView;
    private GoodsListAdapter goodsAdapter;
    private ShoppingOrder orderInfo;

    protected void initViews(LayoutInflater inflater) {
        if (mainView == null) {
            Log.e(TAG, "main view is null.");
            return;
        }

        payModeListView = (GoodsOrderPayModeListView)mainView
                .findViewById(R.id.goods_order_pay_mode_list_view);
        addressView = (GoodsOrderDeliveryAddressView)mainView
                .findViewById(R.id.goods_order_delivery_address_view);
        // Hidden until refreshView decides, from the load flag, whether to show it.
        addressView.setVisibility(View.GONE);
        goodsListView = (NestedChildListView)mainView
                .findViewById(R.id.goods_order_goods_list_view);
        totalView = (GoodsOrderTotalView)mainView.findViewById(R.id.goods_order_total_view);
        goodsAdapter = new GoodsListAdapter(getContext(), goodsListView);
        // The goods list is read-only here: no check boxes and no selection.
        goodsAdapter.setCheckEnabled(false);
        goodsAdapter.setSelectable(false);
        goodsAdapter.setShowDivider(true);
        goodsAdapter.setDividerHeight(1);
        goodsAdapter.setDiyType(getSettleMode());
        goodsListView.setAdapter(goodsAdapter);

        settleView = (GoodsOrderSettleView)mainView.findViewById(R.id.goods_order_settle_view);
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // Without a layout id nothing is inflated, and mainView stays null.
        if (layoutId == null) {
            Log.e(TAG, "main layout id is null.");
            return;
        }

        mainView = inflater.inflate(layoutId, container, false);
        initViews(inflater);
        bindListeners();
    }

    public void setOrderInfo(ShoppingOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Stores the order and the flag and redraws if the views exist. When the flag is true it then
     * requests the address list. The host passes isPayModeDeferred, so any settle mode other than
     * 1 triggers the request.
     */
    public void setOrderInfoAndMode(ShoppingOrder orderInfo, boolean initOrderFromNet) {
        setOrderInfo(orderInfo);
        this.isDataLoaded = initOrderFromNet;
        refreshView();

        if (this.isFirstLoad()) {
            //刷新数据
            requestData();
        }
    }

    public void setActivityListener(OnPaymentSubmitListener activityListener) {
        this.activityListener = activityListener;
    }

    public boolean isFirstLoad() {
        return isDataLoaded;
    }

    /**
     * Returns the total that refreshView last pushed into the settle view.
     */
    public float getTotalPrice() {
        return settleView.getTotalPrice();
    }

    /**
     * Set from a picked address in onActivityResult and reset to 0 when the result carries none.
     */
    long addressId = 0;
    boolean isFirstLoad = true;

    /**
     * One instance serves both events, so onDestroy unregisters the same object it registered.
     */
    private EventListener settleListener = new ConfirmOrderAddressListener(this);

    private JsonResponseCallback httpCallback = new AddressListResponseHandler(this);

    public Context getContext() {
        return context;
    }

    public ShoppingOrder getOrderInfo() {
        return orderInfo;
    }

    public OnPaymentSubmitListener getActivityListener() {
        return activityListener;
    }

    public int getSettleMode() {
        return settleMode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only address results (request codes 10003 or 10000) with RESULT_OK are handled here; any
        // result still reaches super afterwards.
        if ((requestCode == 10003 || requestCode == 10000) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Serializable tempSerializable = data.getSerializableExtra("GoodsAddress");
                // Cleared first so that a result without an address leaves id 0.
                addressId = 0;
                if (tempSerializable != null) {
                    GoodsAddress tempGoodsAddress = (GoodsAddress)tempSerializable;
                    addressId = tempGoodsAddress.getAutoId();

                    addressView.setSelectFromList(true);
                    addressView.update(tempGoodsAddress.getAutoId(), tempGoodsAddress.getUserName(),
                            tempGoodsAddress.getAddressDetail(), tempGoodsAddress.getPhone(), true);
                } else {
                    // No address in the result clears the view to id 0 with empty fields.
                    addressView.update(0, null, null, null, true);
                }

            } else {
                addressView.update(0, null, null, null, true);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers hosts that never called setContext.
        if (getContext() == null) {
            setContext(getActivity());
        }

        // Inflation happens only once, so bindListeners does not register the event listener twice
        // and later calls reuse the same view tree.
        if (mainView == null) {
            inflateLayout(inflater, container);
            viewCreated = true;
        }

        /* 需确保 main view 已经生成 */
        refreshView();

        return mainView;
    }

    @Override
    public void onDestroy() {
        EventCenter.unregisterListener(15, settleListener);
        EventCenter.unregisterListener(16, settleListener);

        super.onDestroy();
    }
}
