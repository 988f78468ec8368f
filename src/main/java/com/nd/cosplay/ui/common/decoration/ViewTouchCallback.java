/*
 * Callback that receives a view's touch event and returns a boolean.
 */
package com.nd.cosplay.ui.common.decoration;

import android.view.MotionEvent;
import android.view.View;

public interface ViewTouchCallback {
	boolean onViewTouch(View view, MotionEvent event);
}
