/*
 * Finds the first face in the current theme image and maps it onto the target view, producing the
 * guide circle's centre and radius. computeAnchor drives the chain. locateFaceRegion collects
 * layer indices from the face data list and gets face rects for them. computeRegion reads the
 * background image size. computeLayerRegion rotates the first rect by its layer's roll angle, pads
 * it by half its size on each side and clips it to the image. The result, in image pixels, is then
 * scaled and offset into screen coordinates.
 */
package com.nd.cosplay.ui.wizard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.FloatMath;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.bean.FileBaseBean;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.ui.cosplay.activity.CosplayDataManager;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;

import java.util.ArrayList;

public class FaceWizard extends GuideOverlay {

	public  FaceWizard(Context context,View view, WizardClickListener listener) {
		super(context, 4, 0, view, listener);
	}

	/**
	 * Returns the centring offset along the axis that has spare room once the image is fitted with
	 * computeScale. For a 1000x500 image shown in 500x500, s1 is 0.5 and s2 is 1.0, so offset.y is
	 * 0.5 * 500 / 2 = 125, which centres the 250-high scaled image.
	 */
	private PointF computeScaleOffset(Point realsize, Point showsize) {

		float s1 = (float) (showsize.x) / realsize.x;
		float s2 = (float) (showsize.y) / realsize.y;
		PointF offset = new PointF();

		// 缩放后的宽或者高，至少有一个能填满显示的区域
		if (s1 > s2) {
			offset.x = (s1 - s2) * realsize.x / 2;
			offset.y = 0;
		} else if (s1 < s2) {
			offset.x = 0;
			offset.y = (s2 - s1) * realsize.y / 2;
		} else {
			offset.x = 0;
			offset.y = 0;
		}
		return offset;
	}

	/**
	 * Rotates pt about center by degree degrees using the formula below. For example, a point 10
	 * units right of the centre at 90 degrees maps to 10 units above it, (0, -10) relative.
	 */
	private PointF rotatePoint(PointF pt, PointF center, float degree) {
		double angle = degree * Math.PI / 180;
		double cosa = Math.cos(angle);
		double sina = Math.sin(angle);
		PointF result = new PointF(0, 0);
		float x = pt.x -center.x;
		float y = pt.y -center.y;
		result.x = (float) (x * cosa + y * sina + center.x);
		result.y = (float) (x * -sina + y * cosa + center.y);
		return result;
	}

	/**
	 * rect is treated as fractions of the image size and scaled to pixels. The result is the
	 * axis-aligned box around its four corners after rotating them about the rect's own centre.
	 * The starting bounds of 99999 and 0 assume every rotated corner lies between those values.
	 * Example: a 0.25..0.75 rect in a 400x400 image is 100..300; at 45 degrees the box becomes
	 * about 58.6..341.4.
	 */
	private RectF getRotatedBounds(RectF rect, float angle, int width, int height) {
		int left = (int) (width * rect.left);
		int top = (int) (height * rect.top);
		int right = (int) (width * rect.right);
		int bottom = (int) (height * rect.bottom);
		PointF p = new PointF();
		PointF minP = new PointF();
		PointF maxP = new PointF();
		minP.x = 99999;
		minP.y = 99999;
		maxP.x = 0;
		maxP.y = 0;
		p.x = left;
		p.y = top;
		PointF center = new PointF(left + (right - left) * 0.5f, top + (bottom - top) * 0.5f);
		expandBounds(p, center, angle, minP, maxP);
		p.x = right;
		p.y = top;
		expandBounds(p, center, angle, minP, maxP);
		p.x = left;
		p.y = bottom;
		expandBounds(p, center, angle, minP, maxP);
		p.x = right;
		p.y = bottom;
		expandBounds(p, center, angle, minP, maxP);
		return new RectF(minP.x, minP.y, maxP.x, maxP.y);
	}

	/**
	 * Rotates one corner, then widens min and max in place so that they enclose it.
	 */
	private void expandBounds(PointF point, PointF center, float angle, PointF min, PointF max) {
		PointF pt = rotatePoint(point, center, angle);
		min.x = Math.min(min.x, pt.x);
		min.y = Math.min(min.y, pt.y);
		max.x = Math.max(max.x, pt.x);
		max.y = Math.max(max.y, pt.y);
	}

	/**
	 * Returns false when there is no face data or calcFaceRects fails. Otherwise only the rect at
	 * index 0 is used. The three Points are filled only along the success path.
	 */
	private boolean locateFaceRegion(Point imageSize, Point faceAreaSize, Point faceAreaStart) {
		boolean result = false;
		RectF[] faceRects = null;
		String cosplayId = ModelCosplay.getInstance().getCurItemCode();
		String themeId = ModelCosplay.getInstance().getCurThemeCode();
		Model_BGTheme bgTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(cosplayId, themeId);
		ArrayList<Integer> layerIds = new ArrayList<Integer>();
		for (int i = 0; i < CosplayDataManager.getInstance().getFaceNum2(); i++) {
			ModelCosplay.FaceData faceData = (ModelCosplay.FaceData) CosplayDataManager.getInstance().getFaceDataList2().get(i);
			layerIds.add(Integer.valueOf(faceData.index));
		}
		if (layerIds.size() > 0) {
			faceRects = new RectF[layerIds.size()];
			if (CosplayDataManager.getInstance().calcFaceRects(bgTheme, layerIds, faceRects)) {
				// Index 0 passes the first face's rect along with the first face's layer index.
				result = computeRegion(bgTheme, faceRects, 0, faceAreaSize, faceAreaStart, imageSize);
			}
		}
		return result;
	}

	/**
	 * Returns false when the theme has no image file or path, or when the background size cannot
	 * be read. imageSize is written before the layer region is computed.
	 */
	private boolean computeRegion(Model_BGTheme bgTheme, RectF[] rects, int rectIndex, Point outSize, Point outStart, Point imageSize) {
		boolean result = false;
		FileBaseBean image = bgTheme.getImageFile();
		if (image != null && image.getFilePath() != null) {
			String imagePath = image.getFilePath();

			Point size = CosplayDataManager.getInstance().getBackgroundSize(imagePath, -1);
			if (size != null) {
				imageSize.x = size.x;
				imageSize.y = size.y;
				computeLayerRegion(size.x, size.y, rects[rectIndex], bgTheme, rectIndex, outSize, outStart);
				result = true;
			}
		}
		return result;
	}

	/**
	 * rectIndex picks the face rect; the face data at the same index names the layer whose roll
	 * angle rotates it.
	 */
	private void computeLayerRegion(int imageWidth, int imageHeight, RectF rect, Model_BGTheme bgTheme, int rectIndex, Point outSize,
									Point outStart) {
		// The layer JSON is read and parsed again on every call. When parsing yields null, outSize
		// and outStart are left as they were.
		String jsonPath = bgTheme.getJsonFile().getFilePath();
		String jsonStr = CosplayDataManager.getInstance().loadJsonStr(jsonPath);
		CosplayLayers layers = ModelCosplay.getInstance().getGson().fromJson(jsonStr, CosplayLayers.class);
		if (layers != null) {
			int layerIndex = ((ModelCosplay.FaceData) CosplayDataManager.getInstance().getFaceDataList2().get(rectIndex)).index;
			float angle = ((CosplayLayer) layers.getLayers().get(layerIndex)).getRollAngree();
			RectF newrect = getRotatedBounds(rect, angle, imageWidth, imageHeight);
			// The box is padded by half its size on every side, so it ends up twice as wide and
			// twice as tall. A 100-wide box at left 300 gives offsetx 50, w1 200 and x1 250.
			int width = (int) (newrect.right - newrect.left);
			int height = (int) (newrect.bottom - newrect.top);
			int offsetx = (int) (width * 0.5f);
			int offsety = (int) (height * 0.5f);
			int w1 = width + offsetx * 2;
			int h1 = height + offsety * 2;
			int x1 = (int) (newrect.left - offsetx);
			int y1 = (int) (newrect.top - offsety);

			// The start is clamped to 0 without changing the size, then the size is cut back to
			// the image edge. For a 400-wide image with x1 250 and w1 200, w1 becomes 150.
			x1 = Math.max(0, x1);
			y1 = Math.max(0, y1);
			if (x1 + w1 > imageWidth) {
				w1 = imageWidth - x1;
			}
			if (y1 + h1 > imageHeight) {
				h1 = imageHeight - y1;
			}
			outStart.x = x1;
			outStart.y = y1;
			outSize.x = w1;
			outSize.y = h1;
		}
	}

	/**
	 * The smaller axis scale fits the whole image inside the view. A 1000x500 image shown in
	 * 500x500 gives 0.5.
	 */
	private float computeScale(Point realsize, Point showsize) {
		float s1 = (float) (showsize.x) / realsize.x;
		float s2 = (float) (showsize.y) / realsize.y;
		return (s1 > s2) ? s2 : s1;
	}

	/**
	 * Repeats the rect lookup without any instance state. Returns null when there is no face data
	 * or calcFaceRects fails.
	 */
	public static RectF[] observeLayout() {
		String cosplayId = ModelCosplay.getInstance().getCurItemCode();
		String themeId = ModelCosplay.getInstance().getCurThemeCode();
		Model_BGTheme bgTheme = ModelCosplay.getInstance().getCosplayThemeProvider().getThemeItem(cosplayId, themeId);
		ArrayList<Integer> layerIds = new ArrayList<Integer>();
		for (int i = 0; i < CosplayDataManager.getInstance().getFaceNum2(); i++) {
			ModelCosplay.FaceData faceData = (ModelCosplay.FaceData) CosplayDataManager.getInstance().getFaceDataList2().get(i);
			layerIds.add(Integer.valueOf(faceData.index));
		}
		if (layerIds.size() > 0) {
			RectF[] faceRects = new RectF[layerIds.size()];
			if (CosplayDataManager.getInstance().calcFaceRects(bgTheme, layerIds, faceRects)) {
				return faceRects;
			}
		}
		return null;
	}

	@Override
	protected boolean computeAnchor() {
		boolean result = false;
		Rect drawRect = new Rect();
		// The target's on-screen top-left corner is added to the mapped centre below.
		target.getGlobalVisibleRect(drawRect);
		Point imageSize = new Point();
		Point faceAreaSize = new Point();
		Point faceAreaStart = new Point();
		if (locateFaceRegion(imageSize, faceAreaSize, faceAreaStart)) {
			Point showSize = new Point(target.getWidth(), target.getHeight());
			PointF offset = computeScaleOffset(imageSize, showSize);
			float scale = computeScale(imageSize, showSize);
			// The radius is half the face area's diagonal, scaled to the screen. A 300x400 area
			// has diagonal 500, so at scale 0.5 the radius is 125; that is above 100, so it
			// shrinks to 75. The floor of 60 applies after the shrink, so 110 becomes 66 while 90
			// stays 90.
			radius = FloatMath.sqrt(faceAreaSize.x * faceAreaSize.x + faceAreaSize.y * faceAreaSize.y) / 2.0f * scale;
			if (radius > 100) {
				radius *= 0.6f;
			}
			if (radius < 60) {
				radius = 60;
			}

			center = new PointF();
			// faceAreaSize.x / 2 is integer division, done before scaling.
			center.x = (faceAreaStart.x + faceAreaSize.x / 2) * scale + offset.x + drawRect.left;
			center.y = (faceAreaStart.y + faceAreaSize.y / 2) * scale + offset.y + drawRect.top;

			// Both circle colours come from the same resource, and the divide line is switched
			// off.
			innerColor = context.getResources().getColor(R.color.wizard_outer_circle_color);
			outColor = context.getResources().getColor(R.color.wizard_outer_circle_color);
			drawDivideLine = false;
			result = true;
		}
		return result;
	}
}
