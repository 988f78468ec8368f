/*
 * Sets up the default viewport registry for the photo and create image views and saves the shown
 * picture to a file. setupViews posts the photo view's layout with the view scale reset to 1. It
 * then builds the theme and face-widget layouts, both with bit 2 cleared from their flags, and
 * attaches the photo view to the theme layout. Finally it attaches the create view to its own
 * layout.
 */
package com.nd.cosplay.ui.cosplay.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.cosplay.app.AppConfig2;

import com.nd.cosplay.common.uiviewport.ImageEntity;
import com.nd.cosplay.common.uiviewport.ViewportHelper;
import com.nd.cosplay.common.uiviewport.ViewportLayout;
import com.nd.cosplay.common.uiviewport.ViewportRegistry;
import com.nd.cosplay.common.utils.ImageUtil;
import com.nd.cosplay.ui.cosplay.model.ModelConsts;

import java.io.File;

public class UiLayerHelper {
	private void configureThemeLayers(final ImageView photoView) {
		ViewportLayout conf = ViewportRegistry.getOrCreateDefault().createLayout("layer_theme");
		// Only bit 2 is cleared; every other flag the layout already had is kept.
		conf.setFlags(conf.getFlags() & (~2));

		ImageEntity photoLayer = new ImageEntity(photoView, "img_photo");

		ViewportHelper.postEntityLayout(conf, photoLayer);

		ViewportLayout faceConf = ViewportRegistry.getOrCreateDefault().createLayout("layer_facewidget");

		faceConf.setFlags(faceConf.getFlags() & (~2));
	}

	private void configureCreateLayer(final ImageView createView) {
		final ViewportLayout createLayout = ViewportRegistry.getOrCreateDefault().createLayout("layer_create");

		final ImageEntity createLayerView = new ImageEntity(createView, "img_create");

		ViewportHelper.postEntityLayout(createLayout, createLayerView);
	}

	public void setupViews(final ImageView photoView, final ImageView createView) {

		ViewportHelper.postLayout(ViewportRegistry.getOrCreateDefault(), photoView, 1.0f, 4.0f);
		// The view's own scale is reset to 1 so any zoom is applied through the viewport layout
		// alone, not on top of a leftover view scale.
		photoView.setScaleX(1.0f);
		photoView.setScaleY(1.0f);

		this.configureThemeLayers(photoView);
		this.configureCreateLayer(createView);

	}

	/**
	 * Saves the picture the view shows to the temporary cosplay file and returns its path, or
	 * null when the view shows no picture or it cannot be written.
	 */
	public String saveCapture(final ImageView target) {
		Drawable drawable = target.getDrawable();
		// Anything other than a BitmapDrawable that holds a bitmap counts as no picture.
		if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
			return null;
		}
		// The file name is fixed, so each save in the same data directory replaces the previous
		// capture.
		String path = AppConfig2.dataDir + File.separator + ModelConsts.TEMPCOSPLAYBMPFILE;
		// JPEG is used, so any transparency in the bitmap is not kept in the file.
		if (!ImageUtil.saveBitmap(((BitmapDrawable) drawable).getBitmap(), Bitmap.CompressFormat.JPEG, path, false)) {
			return null;
		}
		return path;
	}
}
