/*
 * Lists a user's collected artworks in a pull-to-refresh list, grouped by collection date.
 * loadPage requests collection type 3. parseData decodes the reply with Gson, clears the adapter
 * on page 1 and calls appendCollections. appendCollections writes each group into the adapter's
 * items and joins groups whose normalized date matches the last item's date. handleData passes the
 * artworks gathered by the last appendCollections to a ConcreteArtworkCallback, and
 * onDataLoadFailed calls that callback's onPageChanged. A fragment built with isLoaded false sends
 * clear content from onActivityCreated instead of relying on a load.
 */
package com.nd.cosplay.ui.social.home;

import android.annotation.SuppressLint;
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
import com.nd.cosplay.ui.social.adapter.CollectionArtAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.artwork.ConcreteArtworkCallback;
import com.nd.cosplay.ui.social.artwork.ResultCallback;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionArtStruct;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionJsonData;
import com.nd.cosplay.ui.social.webapi.jsondata.UserCollectionList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class UserCollectionArtFragment extends BasePullToRefreshListFragment {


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
     * Handed to CollectionArtAdapter in createCollectionAdapter.
     */
    private ResultCallback listener ;
    /**
     * Created for every instance, including the no-argument path. appendCollections and
     * handleData read it.
     */
    private List<ArtworkInfo> artworks = new ArrayList<ArtworkInfo>();

	// empty constructor for easy fragment access
    public UserCollectionArtFragment() {
        super(R.layout.social_user_collection_fragment_layout, R.id.social_user_collection_list);
        sourceType = 9;
        listener = new ArtCollectionCallback(this);
    }

    public UserCollectionArtFragment(View contentView,long uid, Boolean isLoaded) {
        super(R.layout.social_user_collection_fragment_layout, R.id.social_user_collection_list);
        sourceType = 9;
        listener = new ArtCollectionCallback(this);
        setContentView(contentView);

        loadOnCreate = isLoaded;
		userId = uid;
        artworks = new ArrayList<ArtworkInfo>();
    }

    /**
     * artworks is cleared at the start, so afterwards it holds only the pictures of the groups in
     * this call. Each struct's time is rewritten to the yyyy-MM-dd form before it is compared.
     */
    void appendCollections(List<UserCollectionArtStruct> list) {
        // If the adapter has no item list, the method returns before clearing, and artworks keeps
        // its previous contents.
        if (((ListDataAdapter) adapter).getItems() == null) return;
        artworks.clear();
        for (UserCollectionArtStruct s : list) {

            String date = DateUtils.normalizeDate(s.getmCollectionTime(), "yyyy-MM-dd");
            s.setmCollectionTime(date);

            artworks.addAll(s.getPics());
            // An empty adapter takes the first group as it is, with nothing to merge into.
            if (((ListDataAdapter) adapter).getCount() == 0) {
                ((ListDataAdapter) adapter).getItems().add(s);
                continue;
            }
            // The adapter must hold only UserCollectionArtStruct items, or this cast throws a
            // ClassCastException.
            UserCollectionArtStruct last = (UserCollectionArtStruct) ((ListDataAdapter) adapter).getItems().get(((ListDataAdapter) adapter).getItems().size() - 1);
            if (last != null) {
                // items collected on the same day are merged into the previous group
                String date1 = DateUtils.normalizeDate(last.getmCollectionTime(), "yyyy-MM-dd");
                // Example: if the last item and the new group normalize to the same day, the new
                // group's pictures are appended to the last item and the new struct itself is
                // never added.
                if (date1.equalsIgnoreCase(date)) {
                    Iterator<ArtworkInfo> it = s.getPics().iterator();
                    while (it.hasNext()) {
                        ((List<ArtworkInfo>) last.getPics()).add(it.next());
                    }
                } else {
                    ((ListDataAdapter) adapter).getItems().add(s);
                }
            } else {
                ((ListDataAdapter) adapter).getItems().add(s);
            }
        }
        Log.d("UserCollectionArtFragment", "genData albumList.size()" + artworks.size());
    }

    /**
     * The broadcast carries USER_ID, which UserInfoReceiver compares with the home fragment's
     * user.
     */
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
        // Type 3 selects artwork collections, where the album fragment passes 2.
        ApiClient.getInstance().getCollection(3,userId,sourceType, pn, pageSize, pageCount,tag,this);
    }

    @Override
    public void onDataLoadFailed(int type, String errMsg, Object extraData, boolean isRefresh) {
        super.onDataLoadFailed(type,errMsg, extraData, isRefresh);
        // When extraData is present it must be a ConcreteArtworkCallback, or this cast throws.
        if(extraData!=null)
            ((ConcreteArtworkCallback) extraData).onPageChanged(type);
    }

    @Override
    protected void initView(LayoutInflater inflater) {

    }

    @Override
    public void handleData(Object data,boolean isRefresh) {
        super.handleData(data, isRefresh);
        // The count passed is the size of this page's artworks, not totalCount.
        if(data!=null){
            Log.d("UserCollectionArtFragment", "onLoadSucceeded albumList.size()" + artworks.size());
            ((ConcreteArtworkCallback) data).onDataLoaded(artworks.size(), artworks, hasLoaded);
        }
    }

    @Override
    protected boolean  parseData(JsonObject response, Object data) {
        UserCollectionJsonData resData =
                gson.fromJson(response, new ArtCollectionTypeToken(this).getType());
        // Returning false reports a reply with no body or no data.
        if (resData == null || resData.getData() == null)
            return false;

        dataList = ((UserCollectionList) resData.getData()).getCollectionData();
        totalCount = ((UserCollectionList) resData.getData()).getDataCount();
        // Clearing on page 1 lets a refresh replace the list; on later pages the first group can
        // merge into the existing last group.
        if (pageNumber == 1) {
            ((ListDataAdapter) adapter).clearItems();
        }
        appendCollections(dataList);

        ((ListDataAdapter) adapter).setTotalCount(totalCount);

        return true;
    }
    @Override
    public void initContentLayout(LayoutInflater inflater){
        super.initContentLayout(inflater);
        setTitle( String.format(getString(R.string.social_title_view_collection),
                userId == UserSession.getInstance().userInfo.uin ? getString(R.string.social_title_my) : getString(R.string.social_title_other)
                ));
    }
    /**
     * Example: userId 12345 becomes "123453", which is 123453. A 19-digit id gives 20 digits,
     * which is out of long range, so parseLong throws a NumberFormatException.
     */
    @Override
    protected long getCacheTime() {
        // cache key: the user id with the collection type appended
        return Long.parseLong(String.valueOf(userId)+3+"");
    }

    @Override
    protected Object createAdapter() {
        return createCollectionAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With isLoaded false the list is cleared through sendClearContent.
        if(!loadOnCreate){
            sendClearContent();
        }

    }

    /**
     * Empty because parseData already writes the adapter's items.
     */
    @Override
    protected void appendData() {}

    @Override
    protected void refreshAdapter(){
    }

    protected ListDataAdapter<UserCollectionArtStruct> createCollectionAdapter() {
        // The adapter receives the callback, this fragment and the source type.
        return new CollectionArtAdapter(getContext(), listener, this, sourceType);
    }
}
