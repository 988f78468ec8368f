/*
 * Quantity picker for a cart item: a count shown between a decrease button and an increase button.
 * setRange stores the count and its maximum, then calls refresh. refresh reports the count to the
 * callback, shows it, and disables decrease at 1 and increase at the maximum. Views and click
 * listeners exist only when the two- or three-argument constructor runs.
 */
package com.nd.cosplay.ui.goods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

public class GoodsCartNumberSelectView extends LinearLayout {
    private static final String TAG = GoodsCartNumberSelectView.class.getSimpleName();
    private OnNumberChangedListener callback;
    private ButtonViewHolder views;
    /**
     * Package-visible, and starts at 1 with a maximum of 1, so a refresh at these values would
     * disable both buttons.
     */
    int number = 1;
    private int maxNumber = 1;

    public GoodsCartNumberSelectView(Context context) {
        super(context);
    }

    public GoodsCartNumberSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsCartNumberSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        bindListeners();
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.widget_goods_cross_button, this);
        views = new ButtonViewHolder();
        views.decreaseButton = (Button) findViewById(R.id.actionButton);
        views.statusText = (TextView) findViewById(R.id.statusText);
        views.increaseButton = (Button) findViewById(R.id.cancelButton);
    }

    private void bindListeners() {
        // The decrease and increase buttons carry the ids actionButton and cancelButton.
        views.decreaseButton.setOnClickListener(new CartNumberDecreaseListener(this));
        views.increaseButton.setOnClickListener(new NumberIncrementClickListener(this));
    }

    /**
     * Removes the listeners as well as disabling the buttons, so a later refresh that re-enables a
     * button still leaves it without a click action.
     */
    public void disableButtons() {
        views.decreaseButton.setOnClickListener(null);
        views.increaseButton.setOnClickListener(null);
        views.decreaseButton.setEnabled(false);
        views.increaseButton.setEnabled(false);
    }

    /**
     * refresh runs last, so the callback and the buttons see both new values. For example,
     * setRange(3, 5) shows 3 with both buttons enabled, and setRange(5, 5) disables increase.
     */
    public void setRange(int number, int maxNumber) {
        setNumber(number);
        setMaxNumber(maxNumber);
        refresh();
    }

    public void refresh() {
        if (callback != null) {
            callback.onNumberChanged(getNumber());
        }
        views.statusText.setText(String.valueOf(getNumber()));
        // Only exact equality is checked, so a count of 0, or one above the maximum, leaves the
        // matching button enabled.
        if (getNumber() == 1) {
            views.decreaseButton.setEnabled(false);
        } else {
            views.decreaseButton.setEnabled(true);
        }
        if (getNumber() == getMaxNumber()) {
            views.increaseButton.setEnabled(false);
        } else {
            views.increaseButton.setEnabled(true);
        }
    }

    public int getMaxNumber() {
        return this.maxNumber;
    }

    public int getNumber() {
        return this.number;
    }

    public void setCallback(OnNumberChangedListener callback) {
        this.callback = callback;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    /**
     * Setters only store the value; call refresh to update the text, the buttons and the callback.
     */
    public void setNumber(int number) {
        this.number = number;
    }
}
