/*
 * Receives image-loader callbacks for brush icons and puts each loaded bitmap on the list item it
 * belongs to; only the completion callback does anything.
 */
package com.nd.cosplay.ui.common.brush;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioGroup;

import com.nd.cosplay.R;
import com.nd.cosplay.common.widget.CustomRadioButton;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class BrushIconLoadListener implements ImageLoadingListener {
    final BrushController panel;
    BrushIconLoadListener(BrushController panel){
        this.panel = panel;

    }

    @Override
    public void onLoadingStarted(String s, View view){

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason){

    }

    @Override
    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage){
        // The list may have been removed while the image loaded, in which case the result is
        // dropped.
        if (panel.brushItems == null)
            return;

        RadioGroup radioGroup = panel.brushItems.radioGroup;
        for (int i = 0; i < radioGroup.getChildCount(); ++i) {
            CustomRadioButton itemButton = (CustomRadioButton) radioGroup.getChildAt(i);
            // An item matches when the loaded URI ends with its name tag plus ".png".
            String iconName = (String) itemButton.getTag(R.id.navigation_radioBtn_name) + ".png";
            if (iconName == null || !imageUri.endsWith(iconName))
                continue;

            Drawable drawable = new BitmapDrawable(loadedImage);
            // The icon edge is the item size less the inset on both sides: 96 and 8 give 80
            // pixels.
            int bounds = panel.itemSize - panel.itemInset * 2;
            drawable.setBounds(0, 0, bounds, bounds);
            itemButton.clearAnimation();
            itemButton.setCompoundDrawables(null, drawable, null, null );
            // Stops at the first matching item.
            return;
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view){

    }

}
