/*
 * Runs once after the first layout pass and sets the cart list's height to the root view's height
 * minus the settle bar and the back image. For example, a root of 1200 with a settle bar of 100
 * and a back image of 80 gives a list height of 1020. It stops early if the context is missing,
 * the activity is finishing, or the root view is null, and otherwise finishes by making the list
 * visible.
 */
package com.nd.cosplay.ui.goods.cart;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

class ListHeightUpdater implements Runnable {
    final ListLayoutListener listener;
    ListHeightUpdater(ListLayoutListener fragmentListener){
        listener = fragmentListener;
    }

    @Override
    public void run() {
        Context activity = listener.fragment.getContext();
        // The context is cast to Activity, so the fragment must be hosted by an activity.
        if (activity == null || ((Activity) activity).isFinishing()){
            Log.w(GoodsCartFragment.TAG3, "the activity is finishing.");
            return;
        }

        if (null == listener.fragment.rootView ){
            return;
        }

        int footerH = 0;
        if (null != listener.fragment.settleView){
            footerH = listener.fragment.settleView.getMeasuredHeight();
        }

        int backH = 0;
        if (null != listener.fragment.backView){
            backH = listener.fragment.backView.getMeasuredHeight();
        }

        int h = listener.fragment.rootView.getMeasuredHeight() - footerH - backH;

        int oldh = listener.listView.getMeasuredHeight();

        Log.d(GoodsCartFragment.TAG3,"MainView:" + listener.fragment.rootView.getMeasuredHeight()
                + "  SettleView:" + (footerH + backH) + "  ListView:old-" + oldh + " new-" + h);

        ViewGroup.LayoutParams params = listener.listView.getLayoutParams();
        if (null != params){
            params.height = h;
            listener.listView.setLayoutParams(params);
        }

        listener.listView.setVisibility(View.VISIBLE);
    }
}
