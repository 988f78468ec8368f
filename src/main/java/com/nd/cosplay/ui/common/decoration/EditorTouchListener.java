/*
 * Acts only on ACTION_DOWN and always returns false, so the touch still reaches other handlers.
 */
package com.nd.cosplay.ui.common.decoration;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch reaching the editor's container itself missed every decoration: the selection is
 * dropped and the owner told.
 */
class EditorTouchListener implements View.OnTouchListener {
    final DecorationEditor editor;

    EditorTouchListener(DecorationEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Captured before deselectCurrent runs, so the owner can be told which view lost its
            // selection even after the current view changes.
            View selected = editor.currentView;
            editor.deselectCurrent();
            if (editor.listener != null) {
                if (selected != null) {
                    editor.listener.onDecorationDeselected(selected);
                }
                editor.listener.onBlankAreaTouch(v, event);
            }
        }
        return false;
    }
}
