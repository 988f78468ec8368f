/*
 * Inflates the strip layout into itself and keeps public references to the thumbnails' RadioGroup
 * and the HorizontalScrollView around it. Selection checks a button at once but defers the scroll.
 */
package com.nd.cosplay.ui.common.decoration;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.cosplay.R;

/**
 * The scrolling strip of decoration thumbnails of one creation kind.
 */
public class LayoutDecorationSubItems extends LinearLayout {
    public RadioGroup radioGroup;
    public HorizontalScrollView scrollView;

    public LayoutDecorationSubItems(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_decoration_sub_items, this);
        radioGroup = (RadioGroup) findViewById(R.id.decoration_TextItems);
        scrollView = (HorizontalScrollView) findViewById(R.id.decoration_hsv);
    }

    /** Checks the thumbnail at index and scrolls it into view; an index past the end is ignored. */
    public void setSelectedIndex(int index) {
        // getChildAt returns null for any index outside the group, including negative ones, and
        // the null check turns that into a no-op.
        RadioButton button = (RadioButton) radioGroup.getChildAt(index);
        if (button != null) {
            button.setChecked(true);
            // Posted so the scroll runs later on the UI thread, after pending layout has placed
            // the button.
            scrollView.post(new ScrollToViewRunnable2(this, button));
        }
    }
}
