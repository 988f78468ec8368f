/*
 * Hosts GoodsOrderDetailFragment for one order and reports back to the caller whether anything
 * happened to it. startActivity passes the order as a serializable extra. initData reads it, gives
 * it and this activity (as listener) to the fragment, and clears the change flag. The fragment's
 * callbacks set that flag. finishWithResult returns the order and the flag under result code 1116,
 * either on back navigation or right after a payment.
 */
package com.nd.cosplay.ui.goods.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.ui.base.BaseFragmentActivity;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;

public class GoodsOrderDetailActivity extends BaseFragmentActivity implements GoodsOrderDetailListener {

    private ShoppingOrder orderInfo;
    private boolean stateChanged; // flag the order state has changed.
    
    public GoodsOrderDetailActivity() {
        this.title = "订单详情";
    }

    public static void startActivity(Context context, ShoppingOrder orderInfo) {
        Intent intent = new Intent(context, GoodsOrderDetailActivity.class);
        intent.putExtra("GoodsOrderInfo", orderInfo);
        // Only an Activity can start this for a result, so only then does the caller receive what
        // finishWithResult sets; other contexts start it without one.
        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 1115);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onOrderPaid(long orderId) {
        // A payment closes the screen at once, unlike the other state changes, which only set the
        // flag.
        stateChanged = true;
        finishWithResult();
    }

    @Override
    public void onOrderPayResult(boolean success, ShoppingOrder order) {}

    @Override
    public void onOrderReceived(long orderId) {
        stateChanged = true;
    }

    @Override
    public void onOrderCommented(long orderId) {
        stateChanged = true;
    }

    @Override
    public void onOrderCancelled(long orderId) {
        stateChanged = true;
    }

    @Override
    public void onOrderRefunded(long orderId) {
        stateChanged = true;
    }

    @Override
    protected void initData() {
        setOrderInfo((ShoppingOrder) getIntent().getSerializableExtra("GoodsOrderInfo"));
        GoodsOrderDetailFragment fragment = (GoodsOrderDetailFragment) this.contentFragment;
        if (fragment != null) {
            fragment.setListener((GoodsOrderDetailListener) this);
            fragment.setOrderInfo(getOrderInfo());
        }
        // Reset after setup so that only later callbacks count as changes.
        stateChanged = false;
    }

    @Override
    public void goBack() {
        finishWithResult();
    }

    @Override
    protected Fragment createFragment() {
        return new GoodsOrderDetailFragment();
    }

    public void setOrderInfo(ShoppingOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ShoppingOrder getOrderInfo() {
        return orderInfo;
    }

    public void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("GoodsOrderInfo", getOrderInfo());
        data.putExtra("GoodsOrderStateChanged", stateChanged);
        setResult(1116, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (contentFragment != null) {
            // Forwarded first so the fragment can act on the payment and comment results it
            // started.
            contentFragment.onActivityResult(requestCode, resultCode, intent);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
