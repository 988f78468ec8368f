/*
 * Lists the three display states that NSGifView records after it loads content.
 */
package com.nd.cosplay.common.gif;

/**
 * 显示模式
 *
 */
public enum DisplayMode
{
    SHOW_IMAGE,
    SHOW_GIF,
    SHOW_GIF_FIRST
}
