/*
 * Callbacks that a DecorationEditor's owner implements. Selection, deselection and deletion each
 * pass the decoration's view, and touch callbacks pass the raw MotionEvent.
 */
package com.nd.cosplay.ui.common.decoration;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * Events of a DecorationEditor for its owner.
 */
public interface DecorationListener {
    /**
     * A text (with its parameters) or an image (null map) decoration was added; added is false
     * when the limits refused it.
     */
    void onAttributesChanged(Map<String, String> params, boolean added);

    /** A touch on the editor outside every decoration. */
    void onBlankAreaTouch(View view, MotionEvent event);

    void onDecorationDeleted(View view);

    /**
     * EditorTouchListener calls this before onBlankAreaTouch when a touch on blank area drops a
     * selection.
     */
    void onDecorationDeselected(View view);

    void onDecorationSelected(View view);

    /** A move, or a rotate and scale, of targetDecoration through its control frame toolView. */
    void onDecorationTouch(DecorationTouchType type, View targetDecoration, View toolView, MotionEvent event);
}
