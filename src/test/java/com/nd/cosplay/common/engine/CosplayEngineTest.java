/*
 * Runs the face pipeline under Robolectric on synthetic pictures. A picture goes through
 * DefaultFaceProcessor, and the face its listener reports feeds
 * CosplayImageEngine.extractFaceParams. Layer descriptions parsed by Gson feed clone,
 * canScaleByEbs2m and applyLayersBlend. The found and error fields carry the listener's
 * asynchronous answer back to the test thread, and detect blocks until one callback has fired.
 * Before each test, init hands OpencvUtil the per-test temporary folder, which is also where the
 * face files and PNGs the tests write go.
 */
package com.nd.cosplay.common.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.google.gson.Gson;
import com.nd.cosplay.common.engine.data.CosplayAutoFaceParams;
import com.nd.cosplay.common.engine.data.CosplayFaceParam;
import com.nd.cosplay.common.engine.data.CosplayLayer;
import com.nd.cosplay.common.engine.data.CosplayLayers;
import com.nd.cosplay.common.engine.face.FaceDetect;
import com.nd.cosplay.common.engine.face.FaceDetectData;
import com.nd.cosplay.common.engine.face.FaceListener;
import com.nd.cosplay.common.engine.face.FaceProcessor;
import com.nd.cosplay.common.engine.faceshape.DefaultFaceProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Face detection and blending through the engine classes and the native engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CosplayEngineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stays null unless detectResult fires. JUnit builds a new instance for each test, so a value
     * never carries over from another test.
     */
    private FaceDetect found;
    /**
     * Starts at -1, so an unchanged value means errorResult was never called.
     */
    private int error = -1;

    @Before
    public void init() {
        // Runs before every test with that test's own temporary root.
        OpencvUtil.Init(tmp.getRoot().getPath());
    }

    /** A 300x400 blue picture, with a skin-toned area at x 150..250, y 80..220 when withFace (also FaceDetectUtilTest's). */
    public static Bitmap photo(boolean withFace) {
        Bitmap bmp = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF1E3CC8);
        if (withFace) {
            Paint skin = new Paint();
            skin.setColor(0xFFDCAA8C);
            // The rectangle's right and bottom edges are exclusive, so the skin covers columns
            // 150..249 and rows 80..219.
            new Canvas(bmp).drawRect(150, 80, 250, 220, skin);
        }
        return bmp;
    }

    private void detect(Bitmap bmp) throws InterruptedException {
        // A count of one lets whichever callback comes first release the wait. If neither fires,
        // the await below returns false after 30 seconds and the assertion fails instead of
        // hanging.
        final CountDownLatch done = new CountDownLatch(1);
        FaceProcessor processor = new DefaultFaceProcessor();
        processor.setCallback(new FaceListener() {
            public void detectResult(FaceDetect faceDetect) {
                found = faceDetect;
                done.countDown();
            }

            public void errorResult(int errCode) {
                error = errCode;
                done.countDown();
            }
        });
        // process may return before any callback has run, which is why the latch is awaited next.
        processor.process(bmp);
        assertTrue(done.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void detectedFaceGivesTheFaceParamsAndFiles() throws Exception {
        Bitmap bmp = photo(true);
        detect(bmp);
        // The single skin rectangle must give exactly one face.
        assertEquals(1, found.getFaceDetectDatas().size());
        FaceDetectData face = found.getFaceDetectDatas().get(0);

        CosplayAutoFaceParams auto = new Gson().fromJson(new InputStreamReader(RuntimeEnvironment.getApplication()
                .getAssets().open("setting/cosplayautofaceparams.json")), CosplayAutoFaceParams.class);
        CosplayFaceParam param = new CosplayFaceParam();
        String base = tmp.getRoot() + "/f";
        param.setFaceName(base + "_face.jpg");
        param.setFaceMaskName(base + "_mask.jpg");
        param.setFaceSmallName(base + "_small.jpg");
        // The assertions below expect this call to fill the face box, eye and type fields of param
        // and to write the three files it names.
        CosplayImageEngine.extractFaceParams(face, bmp, param, auto);

        // the face box lies on the skin: its corner and both eyes are inside it
        float eyeLeftX = param.getFaceLocalX() + param.getFaceLocalEyeLeftX();
        float eyeLeftY = param.getFaceLocalY() + param.getFaceLocalEyeLeftY();
        // Allows 10 pixels of slack above and left of the skin rectangle's corner at (150, 80).
        assertTrue(param.getFaceLocalX() >= 140 && param.getFaceLocalY() >= 70);
        assertTrue(eyeLeftX > 150 && eyeLeftX < 200 && eyeLeftY > 80 && eyeLeftY < 150);
        // The right eye, at left eye plus eye distance, must stay left of the skin's right edge at
        // 250. A distance over 10 rules out a collapsed pair of eyes.
        assertTrue(eyeLeftX + param.getFaceEyeDist() < 250 && param.getFaceEyeDist() > 10);
        assertTrue(param.getFaceTypeName().length() > 0);
        Bitmap small = BitmapFactory.decodeStream(new FileInputStream(param.getFaceSmallName()));
        Bitmap mask = BitmapFactory.decodeStream(new FileInputStream(param.getFaceMaskName()));
        // The small face picture and its mask must have the same width and height.
        assertEquals(mask.getWidth(), small.getWidth());
        assertEquals(mask.getHeight(), small.getHeight());
        assertTrue(new File(param.getFaceName()).exists());
    }

    @Test
    public void pictureWithoutSkinHasNoFace() throws Exception {
        // A uniform blue picture must end on the error path, leaving found untouched.
        detect(photo(false));
        assertNull(found);
        assertEquals(FaceProcessor.ERRORCODE_NONEFACE, error);
    }

    @Test
    public void clonedLayersKeepTheFaceJsonAndTheAdjustFlag() {
        // A single face layer (fileMode 2) whose faceParam has a JSON name and isAdjust true.
        // canScaleByEbs2m returning false on the copy is taken as the adjust flag having survived
        // clone.
        CosplayLayers layers = new Gson().fromJson("{\"Layers\":[{\"fileMode\":2,\"ebs2mDist\":0.3,\"faceParam\":"
                + "{\"faceJsonName\":\"f_json.json\",\"isAdjust\":true,\"faceEbs2mDist\":30}}]}", CosplayLayers.class);
        CosplayLayer copy = layers.clone().getLayers().get(0);
        assertEquals("f_json.json", copy.getFaceParam().getFaceJsonName());
        assertFalse(CosplayImageEngine.canScaleByEbs2m(copy));
    }

    /**
     * Writes a solid-colour PNG of the given size under the temporary root, using the file name
     * exactly as given, and returns its path.
     */
    private String png(String name, int color, int w, int h) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File file = new File(tmp.getRoot(), name);
        FileOutputStream out = new FileOutputStream(file);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    @Test
    public void layersBlendPutsTheOverlayAndTheFaceOnAPictureOfTheSameSize() throws Exception {
        // Only frame.pngx is written while the layer names frame.png. The red pixel asserted below
        // therefore requires the blend to load the .pngx file for that name.
        png("frame.pngx", 0xFFFF0000, 40, 20);
        String faceName = png("face.png", 0xFF00FF00, 60, 60);
        String maskName = png("mask.png", 0xFFFFFFFF, 60, 60);
        String frameName = tmp.getRoot() + "/frame.png";
        // Layer 1 is drawn at (10, 20) at scale 1, so its 40x20 picture covers x 10..49 and y
        // 20..39. In layer 2 the face's eye distance of 20 must match 0.2 x 300 = 60, a scale of
        // 3, so the 60x60 face becomes 180x180. Its eye at (20, 20) becomes (60, 60) and is placed
        // on (120, 200), which puts the face at x 60..239, y 140..319.
        CosplayLayers layers = new Gson().fromJson("{\"Layers\":["
                + "{\"blendMode\":0,\"fileMode\":1,\"imgName\":\"" + frameName + "\",\"posX\":10,\"posY\":20,\"scaleX\":1},"
                + "{\"blendMode\":1,\"fileMode\":2,\"eyeLeftX\":0.4,\"eyeLeftY\":0.5,\"eyeDist\":0.2,"
                + "\"faceParam\":{\"faceName\":\"" + faceName + "\",\"faceMaskName\":\"" + maskName + "\","
                + "\"faceLocalEyeLeftX\":20,\"faceLocalEyeLeftY\":20,\"faceEyeDist\":20}}]}", CosplayLayers.class);
        Bitmap bmp = photo(false);

        // The result keeps the input's 300x400 size.
        Bitmap out = CosplayImageEngine.applyLayersBlend(bmp, layers);

        assertEquals(300, out.getWidth());
        assertEquals(400, out.getHeight());
        // (25, 30) lies inside the frame layer's x 10..49, y 20..39.
        assertEquals(0xFFFF0000, out.getPixel(25, 30));
        // the face's left eye (20, 20) lands on the layer's (0.4 x 300, 0.5 x 400), scaled by 60 / 20
        assertEquals(0xFF00FF00, out.getPixel(121, 201));
        // (239, 319) is the last pixel of the scaled face, at 60 + 179 and 140 + 179.
        assertEquals(0xFF00FF00, out.getPixel(60 + 179, 140 + 179));
        assertEquals(bmp.getPixel(5, 5), out.getPixel(5, 5));
        // (245, 325) lies just past the face's 180-pixel square, so the background must come
        // through unchanged.
        assertEquals(bmp.getPixel(60 + 185, 140 + 185), out.getPixel(60 + 185, 140 + 185));
    }
}
