/*
 * Builds an adjust panel by inflating its layout into this LinearLayout, then binding four
 * parallel sets of views through xUtils annotation injection. Each set is a seek bar, a toggle
 * layout, a slider layout and a toggle label. The fields are public so the code that owns the
 * panel can wire listeners and values onto them directly.
 */
package com.nd.cosplay.ui.cosplay.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.common.MySeekBar;

public class AdjustPanelLayout extends LinearLayout {
    /**
     * First set; the second, third and fourth sets follow the same pattern with numbered ids.
     */
    @ViewInject(R.id.seekbar)
    public MySeekBar seekBar1;
    @ViewInject(R.id.toggle_layout)
    public RelativeLayout toggleLayout1;
    @ViewInject(R.id.slider_layout)
    public RelativeLayout sliderLayout1;
    @ViewInject(R.id.toggle_text)
    public TextView toggleText1;

    @ViewInject(R.id.seekbar2)
    public MySeekBar seekBar2;
    @ViewInject(R.id.toggle_layout2)
    public RelativeLayout toggleLayout2;
    @ViewInject(R.id.slider_layout2)
    public RelativeLayout sliderLayout2;
    @ViewInject(R.id.toggle_text2)
    public TextView toggleText2;

    @ViewInject(R.id.seekbar3)
    public MySeekBar seekBar3;
    @ViewInject(R.id.toggle_layout3)
    public RelativeLayout toggleLayout3;
    @ViewInject(R.id.slider_layout3)
    public RelativeLayout sliderLayout3;
    @ViewInject(R.id.toggle_text3)
    public TextView toggleText3;

    @ViewInject(R.id.seekbar4)
    public MySeekBar seekBar4;
    @ViewInject(R.id.toggle_layout4)
    public RelativeLayout toggleLayout4;
    @ViewInject(R.id.slider_layout4)
    public RelativeLayout sliderLayout4;
    @ViewInject(R.id.toggle_text4)
    public TextView toggleText4;

    public AdjustPanelLayout(Context context) {
        super(context);
        // Inflation has to come before injection, because injection looks up the annotated ids
        // among the children that inflation adds.
        initLayout();
        ViewUtils.inject(this);
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.cos_layout_adjust_panel, this);
        // Clipping is turned off so children may draw outside their own bounds and this panel's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

}
