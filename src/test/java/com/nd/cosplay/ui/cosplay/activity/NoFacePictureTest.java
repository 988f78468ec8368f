/*
 * Writes a picture with no face patch and takes it through the editor and the gallery. The test
 * then waits for a toast whose text is the editor's no-face string.
 */
package com.nd.cosplay.ui.cosplay.activity;

import static org.junit.Assert.assertFalse;

import com.nd.cosplay.R;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A gallery picture on which the engine finds no face: the editor says so and keeps its tabs shut. */
@RunWith(RobolectricTestRunner.class)
public class NoFacePictureTest {
    @Test
    public void pictureWithoutAFaceIsRefusedWithTheNoFaceHint() throws Exception {
        EditorScreens.photo("wall.jpg", false);
        CosplayActivity editor = EditorScreens.openEditorFromMainScreen();
        EditorScreens.chooseFromGallery(editor);
        String noFace = editor.getString(R.string.cosplay_bubble_splitface);
        EditorScreens.waitUntil("the no-face hint", () -> noFace.equals(ShadowToast.getTextOfLatestToast()));
        // Once the toast shows, the model holds no face at all and the third tab stays disabled.
        assertFalse(ModelCosplay.getInstance().getFaceListIsNotAllNull());
        assertFalse(editor.findViewById(R.id.radiobutton_third).isEnabled());
    }
}
