/*
 * Paged pull-to-refresh list of comments on one goods item, opened with launch(context, goodsId).
 * initViews reads the goods id from the extras before the base class builds the list. When the
 * base class hands over a page number, onParsedData requests that page of comments with this
 * activity as callback. parseResponse then fills dataList and totalCount. The goods id also serves
 * as the cache version, so each item reports its own value.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.adapter.GoodsCommentAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsCommentListData;

import java.lang.reflect.Type;

public class GoodsConcreteCommentActivity extends BasePullToRefreshListActivity {
	/**
	 * One default-configured Gson shared by all instances.
	 */
	protected static Gson gson = new GsonBuilder().create();
	private long goodsId;

	public GoodsConcreteCommentActivity() {
		super(R.string.goods_manager_activity_diy_comment_title, R.layout.social_activity_title_datalist_refreshable, R.id.comment_datalist);
		// Five comments per request page.
		this.pageSize = 5;
	}
	
	public static void launch(Context context, long goodsId) {
		Intent intent = new Intent(context, GoodsConcreteCommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("GoodsId", goodsId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
    protected short getActionCode() {
        return 114;
    }

	@Override
	protected void onParsedData(Object curPageObj, Object param) {
        // The page argument must be an Integer; any other type throws ClassCastException.
        int curPage = ((Integer)curPageObj).intValue();
        ApiClient.getInstance().getGoodsDiyCategories(this.goodsId, this.pageSize, curPage, null, this);
    }

	@Override
	protected boolean parseResponse(JsonObject response, Object param) {
		Type type = new GoodsCommentListDataToken(this).getType();
        GoodsCommentListData parsedData = (GoodsCommentListData)gson.fromJson(response, type);
        // Both the wrapper and its data must be present, or the fields stay unchanged and false is
        // returned.
        if ((parsedData != null) && (parsedData.getData() != null)) {
            this.dataList = parsedData.getData().getDataList();
            this.totalCount = parsedData.getData().getDataCount();
            return true;
        }
        return false;
	}
	
	@Override
	protected long getCacheVersion() {
		// Ties cached data to the item, so switching to another goodsId yields a different
		// version.
		return this.goodsId;
	}
	
	@Override
    protected void initViews() {
        // Read before super.initViews so goodsId is already set when base setup runs. launch
        // always stores GoodsId, so the extras exist on that path.
        this.goodsId = getIntent().getExtras().getLong("GoodsId");
        super.initViews();
	}

	@Override
	protected void initData() {}
	
	protected GoodsCommentAdapter createAdapter() {
		// The base class's refreshableView is cast to ListView for the adapter.
		return new GoodsCommentAdapter(this, (ListView)this.refreshableView);
	}

	protected Object newAdapter() {
		return createAdapter();
	}
}
