/*
 * Callback told an array index to reassign, such as a deleted artwork's position.
 */
package com.nd.cosplay.ui.social.artwork;

/**
 * 重新给数组位置赋值的回调函数
 */
public interface PositionCallback {

    void onPositionChanged(int position);
}
