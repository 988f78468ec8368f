/*
 * Shows a user's pictures in the album grid. Pages are fetched with ApiClient.getUserComments and
 * decoded with Gson into AlbumPicJsonData. The fragment serves as its own album list API through
 * request and parse, and it remembers the parsed total. onItemSelected reloads through
 * onRetryClick when the user or the total changes, and onReset clears the user and the grid. The
 * uid constructor turns lazy loading on. onActivityCreated, onRetryClick and onItemSelected turn
 * it off and enable refresh to force a fetch. The content and loading layouts are sized to the
 * root's measured height minus the back bar height.
 */
package com.nd.cosplay.ui.social.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.https.PicsJsonData;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.ablum.AlbumGridDisplayFragment;
import com.nd.cosplay.ui.social.ablum.AlbumPicsCallback;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicJsonData;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

@SuppressLint("ValidFragment")
public class SocialUserPicListFragment extends AlbumGridDisplayFragment
        implements AlbumPicsCallback,ItemSelectionListener {

    /**
     * Total from the last parsed reply, or 0 when the reply or its data is missing; onItemSelected
     * compares against it.
     */
    private int total = 0;
    long userId = 0;
    private int index = 0;

    public SocialUserPicListFragment() {
    }

    public SocialUserPicListFragment(long uid) {
        userId = uid;
        enableSoftInput = false;
        pullFromStart = false;
        lazyLoadEnabled = true;

        // Makes the base grid send its requests and parsing through this fragment's request and
        // parse methods.
        albumListApi = this;
        setRefreshListener(new UserInfoBroadcastListener(this));
    }

    /**
     * Example: a root measured at 1920 px with a 144 px bar gives a content height of 1776. If
     * either view is null the method returns early and the content is not made visible.
     */
    @Override
    protected void adjustContentHeight(){
        if (rootView==null||contentLayout==null) return;
        int toolbarHeight = (int) (getResources().getDimension(R.dimen.social_back_bar_height));
        int height = rootView.getMeasuredHeight()-toolbarHeight;
        android.view.ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        if(params!=null) {
            params.height = height;
            contentLayout.setLayoutParams(params);
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    public PicsJsonData<AlbumPicInfo> parseData(JsonObject json) {
        Type resType = new PicListTypeToken(this).getType();
        AlbumPicJsonData resData =
                gson.fromJson(json, resType);
        // A missing reply also resets total to 0, so the next selection with a nonzero total
        // triggers a reload.
        total = resData == null || resData.getData() == null ? 0 : resData.getData().getTotal();
        return resData == null ? null : resData.getData();
    }

    @Override
    public short getRequestType() {
        return 26;
    }

    @Override
    public void onItemSelected(long id, int total) {

        // A detached fragment ignores selections.
        if(getContext()==null)
            return;

        // Reloads when either value differs. For example, the same id with total 10 against a
        // stored 12 still reloads; the same id and total do not.
        if (this.userId != id || total != this.total) {
            this.userId = id;
            lazyLoadEnabled = false;
            this.refreshEnabled = true;
            this.onRetryClick();
        }
    }

    @Override
    public void request(Object args, Object obj, JsonResponseCallback callback) {
        // args must be a boxed Integer page number; it is unboxed here, so null or another type
        // throws.
        int pn = (int)args;
        ApiClient.getInstance().getUserComments(userId, pageSize, pn, obj, callback);
    }

    @Override
    public PicsJsonData<AlbumPicInfo> parse(JsonObject json) {
        return parseData(json);
    }

    /**
     * Zeroing userId also stops onActivityCreated from auto-loading if the fragment is recreated.
     */
    @Override
    public void onReset() {
        Log.d("clearViewData", "clearViewData");
        userId = 0;
        adapter.clearItems();
        adapter.notifyDataSetChanged();
    }

    public void setIndex(int index) {
        this.index = index;
    }


    @Override
    protected void initContentLayout(LayoutInflater inflater) {
        super.initContentLayout(inflater);
        // The title depends on whether userId equals the signed-in session's uin.
        setTitle(userId == UserSession.getInstance().userInfo.uin ? R.string.social_title_my_pic: R.string.social_title_other_pic);
    }

    @Override
    public long getCacheTime() {
            // Returns the user id, giving each user a separate value.
            return userId;
    }

    @Override
    protected void initLoadingView(LayoutInflater inflater){
        super.initLoadingView(inflater);
        // The resize listener is added only while the observer is alive.
        if (loadingLayout.getViewTreeObserver().isAlive()) {
            loadingLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new PicListLayoutListener(this));
        }
    }

    @Override
    public void onRetryClick() {
        // Turning lazy loading off and refresh on makes the base retry fetch right away.
        lazyLoadEnabled = false;
        this.refreshEnabled = true;
        super.onRetryClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A userId of 0 means no user yet, so there is no initial load.
        if (userId!=0) {
            onRetryClick();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // drop the child fragment manager so a reattached fragment does not reuse a stale one
        try {
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e){
            // A support library Fragment without this field makes detaching throw a
            // RuntimeException.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same height arithmetic as adjustContentHeight, applied to the loading layout without
     * changing its visibility.
     */
    protected void resizeList() {
        if (rootView==null||loadingLayout==null) return;
        int toolbarHeight = (int) (getResources().getDimension(R.dimen.social_back_bar_height));
        int height = rootView.getMeasuredHeight()-toolbarHeight;
        android.view.ViewGroup.LayoutParams params = loadingLayout.getLayoutParams();
        if(params!=null) {
            params.height = height;
            loadingLayout.setLayoutParams(params);
        }
    }

    public int getIndex() {
        return index;
    }
}
