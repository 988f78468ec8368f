/*
 * Click handler for a face's blur toggle. The view's index tag picks the face, and its operation
 * tag holds the state: 1 and 0 alternate along with the icon. A face not marked as original is
 * made current instead.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.view.View;
import android.widget.ImageView;

import com.nd.cosplay.R;

class FaceToggleClickListener implements View.OnClickListener {
    final CosplayCreateController owner;

    FaceToggleClickListener(CosplayCreateController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag(R.id.ui_cosplay_index_tag);
        // The current index is stored before setBlurVisibility, which receives it.
        owner.fragment.currentIndex = tag;
        int ope = (Integer) v.getTag(R.id.ui_cosplay_ope_tag);
        if (ope == 1) {
            owner.setBlurVisibility(owner.fragment.currentIndex, 4);
            v.setTag(R.id.ui_cosplay_ope_tag, Integer.valueOf(0));
            ((ImageView) v).setImageResource(R.drawable.ic_create_blur_btn);
            owner.cosplayView.getIsOriFaceList().set(tag, true);
            owner.updateFaceTextEnable();
        } else if ((Boolean) owner.cosplayView.getIsOriFaceList().get(tag)) {
            owner.setBlurVisibility(owner.fragment.currentIndex, 0);
            v.setTag(R.id.ui_cosplay_ope_tag, Integer.valueOf(1));
            ((ImageView) v).setImageResource(R.drawable.btn_create_cancle_selector);
            owner.cosplayView.getIsOriFaceList().set(tag, true);
            owner.cosplayView.setFaceTextTextViewEnable(true);
        } else {
            owner.setCurrentFace(tag);
        }
    }
}
