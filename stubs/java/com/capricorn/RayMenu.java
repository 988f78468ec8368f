// Replacement of RayMenu (com.capricorn): a row of menu items beside a control button that shows or hides them.
package com.capricorn;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RayMenu extends LinearLayout {

    private final View leftHolder;
    private final LinearLayout itemLayout;
    private final FrameLayout controlLayout;
    private final ImageView hintView;

    public RayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftHolder = new View(context);
        addView(leftHolder, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        itemLayout = new LinearLayout(context);
        addView(itemLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        controlLayout = new FrameLayout(context);
        hintView = new ImageView(context);
        controlLayout.addView(hintView);
        addView(controlLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        controlLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Just hides or shows the item row. RayMenu itself animates its items out along a
                // ray and turns the hint icon.
                itemLayout.setVisibility(itemLayout.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            }
        });
    }

    /** Drops the items and shows the item row. */
    public void init() {
        itemLayout.removeAllViews();
        itemLayout.setVisibility(VISIBLE);
    }

    /** The control button's background and size. */
    public void setControlBackground(int resId, int width, int height) {
        controlLayout.setBackgroundResource(resId);
        controlLayout.setLayoutParams(new LayoutParams(width, height));
    }

    /** The control button's icon and size. */
    public void setControlIcon(int resId, int width, int height) {
        hintView.setImageResource(resId);
        hintView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }

    public void setLeftHolderWidth(int width) {
        leftHolder.getLayoutParams().width = width;
        leftHolder.requestLayout();
    }

    public void setHintViewShow(boolean show) {
        hintView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public View getFrameLayoutView() {
        return controlLayout;
    }

    public void addItem(View item, OnClickListener listener) {
        item.setOnClickListener(listener);
        itemLayout.addView(item);
    }

    /** Whether a point on the screen falls on the menu. */
    public boolean isInside(int x, int y) {
        Rect rect = new Rect();
        return getGlobalVisibleRect(rect) && rect.contains(x, y);
    }
}
