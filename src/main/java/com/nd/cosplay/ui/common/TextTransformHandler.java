/*
 * Applies touch-driven scale, move and rotation to a CustomTextView through the TouchTransformer
 * hooks, and mirrors each change on an optional attachedView. Scale is clamped to the inherited
 * minScale and maxScale. Position keeps the target's centre inside the text view's displaySize,
 * and the text view's edge fields record the final bounds.
 */
package com.nd.cosplay.ui.common;

import android.widget.RelativeLayout;

public class TextTransformHandler extends TouchTransformer<CustomTextView> {
    /**
     * Set by the constructor. applyScale works on its own local, so it does not update this field.
     */
    float scale;
    final CustomTextView textView;

    public TextTransformHandler(CustomTextView textView,
                                CustomTextView targetView, float scale) {
        super(targetView);
        this.textView = textView;
        this.scale = scale;
    }

    @Override
    protected void applyScale(float value) {
        float scale = value;

        // Max is checked before min, so minScale wins if the two bounds cross.
        if (scale > maxScale) {
            scale = maxScale;
        }

        if (scale < minScale) {
            scale = minScale;
        }

        if (attachedView != null) {
            attachedView.setScaleX(scale);
            // The scale is read back so the Y scale and the text view match what the attached view
            // actually stored.
            scale = attachedView.getScaleX();

            attachedView.setScaleY(scale);
        }

        textView.setScaleX(scale);
        textView.setScaleY(scale);
    }

    @Override
    protected void applyPosition(int abx, int aby) {
        int imageViewWidth = (int) textView.displaySize.x;
        int imageViewHeight = (int) textView.displaySize.y;

        int x1 = targetView.getLeft() + abx;
        int y1 = targetView.getTop() + aby;
        int x2 = targetView.getRight() + abx;
        int y2 = targetView.getBottom() + aby;

        int centerX = (targetView.getRight() + targetView.getLeft()) / 2 + abx;
        int centerY = (targetView.getTop() + targetView.getBottom()) / 2 + aby;

        int viewCenterX = centerX;
        int viewCenterY = centerY;

        if (centerX < 0) { // 移出左边界
            x1 = -targetView.getWidth() / 2;
            x2 = x1 + targetView.getWidth();
            viewCenterX = 0;
        } else if (centerX > imageViewWidth) { // 移出右边界
            x2 = imageViewWidth + targetView.getWidth() / 2;
            x1 = x2 - targetView.getWidth();
            viewCenterX = imageViewWidth;
        }

        // For example, height 60 and centerY -10 pin y1 to -30 and y2 to 30, which centres the
        // view on the top edge.
        if (centerY < 0) { // 移出上边界
            y1 = -targetView.getHeight() / 2;
            y2 = y1 + targetView.getHeight();
            viewCenterY = 0;
        } else if (centerY > imageViewHeight) { // 移出下边界
            y2 = imageViewHeight + targetView.getHeight() / 2;
            y1 = y2 - targetView.getHeight();
            viewCenterY = imageViewHeight;
        }

        textView.left = x1;
        textView.right = x2;
        textView.top = y1;
        textView.bottom = y2;

        targetView.layout(x1, y1, x2, y2);

        if (attachedView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) attachedView.getLayoutParams();
            int viewX1, viewY1;
            int width = params.width;
            int height = params.height;

            viewX1 = viewCenterX - width / 2;
            viewY1 = viewCenterY - height / 2;

            // Centres the attached view on the clamped centre; the right and bottom margins fill
            // the rest of displaySize.
            params.leftMargin = (int) (viewX1);
            params.topMargin = (int) (viewY1);
            params.rightMargin = (int) (textView.displaySize.x - params.leftMargin - width);
            params.bottomMargin = (int) (textView.displaySize.y - params.topMargin - height);

            attachedView.setLayoutParams(params);
        }
    }

    @Override
    protected void applyRotation(float value) {
        // The remainder keeps its sign, so -370 becomes -10.
        value = value % 360;
        textView.setRotation(value);
        if (attachedView != null) {
            attachedView.setRotation(value);
        }
    }
}
