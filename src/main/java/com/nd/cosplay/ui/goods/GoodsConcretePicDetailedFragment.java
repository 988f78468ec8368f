/*
 * Lists a goods item's spec pictures in a ListView without dividers and shows an empty-text view
 * when there are none. onCreateView reads the item from the GoodsInfo argument. onActivityCreated
 * then builds the list and calls three hook methods that are empty here.
 */
package com.nd.cosplay.ui.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.goods.adapter.DescPicAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;

/**
 * 商品详情界面中Tab页图片列表界面
 *
 */
@SuppressLint("ValidFragment")
public class GoodsConcretePicDetailedFragment extends BaseFragment {
	// ----------------------数据模型----------------------
	private GoodsConcreteInfo goodsInfo;

	// ----------------------界面单元----------------------
    /* ----------规格图片---------- */
	private ListView listView;

    /* ----------列表适配器---------- */
	private DescPicAdapter picAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView has read goodsInfo, which initList needs.
		initList();
		
		setupViews();
		setupListeners();
		setupData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		final Bundle arg = getArguments();
		if (arg != null) {
			// Without arguments goodsInfo stays null, but initList calls a method on it.
			goodsInfo = (GoodsConcreteInfo) arg.getSerializable("GoodsInfo");
		}
		return inflater.inflate(R.layout.goods_concrete_pic_fragment,
				container, false);
	}

	/**
	 * 初始化列表
	 */
	protected void initList() {
		// These ids are looked up in the whole activity layout rather than in this fragment's own
		// view.
		listView = (ListView) this.getActivity().findViewById(R.id
				.cosplay_goods_concrete_pic_list);

		View emptyView = getActivity().findViewById(R.id
				.cosplay_goods_concrete_pic_emptytext);
		// The list is replaced by this view whenever the adapter has no items.
		listView.setEmptyView(emptyView);

		// A null divider removes the separator line between rows, so the pictures sit directly one
		// under another.
		listView.setDivider(null);

		picAdapter = new DescPicAdapter(getActivity(), listView);
		picAdapter.setItems(goodsInfo.getDescSpecPic());
		listView.setAdapter(picAdapter);
	}

	protected void setupViews() {

	}

	/**
	 * 设置监听
	 */
	protected void setupListeners() {

	}

	/**
	 * 填充数据
	 */
	protected void setupData() {

	}
}
