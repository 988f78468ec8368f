/*
 * Choices of frame border placement: none, one of four corners, or the full frame.
 */
package com.nd.cosplay.ui.common.decoration;

/***
 * 框体边框风格
 */
public enum CornerStyle {
	None, LeftTop, RightTop, LeftBottom, RightBottom, Frame
}
