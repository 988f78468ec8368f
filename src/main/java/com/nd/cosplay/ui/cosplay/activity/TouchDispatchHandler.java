/*
 * Runs before and after touch dispatch to keep CosGesturesHelper's gesture state in step.
 * onPreTouch tracks the pointer count in mode and, on down, records the last touch point, sets
 * pendingFlag and starts a tap. When the second finger lifts, it folds the drag offset into the
 * translation. onPostTouch, on the final up, clears pendingFlag and finishes a modified edit. Both
 * do nothing unless canEdit().
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.util.Log;
import android.view.MotionEvent;

import com.nd.cosplay.ui.common.TouchEventListener;

/**
 * 触摸事件分发时回调的监听器
 */
class TouchDispatchHandler implements TouchEventListener {
    final CosGesturesHelper controller;

    TouchDispatchHandler(CosGesturesHelper controller) {
        this.controller = controller;
    }

    /**
     * Keeps mode equal to the number of pointers down: down sets 1, up sets 0, and masked actions
     * 5 and 6 (pointer down and pointer up) add or remove one. For example, two fingers and then
     * lifting one gives 1, 2, 1.
     */
    private void countTouchNum2(MotionEvent event) {

        if (MotionEvent.ACTION_DOWN == event.getActionMasked()) {
            controller.mode = 1;
            Log.d("COSPLAY", "***  countTouchNum(ACTION_DOWN) : touch count: 1");
        }

        if (MotionEvent.ACTION_UP == event.getActionMasked()) {
            controller.mode = 0;
            Log.d("COSPLAY", "***  countTouchNum(ACTION_UP) : touch count: 0");
        }

        if (5 == event.getActionMasked()) {
            controller.mode += 1;
            Log.d("COSPLAY",
                    "***  countTouchNum(ACTION_POINTER_DOWN) : touch count: "
                            + String.valueOf(controller.mode));
        }

        if (6 == event.getActionMasked()) {
            controller.mode -= 1;
            Log.d("COSPLAY",
                    "***  countTouchNum (ACTION_POINTER_UP): touch count: "
                            + String.valueOf(controller.mode));
        }
    }

    @Override
    public void onPreTouch(MotionEvent event) {
        if (!controller.canEdit()) {
            return;
        }
        countTouchNum2(event);

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            controller.host.onOffsetChanged((int) event.getRawX(), (int) event.getRawY());

            controller.lastTouchPoint.x = event.getX();
            controller.lastTouchPoint.y = event.getY();
            // Set on every down; true means the touch began on a micro-adjustment button, which
            // stops onTap here and stops dragging in the gesture listener.
            controller.pendingFlag = controller.getFragment().getMicroAdjustmentController()
                    .isTouchOnButton((int) event.getRawX(), (int) event.getRawY());
            if (controller.isTouchInView(event.getRawX(), event.getRawY())
                    && !controller.pendingFlag) {
                controller.onTap(event);
            }
        } else if (MotionEvent.ACTION_POINTER_UP == event.getActionMasked()
                && event.getPointerCount() == 2) {
            if (event.getActionIndex() == 0) {
                controller.lastTouchPoint.x = event.getX(1);
                controller.lastTouchPoint.y = event.getY(1);
            } else {
                controller.lastTouchPoint.x = event.getX(0);
                controller.lastTouchPoint.y = event.getY(0);
            }

            /** 把move结果的偏移量设置回真实的view的偏移量 */
            controller.translation.set(controller.translation.x + controller.dragOffset.x,
                    controller.translation.y + controller.dragOffset.y);
            controller.dragOffset.set(0, 0);
        }
    }

    @Override
    public void onPostTouch(MotionEvent event) {
        if (!controller.canEdit()) {
            return;
        }
        if (MotionEvent.ACTION_UP == event.getActionMasked()) {
            controller.pendingFlag = false;
            Log.d("COSPLAY", "***  onDispatchTouchEnd- Action Up ***");
            if (controller.isEditing() && controller.modified) {
                controller.finishEdit(false);
            } else {
                Log.d("COSPLAY", "***  onDispatchTouchEnd- Action Up  xx***");
            }
        }
    }
}
