/*
 * Creates a LayoutRightMain panel with this controller as its click listener, adds it to the given
 * parent, and passes show and hide calls on to the panel.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.nd.cosplay.ui.cosplay.ui.LayoutRightMain;

public class RightPanelController implements View.OnClickListener {
    private LayoutRightMain panel;

    public void show() {
        this.panel.show();
    }

    public void hide() {
        this.panel.hide();
    }

    public RightPanelController(Context ctx, ViewGroup parent) {
        this.panel = new LayoutRightMain(ctx, this);
        parent.addView(this.panel);
        setup();
    }

    private void setup() {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
