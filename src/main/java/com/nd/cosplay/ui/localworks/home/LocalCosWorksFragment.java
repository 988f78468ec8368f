/*
 * Lists media-store images whose path contains the app's cosplay media folder in a grid with date
 * headers, and lets the user preview, multi-select, delete, share or send them according to the
 * PickMode taken from the launching intent. onActivityCreated calls readArguments, initViews,
 * bindGridListeners, initAdapter and loadPictures in that order. loadPictures hands a
 * MediaQueryCallback to LocalMediaLoader, and that callback fills pictures, assigns header ids,
 * sorts and attaches the adapter. The listener classes in this package read and change the
 * fragment's package-visible fields, mainly pictures, mode and adapter, and each PictureItem's
 * selected flag is the only record of selection.
 */
package com.nd.cosplay.ui.localworks.home;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.localworks.cos.ImagePreviewActivity;
import com.nd.cosplay.ui.localworks.cos.LocalMediaLoader;
import com.nd.cosplay.ui.localworks.cos.PictureGridAdapter;
import com.nd.cosplay.ui.localworks.cos.PictureItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimeZone;

public class LocalCosWorksFragment extends BaseFragment {
	/**
	 * MediaQueryCallback keeps only images whose path contains this string anywhere.
	 */
	String cosDirPath = AppConfig2.storageRoot + "/NDCosplay/COSPLAYMEDIA";

	StickyGridHeadersGridView gridView;
	public PictureGridAdapter adapter;
	/**
	 * List behind the grid; it stays null until MediaQueryCallback or a preview result assigns it,
	 * and is replaced on every load.
	 */
	List<PictureItem> pictures;

	/**
	 * Earlier picks passed in through the intent; MediaQueryCallback uses them only in UPLOAD
	 * mode, to re-mark matching local paths.
	 */
	List<PictureItem> selectedPictures;
	
	/**
	 * SHARE is the default; readArguments overwrites it before any view is built.
	 */
	PickMode mode = PickMode.SHARE;
	/**
	 * Assigned in initAdapter, which the order in onActivityCreated places before loadPictures and
	 * before any listener can fire.
	 */
	public Context context;

	View emptyView;
	TextView emptyText;
	
	private ImageButton backButton;
	private ImageButton shareButton;
	private ImageButton deleteButton;
	private TextView titleText;
	private TextView selectCountText;
	private View selectBar;
	private LinearLayout bottomLayout;
	private Button sendButton;

	/**
	 * Returns the slice from the first '=' (kept) up to the last '.' (dropped): for "a/x=5_b.jpg",
	 * beg is 3 and end is 7, giving "=5_b". An empty path, or one lacking either character, gives
	 * an empty string. The '=' must come before the last '.', or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	String extractParam(String src) {
		if (!src.equals("")) {
			int beg = src.indexOf("=");
			int end = src.lastIndexOf(".");
			if (beg != -1 && end != -1) {
				return src.substring(beg, end);
			}
		}
		return "";
	}

	/**
	 * path may be null, as in the cancel case from BackClickListener; it is stored under
	 * sent_select_picture_path before the activity finishes.
	 */
	void finishWithResult(int result, String path) {
		Intent in = new Intent();
		Bundle args = new Bundle();
		args.putString("sent_select_picture_path", path);
		in.putExtras(args);
		getActivity().setResult(result, in);
		getActivity().finish();
	}

	/**
	 * 文件列表的id重排(相同的为一组)
	 */
	final List<PictureItem> assignIndexes(List<PictureItem> result) {
		// Header ids start at 1 and are handed out in first-seen order, one for each distinct
		// name, so items sharing a date share an id: names A, B, A get ids 1, 2, 1. The list is
		// also stored in pictures, and the same reference is returned.
		int headerId = 1;
		Map<String, Integer> map = new HashMap<String, Integer>();
		ListIterator<PictureItem> pictureIter = result.listIterator();
		while (pictureIter.hasNext()) {
			PictureItem item = pictureIter.next();
			String date = item.getName();
			if (!map.containsKey(date)) {
				item.setHeaderId(headerId);
				map.put(date, headerId);
				headerId++;
			} else {
				item.setHeaderId(map.get(date));
			}
		}
		pictures = result;
		return pictures;
	}

	/**
	 * 控制底部操作条的可见性
	 * 
	 * @param val
	 */
	void setBottomBarVisible(Boolean val) {
		// Showing animates only when the bar was not already visible, so repeated calls such as
		// updateSelectCount on every selection change don't restart the slide-in; hiding always
		// sets GONE and plays the slide-out.
		if (val) {
			if (bottomLayout.getVisibility() != View.VISIBLE) {
				bottomLayout.setVisibility(View.VISIBLE);
				Animation ani = AnimationUtils.loadAnimation(context,
						R.anim.bottom_panel_in);
				ani.setAnimationListener(new AnimationEndListener(this));
				bottomLayout.startAnimation(ani);
			}
		} else {
			bottomLayout.setVisibility(View.GONE);
			bottomLayout.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.bottom_panel_out));
		}
	}

	/**
	 * 开启新线程,在后台对idcos中的文件的extinfo更新
	 */
	void updateCosExtInfo(List<PictureItem> pictures) {
		// Starts a plain thread running CosExtInfoUpdater and returns at once; nothing waits for
		// it to finish.
		Thread t = new Thread(new CosExtInfoUpdater(this,pictures));
		t.start();
	}

	/**
	 * 命令redirect到图片预览界面
	 */
	void openPreview(List<PictureItem> pictures, int index) {
		// The cast requires an ArrayList, which is what MediaQueryCallback builds and what
		// onActivityResult reads back; request code 1111 is the one onActivityResult checks for.
		Intent data = new Intent(context,
				ImagePreviewActivity.class);
		Bundle args = new Bundle();

		args.putSerializable("select_pictures_array_list_data",
				(ArrayList<PictureItem>) pictures);
		args.putInt("sent_select_picture_index", index);
		args.putBoolean("SELECT_STATUS", adapter.isSelectMode());
		data.putExtras(args);
		startActivityForResult(data, 1111);
	}
	
	private void bindClickListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
	}
	
	final void clearSelectionState() {
		// UPLOAD mode keeps select mode and every flag as they are; other modes leave select mode
		// and deselect all, and the caller must refresh the adapter itself.
		if (mode != PickMode.UPLOAD) {
			adapter.setSelectMode(false);
			deselectAll();
		}
	}
	
	private void deselectAll() {
		for (int i = 0; i < pictures.size(); i++) {
			pictures.get(i).setSelected(false);
		}
	}
	
	/**
	 * Scans every picture's flag on each call, so the cost grows with the list; updateSelectCount
	 * calls it up to three times.
	 */
	final int getSelectedCount() {
		int selectCount = 0;
		for (int i = 0; i < pictures.size(); i++) {
			Boolean isSelected = pictures.get(i).isSelected();
			if (isSelected) {
				selectCount++;
			}
		}
		return selectCount;
	}
	
	/**
	 * Builds a new list of the selected items in current grid order; the items are the same
	 * objects held in pictures, not copies.
	 */
	final List<PictureItem> getSelectedPictures() {
		List<PictureItem> selectedPictures = new ArrayList<PictureItem>();
		selectedPictures.clear();
		for (int j = 0; j < pictures.size(); j++) {
			if (pictures.get(j).isSelected()) {
				selectedPictures.add(pictures.get(j));
			}
		}
		return selectedPictures;
	}
	
	final void updateSelectCount(){
		String selectCountStr="";
		try {
			selectCountStr = getString(R.string.select_count, getSelectedCount(), 9);
		} catch (Exception err) {
			System.out.println("updateSelectCount Exception");
		}
		// No selection hides the bottom bar; otherwise the bar is shown and the label reads the
		// count over a fixed 9, so 3 selected shows "3 / 9".
		if (getSelectedCount() == 0) {
			setBottomBarVisible(false);
		} else {
			setBottomBarVisible(true);
			selectCountText.setText(getSelectedCount() + " / 9"); 
		}
	}
	
	/**
	 * Deletes each selected item's media-store row by matching the DATA column to its path.
	 * pictures is not changed here, so callers reload afterwards, as DeleteConfirmListener does.
	 */
	final void deleteSelectedFiles() {
		List<PictureItem> items = getSelectedPictures();
		for (int i = 0; i < items.size(); i++) {
			String where = MediaStore.Images.Media.DATA + "=?";
			context.getContentResolver().delete(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where,
					new String[] { items.get(i).getPath() });
		}
	}
	
	/**
	 * timestamp is in seconds, as media-store DATE_ADDED is, and is multiplied by 1000 for Date.
	 * The Asia/Shanghai zone is also set as the JVM default and as user.timezone, which affects
	 * every later default-zone date handling in the process.
	 */
	public String formatDate(long timestamp, String format) {
		System.setProperty("user.timezone", "Asia/Shanghai");
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");// 获取上海时区
		TimeZone.setDefault(tz);
		SimpleDateFormat simpleDate = new SimpleDateFormat(format);
		return simpleDate.format(new Date(timestamp * 1000));
	}

	/**
	 * 初始化控件
	 */
	protected void initViews() {
		// Views are looked up on the activity rather than the fragment root, so the fragment's
		// layout must already be in the activity, as it is by onActivityCreated.
		FragmentActivity activity = getActivity();
		gridView = (StickyGridHeadersGridView) activity
				.findViewById(R.id.stickyGridView);
		emptyView = activity.findViewById(R.id.emptyView);
		emptyText = (TextView) emptyView.findViewById(R.id.emptyTextView);
		// Must run before bindClickListeners, because setupActionBar is where backButton gets
		// assigned.
		setupActionBar();
		shareButton = (ImageButton) activity.findViewById(R.id.add_btn);
		deleteButton = (ImageButton) activity.findViewById(R.id.delete_btn);
		sendButton = (Button) activity.findViewById(R.id.send_btn);
		selectCountText = (TextView) activity.findViewById(R.id.select_count_text);
		selectBar = activity.findViewById(R.id.selectBar);
		bottomLayout = (LinearLayout) activity
				.findViewById(R.id.bottom_layout);
		// The bar starts hidden; setBottomBarVisible shows it once something is selected.
		bottomLayout.setVisibility(View.GONE);
		this.bindClickListeners();
	}
	
	/**
	 * Replaces the action bar content with a custom layout and takes the back button and title
	 * from it; with no activity or no action bar, backButton and titleText stay unassigned.
	 */
	public void setupActionBar(){
		if(this.getActivity() != null){
			ActionBar actionBar = this.getActivity().getActionBar();
			if (actionBar != null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View customView = inflater.inflate(R.layout.action_bar, null);
				ActionBar.LayoutParams param = new ActionBar.LayoutParams(
						ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.MATCH_PARENT,
						Gravity.CENTER);
				actionBar.setCustomView(customView, param);
				actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
				actionBar.setDisplayShowCustomEnabled(true);
				backButton = (ImageButton) actionBar.getCustomView()
						.findViewById(R.id.backBtn);
				titleText = (TextView) actionBar.getCustomView().findViewById(
						R.id.action_bar_text);
				// Only SELECT_PIC changes the title; other modes keep the layout's own text.
				if (mode == PickMode.SELECT_PIC) {
					titleText.setText(R.string.album);
				}
				actionBar.show();
			}
		}
		
	}
	
	/**
	 * Only when hosted by CosplayActivity does it pass the back action to the FragementCosplay
	 * instance, reset selection, refresh the grid and return true; any other host gets false and
	 * no change.
	 */
	public boolean handleBackPress() {
		if (getActivity() instanceof CosplayActivity) {
			FragementCosplay.getInstance().onBackPressedAction();
			clearSelectionState();// 退出时，清除选中状态
			adapter.notifyDataSetChanged();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Must run after readArguments, because the mode decides whether a long-press listener is
	 * bound at all.
	 */
	protected void bindGridListeners() {
		// 点击时，进行预览或选择(发图帖模式)
		gridView.setOnItemClickListener(new ItemClickListener(this));

		// 长按时，进入选择模式(如果是发图帖模式，不进入选择模式)
		if (mode != PickMode.SELECT_PIC) {
			gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
		}
	}
	
	/**
	 * Creates the adapter over the current pictures and sends its selection changes to
	 * updateSelectCount through SelectCountListener; it also sets context, which loadPictures and
	 * the listeners need.
	 */
	protected void initAdapter() {
		adapter = new PictureGridAdapter(getActivity(), pictures,
				new SelectCountListener(this));
		context = getActivity();
	}

	/**
	 * 读取参数
	 */
	protected void readArguments() {
		// A missing bundle or a missing STATE extra both fall back to SHARE.
		Bundle arguments = getActivity().getIntent().getExtras();
		if (arguments != null) {
			mode = (PickMode) arguments.getSerializable("STATE");
			if (mode == null) {
				mode = PickMode.SHARE;
			}
			// Stays null when the caller passed none; MediaQueryCallback checks for that before
			// restoring picks.
			selectedPictures = (ArrayList<PictureItem>) arguments.getSerializable("select_pictures_array_list_data");
		} else {
			mode = PickMode.SHARE;
		}
	}
	
	/**
	 * Each call queries the media store again, and MediaQueryCallback then replaces pictures and
	 * rebinds the adapter.
	 */
	public void loadPictures() {
		LocalMediaLoader loader = new LocalMediaLoader(context);
		loader.loadImages(new MediaQueryCallback(this));
	}

	/**
	 * In UPLOAD mode the delete and share buttons make way for the select bar; hideSelectBar
	 * restores them for SHARE mode.
	 */
	public void showSelectBar() {
		deleteButton.setVisibility(View.GONE);
		shareButton.setVisibility(View.GONE);
		selectBar.setVisibility(View.VISIBLE);
	}

	public void hideSelectBar() {
		deleteButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		selectBar.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle state) {
		// Order matters: the mode must be known before views and listeners are set up, and
		// initAdapter must set context and adapter before loadPictures passes results to them.
		super.onActivityCreated(state);
		readArguments();
		initViews();
		bindGridListeners();
		initAdapter();
		loadPictures();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only preview results (request 1111) with RESULT_OK are handled. With data, the preview's
		// edited list replaces pictures; without data, the list is cleared and reloaded from the
		// media store.
		if (requestCode == 1111) {
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// 预览页面有修改
					pictures = (ArrayList<PictureItem>) data.getExtras()
							.getSerializable(
									"select_pictures_array_list_data");
				} else {
					pictures.clear();
					loadPictures();
				}
				// Runs immediately on the list as it now stands; after a reload,
				// MediaQueryCallback sets the adapter's list again itself.
				adapter.setPictures(pictures);
				adapter.notifyDataSetChanged();
				// In select mode, the count label and bottom bar are refreshed to match the
				// returned flags.
				if (adapter.isSelectMode()) {
					updateSelectCount();
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_local_cos, container, false);
	}
}
