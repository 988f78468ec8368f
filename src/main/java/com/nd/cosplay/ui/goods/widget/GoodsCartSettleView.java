/*
 * Bottom bar of the shopping cart, with a select-all check box, a settle button, a total price and
 * a total quantity. State lives in private fields that the setters only store. refresh copies
 * these fields into the child views, and update sets the check state, quantity and price, then
 * refreshes in one call. Clicks and check changes go to CartSettleClickListener and
 * CartSettleCheckedListener, which receive this view; the two listener fields are set and read
 * through their getters and setters.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

public class GoodsCartSettleView extends RelativeLayout {
    private static final String TAG = GoodsCartSettleView.class.getSimpleName();
    private OnCartSettleListener buttonListener = null;
    /**
     * When false, refresh hides the select-all box instead of syncing its check state.
     */
    private boolean enableSelectAll = true;
    private OnCheckBoxChangedListener checkBoxListener = null;
    public CheckBox selectAllCheckBox;
    /**
     * Desired check state for the select-all box; only update changes it in this class.
     */
    private boolean selected = false;
    /**
     * While null, the button keeps its text from the layout; refresh overwrites the text only once
     * this is set.
     */
    private String settleButtonString;
    public Button settleButton;
    public TextView totalPriceView;
    /**
     * Shown by setPriceText through the goods_total_price format string, passed as a Float
     * argument.
     */
    private float totalPrice = 0.0f;
    public TextView quantityView;
    private int totalQuantity = 0;

    public GoodsCartSettleView(Context context) {
        super(context);
    }

    public GoodsCartSettleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsCartSettleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.widget_goods_shopping_cart_total, this);
        this.selectAllCheckBox = (CheckBox) findViewById(R.id.selectAllCheckBox);
        this.settleButton = (Button) findViewById(R.id.settleButton);
        this.totalPriceView = (TextView) findViewById(R.id.totalPriceView);
        this.quantityView = (TextView) findViewById(R.id.quantityView);
        // The check box starts tagged true; nothing in this class reads the tag.
        this.selectAllCheckBox.setTag(Boolean.valueOf(true));
    }

    /**
     * Builds a tappable price text, with a CartSettleLinkSpan starting at the label's length, 3
     * characters, into the formatted string. The text goes to priceTextView, but totalPriceView is
     * the one invalidated; refresh passes totalPriceView, so in that call both are the same view.
     */
    private void setPriceText(Context context, TextView priceTextView, float price) {
        String priceString = String.format(context.getResources().getString(R.string.goods_total_price), Float.valueOf(price));
        SpannableString ss = new SpannableString(priceString);
        // The span covers the amount after the "合计：" label
        ss.setSpan(new CartSettleLinkSpan(this, context), "合计：".length(), priceString.length(), 33);
        priceTextView.setText(ss);
        // Without LinkMovementMethod the span would not receive taps.
        priceTextView.setMovementMethod(LinkMovementMethod.getInstance());
        this.totalPriceView.invalidate();
    }

    private void bindListeners() {
        this.settleButton.setOnClickListener(new CartSettleClickListener(this));
        this.selectAllCheckBox.setOnCheckedChangeListener(new CartSettleCheckedListener(this));
    }

    /**
     * Can be called any number of times; each call rebuilds the visibility, texts and span from
     * the current fields.
     */
    public void refresh() {
        if (this.enableSelectAll) {
            this.selectAllCheckBox.setVisibility(VISIBLE);
            // Only a differing state is pushed to the box; when setChecked does flip it, the
            // platform notifies the bound CartSettleCheckedListener.
            if (this.selectAllCheckBox.isChecked() != this.selected) {
                this.selectAllCheckBox.setChecked(this.selected);
            }
        } else {
            this.selectAllCheckBox.setVisibility(GONE);
        }
        if (this.settleButtonString != null) {
            this.settleButton.setText(this.settleButtonString);
        }
        setPriceText(getContext(), this.totalPriceView, getTotalPrice());
        // The quantity goes through the goods_total_quantity format string as an Integer.
        this.quantityView.setText(String.format(getContext().getResources().getString(R.string.goods_total_quantity), Integer.valueOf(getTotalQuantity())));
        this.totalPriceView.invalidate();
    }

    /**
     * For example, update(true, 2, 19.9f) checks the box and shows quantity 2 and the formatted
     * price 19.9, all in a single refresh.
     */
    public void update(boolean checked, int quantity, float totalPrice) {
        this.selected = checked;
        setTotalQuantity(quantity);
        setTotalPrice(totalPrice);
        refresh();
    }

    public OnCartSettleListener getOnSettleViewButtonListener() {
        return this.buttonListener;
    }

    public OnCheckBoxChangedListener getOnSettleViewCheckBoxListener() {
        return this.checkBoxListener;
    }

    public String getSettleButtonString() {
        return this.settleButtonString;
    }

    public float getTotalPrice() {
        return this.totalPrice;
    }

    public int getTotalQuantity() {
        return this.totalQuantity;
    }

    /**
     * Takes effect on the next refresh.
     */
    public void setEnableSelectAll(boolean enableSelectAll) {
        this.enableSelectAll = enableSelectAll;
    }

    public void setOnSettleViewButtonListener(OnCartSettleListener listener) {
        this.buttonListener = listener;
    }

    public void setOnSettleViewCheckBoxListener(OnCheckBoxChangedListener listener) {
        this.checkBoxListener = listener;
    }

    public void setSettleButtonString(String settleButtonString) {
        this.settleButtonString = settleButtonString;
    }

    /**
     * Setters only store the value; call refresh or update to show it.
     */
    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }
}
