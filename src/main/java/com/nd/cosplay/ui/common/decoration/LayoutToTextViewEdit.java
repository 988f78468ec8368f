/*
 * Inflates the text panel layout into this FrameLayout and exposes its controls as public fields
 * for the owning code to wire up. The constructor only looks views up and attaches no listeners.
 * Its parent argument is never used.
 */
package com.nd.cosplay.ui.common.decoration;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.cosplay.R;

/**
 * The text decoration panel's views: the text field and its confirm button, bold and shadow
 * toggles, the color preview and picker row, and the font choices.
 */
public class LayoutToTextViewEdit extends FrameLayout {
    public RelativeLayout controlPanel;
    public EditText editText;
    public TextView confirmText;
    public View setBoldBtn;
    public View setItalicBtn;
    public ImageView colorPreview;
    public LinearLayout colorContainer;
    public RadioGroup fontGroup;

    public LayoutToTextViewEdit(Activity activity, ViewGroup parent) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.layout_to_text_view_edit, this);
        // Each cast assumes the layout's view has that type. A missing id leaves the field null
        // rather than failing here.
        controlPanel = (RelativeLayout) findViewById(R.id.text_edit_panel);
        editText = (EditText) findViewById(R.id.text_edit_content);
        confirmText = (TextView) findViewById(R.id.confirmText);
        setBoldBtn = findViewById(R.id.setBoldBtn);
        setItalicBtn = findViewById(R.id.setItalicBtn);
        colorPreview = (ImageView) findViewById(R.id.text_edit_color_preview);
        colorContainer = (LinearLayout) findViewById(R.id.text_edit_color_container);
        fontGroup = (RadioGroup) findViewById(R.id.text_edit_fonts);
    }
}
