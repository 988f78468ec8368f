/*
 * Copies a two-frame gif resource into a temporary file, opens it in an NSGifView inside a
 * Robolectric activity, and checks that the first frame is decoded before any animation runs. The
 * animation is then started, and the test polls the view's gifFrame index through
 * ServerCalls.await, checking pixels and delays at each frame. The Bitmap is read from the view's
 * drawable only once, so every later pixel check relies on frames being drawn into that same
 * bitmap.
 */
package com.nd.cosplay.common.gif;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.nd.cosplay.https.ServerCalls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A gif shown by NSGifView: decoded, then played frame by frame by its animation thread. */
@RunWith(RobolectricTestRunner.class)
public class NSGifViewTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs the main looper until the view's decoder shows frame index. */
    private static void waitForFrame(NSGifView view, int index) throws Exception {
        // Keeps running the main looper until the index matches, and fails after 30 s; the
        // assertion then rechecks that the frame has not moved on.
        ServerCalls.await("frame " + index, () -> view.gifFrame.index == index);
        assertEquals(index, view.gifFrame.index);
    }

    @Test
    public void gifIsDecodedAndPlayedFrameByFrame() throws Exception {
        // 4x4 gif: frame 0 all red for 100 ms, frame 1 a blue 2x2 patch at (2,2) over it for 200 ms.
        File gif = tmp.newFile("two_frames.gif");
        try (InputStream in = getClass().getResourceAsStream("two_frames.gif");
                FileOutputStream out = new FileOutputStream(gif)) {
            byte[] buf = new byte[256];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NSGifView view = new NSGifView(activity, gif.getPath());
        activity.setContentView(view);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(3, 3));
        assertEquals(100, view.gifFrame.delay);

        view.startAnimation();
        // Pixel (3,3) lies inside the 2x2 patch placed at (2,2), and (0,0) lies outside it, so
        // frame 1 is painted over frame 0 rather than replacing it.
        waitForFrame(view, 1);
        assertEquals(Color.BLUE, shown.getPixel(3, 3));
        assertEquals(Color.RED, shown.getPixel(0, 0));
        assertEquals(200, view.gifFrame.delay);
        // Coming back to index 0 shows that playback loops after the last frame, and the red at
        // (3,3) shows that frame 0 covers the patch again.
        waitForFrame(view, 0);
        assertEquals(Color.RED, shown.getPixel(3, 3));

        view.setImagePath("");
    }
}
