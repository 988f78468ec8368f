/*
 * Shows an arrow pad over the face selected in the fragment's touch helper and turns presses on
 * its buttons into one-step moves of that face. positionView sizes and places the pad from the
 * face bounds and the measured sizes of the pad and its container, so it needs a finished measure
 * pass. moveByButton and moveByTouch call the touch helper's move methods, while isTouchOnButton
 * only hit-tests. All three return false while the pad is not VISIBLE.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;
import com.nd.cosplay.common.utils.DeviceInfoUtils;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.ui.cosplay.ui.LayoutMicroAdjustment;

import java.util.Map;

public class MicroAdjustmentController implements View.OnClickListener {

    private FragementCosplay fragment;
    /**
     * Ratio picked in positionView from the face-to-pad size, between 0.6 and 3.0, and read
     * through getScale; the sizing inside positionView uses a local of the same name.
     */
    private float scale;
    private LayoutMicroAdjustment adjustmentView;

    /**
     * Returns before creating anything when fragment or its activity is null, leaving every field
     * unset. Otherwise it adds the pad to the top layout, binds its buttons and starts it hidden.
     */
    public MicroAdjustmentController(FragementCosplay fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        this.fragment = fragment;
        adjustmentView = new LayoutMicroAdjustment(this.fragment.getActivity());
        this.fragment.topRelativeLayout.addView(adjustmentView);
        bindButtons();
        hide();
    }

    /**
     * Edits the given Rect in place and returns that same object, so one Rect serves every button
     * check.
     */
    private Rect padRect(Rect rect) {
        rect.left -= 0;
        rect.top -= 0;
        rect.right += 0;
        rect.bottom += 0;
        return rect;
    }

    private void bindButtons() {
        adjustmentView.upButton.setOnClickListener(this);
        adjustmentView.downButton.setOnClickListener(this);
        adjustmentView.leftButton.setOnClickListener(this);
        adjustmentView.rightButton.setOnClickListener(this);
    }

    /**
     * Does nothing without a selected face; otherwise marks the touch helper saved before sizing.
     */
    public void positionView() {
        LayerInfo selectedFace = fragment.getTouchHelper().getSelectedFace();
        if (selectedFace == null) {
            return;
        }
        fragment.getTouchHelper().setSaved(true);
        Map<Integer, LayerInfo> faceLayers = fragment.getTouchHelper().getFaceLayers();
        if (faceLayers != null && faceLayers.size() > 1 && faceLayers.size() == 1) {
            return;
        }
        RectF faceBounds = selectedFace.bounds;

        int faceContainerWidth = fragment.topRelativeLayout.getMeasuredWidth();
        int faceContainerHeight = fragment.topRelativeLayout.getMeasuredHeight();

        int microAdjustmentWidth = adjustmentView.getMeasuredWidth();
        int microAdjustmentHeight = adjustmentView.getMeasuredHeight();

        // Largest factor that still fits the pad in the container, e.g. a 1080x1440 container and
        // a 300x300 pad give min(4.8, 3.6) = 3.6.
        float scale = Math.min(faceContainerHeight / (float) microAdjustmentHeight,
                faceContainerWidth / (float) microAdjustmentWidth);

        // Each ratio is capped at 3.0 and the larger one is kept. Small values are raised in
        // steps: 0.15 becomes 0.6, 0.3 becomes 0.8, and anything up to 1.0 becomes 1.0. The result
        // goes only to the field.
        float ratioWidth = faceBounds.width() / (microAdjustmentWidth);
        if (ratioWidth > 3.0f) {
            ratioWidth = 3.0f;
        }
        float ratioHeight = faceBounds.height() / (microAdjustmentHeight);
        if (ratioHeight > 3.0f) {
            ratioHeight = 3.0f;
        }
        ratioWidth = ratioWidth > ratioHeight ? ratioWidth : ratioHeight;
        if (ratioWidth <= 0.2f) {
            ratioWidth = 0.6f;
        } else if (ratioWidth <= 0.5f) {
            ratioWidth = 0.8f;
        } else if (ratioWidth <= 1.0f) {
            ratioWidth = 1.0f;
        }

        this.scale = ratioWidth;

        // On each axis the pad must cover the face plus three button sizes, or five button sizes
        // at least. A 240x300 face with a 40x40 button drawable and a 300x300 pad gives max(360,
        // 200)/300 = 1.2 and max(420, 200)/300 = 1.4. The larger, 1.4, is capped by the fit factor
        // 3.6, so the pad becomes 420x420.
        float maxPadding = Math.max(faceBounds.width() + adjustmentView.upButton.getDrawable().getMinimumWidth() * 3,
                adjustmentView.upButton.getDrawable().getMinimumWidth() * 5)
                / microAdjustmentWidth;
        float minPadding = Math.max(faceBounds.height() + adjustmentView.upButton.getDrawable().getMinimumHeight() * 3,
                adjustmentView.upButton.getDrawable().getMinimumHeight() * 5)
                / microAdjustmentHeight;
        scale = Math.min(Math.max(maxPadding, minPadding), scale);
        int viewWidth = (int) (microAdjustmentWidth * scale);
        int viewHeight = (int) (microAdjustmentHeight * scale);
        // The pad is centred on the face and may overhang the container by up to 10dp. Left and
        // top are held at or above minus that margin, and a right or bottom edge past the
        // container edge plus the margin is pulled back. That second check runs last, so it wins
        // when both apply. For example, a face centre at (540, 700) with a 420 pad gives left 330
        // and top 490.
        int padding = DeviceInfoUtils.dip2px(fragment.getActivity(), 10f);
        int left = faceBounds.centerX() - viewWidth / 2 >= -padding ? (int) (faceBounds.centerX() - viewWidth / 2)
                : -padding;

        int top = (faceBounds.centerY() - viewHeight / 2) >= -padding ? (int) (faceBounds.centerY() - viewHeight / 2)
                : -padding;

        if (faceBounds.centerX() + viewWidth / 2 > faceContainerWidth + padding) {
            left = faceContainerWidth + padding - viewWidth;
        }

        if (faceBounds.centerY() + viewHeight / 2 > faceContainerHeight + padding) {
            top = faceContainerHeight + padding - viewHeight;
        }

        Rect rect = new Rect();
        rect.left = left;
        rect.top = top;
        rect.right = left + viewWidth;
        rect.bottom = top + viewHeight;

        float x = rect.centerX();
        float y = rect.centerY();

        // The left and top margins come back as left and top, and the right and bottom margins
        // fill the rest of the container, so the pad keeps exactly this size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        lp.leftMargin = (int) (x - viewWidth / 2);
        lp.topMargin = (int) (y - viewHeight / 2);
        lp.rightMargin = faceContainerWidth - lp.leftMargin - viewWidth;
        lp.bottomMargin = faceContainerHeight - lp.topMargin - viewHeight;
        adjustmentView.setLayoutParams(lp);
        adjustmentView.setVisibility(View.VISIBLE);
    }

    /**
     * Takes an arrow button's view id. It logs and moves the face one step, or returns false when
     * the pad is hidden or the id is not an arrow.
     */
    public boolean moveByButton(int moveDirection) {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        switch (moveDirection) {
            case R.id.button_arrow_left:
                EventLogger.logMicroAdjust(fragment.getActivity(), "左移");
                fragment.getTouchHelper().moveLeft();
                return true;
            case R.id.button_arrow_top:
                EventLogger.logMicroAdjust(fragment.getActivity(), "上移");
                fragment.getTouchHelper().moveUp();
                return true;
            case R.id.button_arrow_right:
                EventLogger.logMicroAdjust(fragment.getActivity(), "右移");
                fragment.getTouchHelper().moveRight();
                return true;
            case R.id.button_arrow_bottom:
                EventLogger.logMicroAdjust(fragment.getActivity(), "下移");
                fragment.getTouchHelper().moveDown();
                return true;
            default:
                return false;
        }
    }

    /**
     * Tests screen coordinates against each button's global visible rectangle in the order up,
     * down, left, right; the first hit logs, moves the face and returns true.
     */
    public boolean moveByTouch(int x, int y) {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean result = false;
        Rect rect = new Rect();
        adjustmentView.upButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);
        if (rect.contains(x, y)) {
            EventLogger.logMicroAdjust(fragment.getActivity(), "左移");
            fragment.getTouchHelper().moveLeft();
            result = true;
            return true;
        }
        adjustmentView.downButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);
        if (rect.contains(x, y)) {
            EventLogger.logMicroAdjust(fragment.getActivity(), "右移");
            fragment.getTouchHelper().moveRight();
            result = true;
            return true;
        }
        adjustmentView.leftButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);
        if (rect.contains(x, y)) {
            EventLogger.logMicroAdjust(fragment.getActivity(), "上移");
            fragment.getTouchHelper().moveUp();
            result = true;
            return true;
        }
        adjustmentView.rightButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);
        if (rect.contains(x, y)) {
            EventLogger.logMicroAdjust(fragment.getActivity(), "下移");
            fragment.getTouchHelper().moveDown();
            result = true;
        }
        return result;
    }

    /**
     * Falls back to 1.0 until positionView has stored a positive ratio.
     */
    public float getScale() {
        if (scale <= 0.0f) {
            return 1.0f;
        }
        return scale;
    }

    /**
     * Same hit test as moveByTouch, without moving anything.
     */
    public boolean isTouchOnButton(int x, int y) {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean result = false;
        Rect rect = new Rect();
        adjustmentView.upButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);

        if (rect.contains(x, y)) {
            return true;
        }
        adjustmentView.downButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);
        if (rect.contains(x, y)) {
            return true;
        }
        adjustmentView.leftButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);
        if (rect.contains(x, y)) {
            return true;
        }
        adjustmentView.rightButton.getGlobalVisibleRect(rect);
        rect = padRect(rect);
        if (rect.contains(x, y)) {
            return true;
        }
        return result;
    }

    /**
     * INVISIBLE keeps the pad in layout, so its measured size stays available to positionView; the
     * mask view is taken out of layout.
     */
    public void hide() {
        fragment.maskView.setVisibility(View.GONE);
        adjustmentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Reports GONE when the constructor did not create the pad, so the query methods treat that
     * case like a hidden pad.
     */
    public int getVisibility() {
        return adjustmentView != null ? adjustmentView.getVisibility() : View.GONE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_arrow_left:
                break;
            case R.id.button_arrow_top:
                break;
            case R.id.button_arrow_right:
                break;
            case R.id.button_arrow_bottom:
                break;
        }
    }
}
