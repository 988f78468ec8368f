/*
 * Shows keyword search results for goods as a pull-to-refresh list, ten per page. loadPage sends
 * searchKey to searchGoods with this fragment as the callback, and parseData fills dataList and
 * totalCount from the reply. Tapping a row opens the goods detail screen for that item. The
 * text_search_goods_empty string is set as the tip to show when there are no results.
 */
package com.nd.cosplay.ui.goods;

import android.util.Log;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.adapter.GoodsInfoAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.search.BaseSocialSearchFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GoodsMallPerimeterSearchFragment extends BaseSocialSearchFragment {

    public GoodsMallPerimeterSearchFragment() {
        super(R.layout.fragment_goods_perimeter_list,
                R.id.pull_refersh_listview);
        // TAG is assigned in the constructor, so the log lines written by parseData carry this
        // class's name.
        TAG = GoodsMallPerimeterSearchFragment.class
                .getSimpleName();
        emptyTipResId = R.string.text_search_goods_empty;
        pageSize = 10;
    }

    public static GoodsMallPerimeterSearchFragment newInstance() {
        return new GoodsMallPerimeterSearchFragment();
    }

    @Override
    protected short getRequestType() {
        return 100;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean parseData(JsonObject response, Object position) {
        boolean btn = false;
        try {
            Type type = new PerimeterSearchTypeToken(this)
                    .getType();
            // 使用gson解析成一个对象
            GoodsListJsonData info = gson.fromJson(
                    response, type);
            // dataList is replaced with this page's results only, and dataCount holds the server
            // total. The method returns false for a missing body or data, or on any exception.
            if (info != null && info.getData() != null) {

                dataList = new ArrayList<GoodsInfo>();
                dataList.addAll(info.getData()
                        .getDataList());
                totalCount = info.getData().getDataCount();
                btn = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "ParseFromJson,Exception:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return btn;
    }

    @Override
    public void onItemClick(int position) {
        GoodsInfo info = (GoodsInfo) ((ListDataAdapter<?>) adapter).getItems()
                .get(position);

        // Only the item's id and status are passed. There are no region, size or DIY filters,
        // unlike the perimeter list.
        GoodsConcreteMainActivity.launch(context, info.getId(),
                info.getStatus());
    }

    @Override
    protected void loadPage(int pageIndex, Object token) {
        // A null or empty searchKey sends no request, so nothing loads until a keyword is set.
        if (searchKey != null && searchKey.length() > 0) {
            ApiClient.getInstance().searchGoods(searchKey, pageSize,
                    pageIndex, token, this);
        }
    }

    protected ListDataAdapter<GoodsInfo> createAdapter() {
        return new GoodsInfoAdapter(getContext());
    }

    protected Object createAdapterObject() {
        return createAdapter();
    }
}
