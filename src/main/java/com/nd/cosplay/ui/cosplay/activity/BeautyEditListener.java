/*
 * Callback that receives the colour value picked during background editing.
 */
package com.nd.cosplay.ui.cosplay.activity;

/**
 * Colour chosen while editing the beautified background.
 */
public interface BeautyEditListener {
	public void onColorSelected(int color);
}
