/*
 * Shows one order's state, delivery address, item list and totals, plus an action panel chosen
 * from the order status. The hosting activity sets the order and a GoodsOrderDetailListener;
 * onCreateView inflates the layout once, and refreshView fills every widget from the stored order.
 * The paying and receiving widgets call back into this fragment, and results from screens started
 * with request codes 1113 and 1117 arrive in onActivityResult. After a payment, receipt or
 * comment, the fragment asks the server for the order again through reloadOrder and forwards the
 * event to the listener.
 */
package com.nd.cosplay.ui.goods.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.common.NestedChildListView;
import com.nd.cosplay.ui.goods.adapter.GoodsListAdapter;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.widget.GoodsOrderCommentingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderDeliveryAddressView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderPayingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderReceivingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderStateView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderTotalView;
import com.nd.cosplay.ui.goods.widget.OnIdSelectedListener;
import com.nd.cosplay.ui.goods.widget.OnOrderPayingListener;

public class GoodsOrderDetailFragment extends BaseFragment implements OnOrderPayingListener,
        OnIdSelectedListener {

    static final String TAG = GoodsOrderDetailFragment.class.getSimpleName();

    private GoodsOrderStateView stateView;
    private GoodsOrderDeliveryAddressView addressView;
    private NestedChildListView itemListView;
    private GoodsOrderTotalView totalView;
    private GoodsListAdapter itemAdapter;

    private FrameLayout actionFrame;
    private GoodsOrderPayingView payingView;
    private GoodsOrderReceivingView receivingView;
    private GoodsOrderCommentingView commentingView;

    // fields
    private ShoppingOrder orderInfo;
    
    /** The json object Deserializer and Serializer. */
    protected Gson gson = new GsonBuilder().create();

    /**
     * Falls back to the hosting activity in onCreateView when unset; getContext returns this
     * field, so toasts and the adapter use it.
     */
    private Context context = null;

    /** The main View. */
    protected View view = null;
    /** The main layout id. */
    protected Integer layoutId = 2130903181;

    /**
     * The order detail listener.
     */
    private GoodsOrderDetailListener listener = null;

    /**
     * True once onCreateView has built the view, which refreshView needs because it touches every
     * widget.
     */
    private boolean dataLoaded = false;

    /**
     * The http json response callback handler.
     */
    private JsonResponseCallback requestCallback = new OrderDetailResponseHandler(this);

    /**
     * Always logs; a toast is shown only when a message exists and showToast is true. showToast is
     * unboxed, so it must be non-null whenever failed is non-null.
     */
    final void onDataLoadFailed(int statusCode, String failed, Object rspData, Boolean showToast) {
        if (failed == null) {
            Log.d(TAG, "dataLoadFailed:" + statusCode + " - failed string is null.");
        } else {
            Log.d(TAG, "dataLoadFailed:" + statusCode + " - " + failed);
            if (showToast) {
                ToastUtils.showToast(getContext(), failed);
            }
        }
    }

    /**
     * Does nothing until the view is built and an order is set; the activity's setOrderInfo can
     * arrive before onCreateView, which then calls this again.
     */
    private void refreshView() {
        if (!dataLoaded || getOrderInfo() == null) {
            return;
        }
        
        stateView.setOrderInfo(getOrderInfo().getStatus(), getOrderInfo().getAutoId(), getOrderInfo().getCreateTime());
        // The address view gets id 0 and false for its last flag; name, address and phone come
        // straight from the order.
        addressView.update(0L, getOrderInfo().getUserName(), getOrderInfo().getUserAddress(), getOrderInfo().getUserPhone(), false);
        itemAdapter.setItems(getOrderInfo().getGoods());
        itemAdapter.notifyDataSetChanged();
        // Sums item quantities rather than counting lines: two items with quantities 2 and 3 show
        // a count of 5 next to the total price.
        int count = 0;
        for (ShopGoods shopGoods : getOrderInfo().getGoods()) {
            count += shopGoods.getShopQuantity();
        }
        float cost = getOrderInfo().getTotalPrice();
        totalView.setData(count, cost);
        
        // update order action status
        actionFrame.setVisibility(View.GONE);
        receivingView.setVisibility(View.GONE);
        payingView.setVisibility(View.GONE);
        commentingView.setVisibility(View.GONE);
        // Status 1 shows the paying panel, 3 the receiving panel and 4 the commenting panel, each
        // given the order; any other status leaves the whole action frame hidden.
        switch (getOrderInfo().getStatus()) {
            case 1:
                actionFrame.setVisibility(View.VISIBLE);
                payingView.setVisibility(View.VISIBLE);
                payingView.setData(getOrderInfo());
                break;
            case 3:
                actionFrame.setVisibility(View.VISIBLE);
                receivingView.setVisibility(View.VISIBLE);
                receivingView.setData(getOrderInfo());
                break;
            case 4:
                actionFrame.setVisibility(View.VISIBLE);
                commentingView.setVisibility(View.VISIBLE);
                commentingView.setData(getOrderInfo());
                break;
            default:
                break;
        }
    }

    final void reloadOrder() {
        // Needs an order to be set; the reply goes to requestCallback.
        ApiClient.getInstance().getOrderInfo(getOrderInfo().getAutoId(), null, requestCallback);
    }

    final short getActionId() {
        return 128;
    }

    protected void bindListeners() {
        // The paying and receiving views report back to this fragment's listener methods.
        payingView.setOnOrderPayingListener(this);
        receivingView.setOnOrderReceivingListener(this);
    }

    @Override
    public void onOrderPaid(long orderId) {
        if (getListener() != null) {
            getListener().onOrderPaid(orderId);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected void initViews(LayoutInflater inflater) {
        if (view == null) {
            Log.e(TAG, "main view is null.");
            return;
        }
        
        // init order state view
        stateView = (GoodsOrderStateView) view.findViewById(R.id.view_order_state);
        // init delivery address view
        addressView = (GoodsOrderDeliveryAddressView) view.findViewById(R.id.view_delivery_address);
        // init item list view
        itemListView = (NestedChildListView) view.findViewById(R.id.list_items);
        // init total bill view
        totalView = (GoodsOrderTotalView) view.findViewById(R.id.view_total);
        // Items are shown without check boxes, with a divider of height 1 between rows.
        itemAdapter = new GoodsListAdapter(getContext(), itemListView);
        itemAdapter.setCheckEnabled(false);
        itemAdapter.setShowDivider(true);
        itemAdapter.setSelectable(true);
        itemAdapter.setDividerHeight(1);
        itemListView.setAdapter(itemAdapter);

        // init action frame
        actionFrame = (FrameLayout) view.findViewById(R.id.frame_action);
        payingView = (GoodsOrderPayingView) view.findViewById(R.id.view_order_paying);
        receivingView = (GoodsOrderReceivingView) view.findViewById(R.id.view_order_receiving);
        commentingView = (GoodsOrderCommentingView) view.findViewById(R.id.view_order_commenting);
    }

    protected void createView(LayoutInflater inflater, ViewGroup container) {
        if (layoutId == null) {
            Log.e(TAG, "main layout id is null.");
            return;
        }
        view = inflater.inflate(layoutId.intValue(), container, false);
        initViews(inflater);
        bindListeners();
    }

    public void setOrderInfo(ShoppingOrder orderInfo) {
        saveOrderInfo(orderInfo);
        refreshView();
    }

    public void setListener(GoodsOrderDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrderPayResult(boolean success, ShoppingOrder orderInfo) {
        if (success) {
            ToastUtils.showToast(getContext(), "订单支付成功！");
            reloadOrder();
            if (getListener() != null) {
                getListener().onOrderPaid(orderInfo.getAutoId());
            }
        }
    }

    public Context getContext() {
        return this.context;
    }

    @Override
    public void onOrderReceived(long orderId) {
        // The reload comes first so the displayed status catches up with the server; the listener
        // is told about the receipt afterwards.
        reloadOrder();
        if (getListener() != null) {
            getListener().onOrderReceived(orderId);
        }
    }

    public void saveOrderInfo(ShoppingOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ShoppingOrder getOrderInfo() {
        return orderInfo;
    }

    public GoodsOrderDetailListener getListener() {
        return listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result from the payment screen: acts only when the returned intent carries
        // GoodsOrderHasPay true, and takes the order id from the returned GoodsOrderInfo extra.
        if (requestCode == 1113) {
            if (intent != null && intent.getBooleanExtra("GoodsOrderHasPay", false)) {
                ToastUtils.showToast(getContext(), "订单支付成功！");
                reloadOrder();
                if (getListener() != null) {
                    ShoppingOrder order = (ShoppingOrder) intent.getSerializableExtra("GoodsOrderInfo");
                    getListener().onOrderPaid(order.getAutoId());
                }
            }
        } else if (requestCode == 1117) {
            // Result from the comment screen, handled the same way but with the
            // GoodsOrderHasCommented flag and onOrderCommented.
            if (intent != null && intent.getBooleanExtra("GoodsOrderHasCommented", false)) {
                ToastUtils.showToast(getContext(), "商品评价成功！");
                reloadOrder();
                if (getListener() != null) {
                    ShoppingOrder order = (ShoppingOrder) intent.getSerializableExtra("GoodsOrderInfo");
                    getListener().onOrderCommented(order.getAutoId());
                }
            }
        }
        // Any other request code reaches only the base class.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() == null) {
            setContext(getActivity());
        }
        // The view is created only on the first call and reused afterwards.
        if (view == null) {
            createView(inflater, container);
            dataLoaded = true;
        }

        // Shows an order that was set before the view existed.
        refreshView();
        return view;
    }
}
