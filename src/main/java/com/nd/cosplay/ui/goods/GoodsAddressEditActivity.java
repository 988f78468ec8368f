/*
 * Shows one shipping address and, depending on the open mode, either displays it or lets the user
 * edit it and save it to the server. Mode 1 is read-only: the two input fields cannot take focus,
 * the right action bar button reopens this screen in mode 2, and delete and set-default buttons
 * appear for an existing address. Other modes make the rows clickable, validate the input and send
 * the save through ApiClient. Server replies arrive in onResponse, which returns the action type,
 * position and usually the address to the caller and posts events after saves and removals.
 */
package com.nd.cosplay.ui.goods;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.common.WaitDialog;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddress;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsAddressSaveResult;

import java.io.Serializable;

public class GoodsAddressEditActivity extends BaseActivity implements View.OnClickListener,  JsonResponseCallback {

	private ImageButton backButton;
	private Button saveButton;
	private TextView titleText;
	@ViewInject(R.id.address_edit_name)
	EditText nameEdit;
	@ViewInject(R.id.address_edit_name_clear_icon)
	private ImageView nameClearIcon;
	@ViewInject(R.id.address_edit_phone)
	EditText phoneEdit;
	@ViewInject(R.id.address_edit_phone_clear_icon)
	private ImageView phoneClearIcon;
	@ViewInject(R.id.address_edit_area)
	TextView areaText;
	@ViewInject(R.id.address_edit_area_arrow_icon)
	private ImageView areaArrowIcon;	
	@ViewInject(R.id.address_edit_address)
	TextView addressText;
	@ViewInject(R.id.address_edit_address_arrow_icon)
	private ImageView addressArrowIcon;
	@ViewInject(R.id.address_edit_delete_btn)
	private Button deleteButton;
	@ViewInject(R.id.address_edit_setdefault_btn)
	private Button setDefaultButton;
	@ViewInject(R.id.address_edit_name_layout)
	private LinearLayout nameLayout;
	@ViewInject(R.id.address_edit_phone_layout)
	private LinearLayout phoneLayout;
	@ViewInject(R.id.address_edit_area_layout)
	private LinearLayout areaLayout;
	@ViewInject(R.id.address_edit_address_layout)
	private LinearLayout addressLayout;
	
	
	
	/**
	 * Address being shown or edited; taken from the GoodsAddress extra, or created empty in
	 * initData when none was passed.
	 */
	private GoodsAddress address;
	
	/**
	 * Server id of the address; 0 marks a new one, which makes a save actionType 1 instead of 2.
	 */
	private long autoId = 0;
	/**
	 * List position from the caller, returned unchanged in the Position extra of each success
	 * result; -1 when absent.
	 */
	private int position = -1;
	/**
	 * When true, a save sends default flag 1 whatever isDefault holds.
	 */
	private boolean firstAddress = false;
	private int isDefault = 0;
	/**
	 * Records which request was sent and is returned as the Action extra: 1 save of a new address,
	 * 2 save of an existing one, 3 delete, 4 set default.
	 */
	private int actionType = 1;
	/**
	 * 1 opens the read-only view; any other value opens editing.
	 */
	int openType = 1;
	
	private View.OnClickListener clickListener = new GoodsAddressEditClickListener(this);

	/**
	 * Both extra buttons start hidden, and initData shows them again only for an existing address
	 * in mode 1. Without a GoodsAddress extra, address stays null until initData creates one.
	 */
	private void initFromIntent(){
		autoId = 0;
		deleteButton.setVisibility(View.GONE);
		setDefaultButton.setVisibility(View.GONE);
        Intent intent = this.getIntent();
        if (intent!=null){
        	Serializable editAddress = intent.getSerializableExtra("GoodsAddress");
        	if(editAddress != null){
        		address = (GoodsAddress)editAddress;
        	}
        	position = intent.getIntExtra("Position", -1);
        	openType = intent.getIntExtra("OpenType", 1);
        	firstAddress = intent.getBooleanExtra("GoodsFirstAddress", false);
        } else {
        	// finish only schedules closing, so the rest of initViews still runs with the default
        	// field values.
        	finish();
        }
    }
	
	/**
     * 打开地址编辑/修改界面
     */
    public static void launch(Activity activity, GoodsAddress address, int position, int openType, boolean firstAddress) {
        Intent intent = new Intent(activity, GoodsAddressEditActivity.class);
        intent.putExtra("GoodsAddress", address);
        intent.putExtra("Position", position);
        intent.putExtra("OpenType", openType);
        intent.putExtra("GoodsFirstAddress", firstAddress);
        activity.startActivityForResult(intent,10000);
    }
	
	/**
	 * The field's tag becomes true for non-blank errorStr; for blank text it becomes false and the
	 * field shows the message from formatErrorId.
	 */
	final void showFieldError(EditText inputEdit,String errorStr,int formatErrorId){
		if (errorStr.trim().isEmpty()) {
			inputEdit.setTag(false);
			inputEdit.setError(getString(formatErrorId));
		} else {
			inputEdit.setTag(true);
		}
	}
	
    /**
     * Checks run in the order name, phone present, phone format, area, detail address, and stop at
     * the first failure with one toast; a blank name, for example, toasts the name message and
     * never looks at the phone. Only when all pass are the values copied into address.
     */
    private boolean validateInput() {
		boolean result = false;
		String nameText = this.nameEdit.getText().toString();
		if (nameText.trim().isEmpty()) {
			Toast.makeText(this,getString(R.string.address_edit_name_text_empty),Toast.LENGTH_SHORT).show();
		} else {
			String phoneText = this.phoneEdit.getText().toString();
			if (phoneText.trim().isEmpty()){
				Toast.makeText(this, getString(R.string.address_edit_phone_text_empty), Toast.LENGTH_SHORT).show();
			} else if (!SocialUiUtils.isValidPhone(phoneText)) {
				Toast.makeText(this.getApplicationContext(),getString(R.string.bind_mobile_phone_error), Toast.LENGTH_SHORT).show();
			} else if(areaText.getText().toString().trim().isEmpty()){
				Toast.makeText(this, getString(R.string.address_edit_area_text_empty), Toast.LENGTH_SHORT).show();
			} else if(addressText.getText().toString().trim().isEmpty()){
				Toast.makeText(this, getString(R.string.address_edit_address_text_empty), Toast.LENGTH_SHORT).show();
			} else {
				// Name, phone and detail address are stored trimmed, but the area text is stored
				// as shown.
				address.setUserName(nameEdit.getText().toString().trim());
				address.setPhone(phoneEdit.getText().toString().trim());
				address.setAddress(addressText.getText().toString().trim());
				address.setArea(areaText.getText().toString());
				result = true;
			}
		}
		return result;
	}

	@Override
	protected void initLayout() {
		this.setContentView(R.layout.activity_address_edit_main);		
		// ViewUtils.inject fills the @ViewInject fields from the layout, so it must follow
		// setContentView for the ids to resolve.
		ViewUtils.inject(this);
	}

	@Override
	protected void initViews() {
		// initFromIntent runs first because openType, read there, decides the button label and
		// icon visibility below.
		initFromIntent();
		getActionBar().setDisplayHomeAsUpEnabled(true);
		LayoutInflater inflater = getLayoutInflater();
		View actionView = inflater.inflate(R.layout.custom_actionbar, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT,Gravity.CENTER);
		getActionBar().setCustomView(actionView,params);
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setDisplayShowCustomEnabled(true);
		backButton = (ImageButton)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_return_back);		
		saveButton = (Button)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_right_btn);
		saveButton.setText(R.string.share_to_circle_pub);
		titleText = (TextView)getActionBar().getCustomView().findViewById(R.id.custom_actionbar_title);
		titleText.setText(R.string.goods_address);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		// Mode 1 labels the button as choose and hides the arrow and clear icons; other modes
		// label it save and show them. The other three icons copy the area arrow's visibility.
		saveButton.setText(openType == 1 ? R.string.address_edit_choose : R.string.save);
		areaArrowIcon.setVisibility(openType == 1 ? View.GONE :View.VISIBLE);
		nameClearIcon.setVisibility(areaArrowIcon.getVisibility());
		phoneClearIcon.setVisibility(areaArrowIcon.getVisibility());
		addressArrowIcon.setVisibility(areaArrowIcon.getVisibility());
	}

	@Override
	protected void initListeners() {
		// Only editable modes make the rows and fields clickable; mode 1 removes focus from both
		// EditTexts so they cannot be typed into.
		if(openType != 1){			
			nameLayout.setOnClickListener(clickListener);
			phoneLayout.setOnClickListener(clickListener);
			areaLayout.setOnClickListener(clickListener);
			addressLayout.setOnClickListener(clickListener);		
			nameEdit.setOnClickListener(clickListener);
			phoneEdit.setOnClickListener(clickListener);
			addressText.setOnClickListener(clickListener);
			areaText.setOnClickListener(clickListener);
		}else{
			nameEdit.setFocusable(false);
			nameEdit.setFocusableInTouchMode(false);
			phoneEdit.setFocusable(false);
			phoneEdit.setFocusableInTouchMode(false);
		}
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		setDefaultButton.setOnClickListener(this);
		
		// The text watchers are attached in every mode, including read-only.
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
	}

	@Override
	protected void initData() {
		// An existing address fills the fields and supplies autoId and isDefault, with delete and
		// set-default shown only in mode 1. A new address starts with id 0, not default, and takes
		// the uin of the current session's user, so that user info must be loaded.
		if(this.address != null){
			this.isDefault = this.address.getIsDefault();
			this.autoId  = this.address.getAutoId();
			nameEdit.setText(address.getUserName());
			phoneEdit.setText(address.getPhone());
			areaText.setText(address.getArea());
			addressText.setText(address.getAddress());
			deleteButton.setVisibility(openType == 1 ? View.VISIBLE : View.GONE);
			setDefaultButton.setVisibility(deleteButton.getVisibility());
		}else{
			address = new GoodsAddress();
			address.setAutoId(0);
			address.setIsDefault(0);
			address.setUin(UserSession.getInstance().userInfo.uin);
		}
	}

	@Override
	protected void onReady() {
		
	}

	@Override
	public void goBack() {
		// goBack always reports RESULT_OK, even with nothing changed, while the back button in
		// onClick calls finish without setting a result.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, and data is read without a null check for the area
		// and detail children, so they must return an intent.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// 地区选择
			case 10001:
				areaText.setText(data.getStringExtra("address"));
				break;
			// 详细地址
			case 10002:
				addressText.setText(data.getStringExtra("address"));
				break;
			// A save in the mode-2 copy launched by this screen comes back here; its result intent
			// is passed on unchanged and this screen closes, so the caller gets the edit directly.
			case 10000:
				setResult(resultCode,data);
				finish();
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_actionbar_return_back:
			finish();
			break;
		case R.id.custom_actionbar_right_btn:
			if(openType == 1){
				GoodsAddressEditActivity.launch(this, address,position,2,false);
			}else{
				if(validateInput()){
					actionType = autoId == 0 ? 1 : 2;
					// The default flag sent is 1 when this is the caller's first address or the
					// address is already default, otherwise 0. The wait dialog is closed in
					// onResponse or in onDestroy.
					ApiClient.getInstance().addMyAddress(String.valueOf(autoId), addressText.getText().toString().trim(), nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(),
							(firstAddress || this.isDefault == 1) ? 1 : 0, null, this, areaText.getText().toString());
					WaitDialog.showMessage(this, getString(R.string.message_dialog_desc));
				}
			}
			break;
		case R.id.address_edit_delete_btn:
			// This button is visible only for an existing address, so autoId holds its server id
			// here; the same holds for set-default.
			ApiClient.getInstance().deleteMyAddress(autoId, null, this);
			actionType = 3;
			WaitDialog.showMessage(this, getString(R.string.message_dialog_desc));
			break;
		case R.id.address_edit_setdefault_btn:
			actionType = 4;
			ApiClient.getInstance().setDefaultAddress(autoId, null, this);
			WaitDialog.showMessage(this, getString(R.string.message_dialog_desc));
		    break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any wait dialog still open so it does not outlive the activity.
		WaitDialog.dismissCurrent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResponse(short operationTag, int errorCode, JsonObject jsonObject, Object extra) {
		// Only tags 110, 111 and 112 are handled; any other tag is ignored here and leaves the
		// wait dialog open.
		if(operationTag == 110
				|| operationTag == 112
				|| operationTag == 111){
			WaitDialog.dismissCurrent();
			if (errorCode != 0) {				
				// A nonzero error code goes to SocialUiUtils.handleResponse and no result is set
				// for the caller.
				SocialUiUtils.handleResponse(GoodsAddressEditActivity.this, errorCode, jsonObject);
			}else{
				GsonBuilder gson = new GsonBuilder();
				Gson gs = gson.create();
				GoodsAddressSaveResult result = gs.fromJson((JsonElement)jsonObject, new GoodsAddressSaveResultToken(this).getType());
				// On this branch only a null parse result leads to the else, which shows the
				// reply's Result text when it has one.
				if (result != null && errorCode == 0) {
					ToastUtils.showToastRes(this, R.string.goods_address_save_success);
					Intent intent = new Intent();
					intent.putExtra("Action", actionType);
					intent.putExtra("Position", position);
					switch (operationTag) {
					// Tag 110 stores the server id from the reply in address, returns it with
					// Action and Position, and then sends event 15 with the address.
					case 110:
						address.setAutoId(result.getData().autoId);
						intent.putExtra("GoodsAddress", address);
						setResult(RESULT_OK, intent);
						finish();
						
						// finish only schedules closing, so the event is still sent after it.
						EventCenter.dispatchEvent(15, address);
						break;
					// Tag 111 marks the local copy as default and returns it without sending an
					// event.
					case 111:
						address.setIsDefault(1);
						intent.putExtra("GoodsAddress", address);
						setResult(RESULT_OK, intent);
						finish();
						break;
					// Tag 112 returns only Action and Position, without the address, and then
					// sends event 16 with the address.
					case 112:
						setResult(RESULT_OK, intent);
						finish();
						
						EventCenter.dispatchEvent(16, address);
						break;
					default:
						break;
					}
				} else {
					if(jsonObject.get("Result") != null){
						String errorMessage = jsonObject.get("Result").getAsString();
						ToastUtils.showToast(getContext(), errorMessage);
					}
				}
			}
		}
	}
}
