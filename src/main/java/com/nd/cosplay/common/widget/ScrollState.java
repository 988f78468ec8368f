package com.nd.cosplay.common.widget;

/**
 * States a scrolling view reports through ScrollStateListener: idle, finger drag, or coasting
 * after a fling.
 */
public enum ScrollState {
	/** the view is not scrolling. */
	SCROLL_STATE_IDLE,

	/** the user is scrolling using touch, and their finger is still on the screen. */
	SCROLL_STATE_TOUCH_SCROLL,

	/**
	 * the user had previously been scrolling using touch and had performed a
	 * fling. The animation is now coasting to a stop.
	 */
	SCROLL_STATE_FLING;

}
