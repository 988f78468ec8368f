/*
 * One test walks from the editor's camera button into CameraActivity with a back and a front
 * camera registered on the shadow, then checks the request code, which camera id was opened and
 * that the preview runs. The other test checks PubFunction's square crop and array-item removal on
 * small inputs.
 */
package com.nd.cosplay.ui.cosplay.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.nd.cosplay.R;
import com.nd.cosplay.common.camera.util.PubFunction;
import com.nd.cosplay.https.ServerCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;

/** The face picker's camera button opens the camera screen, previewing on the device's front camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {
    @Test
    public void cameraScreenOpensOnTheDeviceCamera() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registered before the editor opens, so the back camera is id 0 and the front camera is
        // id 1. The later assertion on id 1 therefore means the front camera was opened.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        CosplayActivity editor = EditorScreens.openEditorFromMainScreen();
        editor.findViewById(R.id.btn_start_camera).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), shot.intent.getComponent().getClassName());
        // Masking to the low 16 bits compares only the request code itself, whatever may be packed
        // above it when a fragment starts the activity.
        assertEquals(1102, shot.requestCode & 0xFFFF);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shot.intent).setup().get();
        EditorScreens.idle(5);
        ServerCalls.screenshot(camera, "CameraActivity");
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The camera object is a private field of the module, read by reflection. Renaming that
        // field makes getDeclaredField throw NoSuchFieldException.
        Field opened = camera.cameraModule.getClass().getDeclaredField("camera");
        opened.setAccessible(true);
        assertTrue(shadowOf((Camera) opened.get(camera.cameraModule)).isPreviewing());
    }

    /** The camera's picture helpers: a square crop takes the middle of a wide picture; removing an item leaves the caller's array as it was. */
    @Test
    public void squareCropIsCentredAndItemRemovalKeepsTheArray() {
        int[] pixels = new int[300 * 100];
        // i % 300 is the column, and dividing it by 100 gives 1 only for columns 100..199, so the
        // middle third is blue. For example, i = 450 is column 150, which is blue.
        for (int i = 0; i < pixels.length; i++) pixels[i] = i % 300 / 100 == 1 ? Color.BLUE : Color.RED;
        // For the corners (0, 0) and (49, 49) of the 50-pixel square to both be blue, the square
        // must lie within columns 100..199, which a crop from the left edge would miss.
        Bitmap square = PubFunction.cropBitmap(Bitmap.createBitmap(pixels, 300, 100, Bitmap.Config.ARGB_8888), 50);
        assertEquals(Color.BLUE, square.getPixel(0, 0));
        assertEquals(Color.BLUE, square.getPixel(49, 49));

        String[] items = {"a", "b", "c"};
        assertArrayEquals(new String[] {"a", "c"}, PubFunction.removeArrayItem(items, 1));
        // removeArrayItem must return a new array and leave the caller's three items in place.
        assertArrayEquals(new String[] {"a", "b", "c"}, items);
    }
}
