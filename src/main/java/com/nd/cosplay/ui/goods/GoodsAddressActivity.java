/*
 * Hosts the shipping address list screen. It reads an open mode, a preselected address id and a
 * notify flag from the launching intent, then adds a GoodsAddressListFragment built from those
 * values into the content layout. The action bar gets a custom view with a back button, and a
 * separate save button in the layout gets its own listener. Child results with request codes 10000
 * or 10004 mark the list as changed, and going back then reports RESULT_OK to the caller.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseActivity;

public class GoodsAddressActivity extends BaseActivity implements View.OnClickListener {

	protected GoodsAddressListFragment addressListFragment;
	protected ImageButton backButton;
	protected Button saveButton;
	/**
	 * Open mode from the OpenType extra; both start methods pass 2, and 1 is the default when the
	 * extra is absent.
	 */
	protected int openType = 1;
	protected long addressId = 0;
	/**
	 * Set when a child screen returns RESULT_OK with data for request 10000 or 10004; goBack turns
	 * it into RESULT_OK for this screen's caller.
	 */
	protected boolean addressChanged = false;
	/**
	 * Read from the NeedSendNotify extra, which neither start method puts, so launches through
	 * them leave it false.
	 */
	protected boolean needSendNotify = false;

	private View.OnClickListener saveClickListener = new GoodsAddressClickListener(this);

	/**
	 * 打开收获地址
	 */
	private void showAddressList(){
		addressListFragment = new GoodsAddressListFragment();
		addressListFragment.pageIndex = openType;
		addressListFragment.addressId = addressId;
		addressListFragment.isLoading = needSendNotify;
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.content_layout, addressListFragment);
		ft.commit();
	}

	/**
	 * 启动地址选择界面
	 * @param context
	 * @param addressId
     */
	public static void start(Context context,long addressId){
		Intent intent = new Intent(context,GoodsAddressActivity.class);
		// NEW_TASK lets start be called from a non-Activity context such as an application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("OpenType", 2);
		intent.putExtra("AddressId",addressId);
		context.startActivity(intent);
	}

	/**
	 * The context is cast to Activity, so it must be one; the result comes back to that activity's
	 * onActivityResult under request code 10000.
	 */
	public static void startForResult(Context context,long addressId){
		Intent intent = new Intent(context,GoodsAddressActivity.class);
		intent.putExtra("AddressId",addressId);
		intent.putExtra("OpenType", 2);
		((Activity)context).startActivityForResult(intent, 10000);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_address_main);
		if(this.getIntent() != null){
			this.openType = this.getIntent().getIntExtra("OpenType", 1);
			this.addressId = this.getIntent().getLongExtra("AddressId", 0);
			this.needSendNotify = this.getIntent().getBooleanExtra("NeedSendNotify", false);
		}
	}

	@Override
	protected void initViews() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = getLayoutInflater();
		View actionView = inflater.inflate(R.layout.custom_actionbar, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT,Gravity.CENTER);
		getActionBar().setCustomView(actionView,params);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_return_back);
		backButton.setOnClickListener(this);
		Button rightButton = (Button)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_right_btn);
		// The action bar's right button is hidden, because saving goes through the layout's own
		// goods_address_save_btn.
		rightButton.setVisibility(View.GONE);
		saveButton = (Button)findViewById(R.id.goods_address_save_btn);
		saveButton.setOnClickListener(saveClickListener);
		saveButton.setVisibility(View.VISIBLE);

		TextView titleText = (TextView)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_title);
		titleText.setText(R.string.goods_address);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onReady() {

	}

	@Override
	public void goBack() {
		// Without a change no result is set here, so the caller gets the default, RESULT_CANCELED.
		if(addressChanged){
			this.setResult(RESULT_OK);
		}
		finish();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing is forwarded when the fragment does not exist or the child returned no data
		// intent, so a RESULT_OK without data does not set addressChanged.
		if(addressListFragment != null && data != null){
			if(resultCode == RESULT_OK && (requestCode == 10000 || requestCode == 10004)){
				addressChanged = true;
			}
			// The fragment receives every result that carries data, not only the two codes that
			// set addressChanged.
			addressListFragment.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_actionbar_return_back:
			goBack();
			break;
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the fragment is built from whatever openType, addressId
		// and needSendNotify hold then; values not yet read from the intent stay at their defaults
		// of 1, 0 and false.
		showAddressList();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
}
