/*
 * The constructor builds five children sized by the rotate icon's width: an outline inset by half
 * a handle, and four corner squares pinned to the corners. Every child gets the same forwarding
 * code, which reads clickListener and touchListener when an event fires, so listeners can be set
 * or replaced after construction. handles is indexed by CornerStyle ordinal minus one, which is
 * how setHandleVisibility finds each handle.
 */
package com.nd.cosplay.ui.common.decoration;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.cosplay.R;

/**
 * The frame laid around a selected decoration: an outline that drags it and four corner handles
 * (right top deletes, left bottom copies, right bottom rotates and scales). Each handle's tag is
 * its CornerStyle ordinal; this view's own tag is the decoration's tag.
 */
public class FloatControlView extends RelativeLayout {
    /**
     * Frame and the four corners must have ordinals 1 through 5, or addHandle indexes outside this
     * array.
     */
    private final View[] handles = new View[5];
    private final FrameOutlineView frame;
    private ControlTouchListener clickListener;
    private ControlTouchListener touchListener;

    public FloatControlView(Context context) {
        super(context);
        // The rotate icon's intrinsic width sets both sides of every corner square and the outline
        // inset.
        int size = context.getResources().getDrawable(R.drawable.btn_decoration_rotate).getIntrinsicWidth();
        // The outline runs through the handles' centres, half a handle in from each edge.
        frame = new FrameOutlineView(this, context);
        LayoutParams frameParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // For example, a 40 px icon insets the outline 20 px on each side.
        frameParams.setMargins(size / 2, size / 2, size / 2, size / 2);
        addHandle(CornerStyle.Frame, frame, frameParams);
        // The left top handle is a blank ImageView with no image, but it still forwards clicks and
        // touches.
        addHandle(CornerStyle.LeftTop, new ImageView(context), cornerParams(size, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP));
        addHandle(CornerStyle.RightTop, handleImage(context, R.drawable.btn_decoration_delete),
                cornerParams(size, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP));
        addHandle(CornerStyle.LeftBottom, handleImage(context, R.drawable.btn_decoration_copy),
                cornerParams(size, ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM));
        addHandle(CornerStyle.RightBottom, handleImage(context, R.drawable.btn_decoration_rotate),
                cornerParams(size, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM));
    }

    private static ImageView handleImage(Context context, int resId) {
        ImageView image = new ImageView(context);
        image.setImageResource(resId);
        return image;
    }

    private static LayoutParams cornerParams(int size, int horizontalRule, int verticalRule) {
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        return params;
    }

    private void addHandle(CornerStyle style, final View handle, LayoutParams params) {
        // The tag is the ordinal as a boxed Integer, so listeners must compare it against
        // CornerStyle ordinals.
        handle.setTag(style.ordinal());
        // Reads clickListener at click time rather than capturing it, so a listener set later
        // still works.
        handle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onControlClick(v);
                }
            }
        });
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Without a touch listener this returns false, which leaves the event to the
                // handle's own click handling.
                return touchListener != null && touchListener.onControlTouch(v, event);
            }
        });
        // The frame also gets a slot here, though setHandleVisibility reaches the outline through
        // the frame field instead.
        handles[style.ordinal() - 1] = handle;
        // Children are added in call order, so the corner squares draw above the outline.
        addView(handle, params);
    }

    /**
     * Shows or hides the left top, right top, left bottom and right bottom handles and the
     * outline, in that order. A hidden outline still takes touches, so an unselected decoration
     * can be picked up by it.
     */
    public void setHandleVisibility(int leftTop, int rightTop, int leftBottom, int rightBottom, int frame) {
        handles[CornerStyle.LeftTop.ordinal() - 1].setVisibility(leftTop);
        handles[CornerStyle.RightTop.ordinal() - 1].setVisibility(rightTop);
        handles[CornerStyle.LeftBottom.ordinal() - 1].setVisibility(leftBottom);
        handles[CornerStyle.RightBottom.ordinal() - 1].setVisibility(rightBottom);
        // Any value other than VISIBLE hides only the outline's drawing. The view itself stays in
        // place.
        this.frame.setFrameHidden(frame != View.VISIBLE);
    }

    public void setOnFloatControlViewClickListener(ControlTouchListener listener) {
        this.clickListener = listener;
    }

    public void setOnFloatControlViewTouchListener(ControlTouchListener listener) {
        this.touchListener = listener;
    }
}
