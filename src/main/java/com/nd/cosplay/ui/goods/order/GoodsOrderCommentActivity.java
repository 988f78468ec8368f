/*
 * Hosts the comment screen for one order. start passes the order in the intent, and initData gives
 * it to GoodsOrderCommentFragment together with a CommentSubmittedHandler. Finishing returns
 * result code 1118 with the order and the commented flag. Activity callers get it under request
 * code 1117, which GoodsOrderBaseFragment reads to mark the order as commented.
 */
package com.nd.cosplay.ui.goods.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.nd.cosplay.ui.base.BaseFragmentActivity;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;

/**
 * 订单评论界面
 */
public class GoodsOrderCommentActivity extends BaseFragmentActivity {
    private ShoppingOrder orderInfo;
    /**
     * Reset to false in initData and returned to the caller as GoodsOrderHasCommented.
     */
    boolean commented = false;

    /**
     * Built at field initialization with this activity, so it exists before initData hands it to
     * the fragment.
     */
    private OnCommentSubmittedListener listener = new CommentSubmittedHandler(this);

    public GoodsOrderCommentActivity() {
        title = "评价商品";
    }

    public static void start(Context context, ShoppingOrder orderInfo) {
        Intent intent = new Intent(context, GoodsOrderCommentActivity.class);

        intent.putExtra("GoodsOrderInfo", orderInfo);

        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 1117);
        } else {
            context.startActivity(intent);
        }
    }

    public void setOrderInfo(ShoppingOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    protected void initData() {
        setOrderInfo((ShoppingOrder)getIntent().getSerializableExtra("GoodsOrderInfo"));

        GoodsOrderCommentFragment myFragment = (GoodsOrderCommentFragment)contentFragment;

        if (myFragment != null) {
            myFragment.setListener(listener);
            myFragment.setOrderInfo(getOrderInfo());
        }

        commented = false;
        // Only API levels below 11 set this soft input mode.
        if (Build.VERSION.SDK_INT < 11) {
            /* SOFT_INPUT_ADJUST_PAN这个值是要确保键盘弹出时输入域可见 */
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void goBack() {
        // Backing out still reports the result, so a comment submitted before leaving is passed
        // back to the caller.
        finishWithResult();
    }

    @Override
    protected Fragment createFragment() {
        return new GoodsOrderCommentFragment();
    }

    public ShoppingOrder getOrderInfo() {
        return orderInfo;
    }

    public void finishWithResult() {
        Intent data = new Intent();

        data.putExtra("GoodsOrderInfo", getOrderInfo());
        data.putExtra("GoodsOrderHasCommented", commented);

        // Callers see 1118 here rather than RESULT_OK; the commented flag in the data carries the
        // outcome.
        setResult(1118, data);
        finish();
    }
}
