/*
 * Builds an inflated footer view holding a ranking list and fills that list from the server.
 * onRefreshStart sends a rank request with this object as the JSON callback. onResponse sends
 * action code 94 with status 0 to parseRankData, which replaces rankList with the single parsed
 * ArtworkRank. On success a RankRefreshTask is posted to the UI thread of the context, which must
 * be an Activity, and hands rankList to the adapter. Failures are logged, and some are also shown
 * as a toast.
 */
package com.nd.cosplay.ui.social.artwork;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.adapter.RankAdapter;
import com.nd.cosplay.ui.social.common.RefreshStateListener;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRank;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkRankJsonData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArtworkRankView implements JsonResponseCallback, RefreshStateListener {
    private Context context;
    public View footerView;
    public ListView listView;
    /**
     * Set in initFooterView and read by RankRefreshTask when results arrive.
     */
    ListDataAdapter<ArtworkRank> adapter;
    private static Gson GSON = new GsonBuilder().create();
    private String LOG_TAG = "ArtWorkRankFooterView";
    private int total = 0;

    /**
     * Both values are passed unchanged to the rank request in onRefreshStart.
     */
    protected int pageSize = 10;
    protected int pageCount = 5;
    /**
     * After a successful parse it holds exactly one entry, because parseRankData clears it and
     * then adds the single ArtworkRank from the response.
     */
    List<ArtworkRank> rankList = new ArrayList<ArtworkRank>(1);

    public ArtworkRankView(Context context) {
        this.context = context;
        initFooterView(context);
    }

    private void initFooterView(Context context) {
        try {
            // The layout is inflated without a parent view, and the list view found inside it
            // receives a RankAdapter.
            footerView = View.inflate(context, R.layout.item_artwork_rank, null);
            listView = (ListView) (footerView.findViewById(R.id.lv_artwork_list));
            adapter = new RankAdapter<>(this.context, listView, 3, null, null);
            listView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(short actionCode, int statusCode, JsonObject response, Object extra) {
        // A null response is treated as a server failure, and a toast is shown because isTip is
        // true.
        if (response == null) {
            Log.e(LOG_TAG, "actionId:" + actionCode + " statusCode:" + statusCode + "Response JsonObject is null.");
            onLoadFailed(statusCode, "服务端出错", extra, true);
        } else {
            Log.d(LOG_TAG, "actionId:" + actionCode + " statusCode:" + statusCode + " response:" + response.toString());
            switch (actionCode) {
                case 94:
                    // For a non-zero status, SocialUiUtils handles the response first; the failure
                    // is then only logged, because no message is passed.
                    if (statusCode != 0) {
                        SocialUiUtils.handleResponse(context, statusCode, response);
                        onLoadFailed(statusCode, null, extra, false);
                    } else {
                        try {
                            // parseRankData catches its own exceptions and returns false, so the
                            // catch below only sees errors from onLoadSucceeded, such as a context
                            // that is not an Activity.
                            boolean success = parseRankData(response, extra);
                            if (success) {
                                onLoadSucceeded(extra);
                            } else {
                                onLoadFailed(statusCode, "解析错误", extra, true);
                            }
                        } catch (Exception e) {
                            Log.e(LOG_TAG, "getAlbumList,Exception:" + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    break;
                // Any other action code is ignored.
                default:
                    break;
            }
        }
    }

    /**
     * With a null message only a debug line is logged; isTip is consulted only when a message
     * exists.
     */
    public void onLoadFailed(int statusCode, String failedString, Object extra, Boolean isTip) {
        if (failedString == null) {
            Log.d(LOG_TAG, "dataLoadFailed:" + statusCode + " - " + "failed string is null.");
        } else {
            Log.d(LOG_TAG, "dataLoadFailed:" + statusCode + " - " + failedString);
            if (isTip) {
                ToastUtils.showToast(context, failedString);
            }
        }
    }

    /**
     * The cast requires the constructor's context to be an Activity; any other context throws
     * ClassCastException, which the catch in onResponse then logs.
     */
    public void onLoadSucceeded(Object extra) {
        if (rankList != null) {
            Log.d(LOG_TAG, "onLoadSucceeded list Total:" + total);
            ((Activity) context).runOnUiThread(new RankRefreshTask(this));
        }
    }

    protected boolean parseRankData(JsonObject response, Object extra) {
        boolean success = false;
        try {
            // If a response has no data, or Gson fails to map it, success stays false and rankList
            // keeps its previous contents.
            Type type = new ArtworkRankTypeToken(this).getType();
            ArtworkRankJsonData json = GSON.fromJson(response, type);
            if (json != null && json.getData() != null) {
                if (rankList != null) {
                    // set data to the list.
                    rankList.clear();
                    // getData returns one ArtworkRank rather than a list.
                    rankList.add(json.getData());
                }
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "artworkRankInfo,Exception:" + e.getMessage());
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void onRefreshStart() {
        // Each refresh start sends a new rank request, and the reply comes back to onResponse
        // because this object is the callback.
        ApiClient.getInstance().getArtWorkRankInfo(3, 1, pageSize, pageCount, null, this);
    }

    /**
     * Nothing is done when a refresh ends.
     */
    @Override
    public void onRefreshEnd() {

    }
}
