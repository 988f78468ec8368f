/*
 * Shows a pull-to-refresh list of star face topics under an external header view. For non-type-1
 * faces it adds a filter bar with two dropdown popups. initView finds the filter widgets, routes
 * their clicks to one shared tab listener, and builds both popups, whose helper listeners receive
 * this fragment. loadPage sends type 2 through the filtered request and every other type through
 * the plain one; parseData fills dataList and totalCount for the base class.
 * updateHeaderVisibility removes the header while any filter is set, adds it otherwise, and
 * records the applied filters.
 */
package com.nd.cosplay.ui.social.facetopic;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.common.BasePullToRefreshListFragment;
import com.nd.cosplay.ui.social.common.RefreshStateListener;
import com.nd.cosplay.ui.social.customview.FaceTopicHeaderView;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceStarTopicData;
import com.nd.cosplay.ui.social.webapi.jsondata.FaceStarTopicListJsonData;

@SuppressLint({ "ValidFragment", "CutPasteId" })
public class FaceTopicManagerListFragment extends BasePullToRefreshListFragment {
	public static String headerViewName = "HeaderView";

	private FaceTopicHeaderView headerView = null;

	private LinearLayout filterBar;

	private FrameLayout genderFrame;
	FrameLayout areaFrame;

	Button genderButton;
	Button areaButton;

	TextView areaText;

	private TextView genderText;

	PopupWindow genderPopup;
	PopupWindow areaPopup;

	String logTag = "FaceTopicManagerListFragment";

	// -1 means no filter. Any other value in either filter removes the header and makes
	// getContentHeight return 0. The saved fields hold the values last applied by
	// updateHeaderVisibility.
	int genderFilter = -1;
	int savedGender = -1;
	int areaFilter = -1;
	int savedArea = -1;

	// Changed only by setPopupVisible, mirroring whether each popup was last shown or dismissed
	// there.
	boolean genderPopupShowing = false;
	boolean areaPopupShowing = false;

	// Each popup's adapter is built from one of these arrays, so row order follows array order.
	// The array length also sets how far setPopupVisible lifts the popup.
	final String[] genderOptions = { "性别不限", "男 ", "女" };

	final String[] areaOptions = { "地域不限", "大陆", "港台", "欧美", "日韩", "其他" };

	private int faceType = 1;

	public FaceTopicManagerListFragment() {
		super(R.layout.page_list_common, R.id.pull_refresh_scrollview);
	}

	// contentView is the header's layout, so this constructor must run before any call that reads
	// contentView.
	public FaceTopicManagerListFragment(FaceTopicHeaderView headerView_, int faceType) {
		super(R.layout.page_list_common, R.id.pull_refresh_scrollview);
		contentView = headerView_.getRootView();
		headerView = headerView_;
		this.faceType = faceType;
		// Both filters are still -1 at this point, so the header always starts visible.
		contentView.setVisibility((genderFilter != -1 || areaFilter != -1) ? View.GONE : View.VISIBLE);
	}

	private void requestData() {
		// Uses the pageNumber field and a null tag, unlike the unfiltered call in loadPage, which
		// forwards the page tag.
		ApiClient.getInstance().getStarListFaceTopicExt(faceType, pageSize, pageNumber, null, this, genderFilter, areaFilter);
	}

	private void setupPopupWindow(PopupWindow popup) {
		// On many Android versions a PopupWindow dismisses on outside touch only when it has a
		// background, hence the transparent drawable.
		popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent));
		popup.setOutsideTouchable(true);
		popup.setAnimationStyle(android.R.style.Animation_Dialog);
		popup.update();
		popup.setTouchable(true);
		popup.setFocusable(true);
	}

	private void addAreaLayoutListener() {
		ViewTreeObserver vto = areaText.getViewTreeObserver();
		// The area text's width is only known after layout, so a global-layout listener is
		// attached.
		vto.addOnGlobalLayoutListener(new FaceTopicListWidthListener(this));
	}

	private View.OnClickListener clickListener = new FaceTopicTabClickListener(this);;
	private float touchStartX = 0, touchStartY = 0;

	// Lets helper listeners take the same path as a tap on the area frame.
	final void clickAreaFrame() {
		areaFrame.performClick();
	}

	@SuppressLint("InflateParams")
	private void initPopups(LayoutInflater inflater) {
		View genderLayout = inflater.inflate(R.layout.fragment_sort_type, null);
		// measure(0, 0) uses an UNSPECIFIED spec, giving the layout its natural size before it is
		// wrapped in a WRAP_CONTENT popup.
		genderLayout.measure(0, 0);
		FaceTopicTextAdapter adapter = new FaceTopicTextAdapter(this, context, genderOptions);
		ListView listView = (ListView) genderLayout.findViewById(R.id.type_dialog_list_view);
		listView.setAdapter(adapter);
		genderPopup = new PopupWindow(genderLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setupPopupWindow(genderPopup);
		genderPopup.setOnDismissListener(new FaceTopicPopupDismissListener(this));
		listView.setOnItemClickListener(new FaceTopicFilterItemListener(this));

		View areaLayout = inflater.inflate(R.layout.fragment_sort_type, null);
		areaLayout.measure(0, 0);
		FaceTopicTextAdapter areaAdapter = new FaceTopicTextAdapter(this, context, areaOptions);
		ListView areaListView = (ListView) areaLayout.findViewById(R.id.type_dialog_list_view);
		areaListView.setAdapter(areaAdapter);
		areaPopup = new PopupWindow(areaLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setupPopupWindow(areaPopup);
		// The area popup uses its own item and dismiss listener classes, separate from the gender
		// popup's.
		areaListView.setOnItemClickListener(new FaceTopicSortItemListener(this));
		areaPopup.setOnDismissListener(new FaceTopicSortDismissListener(this));
	}

	boolean dataLoaded = false;

	@Override
	protected boolean parseData(JsonObject object, Object tag) {
		boolean succeed = false;

		// dataLoaded is cleared on every parse and not set here; loadPage reads it. On an
		// exception the error is logged, false is returned, and dataList keeps its old value.
		dataLoaded = false;
		try {
			FaceStarTopicListType type = new FaceStarTopicListType(this);
			FaceStarTopicListJsonData faceTopicListdata = gson.fromJson(object, type.getType());
			if (faceTopicListdata != null && faceTopicListdata.getData() != null) {
				dataList = faceTopicListdata.getData().getDataList();
				totalCount = faceTopicListdata.getData().getDataCount();
				succeed = true;
			}
		} catch (Exception e) {
			Log.e(logTag, "getStarListFaceTopic,Exception:" + e.getMessage());
			e.printStackTrace();
		}

		return succeed;
	}

	int pendingCount = 0;

	// Registers a load listener on the header only while its observer is alive; otherwise it does
	// nothing.
	protected synchronized void observeHeaderLayout() {
		if (contentView.getViewTreeObserver().isAlive()) {
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(
					new FaceTopicListLoadListener(this));
		}
	}

	@Override
	protected void initView(LayoutInflater layoutInflater) {
		// All wiring depends on rootView. The filter bar is hidden for type 1, but its listeners
		// and popups are still set up.
		if (rootView != null) {
			filterBar = (LinearLayout) rootView.findViewById(R.id.filter_bar);
			genderButton = (Button) rootView.findViewById(R.id.filter_gender_button);
			areaButton = (Button) rootView.findViewById(R.id.filter_area_button);

			genderText = (TextView) rootView.findViewById(R.id.filter_gender_text);
			areaText = (TextView) rootView.findViewById(R.id.filter_area_text);

			filterBar.setVisibility((faceType == 1) ? View.GONE : View.VISIBLE);

			genderFrame = (FrameLayout) rootView.findViewById(R.id.filter_gender_frame);
			genderFrame.setOnClickListener(clickListener);

			areaFrame = (FrameLayout) rootView.findViewById(R.id.filter_area_frame);
			areaFrame.setOnClickListener(clickListener);

			genderButton.setOnClickListener(clickListener);
			areaButton.setOnClickListener(clickListener);

			int temp = (int) getResources().getDimension(R.dimen.list_item_padding);
			// One item-padding dimension in pixels; setPopupVisible multiplies it by the row
			// count.
			popupOffset = temp;		
			
			initPopups(layoutInflater);

			addAreaLayoutListener();
		}
	}

	private int popupOffset = 0;

	final synchronized void updateHeaderVisibility() {
		Log.e("mHeaderView faceType =", faceType + " mHeaderView.getMeasuredHeight() =" + contentView.getMeasuredHeight());
		// While either filter is set the header is taken out of the list; with both at -1 it is
		// added back.
		if (genderFilter != -1 || areaFilter != -1) {
			int measuredHeight = rootView.getMeasuredHeight() + contentView.getMeasuredHeight();
			listView.removeHeaderView(contentView);
		} else {
			int measuredHeight = rootView.getMeasuredHeight() - contentView.getMeasuredHeight();
			listView.addHeaderView(contentView);
		}

		savedGender = genderFilter;
		savedArea = areaFilter;
	}

	@Override
	protected void loadPage(int page, Object tag) {
		// Only a first-page load starts the header's refresh indicator, and only while dataLoaded
		// is false.
		if (headerView != null && headerView instanceof RefreshStateListener && this.pageNumber == 1 && !dataLoaded) {
			headerView.onRefreshStart();
		}
		if (this.faceType == 2) {
			// this type is requested with the gender and area filters
			requestData();
		} else {
			ApiClient.getInstance().getStarListFaceTopic(faceType, pageSize, this.pageNumber, tag, this);
		}
	}

	@Override
	protected Object createAdapter() {
		return createListAdapter();
	}

	protected ListDataAdapter<FaceStarTopicData> createListAdapter() {
		return new FaceStarTopicAdapter(getActivity(), null, 0, faceType);
	}

	/**
	 * 打开或关闭某一个弹出列表
	 */
	public void setPopupVisible(int index, boolean visible) {
		// Index 0 is the gender popup and 1 the area popup; other indexes are ignored. Showing a
		// popup that is already showing does nothing, but hiding always runs. For example, with
		// popupOffset 20, gender shows at y = -20*3-10 = -70 and area at y = -20*6-15 = -135
		// relative to its text view.
		switch (index) {
		case 0:
			if ((visible && !genderPopup.isShowing()) || !visible) {
				if (visible) {
					genderPopup.showAsDropDown(genderText, 0, -popupOffset * genderOptions.length - 10);
					genderPopupShowing = true;
				} else {
					genderPopup.dismiss();
					genderPopupShowing = false;
				}
				genderButton.setBackgroundResource(visible ? R.drawable.tab_pressed : R.drawable.tab_normal);
				genderButton.setTextColor(visible ? getResources().getColor(R.color.filter_button_selected) : getResources().getColor(R.color.filter_button_normal));
			}
			break;
		case 1:
			if ((visible && !areaPopup.isShowing()) || !visible) {
				if (visible) {
					areaPopup.showAsDropDown(areaText, 0, -popupOffset * areaOptions.length - 15);
					areaPopupShowing = true;
				} else {
					areaPopup.dismiss();
					areaPopupShowing = false;
				}
				areaButton.setBackgroundResource(visible ? R.drawable.tab_pressed : R.drawable.tab_normal);
				areaButton.setTextColor(visible ? getResources().getColor(R.color.filter_button_selected) : getResources().getColor(R.color.filter_button_normal));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected short getRequestType() {
		// Type 2 uses a different request code from every other type, matching its separate
		// request in loadPage.
		return faceType == 2 ? (short) 137 : (short) 95;
	}

	@Override
	protected long getCacheTime() {
		// faceType itself is returned as the cache time, so type 1 gives 1 and type 2 gives 2.
		return faceType;
	}

	@Override
	protected int getContentHeight() {
		// With a filter active the header is removed, so no content height is reported.
		if (genderFilter != -1 || areaFilter != -1) {
			return 0;
		}

		return rootView.getMeasuredHeight();
	}
}
