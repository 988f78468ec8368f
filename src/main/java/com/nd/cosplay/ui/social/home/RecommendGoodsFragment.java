/*
 * Shows one recommended goods item, its image and name, from an AdInfo. The AdInfo travels through
 * the fragment arguments from newInstance to onCreate, and onCreateView fills the view from it on
 * every call.
 */
package com.nd.cosplay.ui.social.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.ui.social.webapi.jsondata.AdInfo;

/**
 * 推荐商品.
 */

public class RecommendGoodsFragment  extends Fragment  implements View.OnClickListener{
	private Context context;
	private View rootView;

	private AdInfo adInfo;
	private boolean dataLoaded = false;

	private ImageView imageView;
	private TextView nameView;

	public RecommendGoodsFragment() {
	}

	/**
	 * The "AdInfo" key must match the one onCreate reads back.
	 */
	public static RecommendGoodsFragment newInstance(AdInfo adInfo) {
		RecommendGoodsFragment fragment = new RecommendGoodsFragment();
		Bundle args = new Bundle();
		args.putSerializable("AdInfo", adInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		if (getArguments() != null) {
			adInfo = (AdInfo) getArguments().getSerializable("AdInfo");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls and rebuilt only after onDestroyView
		// drops it. Inflating with a null parent leaves attaching to the fragment manager.
		if(rootView == null){
			rootView = inflater.inflate(2130903336, null);
			imageView = (ImageView)rootView.findViewById(R.id.iv_goods);
			nameView = (TextView)rootView.findViewById(R.id.tv_goods_desc);

			rootView.setOnClickListener(this);

			// bindAdInfo fills nothing until the views have been looked up.
			dataLoaded = true;
		}

		bindAdInfo();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// When the view still has a parent, it is removed from it and forgotten, so the next
		// onCreateView inflates a fresh one. A view without a parent is kept for reuse.
		if(rootView != null && rootView.getParent() != null){
			((ViewGroup)rootView.getParent()).removeView(rootView);
			rootView = null;
		}

		super.onDestroyView();
	}

	private void bindAdInfo(){
		if(dataLoaded && adInfo != null){
			// The image load is skipped when there is no ad image, while the name is set either
			// way.
			if(adInfo.getAdImage() != null){
				String imageUrl = ImageUrlHelper.resolveImageUrl(context, adInfo.getAdImage());
				ImageLoaderHelper.displayImage3(imageUrl, imageView, R.drawable.default_bg_pic);
			}
			nameView.setText(adInfo.getName());
		}
	}

	@Override
	public void onClick(View v) {
	}

}
