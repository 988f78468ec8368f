/*
 * Shows the not-logged-in placeholder inside the home page's login container: a login button, a
 * tip text and a shop button, with clicks handled by LoginFragmentClickListener and
 * ShopClickListener, each given this fragment. The inflated view is kept in footerView and reused
 * on later onCreateView calls.
 */
package com.nd.cosplay.ui.social.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

public class SocialUserHomePageLoginFragment extends Fragment{
	
	private LinearLayout footerView;
	private final String tag = "SocialUserHomePageLoginFragment";
	
	Context hostActivity;
	
	/**
	 * Does nothing until onCreateView has inflated footerView; the home page calls it when this
	 * fragment already exists.
	 */
	public void updateTitle(){
		if (footerView != null){
			TextView footerTextView = (TextView)footerView.findViewById(R.id.textHot);
			if (footerTextView != null) {
				footerTextView.setText(getString(R.string.social_home_section_footer));
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == hostActivity) {
			hostActivity = getActivity();
		}
		// Inflated and wired only once, so later calls return the same view with its listeners and
		// texts already set.
		if(footerView==null){
			footerView = (LinearLayout)inflater.inflate(R.layout.fragment_social_user_home_login, container, false);
			if (footerView != null) {
				Button loginButton = (Button)footerView.findViewById(R.id.btnLogin);
				loginButton.setOnClickListener(new LoginFragmentClickListener(this));
				loginButton.setText(R.string.user_login_title);
				loginButton.setBackgroundResource(R.drawable.main_login_btn_selector);
				LinearLayout fillLayout = (LinearLayout) footerView.findViewById(R.id.linear_no_information);
				fillLayout.setVisibility(View.VISIBLE);
				TextView tipText = (TextView)fillLayout.findViewById(R.id.textFillData);
				tipText.setText(R.string.share_btn_right_title_send);
				
				ImageButton shopButton = (ImageButton)footerView.findViewById(R.id.img_header_shop);
				shopButton.setOnClickListener(new ShopClickListener(this));
			}
		}
		
		// The footer title is refreshed on every view creation, not just the first.
		updateTitle();
		return footerView;
	}
	
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d(tag, "onDestroyView");
	}
	
	
	

}
