/*
 * Lays out a 400x400 photo and a 40x40 face view in a FrameLayout and binds the photo as the
 * default registry's viewport. It then registers the face as an entity of the "layer_facewidget"
 * layout, zooms, and checks the face's scale and position against the zoom centre. Fitting back to
 * the content must restore the laid-out geometry exactly.
 */
package com.nd.cosplay.common.uiviewport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editor's viewport: a photo view bound as the viewport, a face widget laid out in it and following its zoom. */
@RunWith(RobolectricTestRunner.class)
public class ViewportTest {

    @Test
    public void zoomMovesAndScalesTheLaidOutEntities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout stage = new FrameLayout(activity);
        ImageView photo = new ImageView(activity);
        UIImageView face = new UIImageView(activity);
        stage.addView(photo, new FrameLayout.LayoutParams(400, 400));
        FrameLayout.LayoutParams faceParams = new FrameLayout.LayoutParams(40, 40);
        faceParams.leftMargin = 300;
        faceParams.topMargin = 200;
        stage.addView(face, faceParams);
        activity.setContentView(stage);

        // The registry is the process-wide default, so whatever another test in the same JVM binds
        // to it is still there.
        ViewportRegistry group = ViewportRegistry.getOrCreateDefault();
        ViewportHelper.postLayout(group, photo, 1.0f, 4.0f);
        group.createLayout("layer_facewidget");
        ViewportHelper.addEntityToLayout("", "layer_facewidget", new ImageEntity(face, "face"));
        // Runs whatever work is queued on the main looper, so the layout pass and the binding are
        // done before the first zoom.
        shadowOf(Looper.getMainLooper()).idle();

        // Zooming in 2x about the photo's centre (200, 200) doubles the face's scale and moves its
        // centre (320, 220) twice as far from that centre: to (440, 240).
        group.getViewport().zoom(0.5f);
        assertEquals(2.0f, face.getScaleX(), 1e-4);
        // getLeft reports the unscaled box, because scaleX is applied around the view's centre:
        // the new centre 440 minus half of the width 40 gives 420, and 240 - 20 gives 220 for the
        // top.
        assertEquals(420, face.getLeft());
        assertEquals(220, face.getTop());

        // Back to the whole photo, the face returns to where it was laid out.
        group.getViewport().fitToContent();
        assertEquals(1.0f, face.getScaleX(), 1e-4);
        assertEquals(300, face.getLeft());
        assertEquals(200, face.getTop());
    }
}
