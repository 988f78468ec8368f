/*
 * Click listener for face thumbnails: it reads the Integer tag that FaceItemRefresher set to the
 * face index and selects that face on the makeup controller.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;

class FaceClickListener implements View.OnClickListener {
    final FaceItemRefresher owner;

    FaceClickListener(FaceItemRefresher owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        Integer index = (Integer) v.getTag();
        owner.owner.setSelectedFaceIndex(index);
    }
}
