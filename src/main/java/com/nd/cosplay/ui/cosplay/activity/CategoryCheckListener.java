/*
 * Reacts to a category radio button being checked by recording its kind id on the panel, asking
 * for that kind's thumbnail files and showing the kind's items. Nothing happens for buttons that
 * carry no parent kind tag.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.model.CreationUpdateManager;
import com.nd.cosplay.ui.cosplay.model.Model_CreationKind;

class CategoryCheckListener implements RadioGroup.OnCheckedChangeListener {
    final CosplayFilterPanel panel;

    CategoryCheckListener(CosplayFilterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(
            final RadioGroup group, final int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        long id = ((Long) radioButton.getTag()).longValue();
        Model_CreationKind kind = (Model_CreationKind) radioButton.getTag(R.id.parentKindTagId);
        if (kind != null) {
            // The id is narrowed to int when stored, and decoration items are reset only when the
            // id differs, so checking the same kind again keeps them.
            if (panel.selectedKindId != id) {
                panel.selectedKindId = (int) id;
                this.panel.pageController.getDecorationManager().resetItems();
            }
            panel.pageController.setSelectedKind(kind);
            CreationUpdateManager.downloadCreationThumbFiles(panel.context, panel.selectedKindId, Request.Priority.NORMAL, true);
            panel.selectKind(kind);
        }
    }
}
