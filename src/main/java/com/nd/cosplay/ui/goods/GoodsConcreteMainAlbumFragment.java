/*
 * Shows one page of the goods album: a picture loaded from its source path, or an empty icon when
 * the page has neither goods data nor picture data. onCreate copies the goods data, picture, index
 * and the region, DIY and hidden-button values from the fragment arguments, keeping the field
 * defaults for absent keys. Tapping the picture opens GoodsImagePreviewActivity at this page's
 * index with every picture path.
 */
package com.nd.cosplay.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.ui.social.common.LoadingAnimation;
import com.nd.cosplay.ui.social.webapi.jsondata.DescSimplePic;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class GoodsConcreteMainAlbumFragment extends Fragment implements
		View.OnClickListener {

	Context context;
	private GoodsConcreteInfo goodsInfo;
	private DescSimplePic picInfo;
	private long regionId = -1;
	private String diyData = "";
	private GoodsTypeSource buttonToHide = GoodsTypeSource.NONE;
	/**
	 * onClick ignores taps while this is -1.
	 */
	private int position = -1;
	LoadingAnimation picLoader = new LoadingAnimation();
	/**
	 * Each fragment has its own listener, which is handed to the image loader for the main
	 * picture.
	 */
	private ImageLoadingListener imageLoadingListener = new AlbumImageLoadingListener(this);

	private View rootView;
	ImageView mainImage;
	ImageView subImage;
	private View emptyView;

	@Override
	public void onClick(View view) {
		// The list mirrors the album: every picture path in order plus an empty string for the
		// trailing empty page. For example, two pictures give [p0, p1, ""].
		ArrayList<String> picUrls = new ArrayList<String>();
		DescSimplePic pic;
		int i = 0;
		for (int c = goodsInfo.getDescSimplePic().size(); i < c; i++) {
			pic = goodsInfo.getDescSimplePic().get(i);
			picUrls.add(pic.getSrcPath());
		}
		picUrls.add("");
		// No preview opens for an unset position or for goods with no pictures.
		if (position == -1 || goodsInfo.getDescSimplePic().size() <= 0)
			return;
		GoodsImagePreviewActivity.launch(context, picUrls, position, goodsInfo, regionId, diyData, buttonToHide);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The arguments are read once here and must be present; absent optional keys keep the
		// field defaults.
		context = getActivity();
		goodsInfo = (GoodsConcreteInfo) getArguments().getSerializable("GoodsData");
		picInfo = (DescSimplePic) getArguments().getSerializable("PicData");
		position = getArguments().getInt("Position");
		if (getArguments().containsKey("RegionId"))
			regionId =
					getArguments().getLong("RegionId");
		if (getArguments().containsKey("DIYData"))
			diyData = getArguments().getString("DIYData");
		if (getArguments().containsKey("ButtonToHide"))
			buttonToHide = (GoodsTypeSource) getArguments()
					.getSerializable("ButtonToHide");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// The inflated view is kept in rootView, so a later call returns the same view without
		// inflating it or loading the image again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.goods_concrete_main_albumcontent, null);

			mainImage = (ImageView) rootView
					.findViewById(R.id.cosplay_goods_main_album_mainimage);
			subImage = (ImageView) rootView
					.findViewById(R.id.cosplay_goods_main_album_subimage);
			emptyView = rootView.findViewById(R.id.cosplay_goods_main_album_emptyicon);

			// Both null marks the trailing empty page; in the other branch picInfo must be set,
			// because its path is read next.
			if (goodsInfo == null && picInfo == null) {
				mainImage.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);

			} else {
				mainImage.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				mainImage.setOnClickListener(this);

				// A null path leaves the image without a load request.
				if (picInfo.getSrcPath() != null) {
					ImageLoaderHelper.displayImage2(picInfo.getSrcPath(), mainImage, R.drawable.default_square_grid, imageLoadingListener, null);
				}
			}
		}
		return rootView;
	}


	@Override
	public void onDestroyView() {
		// Removes the kept view from its old container so onCreateView can return it again; a view
		// that still has a parent cannot be added to another one.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
		super.onDestroyView();

	}
}
