/*
 * Runs FaceDetectUtil's bitmap check on the shared test photos and waits for the result its
 * listener receives.
 */
package com.nd.cosplay.common.camera.util;

import static com.nd.cosplay.common.engine.CosplayEngineTest.photo;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.nd.cosplay.common.engine.OpencvUtil;
import com.nd.cosplay.https.ServerCalls;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo check of the pickers and the camera: a face at the theme's angles passes, none is reported. */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private int hint = -1;

    @Before
    public void init() {
        OpencvUtil.Init(tmp.getRoot().getPath());
    }

    private int check(Bitmap photo) throws Exception {
        // Reset before each call, so the wait below cannot be met by the previous photo's result.
        hint = -1;
        new FaceDetectUtil.BitmapDetectTask(photo, 600, 0f, 0f, 0f, new FaceDetectUtil.OnFaceDetectedListener() {
            @Override
            public void onFaceDetected(int index, String path) {
                hint = index;
            }
        }).execute();
        // The task reports asynchronously; this waits, under the given label, until the listener
        // has written a hint.
        ServerCalls.await("the face check", () -> hint != -1);
        return hint;
    }

    @Test
    public void faceAtTheThemeAnglesPassesAndNoFaceIsReported() throws Exception {
        assertEquals(FaceDetectUtil.HINT_OK, check(photo(true)));
        assertEquals(FaceDetectUtil.HINT_NO_FACE, check(photo(false)));
        // The text form of the no-face result is the message shown to the user.
        assertEquals("无法识别到人脸，请将摄像头对准脸部", FaceDetectUtil.faceDetectStr(photo(false), 0f, 0f, 0f, 60));
    }
}
