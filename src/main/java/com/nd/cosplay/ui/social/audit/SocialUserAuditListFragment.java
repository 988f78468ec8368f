/*
 * Audit list for one user: requests pages of that user's topics through ApiClient and parses each
 * response with Gson into AuditListInfo. The display fragment calls request and parse through the
 * AuditListCallback interface, and createContentView supplies the view that display fragment
 * wraps.
 */
package com.nd.cosplay.ui.social.audit;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditListInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AuditListJsonData;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * 获取用户待审批列表的页面Fragment
 */
@SuppressLint("ValidFragment")
public class SocialUserAuditListFragment extends BaseAuditListFragment {
    private final String logTag = "SocialUserAuditListFragment";

    private int pageNumber = 0;
    private long userId = 0;
    private View firstView = null;
    private View secondView = null;
    private int viewCallCount = 0;

    public SocialUserAuditListFragment() {
        super();
    }

    public AuditListInfo parseAuditList(JsonObject jo) {
        Type type = new AuditListTypeToken(this).getType();
        // Returns null when Gson yields no object, which the display fragment treats as a failed
        // parse.
        AuditListJsonData jsonData = gson.fromJson(jo, type);
        if (jsonData == null) {
            return null;
        }
        return jsonData.getData();
    }

    @Override
    public short getRequestType() {
        return 49;
    }

    @Override
    public void request(Object object, Object extra, JsonResponseCallback callback) {
        // The page argument must be an Integer; any other type throws ClassCastException.
        int pageValue = (Integer) object;
        ApiClient.getInstance().getUserTopics(userId, pageSize, pageValue, extra, callback);
    }

    @Override
    protected View createContentView() {
        // Only the first call returns firstView and bumps the counter; every later call returns
        // secondView.
        if (viewCallCount == 0) {
            viewCallCount++;
            return firstView;
        } else {
            return secondView;
        }
    }

    @Override
    public AuditListInfo parse(JsonObject json) {
        return parseAuditList(json);
    }

    @Override
    public long getCacheTime() {
        // The user id serves as the cache key, so each user's list is cached apart.
        return userId;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Field childField;
        try {
            // Clears the support Fragment's private child manager by reflection after detaching; a
            // missing field or denied access is rethrown as a RuntimeException.
            childField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childField.setAccessible(true);
            childField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
