/*
 * Lists a goods item's detailed parameters in a ListView and shows an empty-text view when there
 * are no rows. onCreateView reads the item from the GoodsInfo argument. onActivityCreated then
 * builds the list and calls three hook methods that are empty here.
 */
package com.nd.cosplay.ui.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.goods.adapter.GoodsParameterAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.GoodsConcreteInfo;

/**
 * 商品详情界面中商品参数列表界面
 *
 */
public class GoodsConcreteParamDetailedFragment extends BaseFragment {
	// ----------------------数据模型----------------------
	private GoodsConcreteInfo goodsInfo;

	// ----------------------界面单元----------------------
    /* ----------详细参数列表---------- */
	private ListView listView;

	private GoodsParameterAdapter paramAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateView, so goodsInfo is already read when initList uses it.
		super.onActivityCreated(savedInstanceState);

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
		return inflater.inflate(R.layout.goods_concrete_param_fragment,
				container, false);
	}

	/**
	 * 初始化列表
	 */
	protected void initList() {
		// Views are looked up through the host activity rather than this fragment's own view, so
		// these ids must be unique in the activity's whole layout.
		listView = (ListView) this.getActivity().findViewById(R.id
				.cosplay_goods_concrete_param_list);

		View emptyView = getActivity().findViewById(R.id
				.cosplay_goods_concrete_param_emptytext);
		// The list then hides itself and shows this view whenever the adapter has no items.
		listView.setEmptyView(emptyView);

		paramAdapter = new GoodsParameterAdapter(getActivity(),listView);
		paramAdapter.setItems(goodsInfo.getDetailParameter());
		listView.setAdapter(paramAdapter);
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
