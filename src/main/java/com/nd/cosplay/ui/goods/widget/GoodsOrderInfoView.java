/*
 * Shows one goods item of an order as a compound row with a check box, image, name, value text,
 * unit price, quantity and a DIY button. XML attributes read at construction decide whether the
 * check box, unit price and quantity appear. setData stores a ShopGoods and calls refreshView,
 * which fills every child from it. Clicks on the button, image and name container go to one
 * InfoClickListener, and check changes go to an InfoCheckChangedListener; both hold this view. An
 * external OnViewClickListener is only stored here and exposed through its getter.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.goods.config.ShopGoods;

/**
 * 商品订单显示试图。
 *
 * @see GoodsOrderInfoView#setData(ShopGoods) <br/>
 * @see OnViewClickListener <br/>
 * 
 */
public class GoodsOrderInfoView extends RelativeLayout {
	// data
	private ShopGoods dataInfo;
	// type
	private int diyType = 2;
	// listener
	private OnViewClickListener onViewClickListener = null;
	/** 是否使用缩略图，默认为true */
	private boolean useThumbnail = true;
	// children views
	private CartItemViewHolder viewHolder;
	/**
	 * These visibility flags default to true and are overwritten from XML attributes only by the
	 * three-argument constructor.
	 */
	private boolean enableCheckButton = true;
	private boolean showPrice = true;
	private boolean showQuantity = true;

	/**
	 * Both listener objects are built while fields initialize, before the constructor body runs,
	 * so they already exist when bindListeners attaches them.
	 */
	private OnClickListener clickListener = new InfoClickListener(this);
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new InfoCheckChangedListener(this);

	/**
	 * Only the attribute-taking constructors inflate the layout; after this one viewHolder stays
	 * null, so setData and refreshView cannot be used.
	 */
	public GoodsOrderInfoView(Context context) {
		super(context);
	}

	public GoodsOrderInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsOrderInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 从XML中获取数据
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GoodsOrderInfoView, defStyle, 0);
		// An absent attribute falls back to true, so by default the check box, unit price and
		// quantity are all shown.
		enableCheckButton = arr.getBoolean(R.styleable.GoodsOrderInfoView_gshow_enablecheck_button, true);
		showPrice = arr.getBoolean(R.styleable.GoodsOrderInfoView_gshow_show_price_string, true);
		showQuantity = arr.getBoolean(R.styleable.GoodsOrderInfoView_gshow_show_quantity_string, true);
		// The typed array is recycled only after the last read, because it cannot be used once
		// recycled.
		arr.recycle();

		// The flags are read before initViews because it applies them right after inflating, and
		// bindListeners needs the children that initViews finds.
		initViews(context);
		bindListeners();
	}

	private void initViews(Context context) {
		// The layout is inflated with this view as its parent, so the findViewById calls below
		// search the inflated children.
		View.inflate(context, R.layout.goods_blj_order_info, this);
		// Child references are cached once in a holder so that each refresh does not look them up
		// again.
		viewHolder = new CartItemViewHolder();
		viewHolder.checkBox = (CheckBox) findViewById(R.id.goods_blj_order_info_item_select);
		viewHolder.imageView = (ImageView) findViewById(R.id.goods_blj_order_info_image);
		viewHolder.container = (LinearLayout) findViewById(R.id.goods_blj_order_info_container_name);
		viewHolder.titleText = (TextView) findViewById(R.id.text_name);
		viewHolder.priceText = (TextView) findViewById(R.id.text_price_cn);
		viewHolder.countText = (TextView) findViewById(R.id.text_quantity);
		// The text_price view gets the formatted unit price and is the view that showPrice hides;
		// text_price_cn gets the CN value.
		viewHolder.subtitleText = (TextView) findViewById(R.id.text_price);
		viewHolder.actionButton = (Button) findViewById(R.id.button_view_diy);

		// 是否选择按钮
		if (enableCheckButton) {
			viewHolder.checkBox.setVisibility(VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(GONE);
		}

		// 是否显示单价
		if (showPrice) {
			viewHolder.subtitleText.setVisibility(VISIBLE);
		} else {
			viewHolder.subtitleText.setVisibility(GONE);
		}

		// 是否显示数量
		if (showQuantity) {
			viewHolder.countText.setVisibility(VISIBLE);
		} else {
			viewHolder.countText.setVisibility(GONE);
		}
	}

	private void bindListeners() {
		// Both listeners are attached here and never replaced, so later behavior changes must go
		// into those listener classes.
		viewHolder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
		viewHolder.actionButton.setOnClickListener(clickListener);
		viewHolder.imageView.setOnClickListener(clickListener);
		viewHolder.container.setOnClickListener(clickListener);
	}

	/**
	 * 获取样式ID
	 *
	 * @return DIY类型
	 */
	public int getDiyType() {
		// Returns 2 unless setDiyType has changed it.
		return diyType;
	}

	// setter and getter

	public ShopGoods getDataInfo() {
		return dataInfo;
	}

	public OnViewClickListener getOnViewClickListener() {
		return onViewClickListener;
	}

	/**
	 * 按照订单数据刷新试图并显示信息。
	 */
	public void refreshView() {
		// 复选框
		if (enableCheckButton) {
			// Calling setChecked fires the checked-change listener whenever the state actually
			// changes, so a refresh can reach InfoCheckChangedListener.
			viewHolder.checkBox.setChecked(getDataInfo().isSelected());
			viewHolder.checkBox.setVisibility(VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(GONE);
		}

		// dataInfo must be set before this point, since every text below reads from it; setData
		// makes sure of that.
		String imgUrl = getDataInfo().getGoodsPic();
		// With useThumbnail on, which is its default, the picture URL is rewritten by
		// ImageUrlHelper according to whether the device counts as phone-type.
		if (useThumbnail) {
			boolean isPhone = SystemStateUtils.isPhoneType(getContext());
			imgUrl = ImageUrlHelper.addCdnSuffix(imgUrl, isPhone);
		}
		ImageLoaderHelper.displayImage2(imgUrl, viewHolder.imageView, R.drawable.image_background, null, null);
		viewHolder.titleText.setText(getDataInfo().getGoodsName());
		viewHolder.priceText.setText(getDataInfo().getCnValue());
		// The price is printed with two decimals after the yuan sign, so 12.5 becomes ￥12.50, and
		// a quantity of 3 becomes 数量：3.
		viewHolder.subtitleText.setText(String.format("￥%.2f", getDataInfo().getPrice()));
		viewHolder.countText.setText(String.format("数量：%d", getDataInfo().getShopQuantity()));
		// The DIY button is shown for any isDiy value other than 0.
		if (getDataInfo().getIsDiy() == 0){
			viewHolder.actionButton.setVisibility(GONE);
		}else{
			viewHolder.actionButton.setVisibility(VISIBLE);
		}
	}

	/**
	 * 设置商品订单信息，刷新界面显示信息。
	 *
	 * @param data 订单显示信息
	 */
	public void setData(ShopGoods data) {
		// The data is stored first because refreshView reads it back through getDataInfo.
		this.setDataInfo(data);
		refreshView();
	}

	/**
	 * This only stores the item; the display stays unchanged until refreshView is called.
	 */
	public void setDataInfo(ShopGoods data) {
		this.dataInfo = data;
	}

	/**
	 * 设置样式ID
	 *
	 * @param diyType
	 *            样式ID
	 */
	public void setDiyType(int diyType) {
		this.diyType = diyType;
	}

	/**
	 * 设置是否可选择状态。
	 *
	 * @param enableCheckButton
	 *            是否可选择状态。
	 */
	public void setEnableCheckButton(boolean enableCheckButton) {
		// The new value takes effect on the next refreshView, which applies the check box
		// visibility; initViews has already run at construction.
		this.enableCheckButton = enableCheckButton;
	}

	/**
	 * 设置点击事件监听器。
	 *
	 * @param onViewClickListener
	 *            点击事件监听器。
	 */
	public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
		this.onViewClickListener = onViewClickListener;
	}
}
