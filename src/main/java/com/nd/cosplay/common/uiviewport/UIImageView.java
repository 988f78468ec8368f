/*
 * Image view that reports each layout pass to its linked ViewEntity, so the entity can re-place
 * the view under the current viewport.
 */
package com.nd.cosplay.common.uiviewport;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nd.cosplay.common.gif.NSGifView;

public class UIImageView extends NSGifView {

    /**
     * Set by the ImageEntity constructor; while it is null, layout passes are not forwarded.
     */
    private ViewEntity linkEntity = null;

    public UIImageView(Context context) {
        super(context);
    }

    public UIImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UIImageView(Context context, String src) {
        super(context, src);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // updateLayout ignores a null entity. It re-applies the viewport only when left/top differ
        // from the position placeView last recorded, so the layout that placeView itself causes
        // does not loop.
        ViewEntity.updateLayout(this.linkEntity, left, top, right, bottom);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public ViewEntity getLinkEntity() {
        return linkEntity;
    }

    public void setLinkEntity(ViewEntity linkEntity) {
        this.linkEntity = linkEntity;
    }
}
