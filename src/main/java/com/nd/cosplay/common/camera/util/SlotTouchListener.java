/*
 * Handles drags on a VerticalSlot's container. It writes the slot's shared mTop and repositions
 * tvBar directly, then on release hands off to startAnim to snap to a level. An invalid slot only
 * shows a message. Returning true keeps the rest of the gesture arriving here.
 */
package com.nd.cosplay.common.camera.util;

import android.view.MotionEvent;
import android.view.View;

/** 调节条拖动事件监听器 */
class SlotTouchListener implements View.OnTouchListener {
	final VerticalSlot slot;

	SlotTouchListener(VerticalSlot slot) {
		this.slot = slot;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!slot.isValid()) {
			OtherHelp.showMessage(slot.mActivity, "抱歉，您的手机不支持此格式！");
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				int xFirst = (int) event.getX();
				int yFirst = (int) event.getY();
				// A press outside the container leaves the bar where it is.
				if (xFirst <= slot.mContainerWidth && xFirst >= 0
						&& yFirst >= 0 && yFirst <= slot.mContainerHeight) {
					slot.mTop = Math.min(slot.mContainerHeight - slot.mBarHeight,
							yFirst);
					slot.tvBar.layout(slot.mLeft, slot.mTop, slot.mLeft
							+ slot.mBarWidth, slot.mTop + slot.mBarHeight);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int xMove = (int) event.getX();
				int yMove = (int) event.getY();

				if (yMove < 0) {
					slot.mTop = 0;
				} else {
					slot.mTop = Math.min(slot.mContainerHeight - slot.mBarHeight,
							yMove);
				}

				slot.tvBar.layout(slot.mLeft, slot.mTop, slot.mLeft
						+ slot.mBarWidth, slot.mTop + slot.mBarHeight);
				break;
			case MotionEvent.ACTION_UP:
				int xUp = (int) event.getX();
				int yUp = (int) event.getY();

				if (yUp < 0) {
					slot.mTop = 0;
				} else {
					// Release allows one pixel more than a drag does: a container of 300 and a bar
					// of 40 give 260 while dragging and 261 on release.
					slot.mTop = Math.min(slot.mContainerHeight - slot.mBarHeight + 1,
							yUp);
				}

				slot.startAnim();
				break;
			}
		}
		return true;
	}
}
