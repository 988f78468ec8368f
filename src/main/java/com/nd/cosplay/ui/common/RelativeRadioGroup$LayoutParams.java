package com.nd.cosplay.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout params that let layout_width and layout_height be left out of XML.
 */
public class RelativeRadioGroup$LayoutParams extends LinearLayout.LayoutParams {
    /**
     * {@inheritDoc}
     */
    public RelativeRadioGroup$LayoutParams(final Context c, final AttributeSet attrs) {
        super(c, attrs);
    }

    /**
     * {@inheritDoc}
     */
    public RelativeRadioGroup$LayoutParams(final int width, final int height) {
        super(width, height);
    }

    @Override
    protected void setBaseAttributes(final TypedArray attributes,
            final int widthAttribute, final int heightAttribute) {

        // A missing layout_width becomes WRAP_CONTENT instead of the inflation error LinearLayout
        // would raise.
        if (attributes.hasValue(widthAttribute)) {
            this.width = attributes.getLayoutDimension(widthAttribute, "layout_width");
        } else {
            this.width = WRAP_CONTENT;
        }

        if (attributes.hasValue(heightAttribute)) {
            this.height = attributes.getLayoutDimension(heightAttribute, "layout_height");
        } else {
            this.height = WRAP_CONTENT;
        }
    }
}
