/*
 * Binds ShopGoods to selectable rows with a checkbox, thumbnail, name, options, quantity, price
 * and DIY button, and reports each row's selection and hidden state to a CheckStateListener. Every
 * getView call finds the child views again, tags them with the current position and attaches the
 * shared listener objects. GoodsCheckedChangeListener serves the checkbox and
 * GoodsRowClickListener the row parts, while GoodsItemClickListener is registered on the ListView.
 * Selection lives in each ShopGoods item, so recycled rows are redrawn from the item rather than
 * from checkbox state.
 */
package com.nd.cosplay.ui.goods.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.ImageUrlHelper;
import com.nd.cosplay.common.utils.SystemStateUtils;
import com.nd.cosplay.ui.goods.config.ShopGoods;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;

public class GoodsSelectAdapter extends ListDataAdapter<ShopGoods> {
	
	/**
	 * Log tag shared with the listener classes in this package.
	 */
	final static String TAG = GoodsSelectAdapter.class.getSimpleName();
	
	private Context context;
	/**
	 * Package-visible so that GoodsItemClickListener can read the header count.
	 */
	ListView listView;
	/**
	 * Starts false and this class has no setter for it, so bindItem loads the raw picture URL.
	 */
	private boolean useThumb = false;
	/**
	 * bindItem calls setItemHidden without a null check, so this must be non-null before any row
	 * is bound. The click listeners do check for null.
	 */
	private CheckStateListener checkListener = null;
	/**
	 * Field initializers run before the constructor body, so this listener exists when the
	 * constructor registers it. One instance each of the three listeners serves all rows.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new GoodsItemClickListener(this);
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new GoodsCheckedChangeListener(this);
	private View.OnClickListener clickListener = new GoodsRowClickListener(this);
	
	public GoodsSelectAdapter(Context context, ListView listView, CheckStateListener checkListener) {
		setContext(context);
		setCheckListener(checkListener);		
		this.listView = listView;
		this.listView.setOnItemClickListener(itemClickListener);
	}
	
	public Context getContext() {
		return context;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setCheckListener(CheckStateListener checkListener) {
		this.checkListener = checkListener;		
	}
	
	public CheckStateListener getCheckListener() {
		return checkListener;
	}
	
	/**
	 * Runs on every getView, for fresh and recycled rows alike, and reassigns each holder field
	 * from the row's views.
	 */
	private void bindViews(GoodsSelectViewHolder holder, int position, View convertView) {
		holder.container = (LinearLayout)convertView.findViewById(R.id.goodsselectitem_container);
		holder.checkBox = (CheckBox)convertView.findViewById(R.id.goodsselectitem_btnchecked);
		holder.statusText = (TextView)convertView.findViewById(R.id.goodsselectitem_txtstatus);
		holder.image = (ImageView)convertView.findViewById(R.id.goodsselectitem_imgthumb);
		holder.actionRow = (LinearLayout)convertView.findViewById(R.id.goodsselectitem_row2);
		holder.nameText = (TextView)convertView.findViewById(R.id.goodsselectitem_txtname);
		holder.descriptionText = (TextView)convertView.findViewById(R.id.goodsselectitem_txtdescription);
		holder.countText = (TextView)convertView.findViewById(R.id.goodsselectitem_txtcount);
		holder.priceText = (TextView)convertView.findViewById(R.id.goodsselectitem_txtprice);
		holder.actionButton = (Button)convertView.findViewById(R.id.goodsselectitem_btndiy);
		holder.badge = (ImageView)convertView.findViewById(R.id.item_goods_select_badge);
	}
	
	/**
	 * Positions are tagged again on each bind because recycled rows move, and the listeners read
	 * these tags to find the item. The container also carries the holder for
	 * GoodsRowClickListener.
	 */
	private void bindTags(GoodsSelectViewHolder holder, int position) {
		holder.container.setTag(R.id.viewholder_tag, holder);		
		holder.container.setTag(position);
		holder.actionRow.setTag(position);
		holder.checkBox.setTag(position);
		holder.nameText.setTag(position);
		holder.image.setTag(position);		
		holder.actionButton.setTag(position);
	}
	
	private void bindListeners(GoodsSelectViewHolder holder) {		
		holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
		holder.actionButton.setOnClickListener(clickListener);
		holder.image.setOnClickListener(clickListener);
		holder.actionRow.setOnClickListener(clickListener);
		holder.container.setOnClickListener(clickListener);		
	}
	
	private void bindItem(GoodsSelectViewHolder holder, int position, ShopGoods item) {
		Log.d(TAG, "itemData position:" + position + " id:" + item.getAutoId() + " checked:" + item.isSelected());
		// bindListeners has already run, so this triggers GoodsCheckedChangeListener, which
		// ignores it because the box is not pressed.
		holder.checkBox.setChecked(item.isSelected());
		
		String url = item.getGoodsPic();		
		// When useThumb is set, the URL gets a CDN suffix chosen by whether the device is a phone.
		ImageLoaderHelper.displayImage2(useThumb ? ImageUrlHelper.addCdnSuffix(url, SystemStateUtils.isPhoneType(getContext())) : url, holder.image, 
				R.drawable.ease_default_image, null, null);
		holder.nameText.setText(item.getGoodsName());
		holder.descriptionText.setText(item.getCnValue());
		// A quantity of 3 shows as "数量：3" and a price of 12.5 as "￥12.50".
		holder.countText.setText(String.format("数量：%d", item.getShopQuantity()));
		holder.priceText.setText(String.format("￥%.2f", item.getPrice()));
		
		// An isDiy of 0 hides the DIY button entirely; any other value shows it.
		if(item.getIsDiy() == 0){
			holder.actionButton.setVisibility(View.GONE);
		}else{
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		
		// Status 0 hides the checkbox, disables container taps, shows the status label, marks the
		// row hidden through the listener and switches the price colour. Any other status reverses
		// all of these.
		if (item.getStatus() == 0) {		
			holder.checkBox.setVisibility(View.GONE);
			holder.container.setEnabled(false);
			holder.statusText.setVisibility(View.VISIBLE);			
			getCheckListener().setItemHidden(position, true);
			holder.priceText.setTextColor(context.getResources().getColor(R.color.color_59_49_77));
		}
		else {			
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.container.setEnabled(true);
			holder.statusText.setVisibility(View.GONE);
			getCheckListener().setItemHidden(position, false);
			holder.priceText.setTextColor(context.getResources().getColor(R.color.color_183_104_0));
		}
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		GoodsSelectViewHolder holder;		
		if (convertView == null){
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_goods_select_item, null);
			// No-argument constructor; bindViews below fills in the views.
			holder = new GoodsSelectViewHolder();			
		}
		else {
			holder = (GoodsSelectViewHolder)convertView.getTag(R.id.viewholder_tag);
		}
		bindViews(holder, position, convertView);	
		bindTags(holder, position);
		bindListeners(holder);
		// Stored under its own key, so the plain tag set to the position below does not replace
		// it.
		convertView.setTag(R.id.viewholder_tag, holder);
		if (convertView != null) {
			convertView.setTag(position);
			bindItem(holder, position, getItem(position));
		}		
		return convertView;		
	}


}
