/*
 * Lists the users who praised an album as a pull-to-refresh list, with paging, parsing and caching
 * in BasePullToRefreshListActivity. start passes the album id and API type as intent extras,
 * onInitData reads them back, and onParsedData requests one page of supporters from ApiClient with
 * this activity as the response callback. parseResponse decodes the JSON with Gson into
 * PraiserJsonData and fills dataList and totalCount. getCacheVersion keys the cache on the album
 * and the type together.
 */
package com.nd.cosplay.ui.social.ablum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.adapter.PraiserListAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.PraiserJsonData;

import java.lang.reflect.Type;

public class PraiserListActivity extends BasePullToRefreshListActivity {

    /**
     * One Gson instance shared by every instance of the activity.
     */
    protected static Gson gson = new GsonBuilder().create();
    private int apiType = 2;
    private int albumId = 0;

    public PraiserListActivity() {
        super("赞过的用户", R.layout.activity_pulltorefreshlistview, R.id.listview_pulltorefreshlistview);
    }

    public static void start(Context context, int albumId, int apiType) {
        Intent intent = new Intent(context, PraiserListActivity.class);
        // Lets callers start the activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("albumId", albumId);
        intent.putExtra("apiType", apiType);
        context.startActivity(intent);
    }

    @Override
    protected short getActionCode() {
        return 21;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        Intent intent = getIntent();
        albumId = intent.getIntExtra("albumId", 0);
        // Falls back to 0 and 2 when an extra is missing, the same values as the field defaults.
        apiType = intent.getIntExtra("apiType", 2);
    }

    @Override
    protected void onParsedData(Object currenPageNO, Object userData) {
        // The page number arrives as an Object and must be an Integer, otherwise the cast fails.
        int pageIndex = (Integer) currenPageNO;
        ApiClient.getInstance().getSupportUsers(apiType, albumId, pageSize, pageIndex, userData, this);
    }

    @Override
    protected void initData() {

    }

    protected ListDataAdapter<PraiserInfo> createPraiserAdapter() {
        return new PraiserListAdapter(this, (ListView) refreshableView);
    }

    @Override
    protected Object createAdapter() {
        return createPraiserAdapter();
    }

    @Override
    protected boolean parseResponse(JsonObject root, Object userData) {
        boolean result = false;
        Type jsonType = new PraiserTypeToken(this).getType();
        PraiserJsonData jsonData = gson.fromJson(root, jsonType);
        // Missing data leaves dataList and totalCount unchanged and returns false.
        if (jsonData != null && jsonData.getData() != null) {
            dataList = jsonData.getData().getUsers();
            totalCount = jsonData.getData().getDataCount();
            result = true;
        }
        return result;
    }

    @Override
    protected long getCacheVersion() {
        // Joins the two numbers as text before parsing, so albumId 57 with apiType 2 gives "572",
        // which becomes 572L.
        return Long.parseLong(String.valueOf(albumId) + String.valueOf(apiType));
    }
}
