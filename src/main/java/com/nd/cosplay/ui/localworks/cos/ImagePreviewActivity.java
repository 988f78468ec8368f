/*
 * Shows local pictures full-screen in a ViewPager, one page per PictureItem taken from the
 * launching intent's extras, and returns the possibly changed list as the activity result.
 * PreviewPagerAdapter reads the shared pictures list, and ImagePreviewPageListener writes
 * currentIndex before calling updateTitle and updateSelectButton. In select mode the header button
 * toggles the current picture's selection, up to nine pictures; otherwise the share button is
 * shown instead. The back button and the back key both go through returnResult, and the shop
 * button reads JSON embedded in the JPEG to open the goods screen.
 */
package com.nd.cosplay.ui.localworks.cos;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.JpgEmbeddedText;
import com.nd.cosplay.ui.goods.GoodsMyShopingActivity;
import com.nd.cosplay.ui.goods.GoodsTypeSource;
import com.nd.cosplay.ui.social.common.ActionSheetPopupWindow;
import com.nd.cosplay.ui.social.common.OnActionClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagePreviewActivity extends Activity implements View.OnClickListener,
		OnActionClickListener {

	private RelativeLayout container;
	
	private Button shareButton;
	public ImageButton shopButton;
	private Button selectButton;
	private ImageButton backButton;
	private ViewPager viewPager;
	private PreviewPagerAdapter adapter;
	private TextView titleView=null;
	/**
	 * Shared with PreviewPagerAdapter, which reads its size and paths; entries are removed here on
	 * delete, and their selected flags are toggled in select mode.
	 */
	List<PictureItem> pictures;
	
	/**
	 * Index of the page on screen; ImagePreviewPageListener also writes it when the user swipes.
	 */
	int currentIndex=0;
	private Boolean selectMode=false;

	/**
	 * Starts at 0, the value of RESULT_CANCELED, and becomes RESULT_OK once a picture is deleted
	 * or a selection changes.
	 */
	private int resultCode=0;
	
	/**
	 * Counts the pictures whose selected flag is true by walking the whole list.
	 */
	private int countSelected(List<PictureItem> pictures){
		int s=0;
		for(int i=0;i<pictures.size();i++){
			if(pictures.get(i).isSelected())s++;
		}
		return s;
	}
	
	/**
	 * In select mode shows the selected count over nine, or over the list size if that is smaller:
	 * 3 picked from 5 pictures gives 3/5, and from 12 gives 3/9. Otherwise shows the 1-based page
	 * position, so index 0 of 4 gives 1/4.
	 */
	final void updateTitle(){
		
		if(selectMode){
			int n = 9;
			
			if(pictures.size()<n)n=pictures.size();
			
			titleView.setText(countSelected(pictures)+"/"+n);
			
		}else{
			titleView.setText((currentIndex+1)+"/"+pictures.size());
		}
	}
	
	/**
	 * Sets the select button label from the current picture's flag, so currentIndex must be a
	 * valid index into pictures.
	 */
	final void updateSelectButton(){
		if(pictures.get(currentIndex).isSelected()){
			selectButton.setText(R.string.create_album_selected_notice);
		}else{
			selectButton.setText(R.string.create_album_unselected_notice);
		}
	}
	
	/**
	 * Created when the activity object is built, so it exists before onCreate attaches it to the
	 * ViewPager.
	 */
	private ViewPager.OnPageChangeListener pageListener=new ImagePreviewPageListener(this);
	
	/**
	 * Sends the list back under the same key it arrived with; the cast holds because onCreate read
	 * the list as an ArrayList.
	 */
	private void returnResult(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("select_pictures_array_list_data", (ArrayList<PictureItem>) pictures);
		intent.putExtras(bundle);
		setResult(resultCode, intent);
		finish();
	}
	
	@Override
	public void onClick(View view) {
		// Cases that end with break reach updateTitle after the switch; cases that return skip it.
		switch (view.getId()) {
			case R.id.btn_title_left: 	
				returnResult();
				return;
			case R.id.title_right_share: {
					// 分享
					ActionSheetPopupWindow actionSheetPopupWindow = new ActionSheetPopupWindow(
							this, container, R.string.localworks_delete_pic_confirm);
					actionSheetPopupWindow.setListener(this);
					break;
				}					
			case R.id.btn_album_delete: {
					// Deletes the MediaStore row whose DATA column equals the picture's path, and
					// counts the delete as done only if the file is gone afterwards; otherwise
					// nothing changes and no toast appears.
					File f=new File(pictures.get(currentIndex).getPath());
					if(f.exists()){
						this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
							MediaStore.Images.ImageColumns.DATA + "=?",
							new String[]{pictures.get(currentIndex).getPath()});
						if(!f.exists()){
							Toast.makeText(getApplicationContext(), "文件删除成功！", Toast.LENGTH_SHORT).show();
							pictures.remove(currentIndex);
							this.resultCode=RESULT_OK;
							
							// With no pictures left the activity finishes at once, and no list is
							// attached to the result.
							if(pictures.size()==0){
								this.setResult(this.resultCode);
								this.finish();
								return;
							}

							// The pager rebuilds every page because PreviewPagerAdapter reports
							// POSITION_NONE for all items.
							adapter.notifyDataSetChanged();
						}
					}
				}
				break;
			case R.id.btn_album_select: {
					// Deselecting always succeeds; selecting is allowed only while fewer than nine
					// pictures are selected.
					if(pictures.get(currentIndex).isSelected())
						pictures.get(currentIndex).setSelected(false);
					
					else {
						
						int n = 9;
						int sc=countSelected(pictures);
					
						if(sc<n)
							pictures.get(currentIndex).setSelected(true);
						else {
							Toast.makeText(
									getApplicationContext(),
									String.format(
											"最多只能选择%s张图片",
											n), Toast.LENGTH_SHORT).show();
							// Leaves the switch at the cap, so the label and resultCode stay
							// unchanged, though the title is still refreshed.
							break;
						}
					}
					updateSelectButton();
					this.resultCode=RESULT_OK;
				}
				break;
			case R.id.cosplay_img_shoping_btn:
				String path = pictures.get(currentIndex).getPath();
				String userDine = JpgEmbeddedText.readEmbeddedText(path);
				
				// Each element of type 1 in the embedded JSON array sets areaid and sizetype, so
				// the last such element wins, and with none the defaults -1 and 1 are passed. For
				// example, [{"type":1,"areaid":5,"sizetype":2}] opens the goods screen with 5 and
				// 2.
				long areaid=-1;
				long sizetype=1;
				
				try {
					JSONArray jsonArray = new JSONArray(userDine);
					
					for (int num = 0; num < jsonArray.length(); num++) {
						
						JSONObject jsonObject = jsonArray.getJSONObject(num);
						int itemtype = Integer.valueOf(jsonObject.get(
								"type").toString());
						switch (itemtype) {
						case 1:
							areaid = Long.valueOf(jsonObject.get("areaid").toString());
							sizetype = Long.valueOf(jsonObject.get("sizetype").toString());
							break;
						}
					}
				} catch (JSONException e) {
					// Malformed embedded text ends the click silently, without opening the goods
					// screen or refreshing the title.
					return;
				}
				
				GoodsMyShopingActivity.start(this, areaid, sizetype, path, GoodsTypeSource.LOCALWORKS);
				break;
			default:
				break;
		}
		updateTitle();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localworks_picture_preview);

		// 设置标题栏

        View v = getLayoutInflater().inflate(R.layout.cos_title, null);
        // Replaces the action bar content with the custom title layout; the back, share and select
        // buttons are found in that custom view, not in the content view.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        getActionBar().setCustomView(v, params);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.btn_title_left);
		shareButton = (Button)getActionBar().getCustomView().findViewById(R.id.title_right_share);
		selectButton = (Button)getActionBar().getCustomView().findViewById(R.id.btn_album_select);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		container = (RelativeLayout) findViewById(R.id.main);

		Bundle bundle = this.getIntent().getExtras();
		// Expects extras holding the picture list, the start index and the select flag; a negative
		// index is clamped to 0.
		pictures=(ArrayList<PictureItem>)bundle.getSerializable("select_pictures_array_list_data");

		currentIndex=bundle.getInt("sent_select_picture_index");
		if(currentIndex<0)currentIndex = 0;
		selectMode=bundle.getBoolean("SELECT_STATUS");

		// The title view must be found before updateTitle runs, and updateTitle also needs
		// pictures to be loaded already.
		titleView = (TextView) findViewById(R.id.layout_cos_title_tv);
		updateTitle();
		
		shopButton = (ImageButton) findViewById(R.id.cosplay_img_shoping_btn);
		shopButton.setOnClickListener(this);
		
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setOnPageChangeListener(pageListener);

		// The adapter is set before setCurrentItem so the pager can jump straight to the requested
		// page.
		adapter = new PreviewPagerAdapter(this, this);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);

		// Only one of the share and select buttons is shown, and updateSelectButton runs only in
		// select mode, where the label is used.
		if(selectMode){
			shareButton.setVisibility(View.GONE);
			updateSelectButton();
		}else{
			selectButton.setVisibility(View.GONE);
		}

	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed through returnResult so the list is sent back; any
		// other key returns false without calling the superclass.
		boolean ret = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			returnResult();
		} else {
			ret = false;
		}
		return ret;
	}

}
