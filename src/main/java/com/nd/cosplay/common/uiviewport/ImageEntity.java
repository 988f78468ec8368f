/*
 * Entity for image views that links a UIImageView back to itself, so the view's layout passes
 * reach the entity.
 */
package com.nd.cosplay.common.uiviewport;

import android.view.View;

/**
 * 图像性质view
 */
public class ImageEntity extends ViewEntity {

    public ImageEntity() {
        super();
    }

    public ImageEntity(View view, String name) {
        super(view, name);
        if (view instanceof UIImageView)
            ((UIImageView)view).setLinkEntity(this);
    }

    @Override
    public void applyViewport(Viewport source) {
        super.applyViewport(source);
    }

    @Override
    public void reset() {
        super.reset();
        // reset also runs from the ViewEntity constructor, so a generated name becomes image_N and
        // bit 4 is set, which lets ViewportLayout.applyToItems reach it.
        flags = 6;
        type = "image";
    }
}
