/*
 * Runnable, posted by ViewHelper2.expandTouchArea, that grows a view's touch target on every side
 * and installs it as a TouchDelegate on the parent.
 */
package com.nd.cosplay.common.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable {
    final View view;
    
    TouchAreaExpander(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        Rect r = new Rect();
        view.setEnabled(true);
        view.getHitRect(r);
        // The 20 is raw pixels, not dp, so a 40x40 hit rect becomes 80x80. A parent holds one
        // TouchDelegate, so this replaces any earlier one.
        r.top -= 20;
        r.bottom += 20;
        r.left -= 20;
        r.right += 20;
        TouchDelegate touchDelegate = new TouchDelegate(r , view );
        if (View.class.isInstance(view.getParent())) {
            ((View) view.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
