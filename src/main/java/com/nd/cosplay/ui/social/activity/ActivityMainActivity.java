/*
 * Shows a pull-to-refresh list of activities, five per page. onParsedData sends the list request,
 * using the token as the offset, "AutoId" as the sort field and this class as the callback.
 * parseResponse decodes the reply through a type token into ActivityJsonData and fills dataList
 * and totalCount for the base class. It returns false when the reply has no data. Rows are drawn
 * by an ActivityListActivity adapter over the refreshable ListView.
 */
package com.nd.cosplay.ui.social.activity;

import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.adapter.ActivityListActivity;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.ActivityJsonData;

import java.lang.reflect.Type;

/**
 *      活动主页面
 */
public class ActivityMainActivity extends BasePullToRefreshListActivity {

	private int currentPage = 1;
	protected static Gson gson = new GsonBuilder().create();

	public ActivityMainActivity() {
		super(R.string.title_topiclist, R.layout.activity_main, R.id.activity_main_listview);
		pageSize = 5;
	}

	@Override
	protected short getActionCode() {

		return 10;
	}

	/**
	 * The argument is a string resource id, so setText(int) shows that resource, not the number.
	 */
	protected void setTotalText(int count) {
		if (noDataText != null) {
			noDataText.setText(count);
		}

	}

	@Override
	protected void onParsedData(Object token, Object sign) {
		// The token must be an Integer offset, or the cast throws ClassCastException; currentPage
		// is never changed in this class, so it is always sent as 1.
		int offset = (Integer) token;

		ApiClient.getInstance().getFieldSortedList("AutoId", pageSize, offset, currentPage, null, this);

	}

	@Override
	protected void initData() {
	}

	@Override
	protected boolean parseResponse(JsonObject jsonObject, Object sign) {
		boolean result = false;

		Type type = new ActivityJsonTypeToken(this).getType();
		ActivityJsonData columnJsonData = gson.fromJson(jsonObject, type);
		// A null reply or a reply without data leaves dataList and totalCount untouched and
		// reports failure.
		if (columnJsonData != null && columnJsonData.getData() != null) {
			result = true;
			dataList = columnJsonData.getData().getData();
			totalCount = columnJsonData.getData().getDataCount();
		}

		return result;
	}

	protected ActivityListActivity createAdapter15() {
		return new ActivityListActivity(this, (ListView) refreshableView);

	}

	@Override
	protected Object createAdapter() {
		return createAdapter15();
	}

	@Override
	protected void addNoDataView() {
		// The empty-list message is set before the base class adds the no-data view.
		setTotalText(R.string.info_activity_list_empty);
		super.addNoDataView();
	}

}
