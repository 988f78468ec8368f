/*
 * Pull-to-refresh list fragment that fetches the user's addresses through ApiClient.getMyAddress
 * and shows them with GoodsAddressAdapter. The base class drives the cycle: loadPage sends the
 * request with this fragment as callback, and parseData turns the JSON reply into dataList and
 * totalCount for display. The public pageIndex and addressId are copied into the adapter when it
 * is created. getTotalCount lets the hosting activity react to an empty list.
 */
package com.nd.cosplay.ui.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.adapter.GoodsAddressAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddress;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddressJsonData;

import java.lang.reflect.Type;

@SuppressLint("ValidFragment")
public class GoodsAddressListFragment extends BasePullToRefreshListFragment {
    /**
     * The host writes these public fields. pageIndex and addressId are copied by value in
     * createAdapter, so later changes do not reach an existing adapter.
     */
    public int pageIndex = 1;
    public long addressId = 0;
    public boolean isLoading = false;
    public boolean needReload = false;

    public GoodsAddressListFragment() {
        super(R.layout.social_fragment_list_refreshable, R.id.datalist);
        // Twenty rows per request, passed to getMyAddress in loadPage.
        pageSize = 20;
    }

    @Override
    protected short getRequestType() {
        return 109;
    }

    @Override
    protected void loadPage(int pageIndex, Object param)
    {
        String msg = "loadListData ActionId" + 109 + " pageIndex:" + pageIndex + " pageSize:" + pageSize;
        Log.d(classTag, msg);
        // Sends 0, pageSize and the base class's pageNumber to the API, with this fragment
        // receiving the response.
        ApiClient.getInstance().getMyAddress(0, pageSize, this.pageNumber, param, this);
    };

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    @Override
    protected boolean parseData(JsonObject obj, Object param)
    {
        // The token subclass gives Gson the full generic Type of the response wrapper.
        Type type = new GoodsAddressJsonDataToken(this).getType();
        GoodsAddressJsonData respData = (GoodsAddressJsonData)gson.fromJson(obj, type);
        // On a null reply or missing data payload, dataList and totalCount keep their previous
        // values and false is returned.
        if (respData == null || respData.getData() == null)
        {
            return false;
        }

        // Assigns the parsed list to dataList and the server's count to totalCount; getTotalCount
        // reads that count.
        this.dataList = respData.getData().getDataList();
        this.totalCount = respData.getData().getDataCount();
        return true;
    }

	protected ListDataAdapter<GoodsAddress> createAdapter() {
		return new GoodsAddressAdapter(getActivity(), this, pageIndex, addressId);
	}

    @Override
    protected void initContentLayout(LayoutInflater inflater) {
        super.initContentLayout(inflater);
        setTitle(R.string.goods_address_list_activity_title);
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    protected Object newAdapter() {
        return createAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // needReload is cleared on every result. Only an OK result for request code 10000 calls
        // the base onEditCancelled.
        needReload = false;
        if (resultCode == Activity.RESULT_OK
                && requestCode == 10000) {
            onEditCancelled();
        }
    }
}
