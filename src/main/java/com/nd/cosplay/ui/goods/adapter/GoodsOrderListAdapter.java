/*
 * Shows shopping orders as rows, each holding a nested list of the order's goods, a quantity and
 * price total, and a panel for the order's status. getView inflates a new row or reuses one, sets
 * the shared holder field, and then bindOrder fills the row. The nested goods adapter and the
 * panel listeners are set up once for each inflated row and find their order later through view
 * tags. Paying and receiving events from the panels go on to the event handler. Taps on a row, a
 * goods line or a goods action all open GoodsOrderDetailActivity.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.NestedChildListView;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.order.GoodsOrderDetailListener;
import com.nd.cosplay.ui.goods.widget.GoodsOrderCommentingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderDeliveringView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderPayingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderReceivingView;
import com.nd.cosplay.ui.goods.widget.GoodsOrderTotalView;
import com.nd.cosplay.ui.goods.widget.OnIdSelectedListener;
import com.nd.cosplay.ui.goods.widget.OnOrderPayingListener;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

/**
 * 商城订单列表适配器
 */
public class GoodsOrderListAdapter extends ListDataAdapter<ShoppingOrder> implements OnOrderPayingListener, OnIdSelectedListener {
    /**
     * 上下文
     **/
    private Context context;
    /**
     * 持有者
     **/
    private GoodsOrderViewHolder holder;
    /**
     * 回调处理类
     **/
    private GoodsOrderCallback callback = null;
    /**
     * 事件处理类
     **/
    private GoodsOrderDetailListener eventHandler = null;
    /**
     * 订单显示模式
     **/
    private int displayMode = 0;
    /**
     * 列表项点击事件处理类
     **/
    private AdapterView.OnItemClickListener itemClickListener = new GoodsOrderItemClickListener(this);
    /**
     * 列表项操作事件处理类
     **/
    private OnGoodsActionListener itemActionListener = new GoodsOrderItemActionHandler(this);

    /**
     * 列表控件
     **/
    ListView listView;

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param listView    列表控件
     * @param displayMode 显示模式
     * @param callback    回调处理类
     * @param eventHandler   事件处理类
     */
    public GoodsOrderListAdapter(Context context, ListView listView, int displayMode, GoodsOrderCallback callback, GoodsOrderDetailListener eventHandler) {
        setContext(context);
        this.setDisplayMode(displayMode);
        this.setCallback(callback);
        this.setEventHandler(eventHandler);

        this.listView = listView;
        // listView must be non-null; GoodsOrderItemClickListener also reads this list's header
        // count to map positions to orders.
        this.listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 初始化持有者
     *
     * @param index 索引
     * @param view  布局视图
     */
    private void initHolder(int index, View view) {
        // Replaces the shared holder field; runs only for newly inflated rows.
        holder = new GoodsOrderViewHolder();
        holder.childList = (NestedChildListView) view
                .findViewById(R.id.list_item_order_goods);
        holder.totalView = (GoodsOrderTotalView) view
                .findViewById(R.id.list_item_order_goods_total);
        holder.payingView = (GoodsOrderPayingView) view
                .findViewById(R.id.list_item_order_paying);
        holder.deliveringView = (GoodsOrderDeliveringView) view
                .findViewById(R.id.list_item_order_delivering);
        holder.receivingView = (GoodsOrderReceivingView) view
                .findViewById(R.id.list_item_order_receiving);
        holder.commentingView = (GoodsOrderCommentingView) view
                .findViewById(R.id.list_item_order_commenting);
        holder.photoView = (ImageView) view
                .findViewById(R.id.list_item_goods_photo);

        // 子对象列表
        GoodsListAdapter adapter = new GoodsListAdapter(getContext(),
                holder.childList);
        // 禁用单选框
        adapter.setCheckEnabled(false);
        // 展示分割线
        adapter.setShowDivider(true);
        // 支持选择
        adapter.setSelectable(true);
        // 分割线高度
        adapter.setDividerHeight(1);
        // 设置商品列表操作处理类
        adapter.setOnGoodsActionListener(itemActionListener);
        // Each inflated row gets one goods adapter; recycled rows keep it, and bindOrder only
        // swaps its items.
        holder.childList.setAdapter(adapter);
    }

    /**
     * 绑定列表数据
     *
     * @param index 索引
     * @param order 商城订单
     */
    private void bindOrder(int index, ShoppingOrder order) {
        // 绑定商品列表
        holder.childList.setTag(Integer.valueOf(index));
        // The child list's plain tag, set just above, is the order index that
        // GoodsOrderTagClickListener reads back from the parent view.
        GoodsListAdapter adapter = (GoodsListAdapter) holder.childList
                .getAdapter();
        // Set selected flag
        order.setSelected(true);
        // The child adapter gets the order's own goods list, and notifyDataSetChanged redraws it
        // inside the recycled row.
        adapter.setItems(order.getGoods());
        adapter.notifyDataSetChanged();

        // 订单汇总信息
        int totalCount = 0;
        // Totals sum the quantities and quantity times unit price over the goods. Example:
        // quantities 2 and 1 at prices 9.5 and 20 give a count of 3 and a price of 39.0.
        float totalPrice = 0;
        for (ShopGoods goods : order.getGoods()) {
            totalCount += goods.getShopQuantity();
            float price = goods.getPrice();
            totalPrice += (goods.getShopQuantity() * price);
        }
        holder.totalView.setData(totalCount, totalPrice);

        // 状态检测
        holder.receivingView.setVisibility(View.GONE);
        // All four panels are hidden first, so a recycled row never keeps the panel of the order
        // it showed before.
        holder.deliveringView.setVisibility(View.GONE);
        holder.payingView.setVisibility(View.GONE);
        holder.commentingView.setVisibility(View.GONE);
        // Status 1 shows the paying panel, 3 the receiving panel and 4 the commenting panel; any
        // other status, 2 included, leaves all four hidden.
        switch (order.getStatus()) {
            case 1: {
                holder.payingView.setVisibility(View.VISIBLE);
                holder.payingView.setData(order);
            }
            break;

            case 3: {
                holder.receivingView.setVisibility(View.VISIBLE);
                holder.receivingView.setData(order);
            }
            break;

            case 4: {
                holder.commentingView.setVisibility(View.VISIBLE);
                holder.commentingView.setData(order);
            }
            break;

            default:
                break;
        }
    }

    /**
     * 添加事件监听器
     */
    private void attachListeners() {
        // These listeners do not depend on the row index, so they are attached once per inflated
        // row; the index comes from tags when an event fires.
        holder.payingView.setOnOrderPayingListener(this);
        holder.receivingView.setOnOrderReceivingListener(this);

        // A tap on a goods line finds its order through the child list's tag, not through the
        // tapped position.
        holder.childList.setOnItemClickListener(new GoodsOrderTagClickListener(this));
    }

    public Context getContext() {
        return context;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * 订单支付完成事件
     *
     * @param id 订单ID
     */
    @Override
    public void onOrderPaid(long id) {
        // Events are dropped when no event handler is set; pay results and receipts below follow
        // the same rule.
        if (getEventHandler() != null) {
            getEventHandler().onOrderPaid(id);
        }
    }

    /**
     * 设置上下文
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置回调处理类
     */
    public void setCallback(GoodsOrderCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置事件处理类
     *
     * @param eventHandler 事件处理类
     */
    public void setEventHandler(GoodsOrderDetailListener eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * 订单支付结果处理
     *
     * @param result 支付结果
     * @param order  商城订单
     */
    @Override
    public void onOrderPayResult(boolean result, ShoppingOrder order) {
        // Forwards the pay result and the order as received.
        if (getEventHandler() != null) {
            getEventHandler().onOrderPayResult(result, order);
        }
    }

    /**
     * 获取事件处理类
     *
     * @return 订单事件处理类
     */
    public GoodsOrderDetailListener getEventHandler() {
        return eventHandler;
    }

    /**
     * 订单商品接收事件
     *
     * @param orderId 订单ID
     */
    @Override
    public void onOrderReceived(long orderId) {
        if (getEventHandler() != null) {
            getEventHandler().onOrderReceived(orderId);
        }
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.list_item_order_info, null);
            initHolder(index, view);
            attachListeners();
            view.setTag(R.id.tag_view_holder, holder);
        } else {
            holder = (GoodsOrderViewHolder) view
                    .getTag(R.id.tag_view_holder);
        }

        // holder has been set on both paths by this point, and bindOrder writes through it.
        if (view != null) {
            // Tag
            view.setTag(Integer.valueOf(index));

            // Goods order
            ShoppingOrder order = getItem(index);
            bindOrder(index, order);
        }

        return view;
    }
}
