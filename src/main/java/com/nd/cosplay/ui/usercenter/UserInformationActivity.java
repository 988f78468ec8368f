/*
 * Shows and edits the signed-in user's profile: user name, avatar, nickname, gender, description,
 * and either the phone number or the email with its verification state. onReady requests the
 * profile, and onResponse parses it into two separate copies: userInfo, which is what is
 * displayed, and editedUserInfo, the draft that is sent to the server. Tapping a row opens an
 * editor, a popup or a verification screen. Their results come back through onActivityResult,
 * which merges one changed field into the draft and calls updateUserInfo, and userInfo takes the
 * draft's values only after the server reports success. An avatar goes from the camera or a picked
 * image, through cropping into tempPhotoFile, to a JPEG upload, and onSucceed then registers the
 * uploaded path with uploadHead.
 */
package com.nd.cosplay.ui.usercenter;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.upload.UploadDispatcher;
import com.nd.cosplay.common.upload.UploadListener;
import com.nd.cosplay.common.upload.UploadResult;
import com.nd.cosplay.common.utils.AlbumLoader;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.common.utils.HashUtils;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.common.utils.ToastUtils;
import com.nd.cosplay.common.widget.CircleImageView;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseActivity;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.UserBasicInfoData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;

public class UserInformationActivity extends BaseActivity implements View.OnClickListener, UploadListener, JsonResponseCallback {

	private ImageButton closeButton;
	private TextView userNameView;
	private CircleImageView avatarView;
	private TextView nickNameView;
	private TextView sexView;
	private TextView descView;
	private TextView emailView;
	private TextView emailVerifyView;
	private TextView phoneView;
	private View emailDivider;
	private View phoneDivider;
	private LinearLayout rootLayout;
	
	private LinearLayout avatarRow;
	private LinearLayout nickNameRow;
	private LinearLayout sexRow;
	private LinearLayout descRow;
	private LinearLayout emailRow;
	private LinearLayout phoneRow;
	private LinearLayout passwordRow;
	private LinearLayout loginTypeRow;
	

	/**
	 * Static, so the value is shared across instances. It is set just before an upload starts and
	 * read in onSucceed when uploadHead is called.
	 */
	private static String photoSignature = "";
	
	/**
	 * Profile as last confirmed by the server. It stays null until a profile response is parsed,
	 * and while it is null onClick ignores every row except close.
	 */
	UserBasicInfoData userInfo;
	/**
	 * A separately parsed copy used as the edit draft. Each edit first copies the untouched fields
	 * from userInfo, so the request carries current values for them.
	 */
	UserBasicInfoData editedUserInfo;
	
	AlbumLoader albumLoader = new AlbumLoader();
	
	/**
	 * Shared output for the camera shot and the crop result. It is deleted once its bytes have
	 * been read for upload.
	 */
	private File tempPhotoFile = new File(AppConfig2.tempDir, "temp_photo.jpg");
	
	/**
	 * Registered for event id 3 in initListeners and unregistered in onDestroy.
	 */
	private EventListener eventListener = new UserInfoEventListener(UserInformationActivity.this);
	
	@SuppressWarnings("deprecation")
	private void startCrop(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		
		intent.setDataAndType(uri, "image/*");
		
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		
		intent.putExtra("outputFormat", "JPEG");
		
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
		
		startActivityForResult(intent, 3);
	}
	
	/**
	 * Sends nickname, sex and description together, so callers must fill the untouched fields
	 * first. The reply reaches onResponse, which applies the draft to userInfo only on success.
	 */
	void updateUserInfo(UserBasicInfoData tmpData) {
		String nickname = tmpData.getUserBasicInfo().getNickName();
		String desc = tmpData.getUserBasicInfo().getDesc();
		int sex = tmpData.getUserBasicInfo().getSex();
		
		ApiClient.getInstance().editUserInfo(nickname, sex, desc, this);
	}
	
	/**
	 * Copies userInfo into the views. Passing refreshIcon false skips reloading the avatar, which
	 * is how the text-only edit reply redraws.
	 */
	private void refreshView(boolean refreshIcon){
		String userName = userInfo.getUserBasicInfo().getUserName();
		String nickName = userInfo.getUserBasicInfo().getNickName();
		String desc = userInfo.getUserBasicInfo().getDesc();
		String iconURL = userInfo.getUserBasicInfo().getIcon();
		String email = userInfo.getUserBasicInfo().getEmail();
		String phone = userInfo.getUserBasicInfo().getTelPhone();
		int isEmailValid = userInfo.getUserBasicInfo().getIsEmailValid();
		
		userNameView.setText(userName);
		nickNameView.setText(nickName);
		descView.setText(desc);

		// Only one of the phone and email rows is shown: the phone row when a number is set,
		// otherwise the email row.
		if(phone.equals("")){
			phoneRow.setVisibility(View.GONE);
			phoneDivider.setVisibility(View.GONE);
			emailRow.setVisibility(View.VISIBLE);
			emailDivider.setVisibility(View.VISIBLE);
			
			// A verified email row loses its click listener, arrow and tip, so it can no longer
			// open verification. An unverified one keeps the tip and stays tappable.
			if(isEmailValid == 1){//已验证
				emailRow.setOnClickListener(null);
				emailRow.setBackgroundColor(Color.WHITE);
				emailRow.findViewById(R.id.verifyEmailRightArrow).setVisibility(View.INVISIBLE);
				emailVerifyView.setVisibility(View.INVISIBLE);
				emailView.setText(email);
			}else{
				emailVerifyView.setVisibility(View.VISIBLE);
				emailView.setText(email);
			}
		}else{
			phoneRow.setVisibility(View.VISIBLE);
			phoneDivider.setVisibility(View.VISIBLE);
			emailRow.setVisibility(View.GONE);
			emailDivider.setVisibility(View.GONE);
			phoneView.setText(phone);
		}
		
		// Any sex value other than 1 is displayed as female, including an unset 0.
		int sex = userInfo.getUserBasicInfo().getSex();
		if(sex == 1){//男
			sexView.setText(R.string.gender_male);
		}else{
			sexView.setText(R.string.gender_female);
		}

		if (refreshIcon) {
			ImageLoader.getInstance().displayImage(iconURL, avatarView, ImageLoaderHelper.defaultOptions(R.drawable.user_default_avatar));
		}
	}
	
	/**
	 * Passes the email as currently shown. The verified address comes back under the key EMAIL
	 * with request code 10100.
	 */
	private void openVerifyEmail() {
		Intent intent = new Intent(UserInformationActivity.this, VerifyEmailActivity.class);
		Bundle bundle = new Bundle();
		String emailStringWithTip = emailView.getText().toString();
		bundle.putString("EMAIL", emailStringWithTip);
		intent.putExtras(bundle);

		startActivityForResult(intent, 10100);
	}
	
	/**
	 * 打开系统程序中的拍照功能。
	 */
	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 打开系统拍照程序
		// Without an SD card no output file is given, and the request-1 branch of onActivityResult
		// then only shows a toast instead of cropping.
		if (AppConfig2.hasSdCard) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
		}

		startActivityForResult(intent, 1);
	}
	@Override
	public void onFailed(Object tag, int errorCode, String errorMsg) {
		ToastUtils.show(this.getApplicationContext(), errorMsg);
	}
	@Override
	public void onProgress(Object tag, long currentSize, long totalSize) {
	}
	@Override
	public void onSucceed(Object tag, UploadResult result) {
		String avatarPath = "";
		// The switch value is the constant 2, so avatarPath is taken from result.url.
		switch (2) {
			case 1:
				JsonObject json = (JsonObject)result.data;
				avatarPath = json.get("Data").getAsJsonObject().get("PicURL").getAsString();
				break;
			case 2:
				avatarPath = result.url;
				break;
		}
		// Sends the uploaded path with the signature computed before the upload. The reply is
		// handled in onResponse, where an IconURL field updates the avatar.
		ApiClient.getInstance().uploadHead("", avatarPath, photoSignature, this);
	}
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_user_information);
	}
	@Override
	protected void initViews() {
		LayoutInflater inflate = getLayoutInflater();
		View customView = inflate.inflate(R.layout.actionbar_userinfo_layout, null);

		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.FILL_PARENT, Gravity.CENTER);
		
		this.getActionBar().setCustomView(customView, params);
		this.getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		this.getActionBar().setDisplayShowCustomEnabled(true);
		
		closeButton = (ImageButton)customView.findViewById(R.id.profile_close_button);
		userNameView = (TextView)findViewById(R.id.userinfo_username_text_view);
		avatarView = (CircleImageView)findViewById(R.id.userinfo_avatar_image_view);
		nickNameView = (TextView)findViewById(R.id.userinfo_nickname_text_view);
		sexView = (TextView)findViewById(R.id.userinfo_gender_text_view);
		descView = (TextView)findViewById(R.id.userinfo_desc_text_view);
		emailView = (TextView)findViewById(R.id.verifyEmailTextView);
		emailVerifyView = (TextView)findViewById(R.id.verifyEmailTipStateTextView);
		phoneView = (TextView)findViewById(R.id.userinfo_phone_text_view);
		emailDivider = findViewById(R.id.emailDivider);
		phoneDivider = findViewById(R.id.phoneDivider);
		rootLayout = (LinearLayout)findViewById(R.id.userinfo_root_layout);
		
		avatarRow = (LinearLayout)findViewById(R.id.userinfo_avatar_layout);
		nickNameRow = (LinearLayout)findViewById(R.id.userinfo_nickname_layout);
		sexRow = (LinearLayout)findViewById(R.id.userinfo_gender_layout);
		descRow = (LinearLayout)findViewById(R.id.userinfo_desc_layout);
		emailRow = (LinearLayout)findViewById(R.id.verifyEmailLayout);
		phoneRow = (LinearLayout)findViewById(R.id.userinfo_phone_layout);
		passwordRow = (LinearLayout)findViewById(R.id.userinfo_password_layout);
		loginTypeRow = (LinearLayout)findViewById(R.id.userinfo_type_layout);
		// The login type defaults to 1 when unset. Any other stored type hides the login type row.
		int iLoginType = SettingsPrefs.getInt2(this, "KEY_USER_SESSION_USER_LOGIN_TYPE", 1);
		if (iLoginType != 1) {
			loginTypeRow.setVisibility(View.GONE);
		}
	}
	@Override
	protected void initListeners() {
		closeButton.setOnClickListener(this);
		avatarRow.setOnClickListener(this);
		nickNameRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		descRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
		passwordRow.setOnClickListener(this);
		
		// Paired with the unregisterListener call in onDestroy, using the same id and listener.
		EventCenter.registerListener(3, eventListener);
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void onReady() {
		UserSession userSession = UserSession.getInstance();
		// The profile is requested only when logged in. Otherwise userInfo stays null and only the
		// close button responds.
		if (userSession.isLoggedIn()) {
			ApiClient.getInstance().getUserInfo(this);
		}
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Request 2 carries a chosen image Uri in data, which is sent to the crop screen just like
		// a camera shot.
		if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
			
			startCrop(data.getData());
			
		} else if (requestCode == 1 && resultCode == RESULT_OK) {

			// The camera wrote into tempPhotoFile only when an SD card was present, so without one
			// there is nothing to crop.
			if (AppConfig2.hasSdCard) {
				startCrop(Uri.fromFile(tempPhotoFile));
			} else {
				ToastUtils.show(this, "未找到存储卡，无法存储照片！");
			}

		} else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
			// If the crop result holds no inline bitmap, the image is decoded from tempPhotoFile.
			// A missing file leaves photo null, and then nothing is uploaded or deleted.
			Bitmap photo = data.getParcelableExtra("data");
			if (photo == null) {
				if (Uri.fromFile(tempPhotoFile) != null) {
					try {
						photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempPhotoFile)));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			if (photo != null) {
				// Recompresses at JPEG quality 60. The same bytes are uploaded and, Base64-encoded
				// without line breaks, are used for the signature.
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
				byte[] rawData = baos.toByteArray();
				String base64Data = new String(Base64.encodeToString(rawData, Base64.NO_WRAP));
				
				UserSession userSession = UserSession.getInstance();
				if (userSession.isLoggedIn()) {
					// The signature is the MD5 of the Base64 text with a fixed suffix appended. It
					// is stored before uploadBytes starts, so it is ready when onSucceed calls
					// uploadHead.
					photoSignature = HashUtils.md5((base64Data + "<SIGNATURE_SALT>"));
					final String filename = FileUtils.buildTimestampFileName("jpg");
					UploadDispatcher.getInstance().uploadBytes(rawData, filename, null, this);
				} else {
					ToastUtils.show(this, "未登录，请先登录！");
				}

				// The temporary file is removed whether or not the upload started, and any error
				// while deleting is ignored.
				try {
					if (tempPhotoFile != null)
						tempPhotoFile.delete();
				} catch (Exception ex) {
				}
			}
			
		} else if (resultCode == 1104) {
			
			// This branch matches on result code 1104 alone, whatever the request. It decodes the
			// file named by the cosplayphotofile extra, then signs and uploads it the same way as
			// a cropped photo.
			boolean captureFace = (Boolean) data.getBooleanExtra("capturepicture", false);
			String photoFile = data.getStringExtra("cosplayphotofile");
			Bitmap photo = BitmapFactory.decodeFile(photoFile);
			
			if (photo != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.JPEG, 60, baos);
				byte[] rawData = baos.toByteArray();
				String base64Data = new String(Base64.encodeToString(rawData, 0x0002));
				
				UserSession userSession = UserSession.getInstance();
				if (userSession.isLoggedIn()) {
					photoSignature = HashUtils.md5((base64Data + "<SIGNATURE_SALT>"));
					final String filename = FileUtils.buildTimestampFileName("jpg");
					UploadDispatcher.getInstance().uploadBytes(rawData, filename, null, this);
				} else {
					ToastUtils.show(this, "未登录，请先登录！");
				}

				try {
					if (tempPhotoFile != null)
						tempPhotoFile.delete();
				} catch (Exception ex) {
				}
			}
			
		} else if (requestCode == 10001 && resultCode == RESULT_OK) {
			
			// A successful password change also closes this screen.
			finish();
			
		} else if (requestCode == 10100 && resultCode == RESULT_OK) {//邮箱认证成功
			
			if (data != null) {
				
				String result = data.getStringExtra("EMAIL");
				
				// The verified address replaces the cached email and the displayed text, without a
				// new server request.
				userInfo.getUserBasicInfo().setEmail(result);
				emailView.setText(result);
			}
		} else if (requestCode == 10101 && resultCode == RESULT_OK) {//手机认证成功
			
			if (data != null) {
				
				String result = data.getStringExtra("MOBILE");

				// The verified number replaces the cached phone and the displayed text.
				userInfo.getUserBasicInfo().setTelPhone(result);
				phoneView.setText(result);
			}

		
		} else if (requestCode == 10102 && resultCode == RESULT_OK) {//昵称修改回来
			
			if (data != null) {
				
				String result = data.getStringExtra("NICKNAME");
				
				// Nothing is sent when the returned nickname matches the one shown. Otherwise the
				// draft first takes description and sex from userInfo, so values left in the draft
				// by an earlier failed edit are overwritten.
				if (!result.equals(nickNameView.getText().toString())) {
					
					if (editedUserInfo != null) {
						
						editedUserInfo.getUserBasicInfo().setDesc(userInfo.getUserBasicInfo().getDesc());
						editedUserInfo.getUserBasicInfo().setSex(userInfo.getUserBasicInfo().getSex());
						
						editedUserInfo.getUserBasicInfo().setNickName(result);
						updateUserInfo(editedUserInfo);
					}
				}
			}
		
		} else if (requestCode == 10103 && resultCode == RESULT_OK) {//描述修改回来
			
			if (data != null) {
				
				String result = data.getStringExtra("DESC");
				
				// Same pattern as the nickname branch: an unchanged description sends nothing, and
				// the other two fields are reset from userInfo before the request.
				if (!result.equals(descView.getText().toString())) {
					
					if (editedUserInfo != null) {
						
						editedUserInfo.getUserBasicInfo().setNickName(userInfo.getUserBasicInfo().getNickName());
						editedUserInfo.getUserBasicInfo().setSex(userInfo.getUserBasicInfo().getSex());
						
						editedUserInfo.getUserBasicInfo().setDesc(result);
						updateUserInfo(editedUserInfo);
					}
				}
			}
		
		}  
		
		// Every result, handled or not, is still passed to the superclass.
		super.onActivityResult(requestCode, resultCode, data); 
	}
	
	@Override
	public void onClick(View v) {
		
		// Without a loaded profile, the row handlers would read a null userInfo.
		if (userInfo == null && v.getId() != R.id.profile_close_button) {
			//未取得用户信息时只响应返回按钮
			return;
		}
		
		switch(v.getId()){
			case R.id.profile_close_button:
			{
				finish();
			}
				break;
			case R.id.userinfo_avatar_layout:
			{
				AvatarMenuPopupWindow popWindow = new AvatarMenuPopupWindow(
						UserInformationActivity.this, UserInformationActivity.this, rootLayout);
			}
				break;
			case R.id.userinfo_nickname_layout:
			{
				// Nickname and description share EditUserInfoActivity. The extra key sent,
				// NICKNAME or DESC, is the key read back, and request codes 10102 and 10103 tell
				// the two results apart.
				Intent intent = new Intent(UserInformationActivity.this, EditUserInfoActivity.class);
				Bundle bundle = new Bundle();
				String nicknameString = nickNameView.getText().toString();
				bundle.putString("NICKNAME", nicknameString);
				bundle.putString("TITLE", getResources().getString(R.string.user_info_nick_name));
				intent.putExtras(bundle);

				startActivityForResult(intent, 10102);
			}
				break;
			case R.id.userinfo_gender_layout:
			{
				// The gender popup is given the current sex so it can start from the stored value.
				GenderPopupWindow popWindow = new GenderPopupWindow(
						UserInformationActivity.this, UserInformationActivity.this, rootLayout, userInfo.getUserBasicInfo().getSex());
			}
				break;
			case R.id.userinfo_desc_layout:
			{
				Intent intent = new Intent(UserInformationActivity.this, EditUserInfoActivity.class);
				Bundle bundle = new Bundle();
				String descString = descView.getText().toString();
				bundle.putString("DESC", descString);
				bundle.putString("TITLE", getResources().getString(R.string.user_info_desc));
				intent.putExtras(bundle);

				startActivityForResult(intent, 10103);
			}
				break;
			case R.id.userinfo_phone_layout:
			{
				Intent intent = new Intent(UserInformationActivity.this, VerifyMobileActivity.class);
				Bundle bundle = new Bundle();
				String phoneString = phoneView.getText().toString();
				bundle.putString("MOBILE", phoneString);
				intent.putExtras(bundle);

				startActivityForResult(intent, 10101);
			}
				break;
			case R.id.verifyEmailLayout:
			{
				openVerifyEmail();
			}
				break;
			case R.id.userinfo_password_layout:
			{
				Intent intent = new Intent(UserInformationActivity.this, ChangePasswordActivity.class);
				startActivityForResult(intent, 10001);
			}
				break;
			default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A restored profile is drawn at once, avatar included, without waiting for a new
		// response.
		if (savedInstanceState != null) {
			userInfo = (UserBasicInfoData)savedInstanceState.getSerializable("USERBASICINFODATA");
			editedUserInfo = (UserBasicInfoData)savedInstanceState.getSerializable("USERBASICINFODATATMP");
			if (userInfo != null) {
				refreshView(true);
			}
		}
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		EventCenter.unregisterListener(3, eventListener);
	}
	@Override
	public void onResponse(short cmd, int errorCode, JsonObject jsonObject, Object tag) {
		// Commands are examined only when errorCode is 0. Other codes go to
		// SocialUiUtils.handleResponse.
		if (errorCode == 0) {
			switch (cmd) {
				case 40: {
					try {
						// Parsing the JSON twice gives userInfo and editedUserInfo as independent
						// objects, so editing the draft never changes what is displayed.
						Gson gson = new GsonBuilder().create();
						Type type = new UserBasicInfoTypeToken(this).getType();
						userInfo = gson.fromJson(jsonObject, type);
						editedUserInfo = gson.fromJson(jsonObject, type);
						// A null description becomes an empty string in both copies, which keeps
						// later equals comparisons and setText calls working on text.
						if (userInfo.getUserBasicInfo().getDesc() == null) {
							userInfo.getUserBasicInfo().setDesc("");
						}
						if (editedUserInfo.getUserBasicInfo().getDesc() == null) {
							editedUserInfo.getUserBasicInfo().setDesc("");
						}
						refreshView(true);
						String nickname = userInfo.getUserBasicInfo().getNickName();
						// The nickname and icon URL are cached in settings under session keys for
						// use elsewhere.
						SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_NICK_NAME", nickname);
						String iconURL = userInfo.getUserBasicInfo().getIcon();
						SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ICON_URL", iconURL);
					} catch(Exception e) {
						Log.e("UserInformationActivity", "getUserBasicInfo,Exception:" + e.getMessage());
						e.printStackTrace();
						if (jsonObject.get("Result") != null) {
							String message = jsonObject.get("Result").getAsString();
							ToastUtils.show(this.getApplicationContext(), message);
						}
					}
				}
				break;
				case 41: {
					if (jsonObject != null) {
						if (jsonObject.get("Code") != null) {
							int code = jsonObject.get("Code").getAsInt();
							// Code 1 copies the three edited fields from the draft into userInfo,
							// redraws without reloading the avatar, caches the nickname and
							// description, and sends event 5. Any other code leaves userInfo
							// unchanged.
							if (code == 1) {//修改信息成功
								userInfo.getUserBasicInfo().setNickName(editedUserInfo.getUserBasicInfo().getNickName());
								userInfo.getUserBasicInfo().setSex(editedUserInfo.getUserBasicInfo().getSex());
								userInfo.getUserBasicInfo().setDesc(editedUserInfo.getUserBasicInfo().getDesc());
								refreshView(false);
								ToastUtils.show(this.getApplicationContext(), getResources().getString(R.string.user_updateinfo_success));
								SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_NICK_NAME", userInfo.getUserBasicInfo().getNickName());
								SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_DESC", userInfo.getUserBasicInfo().getDesc());
								EventCenter.sendEvent(5);
							} else {
								ToastUtils.show(this.getApplicationContext(), getResources().getString(R.string.user_updateinfo_failed));
							}
						} else if (jsonObject.get("Msg") != null) {
							String message = jsonObject.get("Msg").getAsString();
							ToastUtils.show(this.getApplicationContext(), message);
						}
					}
				}
				break;
				case 4: {
					if (jsonObject != null) {
						// An IconURL means the head upload took effect: the URL is stored, cached,
						// displayed and announced with event 5. Otherwise a Result text is shown.
						if (jsonObject.get("IconURL") != null) {
							ToastUtils.show(this.getApplicationContext(), getResources().getString(R.string.user_upload_avatar_finish));
							String iconURL = jsonObject.get("IconURL").getAsString();
							userInfo.getUserBasicInfo().setIcon(iconURL);
							SettingsPrefs.putString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ICON_URL", iconURL);
							ImageLoader.getInstance().displayImage(iconURL, avatarView, ImageLoaderHelper.defaultOptions(R.drawable.user_default_avatar));
							EventCenter.sendEvent(5);
						} else if (jsonObject.get("Result") != null) {
							String message = jsonObject.get("Result").getAsString();
							ToastUtils.show(this.getApplicationContext(), message);
						}
					}
				}
				break;
			}
		} else {
			SocialUiUtils.handleResponse(UserInformationActivity.this, errorCode, jsonObject);
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both copies are saved under the keys that onCreate reads back after recreation.
		outState.putSerializable("USERBASICINFODATA", userInfo);
		outState.putSerializable("USERBASICINFODATATMP", editedUserInfo);
	}
}
