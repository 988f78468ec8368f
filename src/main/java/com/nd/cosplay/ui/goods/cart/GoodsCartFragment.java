/*
 * Shows the user's shopping cart as a pull-to-refresh list with a checkbox on each item, a settle
 * bar that totals the selected goods, and a custom action bar. The base list fragment loads pages
 * through loadPage and parseData. The adapter reports check changes through onItemChecked and
 * setItemHidden, and the settle bar reports through onCheckChanged and onSettleClick. Deletes go
 * through deleteSelected, and CartResponseListener reads the shared requestMode to decide whether
 * to remove the selected rows or reload. Checkout opens the order confirmation screen with request
 * code 1113, and a returned order with a non-zero autoId removes the selected rows.
 */
package com.nd.cosplay.ui.goods.cart;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.goods.adapter.CheckStateListener;
import com.nd.cosplay.ui.goods.adapter.GoodsSelectAdapter;
import com.nd.cosplay.ui.goods.config.IdEntity;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.goods.config.ShopGoodsListResponse;
import com.nd.cosplay.ui.goods.config.ShoppingOrder;
import com.nd.cosplay.ui.goods.order.GoodsConfirmOrderActivity;
import com.nd.cosplay.ui.goods.widget.GoodsCartSettleView;
import com.nd.cosplay.ui.goods.widget.OnCartSettleListener;
import com.nd.cosplay.ui.goods.widget.OnCheckBoxChangedListener;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsCartFragment extends BasePullToRefreshListFragment
        implements CheckStateListener,OnCartSettleListener,OnCheckBoxChangedListener{
    /**
     * Log tag shared by the cart's helper classes.
     */
    final static String TAG3 = GoodsCartFragment.class.getSimpleName();
    /**
     * Settle bar at the bottom of the screen; ListHeightUpdater also reads its measured height to
     * size the list.
     */
    GoodsCartSettleView settleView;
    ImageView backView;

    /**
     * Layout inflated as the action bar's custom view.
     */
    protected Integer layoutResId = R.layout.mall_shopcart_title;
    private ActionBar actionBar;
    private TextView titleView2;
    private String title = "购物车";
    /**
     * When true, the action bar shows the close icon and hides the back arrow; GoodsCartActivity
     * passes false.
     */
    private boolean showBack = true;

    // Action id of the cart list request.
    @Override
    protected short getRequestType() {
        return 105;
    }

    // 0: delete the selected goods, otherwise reload the list after the request.
    int requestMode = 0;


    /**
     * Receives the replies to delete requests sent by deleteSelected and by RefreshClickListener.
     */
    JsonResponseCallback requestListener = new CartResponseListener(this);


    /**
     * Recomputes the settle bar's check-all flag, item count and total price from the adapter's
     * items. Only selected items add to the totals, each as quantity times price. For example,
     * quantities 2 at 10.5 and 1 at 3.0 give a count of 3 and money of 24.0. An unselected item
     * clears the check-all flag unless its status is 0, so status-0 items never block it, and an
     * empty list leaves the flag false.
     */
    private void updateSettleView() {
        boolean isCheckAll = true;
        int count = 0;
        float money = 0.0f;

        final List<ShopGoods> dataList = ((ListDataAdapter<ShopGoods>) adapter).getItems();
        if (!dataList.isEmpty()) {
            for (ShopGoods goods : dataList) {
                if (!goods.isSelected()) {
                    if (goods.getStatus() == 0) {
                        continue;
                    }

                    isCheckAll = false;
                    continue;
                }

                int num = goods.getShopQuantity();
                count += num;
                float f = num;
                money += goods.getPrice() * f;
            }
        } else {
            isCheckAll = false;
        }

        if (null != settleView) {
            settleView.update(isCheckAll, count, money);
        }

    }

    // Action id of the cart delete request.
    final short getDeleteActionId(){
        return 115;
    }

    /**
     * Tracks whether placeholderView is attached as the list footer, so it is never added or
     * removed twice; it starts as true.
     */
    private boolean footerShown = true;

    /**
     * Handler for the retry button inside the placeholder footer.
     */
    private View.OnClickListener refreshListener2 = new RefreshClickListener(this);

    /**
     * The no-argument constructor also sets the page size to 50, and both constructors turn
     * caching off.
     */
    public GoodsCartFragment() {
        super(R.layout.mall_shopcart_fragment, R.id.cart_list_view);
        pageSize = 50;
        cacheEnabled = false;
    }

    /**
     * Unlike the no-argument constructor, this one does not set pageSize.
     */
    public GoodsCartFragment(boolean showBack){
        super(R.layout.mall_shopcart_fragment, R.id.cart_list_view);
        cacheEnabled = false;
        this.showBack = showBack;
        footerShown = true;
    }

    /**
     * Builds the adapter that renders selectable goods; it is given this fragment as its listener
     * for item check changes.
     */
    protected ListDataAdapter<ShopGoods> createAdapter9() {
        ListDataAdapter<ShopGoods> adapter = new GoodsSelectAdapter(getContext(), listView,this);
        return adapter;
    }

    @Override
    protected Object createAdapter() {
        return createAdapter9();
    }

    @Override
    protected void loadPage(int pageNumber, Object lastItem) {
        // lastItem is ignored; the page asked for is the one the base class passes in.
        ApiClient.getInstance().getMyCart(pageSize, pageNumber, null, this);
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        settleView = (GoodsCartSettleView)rootView.findViewById(R.id.cart_settle_view);

        // The placeholder is added to or removed from the list footer later by setItemHidden and
        // showContent; its own click listener takes taps that fall outside the retry button.
        placeholderView = inflater.inflate(R.layout.mall_refresh_footer_empty,null);
        placeholderView.setOnClickListener(new EmptyClickListener(this));

        View tryButton = placeholderView.findViewById(R.id.tryButton);
        tryButton.setOnClickListener(refreshListener2);

        // The settle bar's checkbox and button listeners are set only when the view exists in the
        // layout.
        if (null != settleView) {
            settleView.setOnSettleViewCheckBoxListener(this);
            settleView.setOnSettleViewButtonListener(this);
        }

        // Its measured height is taken away from the list height in ListHeightUpdater.
        backView = (ImageView)rootView.findViewById(R.id.cart_back_image);

        buildActionBar();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        super.inflateLayout(inflater, container);

        // A one-shot global layout listener sizes the list once the first layout pass has measured
        // the views; the observer must still be alive for it to be registered.
        PullToRefreshListView listView = (PullToRefreshListView) pullView.getRefreshView();
        if (listView.getViewTreeObserver().isAlive()){
            listView.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this, listView));
        }
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
    }

    /**
     * Applies the settle bar's check-all box to every item, but status-0 items are always cleared;
     * it then refreshes the list and the totals.
     */
    @Override
    public void onCheckChanged(boolean checked) {
        final List<ShopGoods> dataList = ((ListDataAdapter<ShopGoods>) adapter).getItems();
        for (ShopGoods goods : dataList) {
            if (goods.getStatus() != 0) {
                goods.setSelected(checked);
            } else {
                goods.setSelected(false);
            }
        }

        updateViews();
    }

    /**
     * Detaches the placeholder footer if it is attached and hides the settle bar before the base
     * class shows the content.
     */
    @Override
    protected void showContent() {
        if (null != settleView){
            settleView.setVisibility(View.GONE);
        }

        if (footerShown) {
            placeholderView.setVisibility(View.GONE);
            listView.removeFooterView(placeholderView);
            footerShown = false;
        }

        setTitle(R.string.goods_cart_empty);
        super.showContent();
    }

    /**
     * Makes the settle bar visible again before the base class clears the list.
     */
    @Override
    protected void clearContent() {
        if (null != settleView){
            settleView.setVisibility(View.VISIBLE);
        }

        super.clearContent();
    }

    /**
     * Collects the autoId of each selected item into IdEntity records and sends one delete request
     * with requestMode 0, so the reply removes those rows locally instead of reloading. With
     * nothing selected, the request still goes out with an empty list.
     */
    final void deleteSelected(){
        List<IdEntity> list = new ArrayList<IdEntity>();
        for (ShopGoods goods : ((ListDataAdapter<ShopGoods>) adapter).getItems()) {
            if (goods.isSelected()) {
                IdEntity e = new IdEntity();
                e.setEntityId(goods.getAutoId());
                list.add(e);
            }
        }
        requestMode = 0;
        ApiClient.getInstance().deleteCartGoods(list, requestMode, null, requestListener);
    }

    final void removeSelectedItems(){

        // Walks backwards so that removing an item does not shift the indexes still to be checked;
        // removing index 3 leaves indexes 0 to 2 where they were.
        for (int i = ((ListDataAdapter<ShopGoods>) adapter).getItems().size() - 1; i >= 0; i--) {
            if (((ListDataAdapter<ShopGoods>) adapter).getItems().get(i).isSelected()) {
                ((ListDataAdapter<ShopGoods>) adapter).removeItem(i);
            }
        }

        // Refreshes the list and the settle bar totals after the removal.
        updateViews();
    }

    /**
     * Installs the custom title bar only when the host activity has a platform action bar.
     */
    public void buildActionBar()
    {
        Log.d(TAG3, "build action bar.");

        actionBar = getActivity().getActionBar();
        if (null != actionBar)
        {
            setupActionBarView();
            actionBar.show();
        }
    }

    /**
     * Replaces the action bar contents with the title layout: it hides home and the title, shows
     * only the custom view, and sets the back, close and title_ok button handlers. The title_ok
     * button opens a delete confirmation through SettleClickListener rather than starting
     * checkout.
     */
    protected void setupActionBarView()
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View tabBar = inflater.inflate(layoutResId, null);
        final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        actionBar.setCustomView(tabBar, lp);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);

        titleView2 = (TextView)tabBar.findViewById(R.id.cosplay_title_bar_content);
        if (titleView2 != null){
            titleView2.setText(title);
        }

        // These lookups expect the title layout to contain all three buttons, since their results
        // are used without null checks.
        View left = tabBar.findViewById(R.id.title_back);
        left.setOnClickListener(new BackClickListener(this));

        View rightIcon = tabBar.findViewById(R.id.title_addr);
        rightIcon.setOnClickListener(new CloseClickListener(this));

        View rightTextView = tabBar.findViewById(R.id.title_ok);
        rightTextView.setOnClickListener(new SettleClickListener(this));

        if (showBack){
            left.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            left.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Starts checkout with the selected items only; with nothing selected it shows a toast and
     * stops. Request code 1113 is the code that onActivityResult checks for.
     */
    @Override
    public void onSettleClick(){
        List<ShopGoods> dataList = new ArrayList<ShopGoods>();
        for (ShopGoods goods : ((ListDataAdapter<ShopGoods>) adapter).getItems()) {
            if (goods.isSelected()) {
                dataList.add(goods);
            }
        }

        if (dataList.isEmpty()){
            ToastUtils.show(getContext(), "请选择要结算的商品!");
            return;
        }


        GoodsConfirmOrderActivity.startFromFragment(getContext(), this, 1113,
                dataList, 2);
    }

    /**
     * Acts only for the last item position, meaning a position of at least count minus 1; with 5
     * items, only position 4 or higher has an effect. Hiding that item shows and attaches the
     * placeholder footer, and showing it detaches the footer.
     */
    @Override
    public void setItemHidden(int position, boolean isHidden)
    {
        int count = ((ListDataAdapter<ShopGoods>) adapter).getItems().size();
        if (position >= (count - 1)) {
            if (isHidden) {
                placeholderView.setVisibility(View.VISIBLE);
                if (!footerShown) {
                    listView.addFooterView(placeholderView);
                    footerShown = true;
                }
            } else {
                placeholderView.setVisibility(View.GONE);
                if (footerShown) {
                    listView.removeFooterView(placeholderView);
                    footerShown = false;
                }
            }
        }
    }

    /**
     * Recomputes the settle bar totals after one item's checkbox changes, and ignores an index
     * past the end of the list. On a check, check-all stays true only if every item is selected;
     * on an uncheck, check-all is forced to false. Unlike updateSettleView, status-0 items are not
     * skipped when deciding check-all.
     */
    @Override
    public void onItemChecked(int index, boolean isChecked){

        if (index >= ((ListDataAdapter<ShopGoods>) adapter).getItems().size()){
            return;
        }

        int count = 0;
        boolean isCheckAll = false;
        float money = 0.0f;
        final List<ShopGoods> dataList = ((ListDataAdapter<ShopGoods>) adapter).getItems();
        if (isChecked) {
            isCheckAll = true;
            count = 0;
            for (ShopGoods goods : dataList) {
                if (goods.isSelected()){
                    count += goods.getShopQuantity();
                    float num2 = goods.getShopQuantity();
                    money += goods.getPrice()*num2;
                }else {
                    isCheckAll = false;
                }
            }
        }else {
            isCheckAll = false;
            count = 0;
            for (ShopGoods goods : dataList) {
                if (goods.isSelected()){
                    count += goods.getShopQuantity();
                    float num2 = goods.getShopQuantity();
                    money = money + goods.getPrice()*num2;
                }
            }
        }

        if (null != settleView) {
            settleView.update(isCheckAll, count, money);
        }
    }

    @Override
    protected void onViewCreated2() {

    }

    /**
     * Deserializes the reply into ShopGoodsListResponse through ResponseTypeToken and stores the
     * goods in dataList and the count in totalCount for the base class. A non-zero count shows the
     * settle bar. It returns false when the response or its data is missing, and in that case
     * leaves those fields unchanged.
     */
    @Override
    protected boolean parseData(JsonObject response, Object extras) {
        boolean result = false;
        Type t = new ResponseTypeToken(this).getType();
        ShopGoodsListResponse goodsResponse = (ShopGoodsListResponse)gson.fromJson(response, t);

        if (goodsResponse != null && goodsResponse.getData() != null){
            dataList =  goodsResponse.getData().getShopGoods();
            totalCount = goodsResponse.getData().getDataCount();
            if (totalCount != 0) {
                settleView.setVisibility(View.VISIBLE);
            }
            result = true;
        }

        return result;
    }


    /**
     * Keeps the settle bar totals in step each time the base class redraws the list.
     */
    @Override
    public void updateViews() {
        super.updateViews();

        updateSettleView();
    }


    /**
     * Handles the checkout result: a returned order with a non-zero autoId causes the selected
     * rows to be removed, and the success toast appears only when GoodsOrderHasPay is true. Other
     * request codes and null data go straight to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1113 && data != null){
            boolean hasPay = data.getBooleanExtra("GoodsOrderHasPay", false);
            ShoppingOrder order = (ShoppingOrder) data.getSerializableExtra("GoodsOrderInfo");
            if (order.getAutoId() != 0l){
                removeSelectedItems();

                if (hasPay){
                    ToastUtils.show(getContext(), "购物车结算成功！");
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
