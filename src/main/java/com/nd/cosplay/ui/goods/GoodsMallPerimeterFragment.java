/*
 * Lists goods for a region as a pull-to-refresh list, 15 per page, with its filters taken from the
 * fragment arguments. onCreate runs before the view exists and reads the region, category, size
 * type, DIY data, button to hide and title. initView then builds a custom action bar that shows
 * that title. loadPage sends the three ids to getDIYGoods. parseData fills the list and, when the
 * reply names a zone, rewrites the title. Tapping an item logs the click and opens the goods
 * detail screen with the same filters.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.goods.adapter.GoodsInfoAdapter;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsListJsonData;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GoodsMallPerimeterFragment extends BasePullToRefreshListFragment {

    /**
     * The value -1 stays when the argument is absent. It is then sent unchanged in requests and
     * passed on to the detail screen.
     */
    private long regionId = -1;
    private long categoryId = -1;
    private long sizeType = -1;
    private String diyData = null;
    private String title = null;
    private TextView titleView;
    private ActionBar actionBar;
    /**
     * Stays NONE unless a ButtonToHide argument supplies another GoodsTypeSource. It is only
     * forwarded to the detail screen when an item is tapped.
     */
    private GoodsTypeSource buttonToHide = GoodsTypeSource.NONE;

    public GoodsMallPerimeterFragment() {
        super(R.layout.fragment_goods_perimeter_list,
                R.id.pull_refersh_listview);

        pageSize = 15;
    }

    @Override
    protected short getRequestType() {
        return 129;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // getActionBar returns null when the activity has no action bar. In that case no custom
        // bar is built and titleView is never assigned.
        actionBar = getActivity().getActionBar();

        if (actionBar != null) {
            setupActionBar();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean parseData(JsonObject response, Object position) {
        boolean btn = false;
        try {
            Type type = new GoodsPerimeterTypeToken(this).getType();
            // 使用gson解析成一个对象
            GoodsListJsonData info = gson.fromJson(
                    response, type);
            if (info != null && info.getData() != null) {
                // Only a non-empty zone name changes the title. For a zone name Z, the title
                // becomes Z followed by the app_goods_mall_title string, and this replaces any
                // Title argument.
                if (info.getData().getZoneName() != null
                        && !info.getData().getZoneName().equals("")) {
                    title = info.getData().getZoneName()
                            + getResources().getString(
                                    R.string.app_goods_mall_title);
                    titleView.setText(title);
                }
                // dataList is replaced with this page's goods only, and dataCount holds the
                // server total. The method returns false for a missing body or data, or on any
                // exception.
                dataList = new ArrayList<GoodsInfo>();
                dataList.addAll(info.getData()
                        .getDataList());
                totalCount = info.getData().getDataCount();
                btn = true;
            }
        } catch (Exception e) {
            Log.e("GoodsMallPerimeterFragment",
                    "ParseFromJson,Exception:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return btn;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the adapter's current items, so it must fall within the goods loaded so
        // far.
        GoodsInfo info = (GoodsInfo) ((ListDataAdapter<?>) adapter).getItems()
                .get(position);
        EventLogger.trackGoodsClick(context,
                info.getId(), info.getName());

        // The item's id and status go to the detail screen together with this list's regionId,
        // sizeType, diyData and buttonToHide, so that screen keeps the same filters. The final
        // argument is false.
        GoodsConcreteMainActivity.launchWithOptions(context, info.getId(),
                info.getStatus(), regionId, sizeType, diyData, buttonToHide, false);
    }

    @Override
    protected void loadPage(int pageIndex, Object token) {
        // Unlike the other goods lists, no id is checked here. The request is sent even when the
        // arguments left the ids at -1.
        ApiClient.getInstance().getDIYGoods(regionId, categoryId, sizeType, pageSize,
                pageIndex, token, this);
    }

    protected Object createAdapterObject() {
        return createAdapter();
    }

    protected ListDataAdapter<GoodsInfo> createAdapter() {
        return new GoodsInfoAdapter(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is taken from the hosting activity here, before any view or click handling, and
        // onItemClick passes it on.
        context = this.getActivity();

        // Each key is read only when it is present, so missing keys keep the defaults: -1 for the
        // ids, null for the strings and NONE for the button.
        if (getArguments() != null) {
            if (getArguments().containsKey("RegionId")) {
                regionId = getArguments().getLong(
                        "RegionId");
            }
            if (getArguments().containsKey("CategoryId")) {
                categoryId = getArguments().getLong(
                        "CategoryId");
            }
            if (getArguments().containsKey("SizeType")) {
                sizeType = getArguments().getLong(
                        "SizeType");
            }
            if (getArguments().containsKey("DIYData")) {
                diyData = getArguments().getString(
                        "DIYData");
            }
            if (getArguments().containsKey("ButtonToHide")) {
                // ButtonToHide is read as a Serializable and cast back. A value of any other type
                // throws ClassCastException here.
                buttonToHide = (GoodsTypeSource) getArguments()
                        .getSerializable("ButtonToHide");
            }
            if (getArguments().containsKey("Title")) {
                title = getArguments().getString(
                        "Title");
            }
        }
    }

    /**
     * Inflates the back-and-title layout as a custom action bar view that fills the bar. It hides
     * the home icon and wires the back, search and right buttons to listeners that hold this
     * fragment. The title text view is kept in titleView so that parseData can change its text
     * later.
     */
    public void setupActionBar() {
        if (actionBar != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View contentView = inflater.inflate(
                    R.layout.layout_actionbar_back_title, null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setCustomView(contentView, params);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM
                    | ActionBar.DISPLAY_USE_LOGO);
            actionBar.setDisplayShowCustomEnabled(true);
            contentView.findViewById(R.id.btn_topback).setOnClickListener(
                    new PerimeterBackClickListener(this));
            contentView.findViewById(R.id.btn_action_search).setOnClickListener(
                    new PerimeterSearchClickListener(this));
            contentView.findViewById(R.id.btn_action_right).setOnClickListener(
                    new PerimeterNoOpClickListener(this));
            titleView = (TextView) contentView
                    .findViewById(android.R.id.title);
            // At this point title holds the Title argument or null. A null title leaves the text
            // that the layout already has.
            if (title != null) {
                titleView.setText(title);
            }
            actionBar.show();
        }
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Override
    protected long getCacheTime() {
        // The value is the category id plus the region id times 10000. For example, region 3 and
        // category 12 give 30012, and with both left at -1 the value is -10001.
        return getCategoryId() + (regionId * 10000);
    }
}
