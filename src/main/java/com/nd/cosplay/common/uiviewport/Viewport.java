/*
 * Viewport over a fixed content rectangle. offset and size give the visible area, and scaleFactor
 * is content size divided by visible size, so zooming in raises it. zoom, pan, panByPixels and
 * fitToContent change offset and size, clamp the area, and record the movement in delta,
 * scaledDelta and zoomDelta. They then notify listeners when something changed. zoomDelta is
 * meaningful only during that notification and is zeroed afterwards. init must run first, because
 * until then size is zero.
 */
package com.nd.cosplay.common.uiviewport;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义viewport系统
 */
public class Viewport {

    private boolean enabled = true;

    /**
     * clampOffset uses this as the absolute right/bottom limit of the visible area;
     * ViewportRegistry passes top-left plus size.
     */
    private PointF contentSize = new PointF();
    private PointF minOffset = new PointF();
    private PointF anchor = new PointF();
    private PointF offset = new PointF();
    private PointF size = new PointF();
    /**
     * Set in init to the initial visible area and not changed afterwards by these methods; every
     * scale ratio is measured against it.
     */
    private RectF contentRect = new RectF();
    private RectF visibleRect = new RectF();
    private PointF delta = new PointF();
    private PointF scaledDelta = new PointF();
    private PointF zoomDelta = new PointF(1f, 1f);
    private PointF scaleFactor = new PointF(1f, 1f);
    private PointF inverseScale = new PointF(1f, 1f);
    private float minScale = 0.00001f;
    private float maxScale = 99999.0f;

    public List<ViewportListener> listeners = new ArrayList<ViewportListener>();

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onViewportChanged(this);
        }
    }

    public void addListener(final ViewportListener l) {
        listeners.add(l);
    }

    /**
     * Only the x axis is used, and the result replaces factor for both axes. It limits the
     * content-to-size ratio to [minScale, maxScale]. For example, with content width 400, size 200
     * and factor 0.5 the ratio would be 4, so a maxScale of 3 returns 400/(3*200), about 0.667.
     */
    private float clampZoom(float factor) {
        float zoomX = size.x * factor;
        float zoomFactorX = contentRect.width() / zoomX;
        zoomX = zoomFactorX < minScale ? contentRect.width() / (minScale * size.x) : factor;
        zoomX = zoomFactorX > maxScale ? contentRect.width() / (maxScale * size.x) : zoomX;

        return zoomX;
    }

    public void reset() {

        // Dropping listeners here means init registers only the group it is given.
        listeners.clear();

        enabled = true;

        contentSize = new PointF();
        minOffset = new PointF();
        anchor = new PointF();
        offset = new PointF();
        size = new PointF();
        contentRect = new RectF();
        visibleRect = new RectF();
        delta = new PointF();
        scaledDelta = new PointF();
        zoomDelta = new PointF(1f, 1f);
        scaleFactor = new PointF(1f, 1f);
        inverseScale = new PointF(1f, 1f);
        minScale = 0.00001f;
        maxScale = 99999.0f;
    }

    private void updateScaleRatios() {
        scaleFactor.x = contentRect.width() / size.x;
        scaleFactor.y = contentRect.height() / size.y;

        inverseScale.x = 1.0f / scaleFactor.x;
        inverseScale.y = 1.0f / scaleFactor.y;
    }

    private void clampOffset() {

        // The lower bounds are checked first, then the upper; if the area is larger than the
        // range, the upper check wins.
        if (offset.x < minOffset.x) offset.x = minOffset.x;
        if (offset.y < minOffset.y) offset.y = minOffset.y;
        if (offset.x + size.x > contentSize.x) offset.x = contentSize.x - size.x;
        if (offset.y + size.y > contentSize.y) offset.y = contentSize.y - size.y;

        visibleRect.left = offset.x;
        visibleRect.top = offset.y;
        visibleRect.right = offset.x + size.x;
        visibleRect.bottom = offset.y + size.y;
    }

    public PointF getAnchor() {
        return anchor;
    }

    // 可使用转化矩阵进行优化
    public PointF absoluteToVisible(final PointF point) {
        PointF result = new PointF();
        float x = visibleRect.width();
        float y = visibleRect.height();
        // Returns a new point relative to the visible area's top-left; a zero-width or zero-height
        // area maps that axis to 0.
        if (Math.abs(x) <= 1e-6)
            result.x = 0;
        else
            result.x = point.x - visibleRect.left;

        if (Math.abs(y) <= 1e-6)
            result.y = 0;
        else
            result.y = point.y - visibleRect.top;

        return result;
    }

    public void zoom(float factor) {

        if (!enabled || factor <= 0) return;

        float zoomFactor = clampZoom(factor);

        PointF oldTopLeft = new PointF(offset.x, offset.y);
        PointF oldSF = new PointF(scaleFactor.x, scaleFactor.y);

        // Zooms around the centre: with offset 0, size 100 and factor 0.5, the centre 50 stays
        // fixed, offset becomes 25 and size 50.
        float hs = offset.x + size.x * 0.5f;
        float he = hs - (size.x * zoomFactor) * 0.5f;
        offset.x = he;

        hs = offset.y + size.y * 0.5f;
        he = hs - (size.y * zoomFactor) * 0.5f;
        offset.y = he;

        size.x *= zoomFactor;
        size.y *= zoomFactor;

        clampOffset();
        updateScaleRatios();

        // 计算位移矢量
        delta.x = offset.x - oldTopLeft.x;
        delta.y = offset.y - oldTopLeft.y;

        // 根据系数进行放大缩小
        scaledDelta.x = delta.x * scaleFactor.x;
        scaledDelta.y = delta.y * scaleFactor.y;

        // Ratio of new to old scale factor, read by ViewEntity.applyViewport during the
        // notification below.
        zoomDelta.x = scaleFactor.x / oldSF.x;
        zoomDelta.y = scaleFactor.y / oldSF.y;

        if (zoomFactor != 1.0f) {
            notifyListeners();
        }
        // Zeroed so that applyViewport calls outside a zoom notification, such as from refresh or
        // onLayout, do not multiply the scale again.
        zoomDelta.x = 0.0f;
        zoomDelta.y = 0.0f;
    }

    public void pan(float dx, float dy) {

        if (!enabled) return;

        // 记录上一次参数
        PointF oldTopLeft = new PointF(offset.x, offset.y);

        offset.x += dx;
        offset.y += dy;

        clampOffset();

        // 坐标差值，与zoom无关
        delta.x = offset.x - oldTopLeft.x;
        delta.y = offset.y - oldTopLeft.y;

        scaledDelta.x = delta.x * scaleFactor.x;
        scaledDelta.y = delta.y * scaleFactor.y;

        if (Math.abs(delta.x) > 1e-7 || Math.abs(delta.y) > 1e-7) {
            notifyListeners();
        }
    }

    public void panByPixels(int hor, int ver) {

        if (!enabled) return;

        // Pixels become viewport units through the inverse scale: at scaleFactor 2, 10 pixels pans
        // 5 units.
        float dx = hor * inverseScale.x;
        float dy = ver * inverseScale.y;

        pan(dx, dy);
    }

    public void init(final ViewportListener group,
                     final PointF topLeft,
                     final PointF viewportSize,
                     final PointF min,
                     final PointF max,
                     float minScale,
                     float maxScale,
                     final PointF anchor) {

        reset();

        addListener(group);

        this.minScale = minScale;
        this.maxScale = maxScale;

        // The given PointF objects are stored, not copied, so they stay shared with the caller.
        minOffset = min;
        contentSize = max;
        offset = topLeft; // 屏幕上的位置
        size = viewportSize;

        contentRect.left = offset.x;
        contentRect.top = offset.y;
        contentRect.right = offset.x + size.x;
        contentRect.bottom = offset.y + size.y;

        this.anchor = anchor;

        clampOffset();
    }

    public PointF getContentSize() {
        return contentSize;
    }

    public PointF visibleToAbsolute(final PointF vp) {
        PointF result = new PointF();
        float x = visibleRect.width();
        float y = visibleRect.height();
        if (Math.abs(x) <= 1e-6) {
            result.x = 0;
            result.y = 0;
        } else {
            result.x = visibleRect.left + vp.x;
        }

        if (Math.abs(y) <= 1e-6) {
            result.x = 0;
            result.y = 0;
        } else {
            result.y = visibleRect.top + vp.y;
        }
        return result;
    }

    public PointF getMinOffset() {
        return minOffset;
    }


    public PointF absoluteToNormalized(final PointF point) {
        PointF result = new PointF();
        // A screen point becomes content units as its offset from contentRect's corner times
        // inverseScale: 50 pixels at scaleFactor 2 gives 25.
        result.x = (point.x - contentRect.left) * inverseScale.x;
        result.y = (point.y - contentRect.top) * inverseScale.y;
        return result;
    }

    public PointF getZoomDelta() {
        return zoomDelta;
    }

    public PointF normalizedToAbsolute(final PointF point) {
        PointF result = new PointF();
        result.x = contentRect.left + point.x * scaleFactor.x;
        result.y = contentRect.top + point.y * scaleFactor.y;
        return result;
    }

    public PointF getScaleFactor() {
        return scaleFactor;
    }

    /**
     * With contentRect left 0, offset 100 and scaleFactor 2, screen x 50 becomes normalized 25 and
     * then visible x 125; visibleToScreen maps 125 back to 50.
     */
    public PointF screenToVisible(final PointF point) {
        return visibleToAbsolute(absoluteToNormalized(point));
    }

    public RectF getVisibleRect() {
        return visibleRect;
    }

    public PointF visibleToScreen(final PointF vp) {
        PointF point = normalizedToAbsolute(absoluteToVisible(vp));
        // The result is relative to contentRect's top-left rather than the screen origin;
        // ViewEntity adds the anchor afterwards.
        point.x -= contentRect.left;
        point.y -= contentRect.top;
        return point;
    }

    public void fitToContent() {

        if (!enabled) return;

        // 记录上一次参数
        PointF oldTopLeft = new PointF(offset.x, offset.y);
        PointF oldSF = new PointF(scaleFactor.x, scaleFactor.y);

        // Returns to the whole content area at scale 1. The delta fields are first zeroed, then
        // recomputed after clamping from the saved values.
        offset.x = contentRect.left;
        offset.y = contentRect.top;

        size.x = contentRect.width();
        size.y = contentRect.height();

        zoomDelta.x = 1.0f;
        zoomDelta.y = 1.0f;

        delta.x = 0;
        delta.y = 0;

        scaledDelta.x = 0;
        scaledDelta.y = 0;

        scaleFactor.x = 1.0f;
        scaleFactor.y = 1.0f;

        inverseScale.x = 1.0f;
        inverseScale.y = 1.0f;

        clampOffset();

        // 坐标差值，与zoom无关
        delta.x = offset.x - oldTopLeft.x;
        delta.y = offset.y - oldTopLeft.y;

        scaledDelta.x = delta.x * scaleFactor.x;
        scaledDelta.y = delta.y * scaleFactor.y;

        // After a zoom, oldSF is the zoomed scale, so a scaleFactor of 2 gives 0.5 here, which
        // shrinks entity scale back.
        zoomDelta.x = scaleFactor.x / oldSF.x;
        zoomDelta.y = scaleFactor.y / oldSF.y;

        if (Math.abs(delta.length()) > 1e-6 || Math.abs(zoomDelta.x-1.0f) > 1e-6 || Math.abs(zoomDelta.y-1.0f) > 1e-6) {
            notifyListeners();
        }

        zoomDelta.x = 0.0f;
        zoomDelta.y = 0.0f;
    }
}
