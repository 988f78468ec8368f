/*
 * Delivery-address row on order screens, showing the person, phone and address, and optionally
 * acting as a button. Setters only store values. refresh writes them into the text views, shows or
 * hides the arrow, and rebinds clicks to match enableEdit; update sets every field and refreshes
 * in one step. onAddressClick opens either the address list or the address editor, depending on
 * selectFromList.
 */
package com.nd.cosplay.ui.goods.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.goods.GoodsAddressEditActivity;
import com.nd.cosplay.ui.goods.GoodsAddressListActivity;

public class GoodsOrderDeliveryAddressView extends LinearLayout {
    private String address;
    private long addressId;
    private TextView addressView;
    private ImageView arrowView;
    /**
     * A single shared listener instance, bound to both the arrow and the whole row while editing
     * is enabled.
     */
    private View.OnClickListener clickListener = new AddressClickListener(this);
    private boolean enableEdit = true;
    private String person;
    private TextView personView;
    private String phone;
    private TextView phoneView;
    /**
     * AddressListResponseHandler sets this to true when the server list has entries, and false
     * otherwise.
     */
    private boolean selectFromList = false;

    public GoodsOrderDeliveryAddressView(Context context) {
        super(context);
    }

    public GoodsOrderDeliveryAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsOrderDeliveryAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        updateClickListeners();
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.widget_goods_order_address, this);
        this.personView = (TextView) findViewById(R.id.personView);
        this.phoneView = (TextView) findViewById(R.id.phoneView);
        this.addressView = (TextView) findViewById(R.id.addressView);
        this.arrowView = (ImageView) findViewById(R.id.image_actSetting_arrow);
    }

    /**
     * The arrow and the row are bound or unbound together; with editing off, taps on either do
     * nothing.
     */
    private void updateClickListeners() {
        if (this.enableEdit) {
            this.arrowView.setOnClickListener(this.clickListener);
            setOnClickListener(this.clickListener);
            return;
        }
        this.arrowView.setOnClickListener(null);
        setOnClickListener(null);
    }

    public void refresh() {
        this.personView.setText(getPerson());
        this.phoneView.setText(getPhone());
        this.addressView.setText(getAddress());
        // The arrow follows enableEdit and is hidden when editing is off.
        if (isEnableEdit()) {
            this.arrowView.setVisibility(VISIBLE);
        } else {
            this.arrowView.setVisibility(GONE);
        }
        updateClickListeners();
    }

    /**
     * For example, update(0, null, null, null, true) blanks the three texts but keeps the row
     * clickable, which is how ConfirmOrderAddressListener clears a removed address.
     */
    public void update(long addressId, String person, String address, String phone, boolean enableEdit) {
        setAddressId(addressId);
        setPerson(person);
        setAddress(address);
        setPhone(phone);
        setEnableEdit(enableEdit);
        refresh();
    }

    /**
     * Returns the value passed in; the next tap uses it, with no refresh needed.
     */
    public boolean setSelectFromList(boolean selectFromList) {
        this.selectFromList = selectFromList;
        return selectFromList;
    }

    public void onAddressClick() {
        if (this.selectFromList) {
            // Passes the current address id, which is 0 when none is chosen.
            GoodsAddressListActivity.startAddressSelect(getContext(), getAddressId());
        } else {
            // Launches the editor with a null address and the arguments -1, 3 and true;
            // getContext() must be an Activity here, or the cast throws ClassCastException.
            GoodsAddressEditActivity.launch((Activity) getContext(), null, -1, 3, true);
        }
    }

    public boolean isEnableEdit() {
        return this.enableEdit;
    }

    public String getAddress() {
        return this.address;
    }

    public long getAddressId() {
        return this.addressId;
    }

    public String getPerson() {
        return this.person;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the id that ConfirmOrderSubmitListener reads back through getAddressId, where 0
     * blocks submission with a toast.
     */
    public void setAddressId(long aaddressId) {
        this.addressId = aaddressId;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
