/*
 * The two gesture kinds reported through onDecorationTouch.
 */
package com.nd.cosplay.ui.common.decoration;

/**
 * Gesture on a decoration: dragged by its frame, or rotated and scaled by its corner handle.
 */
public enum DecorationTouchType {
    Move, RotateScale
}
