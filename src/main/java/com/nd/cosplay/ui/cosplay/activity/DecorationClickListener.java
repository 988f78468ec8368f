/*
 * Handles clicks on decoration radio buttons: only a button that carries a decoration item tag
 * causes the owner to load sub-kinds for the button's Long tag and to record that index as the
 * current kind.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.RadioButton;

import com.nd.cosplay.R;

class DecorationClickListener implements View.OnClickListener {
    final BeautyBackgroundController owner;

    DecorationClickListener(BeautyBackgroundController parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View view) {
        RadioButton button = (RadioButton)view;
        long index = (Long)button.getTag();
        if (button.getTag(R.id.decoration_item_tag) != null){
            // Sub-kinds are loaded before currentKindId is updated, so loadSubKinds still sees the
            // previously selected kind.
            owner.loadSubKinds(index);
            owner.currentKindId = index;
        }
    }
}
