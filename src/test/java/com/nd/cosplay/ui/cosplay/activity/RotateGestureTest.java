/*
 * Builds a GestureController on a MultiGestureDetector inside a bare activity and feeds it
 * hand-made two-finger events. The angle is read back both from the callback field and from the
 * controller after the fingers lift.
 */
package com.nd.cosplay.ui.cosplay.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nd.cosplay.ui.common.MultiGestureDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A two-finger twist on an editor view turns it through its GestureController, damped to 0.8. */
@RunWith(RobolectricTestRunner.class)
public class RotateGestureTest {
    /**
     * NaN until onRotation runs, so the assertion against it fails if the callback was never
     * called.
     */
    private float rotation = Float.NaN;

    /**
     * Builds a MotionEvent from x,y pairs, one pointer per pair with ids 0, 1 and so on. For
     * example, four floats give two pointers.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void twistTurnsTheViewByTheDampedAngle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiGestureDetector host = new MultiGestureDetector(activity);
        // Scale and pan pass through unchanged and every touch is accepted, so only the rotation
        // path is under test.
        GestureController controller = new GestureController(activity, host, new GestureCallback() {
            public float adjustScale(Object sender, float scale) {
                return scale;
            }

            public PointF adjustPan(Object sender, PointF basePoint, PointF offset) {
                return offset;
            }

            public void onRotation(Object sender, float angle) {
                rotation = angle;
            }

            public boolean onTouchAction(Object sender, int actionCode, PointF point) {
                return true;
            }
        }, "editimage");
        controller.attach();

        // The second finger goes round the first by 30 degrees clockwise, 200 px away.
        host.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 200));
        // The action code carries the new pointer's index, 1, in its pointer-index bits.
        host.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200));
        // Finger two moves from (300,200) to (273.2,300). Relative to finger one, that is a change
        // from (200,0) to (173.2,100). atan2 of 100 over 173.2 is 30 degrees, clockwise with y
        // pointing down, and 30 times 0.8 gives the asserted 24.
        host.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 200, 100 + 173.2f, 300));
        assertEquals(24f, rotation, 0.2f);
        host.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 100 + 173.2f, 300));
        host.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100, 200));
        // After both fingers lift, the controller still reports 24 degrees, so the turn is kept
        // rather than reset.
        assertEquals(24f, controller.getRotation(), 0.2f);
    }
}
