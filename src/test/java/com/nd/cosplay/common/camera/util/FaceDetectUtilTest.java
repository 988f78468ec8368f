package com.nd.cosplay.common.camera.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.nd.cosplay.common.engine.OpencvUtil;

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

    /** A 300x400 blue picture, with a skin-toned area at x 150..250, y 80..220 when withFace. */
    private static Bitmap photo(boolean withFace) {
        Bitmap bmp = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF1E3CC8);
        if (withFace) {
            Paint skin = new Paint();
            skin.setColor(0xFFDCAA8C);
            new Canvas(bmp).drawRect(150, 80, 250, 220, skin);
        }
        return bmp;
    }

    private int check(Bitmap photo) throws InterruptedException {
        hint = -1;
        new FaceDetectUtil.BitmapDetectTask(photo, 600, 0f, 0f, 0f, new FaceDetectUtil.OnFaceDetectedListener() {
            @Override
            public void onFaceDetected(int index, String path) {
                hint = index;
            }
        }).execute();
        for (int i = 0; i < 1000 && hint == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return hint;
    }

    @Test
    public void faceAtTheThemeAnglesPassesAndNoFaceIsReported() throws Exception {
        assertEquals(FaceDetectUtil.HINT_OK, check(photo(true)));
        assertEquals(FaceDetectUtil.HINT_NO_FACE, check(photo(false)));
        assertEquals("无法识别到人脸，请将摄像头对准脸部", FaceDetectUtil.faceDetectStr(photo(false), 0f, 0f, 0f, 60));
    }
}
