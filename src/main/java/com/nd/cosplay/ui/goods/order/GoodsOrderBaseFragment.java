/*
 * Lists the orders of one state in a pull-to-refresh list, loaded page by page through getMyOrder
 * and parsed from JSON into ShoppingOrderListResponse. The adapter calls back into this fragment
 * as both GoodsOrderCallback and GoodsOrderDetailListener. Each order change removes that order
 * from this list, or reloads state 0 entirely, and is then forwarded to the outer listener.
 * Loading is deferred: onStartLoad only marks a pending load until onLoadMore has marked the tab
 * as seen once.
 */
package com.nd.cosplay.ui.goods.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.adapter.GoodsOrderCallback;
import com.nd.cosplay.ui.goods.adapter.GoodsOrderListAdapter;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.config.ShoppingOrderListResponse;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 订单列表fragment
 */
@SuppressLint("ValidFragment")
public class GoodsOrderBaseFragment extends BasePullToRefreshListFragment
        implements GoodsOrderCallback, GoodsOrderDetailListener {
    /**
     * Sent as the state filter to getMyOrder and given to the adapter; 0 is the tab that reloads
     * instead of removing rows.
     */
    private int orderState = 0;
    private GoodsOrderDetailListener listener = null;

    public GoodsOrderBaseFragment(int stateId, GoodsOrderDetailListener listener) {
        super(R.layout.goods_order_list_frame, R.id.list_pulllistview);
        setListener(listener);
        this.setOrderState(stateId);
        // Caching is turned off, so each load goes to the server.
        this.cacheEnabled = false;
    }

    private void refreshOrder(long orderId) {
        // Tabs other than state 0 drop the changed order locally by removing the first order with
        // a matching id. If none matches, the list is unchanged but still redrawn.
        if (getOrderState() != 0) {
            List<ShoppingOrder> tempList = ((ListDataAdapter<ShoppingOrder>)adapter).getItems();

            for (ShoppingOrder tempOrder : tempList) {
                if (tempOrder.getAutoId() == orderId) {
                    ((ListDataAdapter<ShoppingOrder>)adapter).removeObject(tempOrder);
                    break;
                }
            }

            updateViews();
        } else {
            // The state 0 tab reloads its whole list instead.
            onEditCancelled();
        }
    }

    @Override
    protected short getRequestType() {
        return 108;
    }

    @Override
    protected void loadPage(int resumeIndex, Object data) {
        // pageSize and resumeIndex drive paging; this fragment receives the reply.
        ApiClient.getInstance().getMyOrder(getOrderState(), pageSize, resumeIndex, data, this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    public void setListener(GoodsOrderDetailListener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean parseData(JsonObject object, Object extObj) {
        Type dataType = new GoodsOrderListTypeToken(this).getType();
        ShoppingOrderListResponse response = gson.fromJson(object, dataType);

        // A null response or null data returns false and leaves dataList and totalCount as they
        // were.
        if (response != null && response.getData() != null) {
            dataList = response.getData().getOrders();
            // 服务器给的totalCount命名为dataCount（数据总数）
            totalCount = response.getData().getDataCount();
            return true;
        }

        return false;
    }

    @Override
    protected long getCacheTime() {
        return getOrderState();
    }

    public void setOrderState(int state) {
        this.orderState = state;
    }

    protected ListDataAdapter<ShoppingOrder> createOrderAdapter() {
        // This fragment is passed twice, once as the order callback and once as the detail
        // listener.
        return new GoodsOrderListAdapter(getContext(), listView, orderState, this, this);
    }

    @Override
    protected Object createAdapter() {
        return createOrderAdapter();
    }

    @Override
    protected void showContent() {
        setTitle(R.string.common_my_goods_order);
        super.showContent();
    }

    @Override
    protected void onStartLoad() {
        // Loading is marked pending first, so a load requested before the tab was seen runs later
        // from onLoadMore.
        pendingLoad = true;

        if (!visibleOnce) {
            return;
        }

        // Once refresh is enabled a load goes through onEditCancelled; the first load instead
        // enables refresh and goes through onRetryClick.
        if (refreshEnabled) {
            onEditCancelled();
        } else {
            refreshEnabled = true;
            onRetryClick();
        }
    }

    public int getOrderState() {
        return orderState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1113) {
            // Pay results concern only states 0 and 1; other tabs return here and also skip
            // super.onActivityResult.
            if (getOrderState() != 0 && getOrderState() != 1) {
                return;
            }
            // The order is updated only when the returned data says it was paid.
            if (data != null && data.getBooleanExtra("GoodsOrderHasPay", false)) {
                Serializable serializable = data.getSerializableExtra("GoodsOrderInfo");
                ShoppingOrder orderInfo = (ShoppingOrder)serializable;
                // 状态改变后，刷新本地的订单状态
                onOrderPaid(orderInfo.getAutoId());
            }
        } else if (requestCode == 1115) {
            // 更新一下订单状态即可
            if (data != null && data.getBooleanExtra("GoodsOrderStateChanged", false)) {
                Serializable serializable = data.getSerializableExtra("GoodsOrderInfo");
                ShoppingOrder orderInfo = (ShoppingOrder)serializable;
                onOrderRefunded(orderInfo.getAutoId());
            }
        } else if (requestCode == 1117) {
            // Comment results come from GoodsOrderCommentActivity, which reports
            // GoodsOrderHasCommented with the order.
            if (data != null && data.getBooleanExtra("GoodsOrderHasCommented", false)) {
                Serializable serializable = data.getSerializableExtra("GoodsOrderInfo");
                ShoppingOrder orderInfo = (ShoppingOrder)serializable;
                onOrderCommented(orderInfo.getAutoId());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public GoodsOrderDetailListener getListener() {
        return listener;
    }

    @Override
    public void onLoadMore() {
        // The first call marks the tab as seen, then runs any load that onStartLoad left pending,
        // through the same branch.
        if (!visibleOnce) {
            visibleOnce = true;
        }

        if (!pendingLoad) {
            return;
        }

        if (refreshEnabled) {
            onEditCancelled();
        } else {
            refreshEnabled = true;
            onRetryClick();
        }
    }

    @Override
    public void onOrderPaid(long orderId) {
        // Each change handler first updates this list, then tells the outer listener if there is
        // one.
        refreshOrder(orderId);

        if (getListener() != null) {
            getListener().onOrderPaid(orderId);
        }
    }

    @Override
    public void onOrderPayResult(boolean hasPaid, ShoppingOrder orderInfo) {
        // Unpaid results are ignored.
        if (hasPaid) {
            onOrderPaid(orderInfo.getAutoId());
        }
    }

    @Override
    public void onOrderReceived(long orderId) {
        refreshOrder(orderId);

        if (getListener() != null) {
            getListener().onOrderReceived(orderId);
        }
    }

    @Override
    public void onOrderCommented(long orderId) {
        refreshOrder(orderId);

        if (getListener() != null) {
            getListener().onOrderCommented(orderId);
        }
    }

    @Override
    public void onOrderCancelled(long orderId) {
        refreshOrder(orderId);

        if (getListener() != null) {
            getListener().onOrderCancelled(orderId);
        }
    }

    @Override
    public void onOrderRefunded(long orderId) {
        refreshOrder(orderId);

        if (getListener() != null) {
            getListener().onOrderRefunded(orderId);
        }
    }
}
