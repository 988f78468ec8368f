/*
 * Applies touch-driven scale, move and rotation to a CustomImageView through the TouchTransformer
 * hooks, and mirrors each change on an optional attachedView. Scale is clamped to bounds derived
 * from the inherited min and max sizes. Position keeps the target's centre inside the image view's
 * displaySize, and the image view's edge fields record the final bounds.
 */
package com.nd.cosplay.ui.common;

import android.widget.RelativeLayout;

public class ImageTransformHandler extends TouchTransformer<CustomImageView> {
    public ImageTransformHandler(CustomImageView imageView,
                                 CustomImageView targetView) {
        super(targetView);
        this.imageView = imageView;
    }

    float scale = 1.0f;
    final CustomImageView imageView;

    private float getMinScale() {
        float scaleX = minWidth / imageView.getWidth();
        float scaleY = minHeight / imageView.getHeight();
        return Math.min(scaleX, scaleY);
    }

    /**
     * Takes the smaller of the width and height ratios, so the tighter dimension sets the bound.
     * For example, maxWidth 800 and maxHeight 1200 on a 400x400 view give a max scale of 2.
     */
    private float getMaxScale() {
        float scaleX = maxWidth / imageView.getWidth();
        float scaleY = maxHeight / imageView.getHeight();
        return Math.min(scaleX, scaleY);
    }

    @Override
    protected void applyScale(float value) {
        // This local shadows the scale field, which this method leaves unchanged.
        float scale = value;

        float maxScale = getMaxScale();
        float minScale = getMinScale();

        scale = value;

        // The max clamp runs first, so if minScale ever exceeds maxScale the result is minScale.
        if (scale > maxScale) {
            scale = maxScale;
        }

        if (scale < minScale) {
            scale = minScale;
        }

        if (attachedView != null) {
            // The scale is read back after setting, so the Y scale and the image view use exactly
            // the value the attached view stored.
            attachedView.setScaleX(scale);
            scale = attachedView.getScaleX();

            attachedView.setScaleY(scale);
        }

        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    @Override
    protected void applyPosition(int abx, int aby) {
        int imageViewWidth = (int) imageView.displaySize.x;
        int imageViewHeight = (int) imageView.displaySize.y;

        int x1 = targetView.getLeft() + abx;
        int y1 = targetView.getTop() + aby;
        int x2 = targetView.getRight() + abx;
        int y2 = targetView.getBottom() + aby;

        int centerX = (targetView.getRight() + targetView.getLeft()) / 2 + abx;
        int centerY = (targetView.getTop() + targetView.getBottom()) / 2 + aby;

        int viewCenterX = centerX;
        int viewCenterY = centerY;

        // Only the centre is kept inside the display area, so up to half the view may extend past
        // an edge. For example, width 100 and centerX -30 pin x1 to -50 and x2 to 50, which
        // centres the view on 0.
        if (centerX < 0) { // 移出左边界
            x1 = -targetView.getWidth() / 2;
            x2 = x1 + targetView.getWidth();
            viewCenterX = 0;
        } else if (centerX > imageViewWidth) { // 移出右边界
            x2 = imageViewWidth + targetView.getWidth() / 2;
            x1 = x2 - targetView.getWidth();
            viewCenterX = imageViewWidth;
        }

        if (centerY < 0) { // 移出上边界
            y1 = -targetView.getHeight() / 2;
            y2 = y1 + targetView.getHeight();
            viewCenterY = 0;
        } else if (centerY > imageViewHeight) { // 移出下边界
            y2 = imageViewHeight + targetView.getHeight() / 2;
            y1 = y2 - targetView.getHeight();
            viewCenterY = imageViewHeight;
        }

        imageView.left = x1;
        imageView.right = x2;
        imageView.top = y1;
        imageView.bottom = y2;

        targetView.layout(x1, y1, x2, y2);

        if (attachedView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) attachedView.getLayoutParams();
            int viewX1, viewY1;
            int width = params.width;
            int height = params.height;

            viewX1 = viewCenterX - width / 2;
            viewY1 = viewCenterY - height / 2;

            // Centres the attached view on the same clamped centre; the right and bottom margins
            // take up the rest of displaySize.
            params.leftMargin = (int) (viewX1);
            params.topMargin = (int) (viewY1);
            params.rightMargin = (int) (imageView.displaySize.x - params.leftMargin - width);
            params.bottomMargin = (int) (imageView.displaySize.y - params.topMargin - height);

            attachedView.setLayoutParams(params);
        }
    }

    @Override
    protected void applyRotation(float value) {
        // Java's % keeps the sign, so -370 becomes -10, not 350.
        value = value % 360;
        imageView.setRotation(value);
        if (attachedView != null) {
            attachedView.setRotation(value);
        }
    }
}
