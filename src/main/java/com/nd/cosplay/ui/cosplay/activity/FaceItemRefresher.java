/*
 * Runnable that refreshes one face thumbnail. It enables the view at full opacity, highlights it
 * and tells the controller to update when it shows the effective selected face, then sizes and
 * positions it. Finally it tags the view with its face index for FaceClickListener.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

/**
 * 刷新脸部样式
 */
class FaceItemRefresher implements Runnable {
    final BeautyMakeUpController owner;
    final ImageView imageView;
    final int faceIndex;
    final int itemWidth;
    final int itemHeight;
    final int itemX;
    final int itemY;

    FaceItemRefresher(BeautyMakeUpController owner, ImageView imageView, int faceIndex, int itemWidth, int itemHeight, int itemX, int itemY) {
        this.owner = owner;
        this.imageView = imageView;
        this.faceIndex = faceIndex;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemX = itemX;
        this.itemY = itemY;
    }

    @Override
    public void run() {
        imageView.setEnabled(true);
        imageView.setAlpha(1.0f);
        imageView.getTag();
        // Normalises the controller's selection, storing 0 when no face is selected (-1).
        owner.selectedFaceIndex = owner.getSelectedFaceIndex();
        if (owner.selectedFaceIndex == -1) {
            owner.selectedFaceIndex = 0;
        }
        // Falls back to the first face when the selected face has no parameters
        int useFaceIndex = ModelCosplay.getInstance().getUseFaceParamByFaceIndex(owner.selectedFaceIndex) == null ? 0 : owner.selectedFaceIndex;
        // Only the thumbnail matching the effective face is highlighted; for example, selection 2
        // with no parameters highlights thumbnail 0.
        if (useFaceIndex == faceIndex) {
            imageView.setBackgroundResource(R.drawable.beauty_make_head_select_n);
            owner.updateSelectedFace();
        } else {
            imageView.setBackgroundColor(Color.TRANSPARENT);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        // Position uses absolute view coordinates from itemX and itemY, independent of layout
        // rules.
        imageView.setX(itemX);
        imageView.setY(itemY);
        imageView.setLayoutParams(layoutParams);
        imageView.setTag(faceIndex);
        // A fresh listener is attached on each refresh and replaces the previous one.
        imageView.setOnClickListener(new FaceClickListener(this));
    }
}
