/*
 * Routes each touch event from a host to several gesture recognisers and to keyed groups of
 * listeners. dispatchTouchEvent runs the pre-touch hooks, then feeds a GestureDetector whose
 * callbacks GestureDispatchListener fans out to gestureListeners. It then feeds a
 * ScaleGestureDetector whose callbacks this class fans out to scaleListeners, feeds each rotate
 * detector, and finally runs the post-touch hooks. Listeners sit in HashMaps by string key, so
 * adding under an existing key replaces the old entry, and the call order among listeners is
 * unspecified.
 */
package com.nd.cosplay.ui.common;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.nd.cosplay.common.gesturedetectors.RotateGestureDetector;

import java.util.HashMap;

public class MultiGestureDetector implements
        ScaleGestureDetector.OnScaleGestureListener {
    /**
     * GestureDispatchListener reads this flag. When it is false, events within a double-tap
     * sequence are relayed to gestureListeners as taps and scrolls.
     */
    boolean interceptEnabled = true;

    public MultiGestureDetector(Activity context) {
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(defaultGestureListener);
    }

    public void setInterceptEnabled(boolean value) {
        interceptEnabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns false without reaching any listener while disabled. Otherwise it returns true,
     * claiming every event.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }

        for (String key : touchListeners.keySet()) {
            touchListeners.get(key).onPreTouch(event);
        }

        currentEvent = event;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchState = MotionEvent.ACTION_DOWN;
            // A copy is stored so lastEvent stays valid after this dispatch returns.
            setLastEvent(MotionEvent.obtain(event));
        }

        getGestureDetector().onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        // This direct begin call is separate from the detector's own onScaleBegin callback, so a
        // scale listener can receive begin more than once in one gesture. The matching end on
        // pointer up is not gated by scaleEnabled.
        if (MotionEvent.ACTION_POINTER_DOWN == event.getActionMasked()) {
            touchState = MotionEvent.ACTION_MOVE;
            if (scaleEnabled) {
                for (String key : scaleListeners.keySet()) {
                    ScaleGestureDetector.SimpleOnScaleGestureListener listener = scaleListeners.get(key);
                    listener.onScaleBegin(scaleDetector);
                }
            }
        } else if (MotionEvent.ACTION_POINTER_UP == event.getActionMasked()) {
            for (String key : scaleListeners.keySet()) {
                ScaleGestureDetector.SimpleOnScaleGestureListener listener = scaleListeners.get(key);
                listener.onScaleEnd(scaleDetector);
            }
        }

        for (String key : rotateDetectors.keySet()) {
            RotateGestureDetector listener = rotateDetectors.get(key);
            listener.onTouchEvent(event);
        }

        for (String key : touchListeners.keySet()) {
            touchListeners.get(key).onPostTouch(event);
        }

        return true;
    }

    /**
     * Each add and remove method returns true whether or not the key was present.
     */
    public boolean removeGestureListener(String key) {
        gestureListeners.remove(key);
        return true;
    }

    public boolean addGestureListener(String key,
                                      GestureDetector.SimpleOnGestureListener listener) {
        gestureListeners.put(key, listener);
        return true;
    }

    public boolean addScaleListener(String key,
                                    ScaleGestureDetector.SimpleOnScaleGestureListener listeneer) {
        scaleListeners.put(key, listeneer);
        return true;
    }

    public boolean addRotateDetector(String key, RotateGestureDetector detector) {
        rotateDetectors.put(key, detector);
        return true;
    }

    public boolean addTouchListener(String key, TouchEventListener listener) {
        touchListeners.put(key, listener);
        return true;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public void setLastEvent(MotionEvent lastEvent) {
        this.lastEvent = lastEvent;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean removeScaleListener(String key) {
        scaleListeners.remove(key);
        return true;
    }

    public MotionEvent getLastEvent() {
        return lastEvent;
    }

    public MotionEvent getCurrentEvent() {
        return currentEvent;
    }

    public void setLongpressEnabled(boolean isEnabled) {
        gestureDetector.setIsLongpressEnabled(isEnabled);
    }

    public boolean removeTouchListener(String key) {
        touchListeners.remove(key);
        return true;
    }

    public boolean removeRotateDetector(String key) {
        rotateDetectors.remove(key);
        return true;
    }

    // <operator properties>
    HashMap<String, GestureDetector.SimpleOnGestureListener> gestureListeners = new HashMap<String, GestureDetector.SimpleOnGestureListener>();
    private HashMap<String, ScaleGestureDetector.SimpleOnScaleGestureListener> scaleListeners = new HashMap<String, ScaleGestureDetector.SimpleOnScaleGestureListener>();
    private HashMap<String, TouchEventListener> touchListeners = new HashMap<String, TouchEventListener>();
    private HashMap<String, RotateGestureDetector> rotateDetectors = new HashMap<String, RotateGestureDetector>();
    /**
     * Initialised as a field, so it already exists when the constructor hands it to the
     * GestureDetector.
     */
    protected GestureDetector.SimpleOnGestureListener defaultGestureListener = new GestureDispatchListener(
            this);

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private MotionEvent lastEvent;
    private MotionEvent currentEvent;
    private int touchState = MotionEvent.ACTION_DOWN;
    private boolean enabled = true;
    private boolean scaleEnabled = true;

    // </operator properties>

    // <ScaleGestureDetector callback>
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning true tells the ScaleGestureDetector that the event was handled, so the next
        // scale factor is measured from this event's span.
        for (String key : scaleListeners.keySet()) {
            ScaleGestureDetector.SimpleOnScaleGestureListener listener = scaleListeners.get(key);
            listener.onScale(detector);
        }

        return true;
    }

    /**
     * First sends a cancel copy of the current event to the GestureDetector, even when scaling is
     * disabled, so a pending tap, scroll or long press from the first finger is dropped. Returning
     * false while scaling is disabled makes the ScaleGestureDetector skip the rest of the gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        touchState = MotionEvent.ACTION_MOVE;
        getGestureDetector().onTouchEvent(cancelEvent(currentEvent));

        if (!scaleEnabled) {
            return false;
        }

        for (String key : scaleListeners.keySet()) {
            ScaleGestureDetector.SimpleOnScaleGestureListener listener = scaleListeners.get(key);
            listener.onScaleBegin(detector);
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        for (String key : scaleListeners.keySet()) {
            ScaleGestureDetector.SimpleOnScaleGestureListener listener = scaleListeners.get(key);
            listener.onScaleEnd(detector);
        }
    }

    /**
     * Copies the event before setting the action, so the caller's event keeps its original action.
     */
    private MotionEvent cancelEvent(MotionEvent last) {
        MotionEvent event = MotionEvent.obtain(last);
        event.setAction(MotionEvent.ACTION_CANCEL);
        return event;
    }
    // </ScaleGestureDetector callback>
}
