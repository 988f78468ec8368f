/*
 * Wraps an Android view as a viewport element, keeping a viewport-space position and reading
 * bounds and scale live from the view. On applyViewport it maps that position to screen space and
 * calls view.layout there. placeView records the rounded top-left it used, and updateLayout
 * compares later layout passes against it to decide whether to re-apply the viewport. Bit 1 of
 * flags marks an entity as laid out, and ViewportLayout applies the viewport only to entities with
 * bit 4.
 */
package com.nd.cosplay.common.uiviewport;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

/**
 * 视图元素
 */
public class ViewEntity implements ViewportElement {

    protected int flags = 0;
    protected String name = "";
    protected String type = "";

    protected PointF position = new PointF(0f, 0f);                            // position
    /**
     * Rounded top-left last passed to view.layout by placeView.
     */
    protected Point layoutPosition = new Point(0, 0);

    protected Rect bounds = new Rect(0, 0, 0, 0);
    protected PointF scale = new PointF(1f, 1f);                                // x and y scale
    protected float rotation = 0f;                                              // rotation

    public View view = null;
    protected ViewportLayout layout = null; // 所属的layout

    public ViewEntity() {
        reset();
    }

    public ViewEntity(View view, String name) {
        // reset can be overridden, so a subclass sets type and flags here before the name is
        // generated from type, for example entity_3.
        reset();
        this.name = name;
        if (this.name.isEmpty()) {
            this.name = generateName(type);
        }

        this.view = view;
    }

    /** 点坐标四舍五入转为int*/
    public static int roundToInt(float x) {
        // Rounds half away from zero: 2.5 gives 3, -2.5 gives -3 and 2.4 gives 2.
        return (x > 0) ? (int) (x + 0.5f)
                : (int) (x - 0.5f);
    }

    /**
     * This counter is shared by all entities, so each generated name gets a new number.
     */
    private static int nameCounter = 0;
    public static String generateName(final String base) {
        nameCounter++;
        return base + "_" + String.valueOf(nameCounter);
    }

    public static void updateLayout(final ViewEntity entity, int left, int top, int right, int bottom) {
        // 根据位置信息变动更新预览布局
        if (entity != null && (entity.getFlags() & 1) == 1) {
            Point lay = entity.getLayoutPosition();
            if (lay.x != left || lay.y != top) {
                ViewportRegistry group = entity.getLayout().getGroup();
                if (group != null) {
                    entity.applyViewport(group.getViewport());
                }
            }
        }
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPosition(PointF pos) {
        position.x = pos.x;
        position.y = pos.y;
    }

    public void applyViewport(Viewport source) {
        // zoomDelta holds the ratio of new to old scale factor only while Viewport.zoom or
        // fitToContent is notifying; afterwards it is zero, and the check below then leaves the
        // scale unchanged.
        float dx = source.getZoomDelta().x;
        float dy = source.getZoomDelta().y;

        if (Math.abs(dx) > 1e-6 && Math.abs(dy) > 1e-6) {
            PointF sc = getScale();
            setScale(new PointF(sc.x * dx, sc.y * dy));
        }

        Rect bounds = getBounds();
        PointF pos = getPosition();

        PointF point = new PointF(pos.x, pos.y);
        // The entity's centre is mapped rather than its corner, then half the size is subtracted
        // again so the view stays centred on the mapped point. Integer division drops the odd
        // pixel: a width of 101 adds 50.
        point.x += bounds.width() / 2;
        point.y += bounds.height() / 2;

        PointF vp = source.visibleToScreen(point);
        vp.x -= bounds.width() / 2;
        vp.y -= bounds.height() / 2;

        vp.x += source.getAnchor().x;
        vp.y += source.getAnchor().y;

        placeView(vp);

    }

    public void setLayout(ViewportLayout layout) {
        this.layout = layout;
    }

    public String getName() {
        return name;
    }

    public void placeView(PointF point) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Stored before view.layout, because that call can run onLayout, which compares against
        // layoutPosition.
        layoutPosition.x = roundToInt(point.x);
        layoutPosition.y = roundToInt(point.y);
        view.layout(layoutPosition.x,
                layoutPosition.y,
                roundToInt(point.x + w),
                roundToInt(point.y + h));
    }

    // 重置基本数据
    public void reset() {

        // view is cleared here, so the two-argument constructor must assign it after reset.
        flags = 0;
        name = "";
        type = "entity";

        position = new PointF(0f, 0f);
        layoutPosition = new Point(0, 0);

        scale = new PointF(1f, 1f);
        rotation = 0f;

        view = null; // 视图view
    }

    /**
     * Keeps the given object as the scale field and pushes it to the view, so view must be
     * non-null.
     */
    public void setScale(PointF scale) {
        this.scale = scale;
        view.setScaleX(scale.x);
        view.setScaleY(scale.y);
    }

    public ViewportLayout getLayout() {
        return layout;
    }

    public View getView() {
        return this.view;
    }

    public PointF getPosition() {
        return position;
    }

    public Point getLayoutPosition() {
        return layoutPosition;
    }

    public Rect getBounds() {
        // Refreshed from the view's current frame on each call; the same Rect instance is returned
        // every time.
        bounds.left = view.getLeft();
        bounds.top = view.getTop();
        bounds.right = view.getRight();
        bounds.bottom = view.getBottom();

        return bounds;
    }

    public PointF getScale() {
        // Read back from the view, so the returned point reflects any scale set on the view
        // directly.
        scale.x = view.getScaleX();
        scale.y = view.getScaleY();

        return scale;
    }
}
