/*
 * Lists a user's collected albums in a pull-to-refresh list, grouped by collection date. loadPage
 * requests collection type 2. parseData decodes the reply with Gson, stores dataList and
 * totalCount, posts CollectionRefreshRunnable to the UI thread and returns true without waiting
 * for it to run. appendCollections writes groups into the adapter's items, merges a group whose
 * normalized date matches the last item's, and rebuilds albums from the given groups. handleData
 * passes totalCount and albums to an AlbumLoadCallback, and onDataLoadFailed calls that callback's
 * onPageChanged.
 */
package com.nd.cosplay.ui.social.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.DateUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.ablum.AlbumDisplayCallback;
import com.nd.cosplay.ui.social.ablum.AlbumLoadCallback;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.adapter.UserCollectionAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionAlbumStruct;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class UserCollectionFragment extends BasePullToRefreshListFragment {


    private long userId = 0;
    /**
     * Page size and page count are both passed to getCollection with every page request.
     */
    protected int pageSize = 10;
    protected int pageCount = 5;
    /**
     * Set to 9 by both constructors and passed to the request and to the adapter.
     */
    protected int sourceType;

    /**
     * Handed to UserCollectionAdapter in createCollectionAdapter.
     */
    private AlbumDisplayCallback listener ;
    /**
     * Pictures of the most recently loaded page.
     */
    private List<AlbumPicInfo> albums = new ArrayList<AlbumPicInfo>();

	// empty constructor for easy fragment access
    public UserCollectionFragment() {
        super(R.layout.social_user_collection_fragment_layout, R.id.social_user_collection_list);
        sourceType = 9;
        listener = new AlbumCollectionCallback(this);
    }

    public UserCollectionFragment(View contentView,long uid, Boolean isLoaded) {
        super(R.layout.social_user_collection_fragment_layout, R.id.social_user_collection_list);
        sourceType = 9;
        listener = new AlbumCollectionCallback(this);
        setContentView(contentView);

        loadOnCreate = isLoaded;
		userId = uid;
        albums = new ArrayList<AlbumPicInfo>();
    }

    /**
     * albums is cleared first and refilled from the groups in this call. Each struct's time is
     * rewritten to the yyyy-MM-dd form before the comparison.
     */
    void appendCollections(List<UserCollectionAlbumStruct> list) {
        // If the adapter has no item list, the method returns before clearing, and albums keeps
        // its previous contents.
        if (((ListDataAdapter) adapter).getItems() == null) return;
        albums.clear();
        for (UserCollectionAlbumStruct s : list) {

            String date = DateUtils.normalizeDate(s.getmCollectionTime(), "yyyy-MM-dd");
            s.setmCollectionTime(date);

            albums.addAll(s.getPics());
            // An empty adapter takes the first group as it is.
            if (((ListDataAdapter) adapter).getCount() == 0) {
                ((ListDataAdapter) adapter).getItems().add(s);
                continue;
            }
            // The adapter must hold only UserCollectionAlbumStruct items, or this cast throws a
            // ClassCastException.
            UserCollectionAlbumStruct last = (UserCollectionAlbumStruct) ((ListDataAdapter) adapter).getItems().get(((ListDataAdapter) adapter).getItems().size() - 1);
            if (last != null) {
                // items collected on the same day are merged into the previous group
                String date1 = DateUtils.normalizeDate(last.getmCollectionTime(), "yyyy-MM-dd");
                // Example: if the last item and the new group normalize to the same day, the new
                // group's pictures are appended to the last item and the new struct is not added.
                if (date1.equalsIgnoreCase(date)) {
                    Iterator<AlbumPicInfo> it = s.getPics().iterator();
                    while (it.hasNext()) {
                        ((List<AlbumPicInfo>) last.getPics()).add(it.next());
                    }
                } else {
                    ((ListDataAdapter) adapter).getItems().add(s);
                }
            } else {
                ((ListDataAdapter) adapter).getItems().add(s);
            }
        }
        Log.d("UserCollectionFragment", "genData albumList.size()" + albums.size());
    }

    @Override
    public void onEditCancelled(){
        super.onEditCancelled();
        if(getActivity()!=null)
            getActivity().sendBroadcast(new Intent("com.nd.cosplay.userinfo.load").putExtra("USER_ID",userId));
    }

    @Override
    protected short getRequestType() {
        return  23 ;
    }

    @Override
    protected void loadPage(int pn,Object tag) {
        // Type 2 selects album collections, where the artwork fragment passes 3.
        ApiClient.getInstance().getCollection(2,userId,sourceType, pn, pageSize, pageCount,tag,this);
    }

    @Override
    public void onDataLoadFailed(int type, String errMsg, Object extraData, boolean isRefresh) {
        super.onDataLoadFailed(type,errMsg, extraData, isRefresh);
        // When extraData is present it must be an AlbumLoadCallback, or this cast throws.
        if(extraData!=null)
            ((AlbumLoadCallback) extraData).onPageChanged(type);
    }

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    @Override
    public void handleData(Object data,boolean isRefresh) {
        super.handleData(data, isRefresh);
        // The count passed is totalCount from the reply, not the size of albums.
        if(data!=null){
            Log.d("UserCollectionFragment", "onLoadSucceeded albumList.size()" + albums.size());
            ((AlbumLoadCallback) data).onDataLoaded(totalCount, albums, hasLoaded);
        }
    }

    @Override
    protected boolean  parseData(JsonObject response, Object data) {
        try {
            UserCollectionJsonData resData =
                    gson.fromJson(response, new AlbumCollectionTypeToken(this).getType());
            // Returning false reports a reply with no body or no data.
            if (resData == null || resData.getData() == null)
                return false;

            dataList = ((UserCollectionList) resData.getData()).getCollectionData();
            totalCount = ((UserCollectionList) resData.getData()).getDataCount();
            // the adapter is updated on the UI thread
            ((Activity) getContext()).runOnUiThread(new CollectionRefreshRunnable(this));
            return true;
        }catch (Exception e){
            // String.valueOf logs "null" when the exception has no message.
            Log.e("UserCollectionFragment",String.valueOf(e.getMessage()));
            return false;
        }
    }
    @Override
    public void initContentLayout(LayoutInflater inflater){
        super.initContentLayout(inflater);
        setTitle( String.format(getString(R.string.social_title_view_collection),
                userId == UserSession.getInstance().userInfo.uin ? getString(R.string.social_title_my) : getString(R.string.social_title_other)
                ));
    }
    /**
     * Example: userId 12345 becomes "123452", which is 123452. A 19-digit id goes out of long
     * range, and parseLong throws a NumberFormatException.
     */
    @Override
    protected long getCacheTime() {
        // cache key: the user id with the collection type appended
        return Long.parseLong(String.valueOf(userId)+2+"");
    }

    @Override
    protected Object createAdapter() {
        return createCollectionAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("UserCollectionFragment","onActivityCreated");
        // With isLoaded false the list is cleared through sendClearContent.
        if(!loadOnCreate){
            sendClearContent();
        }

    }

    /**
     * Empty: the adapter's contents come from parsing, not from the base append step.
     */
    @Override
    protected void appendData() {}

    @Override
    protected void refreshAdapter(){
    }

    protected ListDataAdapter<UserCollectionAlbumStruct> createCollectionAdapter() {
        // The adapter receives the callback, this fragment and the source type.
        return new UserCollectionAdapter(getContext(), listener, this, sourceType);
    }
}
