/*
 * Shows one wizard page: a picture from the wizards assets and, when allowed, male and female
 * buttons that store the chosen sex and end the wizard. The arguments set by WizardAdapter.addPage
 * are read in onCreate. onCreateView builds the view once and reuses it, and onDestroyView
 * detaches it so it can be attached again later.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.ui.main.MainActivity;

import java.io.IOException;
import java.io.InputStream;

public class WizardItemFragment extends Fragment implements View.OnClickListener {

	private LinearLayout buttonContainer;
	private ImageView picture;
	private ImageButton maleButton;;
	private ImageButton femaleButton;

	private String picPath;
	
	private boolean isFirstRun = true;	
	private boolean isShowButton = true;
	private View rootView; 

	/**
	 * On the first run the main screen is started with ONCEBOOT and KEY_FIRST_START is cleared; in
	 * every case the host activity is finished.
	 */
	private void finishWizard() {
		if (isFirstRun) {
			Intent intent = new Intent();
			intent.setClass(this.getActivity(),MainActivity.class);
			intent.putExtra("ONCEBOOT", true);
			startActivity(intent);
			SettingsPrefs.putBoolean2(MyApplication.getAppContext(), "KEY_FIRST_START", false);
		}
		this.getActivity().finish();
	}

	@Override
	public void onClick(View v){
		// The chosen sex is saved before finishWizard, so it is stored before the activity
		// finishes.
		switch (v.getId()) {
		case R.id.wizard_img_btn_male:
			SettingsPrefs.putBoolean2(MyApplication.getAppContext(), "KEY_FEMALE", false);
			finishWizard();
			break;
		case R.id.wizard_img_btn_female:
			SettingsPrefs.putBoolean2(MyApplication.getAppContext(), "KEY_FEMALE", true);
			finishWizard();
			break;			
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		Bundle bundle = this.getArguments();
		// Without arguments both flags stay true and picPath stays null, so the asset path becomes
		// wizards/null and opening it ends in the catch below.
		if(bundle != null ){
			isFirstRun = bundle.getBoolean("isFirstRun");
			isShowButton = bundle.getBoolean("isShowButton");
			picPath = bundle.getString("picPath","");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Returning the cached view keeps one view per fragment; onDestroyView has already removed
		// it from its previous parent.
		if (rootView != null) {
			return rootView;
		}

		rootView = inflater.inflate(R.layout.wizard_fragment_item, null);
		picture = (ImageView) rootView.findViewById(R.id.wizard_img_picture);
		buttonContainer = (LinearLayout) rootView.findViewById(R.id.wizard_button_container);
		if (isShowButton) {
			buttonContainer.setVisibility(View.VISIBLE);
			maleButton = (ImageButton) rootView.findViewById(R.id.wizard_img_btn_male);
			femaleButton = (ImageButton) rootView.findViewById(R.id.wizard_img_btn_female);
			maleButton.setOnClickListener(this);
			femaleButton.setOnClickListener(this);
		}

		try {
			InputStream is = getResources().getAssets().open("wizards/"+ picPath);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			picture.setImageBitmap(bitmap);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		 ((ViewGroup)rootView.getParent()).removeView(rootView);;
		super.onDestroyView();
	}
	 
}
