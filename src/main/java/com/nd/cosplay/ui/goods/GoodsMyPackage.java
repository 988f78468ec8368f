/*
 * Shows tracking for one parcel. start packs the company name, company id, order number and logo
 * URL into the intent. When BaseSubActivity reaches onReady, initContent checks the network, and
 * showCompanyInfo fills the header views and starts a LogisticsQueryThread with a parameter map
 * built from those extras. onCreate installs a custom action bar, and both its back button and the
 * home item leave the screen. The pull-to-refresh list has pulling turned off, and onRefresh sets
 * the no-data view from whether dataList is empty.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.common.camera.util.ApiHelper;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.goods.adapter.GoodsTagListAdapter;
import com.nd.cosplay.ui.social.common.BaseSubActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class GoodsMyPackage extends BaseSubActivity{

	String tag2 = GoodsMyPackage.class.getSimpleName();
	@ViewInject(R.id.lv_goods_type_list)
	private PullToRefreshListView listView = null;
	GoodsTagListAdapter adapter;
	ListView innerListView = null;
	View footerView;
	/**
	 * Backs isListEmpty, which onRefresh uses to choose the no-data state.
	 */
	ArrayList<String> dataList = new ArrayList<>();

	@ViewInject(R.id.hint_layout)
	private LinearLayout hintLayout;
	@ViewInject(R.id.logo_image)
	private ImageView logoView;
	@ViewInject(R.id.company_number)
	private TextView companyNameView;
	@ViewInject(R.id.order_number)
	private TextView orderNumView;
	/**
	 * showCompanyInfo replaces this with a fresh map on every call, so each query thread gets its
	 * own map.
	 */
	HashMap<String, String> params = new HashMap<>();

	protected ActionBar actionBar;
	protected TextView titleView;
	protected ImageButton backButton2;
	protected String title;

	/**
	 * These are the defaults read by initCustomActionBar; if titleResId is null, title keeps
	 * whatever value it already has.
	 */
	protected Integer titleResId = R.string.goods_text_my_package_tracking;
	protected Integer layoutResId = R.layout.cosplay_action_bar_1;
	protected Integer titleViewResId = R.id.actionbar_title1;
	Handler handler = new PackageTrackingHandler(this);

	/**
	 * The extra keys written here must match the ones showCompanyInfo reads back.
	 */
	public static void start(String companyName,String companyId,String orderNum,String logo,Context context) {

		Intent intent = new Intent(context, GoodsMyPackage.class);
		intent.putExtra("CompanyName", companyName);
		intent.putExtra("CompanyId",companyId);
		intent.putExtra("Order_num",orderNum);
		intent.putExtra("Logo",logo);
		// NEW_TASK lets a non-Activity context, such as an application context, start this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Rebuilds params from the launch extras and fills the company name, order number and logo
	 * views; then it starts a background LogisticsQueryThread with that map. Each call starts
	 * another thread.
	 */
	private void showCompanyInfo(){
		Intent intent = getIntent();
		params = new HashMap<>();
		if(intent!=null){

			// The query keys differ from the intent keys: for example, "CompanyName" becomes
			// "companyName" and "Order_num" becomes "order_num".
			params.put("companyName",intent.getStringExtra("CompanyName"));
			params.put("companyId",intent.getStringExtra("CompanyId"));
			params.put("order_num",intent.getStringExtra("Order_num"));
			params.put("mark","");
			companyNameView.setText(intent.getStringExtra("CompanyName"));
			// The order number is put into the goods_text_order_number format string before it is
			// shown.
			String str = String.format(GoodsMyPackage.this.getString(R.string.goods_text_order_number),intent.getStringExtra("Order_num"));
			orderNumView.setText(str);
			String logoURL = intent.getStringExtra("Logo");
			// The logo is loaded only when a URL was passed, so logoView keeps its layout image
			// otherwise.
			if(logoURL!=null){
				ImageLoaderHelper.displayImage3(logoURL, logoView, R.drawable.head);
			}

			LogisticsQueryThread logisticsQueryThread = new LogisticsQueryThread(this,params);
			logisticsQueryThread.start();
		}
	}

	/**
	 * Blocking read of a whole URL as UTF-8 text, so it must not run on the main thread.
	 */
	public String fetchText(final String url) {
		String re = "";
		try {
			URL u = new URL(url);
			InputStream in = u.openStream();
			BufferedReader r = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String c;
			while ((c = r.readLine()) != null) {
				// readLine strips line endings, so a body of "a\nb" comes back as "ab".
				re += c;
			}
			return re;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A malformed URL or an I/O failure also yields "", so an empty result can't be told apart
		// from an empty body.
		return "";
	}


	/**
	 * Needs actionBar to be non-null, which onCreate checks before it calls this.
	 */
	protected void initCustomActionBar() {
		View customView = getLayoutInflater().inflate(layoutResId, null);
		setupActionBar(customView);
		if (titleResId != null)
			title = this.getResources().getString(titleResId);

		titleView = (TextView) customView.findViewById(titleViewResId);

		if (titleView != null)
			titleView.setText(title);

	}

	protected void setupActionBar(View customView) {
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		actionBar.setCustomView(customView, layout);
		actionBar.setDisplayShowCustomEnabled(true);
		if(ApiHelper.HAS_ACTIONBAR_TOP)
			actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		// setDisplayOptions replaces every display flag at once, leaving only DISPLAY_SHOW_CUSTOM
		// set after the calls above.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	}

	/**
	 * Looks up btn_back inside the custom view installed by setupActionBar, so it only finds the
	 * button after initCustomActionBar has run.
	 */
	protected void initBackButton() {
		backButton2 = (ImageButton) getActionBar().getCustomView()
				.findViewById(R.id.btn_back);
		if (backButton2 != null) {
			backButton2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					goBack();
				}
			});
		}
	}

	@Override
	protected void onContentCreated(View v) {
		// innerListView is null until initViews runs, and in that case the footer is dropped.
		if (innerListView != null)
			innerListView.addFooterView(v);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.fragment_order_logistics);
		ViewUtils.inject(this);
		// The hint stays hidden until initContent confirms a network connection.
		hintLayout.setVisibility(View.GONE);
		boolean isNetworkConnected = this.isNetworkConnected(this);
		if (!isNetworkConnected) {
			hideLoadingView();
		}
	}

	@Override
	protected void initViews() {

		adapter = new GoodsTagListAdapter(this);

		// The adapter goes on the wrapped inner ListView, not on the pull-to-refresh wrapper.
		innerListView = listView.getRefreshableView();
		innerListView.setAdapter(adapter);
		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.view_footer, null);

		initLayout(this.getLayoutInflater());
		// DISABLED turns off both pull directions, so the list never triggers a refresh by
		// gesture.
		listView.setMode(Mode.DISABLED);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData2() {

	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onReady() {
		this.initContent();

	}

	public void onRefresh() {
		this.dismissProgress();
		// BaseSubActivity's hideNoDataView adds the no-data view (message 203) and showNoDataView
		// clears it (202), so an empty list shows the no-data view and a non-empty list removes it.
		if (this.isListEmpty())
			hideNoDataView();
		else
			showNoDataView();
	}

	/**
	 * 调整NoDataView高度使其与ListView高度一致
	 */
	@Override
	protected void adjustNoDataHeight() {
		if (noDataView != null) {
			// If the list has not been measured yet, this is 0 and the no-data view collapses to
			// zero height.
			int listHeight = listView.getMeasuredHeight();
			ViewGroup.LayoutParams params = noDataView.getLayoutParams();
			if (params != null) {
				params.height = listHeight;
				noDataView.setLayoutParams(params);
			}
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	protected boolean isListEmpty() {
		return dataList.isEmpty();
	}

	@Override
	protected void initContent() {
		// Offline, only the loading view is hidden, and no query starts.
		if (!isNetworkConnected(this)) {
			hideLoadingView();
		} else {
			this.hintLayout.setVisibility(View.VISIBLE);
			showCompanyInfo();

		}
	}

	@Override
	protected void showLoading() {
		super.showLoading();
		// The hint is hidden again on every showLoading, because initContent has shown it.
		this.hintLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come after super.onCreate so the window's action bar exists; it is null on themes
		// without one.
		actionBar = getActionBar();

		if (actionBar != null) {
			initCustomActionBar();
			actionBar.show();
		}

		this.initBackButton();


	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = false;
		switch (item.getItemId()) {

			case android.R.id.home:
				// The home/up item closes the screen directly rather than going through goBack.
				GoodsMyPackage.this.finish();
				status = true;
				break;
			default:
				status = super.onOptionsItemSelected(item);
				break;
		}
		return status;

	}

	protected void reloadContent() {
		// Runs the network check again and, when connected, starts a fresh query thread.
		initContent();
	}

}
