/*
 * Runs from the target's message queue after layout. It reads the anchor view's bounds to set the
 * helper's anchor and pivot points, then repositions the target.
 */
package com.nd.cosplay.ui.common;

class PivotUpdateTask implements Runnable {
    final ViewRotationHelper owner;

    PivotUpdateTask(ViewRotationHelper helper) {
        owner = helper;
    }

    @Override
    public void run() {
        int left = owner.anchorView.getLeft();
        int right = owner.anchorView.getRight();
        int top = owner.anchorView.getTop();
        int bottom = owner.anchorView.getBottom();

        int x = 0, y = 0;

        // anchorX and anchorY pick an edge: 1 means left or top, 2 means right or bottom, and any
        // other value gives 0. For example, bounds 100..300 with anchorX 2 give x 300 and pivot x
        // 200.
        if (owner.anchorX == 1) {
            x = left;
        } else if (owner.anchorX == 2) {
            x = right;
        }

        if (owner.anchorY == 1) {
            y = top;
        } else if (owner.anchorY == 2) {
            y = bottom;
        }

        owner.anchorPoint.x = x;
        owner.anchorPoint.y = y;

        owner.pivotPoint.x = (left + right) / 2;
        owner.pivotPoint.y = (top + bottom) / 2;

        owner.updateLayout();
    }
}
