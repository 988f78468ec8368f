/*
 * Lets the user rate each goods item of an order and send those ratings to the server.
 * onCreateView inflates the layout once, builds a GoodsEvaluationAdapter on the list and hooks the
 * submit button to a click listener that calls submitComment. setOrderInfo stores the order and
 * fills the adapter only once the view exists, so an order set earlier is shown by the refresh at
 * the end of onCreateView. Server replies go to a CommentResponseHandler, and failures can be
 * reported through onDataLoadFailed.
 */
package com.nd.cosplay.ui.goods.order;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.goods.adapter.GoodsEvaluationAdapter;
import com.nd.cosplay.ui.goods.config.OrderGoodsFeedback;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;

public class GoodsOrderCommentFragment extends BaseFragment {
    
    static final String TAG = GoodsOrderCommentFragment.class.getSimpleName();

    /** The json object Deserializer and Serializer. */
    protected Gson gson = new GsonBuilder().create();

    /**
     * Falls back to the hosting activity in onCreateView when no context was set; getContext
     * returns this field rather than the framework value, so toasts and the adapter use it.
     */
    private Context context = null;

    /** The main View. */
    protected View view = null;
    /** The main layout id. */
    protected Integer layoutId = 2130903180;

    // fields
    private ShoppingOrder orderInfo;
    /**
     * Becomes true once onCreateView has built the view; refreshView does nothing before that,
     * because the adapter does not exist yet.
     */
    private boolean dataLoaded = false;
    private GoodsEvaluationAdapter adapter;
    
    // widgets
    private ListView listView;
    private Button submitButton;

    // listener
    private OnCommentSubmittedListener listener;

    /**
     * The http json response callback handler.
     */
    private JsonResponseCallback requestCallback = new CommentResponseHandler(this);

    /**
     * Always logs; a toast is shown only when a message exists and showToast is true. showToast is
     * unboxed, so it must not be null whenever failed is non-null.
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
     * Returns quietly before the view exists or while no order is set, so setOrderInfo(null)
     * leaves the list as it was.
     */
    private void refreshView() {
        if (!dataLoaded || getOrderInfo() == null) {
            return;
        }
        adapter.setItems(getOrderInfo().getGoods());
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks every evaluation; if any non-null one reports isSelected(), a warning toast is shown
     * and nothing is sent. Otherwise the whole evaluation list is posted through ApiClient, with
     * requestCallback receiving the reply.
     */
    final void submitComment() {
        // any flagged evaluation blocks the submission
        for (OrderGoodsFeedback feedback : adapter.getEvaluations()) {
            if (feedback != null && feedback.isSelected()) {
                ToastUtils.showToastRes(getContext(), R.string.social_comment_max_warning);
                return;
            }
        }
        ApiClient.getInstance().commentOrder(adapter.getEvaluations(), null, requestCallback);
    }

    final short getActionId() {
        return 113;
    }

    protected void bindListeners() {
        submitButton.setOnClickListener(new CommentSubmitClickListener(this));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    protected void initViews(LayoutInflater inflater) {
        if (view == null) {
            Log.e(TAG, "main view is null.");
            return;
        }
        
        // init list view
        listView = (ListView) view.findViewById(R.id.list_goods);
        // Lets focusable widgets inside each row receive focus, so the editable rating rows can be
        // used.
        listView.setItemsCanFocus(true);
        adapter = new GoodsEvaluationAdapter(getContext(), listView, true);
        adapter.setEditable(true);
        adapter.setSelectedRating(22);
        listView.setAdapter(adapter);
        // init commit button
        submitButton = (Button) view.findViewById(R.id.button_submit);
    }

    protected void createView(LayoutInflater inflater, ViewGroup container) {
        if (layoutId == null) {
            Log.e(TAG, "main layout id is null.");
            return;
        }
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        view = inflater.inflate(layoutId.intValue(), container, false);
        // initViews must run before bindListeners, which uses the submitButton that initViews
        // looks up.
        initViews(inflater);
        bindListeners();
    }

    public void setOrderInfo(ShoppingOrder orderInfo) {
        saveOrderInfo(orderInfo);
        refreshView();
    }

    public void setListener(OnCommentSubmittedListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return this.context;
    }

    public void saveOrderInfo(ShoppingOrder orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ShoppingOrder getOrderInfo() {
        return orderInfo;
    }

    public OnCommentSubmittedListener getListener() {
        return listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() == null) {
            setContext(getActivity());
        }
        // The view is created only on the first call and reused afterwards, so the adapter and its
        // items survive later calls.
        if (view == null) {
            createView(inflater, container);
            dataLoaded = true;
        }

        // Shows an order that arrived through setOrderInfo before the view existed.
        refreshView();
        return view;
    }
}
