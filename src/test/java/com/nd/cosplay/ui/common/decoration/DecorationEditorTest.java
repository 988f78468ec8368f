/*
 * Builds an Activity holding a 400 by 400 container, loads saved DecorationItem2 records through
 * loadDecorations, and checks the views it creates. Each text view gets a FloatControlView frame
 * placed in the same container. The frame's handle views are found by the ordinal of a CornerStyle
 * used as the view tag, and touches are dispatched straight to them. The second test shows that a
 * picture record which fails to load is dropped while the records after it still load.
 */
package com.nd.cosplay.ui.common.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.cosplay.ui.common.CustomTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A saved text decoration laid back on the photo, picked up by its frame and turned by its corner handle. */
@RunWith(RobolectricTestRunner.class)
public class DecorationEditorTest {

    /**
     * One-pointer event whose down time and event time are both now. It is dispatched straight to
     * the view and recycled afterwards, because obtain takes events from a shared pool.
     */
    private static void touch(View handle, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        handle.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void cornerHandleTurnsAndScalesTheDecorationWithItsFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout stage = new RelativeLayout(activity);
        RelativeLayout container = new RelativeLayout(activity);
        stage.addView(container);
        activity.setContentView(stage);
        DecorationEditor editor = new DecorationEditor(activity, container);
        // Gives the container a 400 by 400 layout, which holds the bounds used below.
        editor.setContainerLayout(new RelativeLayout.LayoutParams(400, 400));

        DecorationItem2 saved = new DecorationItem2();
        saved.setType(0);
        saved.setText("hello");
        saved.setColor(0xFF000000);
        saved.setTextSize(20f);
        // The bounds span 100..200 by 100..140, so the text's centre in the container is (150,
        // 120).
        saved.setBounds(new Rect(100, 100, 200, 140));
        editor.loadDecorations(Collections.singletonList(saved));
        // Runs any work queued on the main looper during loading before view positions are read.
        shadowOf(Looper.getMainLooper()).idle();

        CustomTextView text = (CustomTextView) editor.getDecorationViews().get(0);
        FloatControlView frame = (FloatControlView) text.getFloatControlView();
        // The frame is added to the same container as the text, beside it rather than inside it.
        assertSame(container, frame.getParent());

        // Touching the frame selects the decoration.
        View outline = frame.findViewWithTag(CornerStyle.Frame.ordinal());
        // A down and an up at (150, 120), the centre of the saved bounds, make the text the
        // current view.
        touch(outline, MotionEvent.ACTION_DOWN, 150, 120);
        touch(outline, MotionEvent.ACTION_UP, 150, 120);
        assertSame(text, editor.getCurrentView());

        // The right bottom handle moved a quarter turn clockwise around the text's centre, and half
        // as far again from it, turns the text and its frame by 90 degrees and scales them by 1.5.
        Rect box = new Rect();
        container.getGlobalVisibleRect(box);
        // Screen-space centre: the container's global offset plus the text's midpoint inside it.
        // With box.left 0 and the text spanning 100..200, cx is 150.
        float cx = box.left + (text.getLeft() + text.getRight()) / 2f;
        float cy = box.top + (text.getTop() + text.getBottom()) / 2f;
        View handle = frame.findViewWithTag(CornerStyle.RightBottom.ordinal());
        // The down point is 100 px right of the centre, at angle 0. The move ends 150 px below it,
        // and since screen y grows downwards that is a clockwise quarter turn. The distance ratio
        // is 150 / 100 = 1.5.
        touch(handle, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(handle, MotionEvent.ACTION_MOVE, cx, cy + 150);
        touch(handle, MotionEvent.ACTION_UP, cx, cy + 150);

        // Rotation is allowed half a degree of error and scale 0.01.
        assertEquals(90f, text.getRotation(), 0.5f);
        assertEquals(90f, frame.getRotation(), 0.5f);
        assertEquals(1.5f, text.getScaleX(), 0.01f);
        assertEquals(1.5f, frame.getScaleX(), 0.01f);
    }

    @Test
    public void savedPictureWithoutItsConfigIsSkippedAndTheTextStillLoads() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        DecorationEditor editor = new DecorationEditor(activity, container);
        editor.setContainerLayout(new RelativeLayout.LayoutParams(400, 400));

        // A sticker image that is on disk, but the .json config beside it is gone.
        File png = new File(activity.getFilesDir(), "sticker.png");
        FileOutputStream out = new FileOutputStream(png);
        // A real 40 by 40 PNG is written, so the image file exists and only its config is absent;
        // its size matches the 50..90 bounds.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        DecorationItem2 picture = new DecorationItem2();
        picture.setType(1);
        picture.setResName(png.getPath());
        picture.setBounds(new Rect(50, 50, 90, 90));
        DecorationItem2 text = new DecorationItem2();
        text.setType(0);
        text.setText("hello");
        text.setColor(0xFF000000);
        text.setTextSize(20f);
        text.setBounds(new Rect(100, 100, 200, 140));

        // The failing picture comes first, so the text loading proves that loadDecorations goes on
        // past it.
        editor.loadDecorations(Arrays.asList(picture, text));

        // Only one view is made, and it is the text's.
        assertEquals(1, editor.getDecorationViews().size());
        assertTrue(editor.getDecorationViews().get(0) instanceof CustomTextView);
    }
}
