package com.nd.cosplay.ui.goods;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.adapter.GoodsListAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshGridFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The no-argument constructor keeps the base class's default layout. Both constructors turn on
 * load-more and lazy loading with 24 items per page.
 */
@SuppressLint("ValidFragment")
public class GoodsListByTypeFragment extends BasePullToRefreshGridFragment {

	private static final String LOG_TAG = GoodsListByTypeFragment.class
			.getSimpleName();

	private long typeId;
	private long regionId;
	private long subTypeId = 0;
	private long subCategoryId = 0;

	private View titleBar;
	private TextView titleText;
	private String typeName;
	
	private boolean pendingLoad = false;
	private boolean dataLoaded = false;
	
	private Bundle extras;

	public GoodsListByTypeFragment() {
		super();

		autoLoadEnabled = true;
		lazyLoadEnabled = true;
		pageSize = 24;
	}

	/**
	 * subTypeId must be non-zero, or requestPage never sends a request and the grid stays empty.
	 */
	public GoodsListByTypeFragment(long subCategoryId, long subTypeId) {
		super(R.layout.fragment_goods_list_v2, R.id.pull_refersh_gridview);

		autoLoadEnabled = true;
		lazyLoadEnabled = true;
		pageSize = 24;
		this.subCategoryId = subCategoryId;
		this.subTypeId = subTypeId;
	}
	
	public void setCategoryId(long subTypeId) {
		this.subTypeId = subTypeId;
	}

	public void applyArguments(Bundle extras) {
		this.extras = extras;
	}

	@Override
	protected void initView(LayoutInflater inflater) {
		titleBar = rootView.findViewById(R.id.network_state_view);
		titleText = (TextView) titleBar.findViewById(R.id.val_title);
		titleBar.setBackgroundColor(Color.WHITE);
		titleText.setText(R.string.GoodsFragment_CatDesc);
	}

	public void setTitle(String typeName) {
		this.typeName = typeName;
	}

    public void setArgsChanged(boolean pendingLoad) {
        this.pendingLoad = pendingLoad;
    }

	@SuppressWarnings("unchecked")
	@Override
	protected boolean parseData(JsonObject response, Object position) {
		boolean btn = false;

		try {
			Type type = new GoodsListByTypeTypeToken(this).getType();
			// 使用gson解析成一个对象
			GoodsListJsonData info = gson.fromJson(
					response, type);
			// Each successful parse replaces dataList with a new list holding only this page's
			// goods, and dataCount takes the server's total. The method returns false when the
			// body or its data is missing, or when parsing throws.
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
	protected short getRequestType() {
		return 129;
	}

	@Override
	protected void loadPage(int pageIndex, Object token) {
		// With subTypeId 0 nothing is requested and no callback follows. The region goes out as the
		// zone and typeId, the size type set through setSizeType, as the size filter.
		if (getSubTypeId() != 0) {
			ApiClient.getInstance().getDIYGoods(regionId,
					getSubTypeId(), typeId, pageSize, pageIndex,
					token, this);
		}
	}

	protected Object createAdapterObject() {
		return createAdapter();
	}

	public long getTypeId() {
		return typeId;
	}

	public long getSubTypeId() {
		return subTypeId;
	}

	public void setRegionId(long regionId) {
		this.regionId = regionId;
	}

	public long getRegionId() {
		return regionId;
	}

	public void setSizeType(long typeId) {
		this.typeId = typeId;
	}

    @Override
    public void onResume() {
        super.onResume();
        // A load deferred with setArgsChanged(true) runs on the next resume. The flag is cleared
        // first, so later resumes do not repeat it.
        if(true == pendingLoad) {
        	pendingLoad = false; 
    		onRetryClick();
        }
    }
	
	public long getSubCategoryId() {
		return subCategoryId;
	}

	@Override
	protected long getCacheTime() {
		// The key is a plain sum of four ids, so different combinations can collide. With equal
		// sub ids, typeId 1 with regionId 2 and typeId 2 with regionId 1 both give 3.
		return getTypeId() + getSubCategoryId() + getSubTypeId()
				+ getRegionId();
	}

	protected ListDataAdapter<GoodsInfo> createAdapter() {
		return new GoodsListAdapter(getContext(), extras);
	}

	@Override
	protected void showLoadingAnimation() {
		// The title bar doubles as the loading indicator: it is shown while loading and gone
		// otherwise.
		titleBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingAnimation() {
		titleBar.setVisibility(View.GONE);
	}

	@Override
	protected void onLoadData() {
		updatePullMode();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// load the first page only once, when the page first becomes visible
		if (!dataLoaded && isVisibleToUser) {
			onLoadMore();
			dataLoaded = true;
		}
	}
}
