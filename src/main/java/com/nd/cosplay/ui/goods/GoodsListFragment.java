/*
 * Shows the goods of one category as a pull-to-refresh list with three goods per row. loadPage
 * asks getCategoryGoods for one page of 24, with this fragment as the callback, and parseData
 * turns each reply into that page's GoodsInfo list and the server total. createAdapter wraps a
 * GoodsGridAdapter in a GridAdapterWrapper, so each list row holds a row of grid cells. While
 * categoryId is 0, which is its default, no request is sent.
 */
package com.nd.cosplay.ui.goods;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.GoodsGridAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.common.GridAdapterWrapper;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

import java.lang.reflect.Type;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class GoodsListFragment extends BasePullToRefreshListFragment {

    private static final String LOG_TAG = GoodsListFragment.class
            .getSimpleName();

    private long categoryId = 0;
    private int sizeType = 2;
    private String keyword;

    private GoodsSelectable listener = null;
    private GoodsSelectable adapterListener;

    private boolean loaded = false;
    private boolean dividerEnabled = true;

    public static GoodsListFragment newInstance(long categoryId,
            GoodsSelectable listener) {
        return new GoodsListFragment(categoryId, listener);
    }

    /**
     * The grid adapter gets adapterListener, a GoodsListAdapterSource built around this fragment,
     * not the listener argument. That argument is only stored in listener, where setSelectable can
     * also replace it.
     */
    public GoodsListFragment(long categoryId,
            GoodsSelectable listener) {
        super(R.layout.fragment_goods_list,
                R.id.pull_refresh_scrollview);

        dividerEnabled = false;
        autoLoadEnabled = true;
        pageSize = 24;
        
        adapterListener = new GoodsListAdapterSource(this);

        this.categoryId = categoryId;
        this.listener = listener;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
    }

    @Override
    protected short getRequestType() {
        // Request type code returned to the base class. The perimeter list and the type list use
        // 129, and the perimeter search uses 100.
        return 99;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setSelectable(GoodsSelectable listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean parseData(JsonObject response, Object position) {
        boolean btn = false;

        try {
            // GoodsListTypeToken, built with this fragment, supplies the Type that gson uses to
            // read the response as GoodsListJsonData.
            Type type = new GoodsListTypeToken(this).getType();

            // 使用gson解析成一个对象
            GoodsListJsonData info = gson
                    .fromJson(response, type);
            // Each successful parse replaces dataList with this page's goods only, and dataCount
            // holds the server total. The method returns false for a missing body or data, or on
            // any exception.
            if (info != null && info.getData() != null) {
                dataList = new ArrayList<GoodsInfo>();
                dataList.addAll(info.getData()
                        .getDataList());
                totalCount = info.getData().getDataCount();
                btn = true;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "ParseFromJson,Exception:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return btn;
    }

    @Override
    protected void loadPage(int pageIndex, Object token) {
        // With categoryId 0, getCategoryGoods is never called, so no reply arrives for this page
        // and the list stays as it was until setCategoryId gives a non-zero id.
        if (getCategoryId() != 0) {
            ApiClient.getInstance().getCategoryGoods(
                    getCategoryId(), pageSize, pageIndex,
                    token, this);
        }
    }

    protected Object createAdapterObject() {
        return createAdapter();
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getSizeType() {
        return sizeType;
    }

    /**
     * Each call builds a new adapter and wrapper. The wrapper lays items out three to a row, with
     * the goods_item_divider_height dimension as the margin between cells, so a full page of 24
     * goods fills 8 rows.
     */
    protected ListDataAdapter<GoodsInfo> createAdapter() {
        GoodsGridAdapter adapter = new GoodsGridAdapter(getContext(),
                adapterListener);
        GridAdapterWrapper<GoodsGridAdapter, GoodsInfo> wrapper = new GridAdapterWrapper<GoodsGridAdapter, GoodsInfo>(
                getContext(), adapter);
        wrapper.setItemMargin(getContext().getResources()
                .getDimensionPixelSize(R.dimen.goods_item_divider_height));
        wrapper.setColumnCount(3);
        return wrapper;
    }

    public void setCategoryCode(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
    }

    @Override
    protected long getCacheTime() {
        // The value is the sum of categoryId and sizeType. sizeType keeps its value of 2 in this
        // class, so category 5 gives 7.
        return getCategoryId() + getSizeType();
    }
}
