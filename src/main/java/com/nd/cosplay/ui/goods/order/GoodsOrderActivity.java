/*
 * Shows the user's orders as five pager tabs, each a GoodsOrderBaseFragment for order states 0 to
 * 4. The screen opens at the tab given by the OrderState extra. Each tab reports order changes
 * back here through GoodsOrderDetailListener. Every change except a pay result sets finished,
 * which turns the back result into RESULT_OK instead of RESULT_CANCELED. Activity results go to
 * the current tab's fragment before the base class sees them.
 */
package com.nd.cosplay.ui.goods.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseViewPagerWithIndicatorActivity;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;

public class GoodsOrderActivity extends BaseViewPagerWithIndicatorActivity
        implements GoodsOrderDetailListener {
    /**
     * Latches to true on the first reported order change; nothing in this class resets it.
     */
    private boolean finished = false;

    /**
     * Activity callers get the result under request code 1123.
     */
    public static void start(Context context, int stateId) {
        Intent intent = new Intent(context, GoodsOrderActivity.class);

        intent.putExtra("OrderState", stateId);

        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 1123);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Only sets the finished latch; after the first call the guard makes later calls no-ops.
     */
    private void initViewPager() {
        if (finished) {
            return;
        }
        finished = true;
    }

    @Override
    public void onOrderPaid(long orderId) {
        initViewPager();
    }

    /**
     * Pay results are not counted here; a paid order is reported separately through onOrderPaid.
     */
    @Override
    public void onOrderPayResult(boolean hasPaid, ShoppingOrder orderInfo) {

    }

    @Override
    public void onOrderReceived(long orderId) {
        initViewPager();
    }

    @Override
    public void onOrderCommented(long orderId) {
        initViewPager();
    }

    @Override
    public void onOrderCancelled(long orderId) {
        initViewPager();
    }

    @Override
    public void onOrderRefunded(long orderId) {
        initViewPager();
    }

    public GoodsOrderActivity() {
        titleResId = R.string.goods_my_orders_title;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();

        // Index of the first tab shown; a missing extra opens tab 0.
        currentPage = intent.getIntExtra("OrderState", 0);
    }

    @Override
    public void goBack() {
        if (finished) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }

        super.goBack();
    }

    @Override
    protected void createFragments() {
        // Fragments must be added in the same order as the titles in createTitles, so that tab i
        // shows state i. The listener is passed as null and set just below.
        GoodsOrderBaseFragment rsvFragment = new GoodsOrderBaseFragment(0, null);
        GoodsOrderBaseFragment payFragment = new GoodsOrderBaseFragment(1, null);
        GoodsOrderBaseFragment sendFragment = new GoodsOrderBaseFragment(2, null);
        GoodsOrderBaseFragment recvFragment = new GoodsOrderBaseFragment(3, null);
        GoodsOrderBaseFragment cmtFragment = new GoodsOrderBaseFragment(4, null);

        rsvFragment.setListener(this);
        payFragment.setListener(this);
        sendFragment.setListener(this);
        recvFragment.setListener(this);
        cmtFragment.setListener(this);

        fragments.add(rsvFragment);
        fragments.add(payFragment);
        fragments.add(sendFragment);
        fragments.add(recvFragment);
        fragments.add(cmtFragment);
    }

    @Override
    protected void createTitles() {
        titles.add(getString(R.string.goods_my_orders_title_reserved));
        titles.add(getString(R.string.goods_my_orders_title_paid));
        titles.add(getString(R.string.goods_my_orders_title_send));
        titles.add(getString(R.string.goods_my_orders_title_received));
        titles.add(getString(R.string.goods_my_orders_title_commented));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the fragment of the current tab receives the result; other tabs do not.
        Fragment fragment = fragments.get(currentPage);

        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
