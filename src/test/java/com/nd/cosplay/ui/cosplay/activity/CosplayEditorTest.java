/*
 * Walks the editor step by step with the EditorScreens helpers. tap clicks a view, and waitUntil
 * repeats a named condition until it holds, so each step waits for its result before the next
 * begins. Panels are looked up again through shown() each time because they are rebuilt. The
 * filter is checked on a live centre pixel, and the saved JPEG is checked for near-grey colour
 * plus enough strongly yellow samples to show the sticker was drawn into it.
 */
package com.nd.cosplay.ui.cosplay.activity;

import static com.nd.cosplay.https.ServerCalls.screenshot;
import static com.nd.cosplay.ui.cosplay.activity.EditorScreens.tap;
import static com.nd.cosplay.ui.cosplay.activity.EditorScreens.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.topic.TopicScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The editor opened from the main screen's centre button, a picture chosen from the gallery,
 * its face found by the engine stand-in and put into the shipped topic, then a filter and a sticker
 * added in the background edit and the result saved as a JPEG in the works folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CosplayEditorTest {
    /**
     * Set by the test before shown() is used, because shown() searches this editor's window.
     */
    private CosplayActivity editor;
    private FragementCosplay cosplay;

    /** The view with this id that is on screen now (panels are rebuilt as the user moves). */
    private ViewGroup shown(int id) {
        return (ViewGroup) TopicScreens.find(editor.getWindow().getDecorView(), id);
    }

    /**
     * Searches only the direct children for a TextView whose text equals the label. It throws
     * AssertionError with the label if none is found, so a failure names what was missing.
     */
    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void galleryPictureIsCosplayedFilteredDecoratedAndSaved() throws Exception {
        EditorScreens.photo("face1.jpg", true);
        editor = EditorScreens.openEditorFromMainScreen();
        cosplay = FragementCosplay.getInstance();
        EditorScreens.chooseFromGallery(editor);
        View beautify = editor.findViewById(R.id.radiobutton_third);
        // The third tab stays disabled until the face is placed, so the test waits for both
        // conditions.
        waitUntil("the face in the topic", () -> ModelCosplay.getInstance().getFaceListIsNotAllNull() && beautify.isEnabled());
        screenshot(editor, "CosplayEditor-5-cosplayed");

        tap(beautify);
        // More than two children are needed because the third one, index 2, is tapped next.
        waitUntil("the filters", () -> shown(R.id.beauty_subitems) != null && shown(R.id.beauty_subitems).getChildCount() > 2);
        tap(shown(R.id.beauty_subitems).getChildAt(2));
        // Grey means the centre pixel's blue (p & 0xFF), green (p >> 8) and red (p >> 16) bytes
        // are all equal. For example, 0xFF808080 passes and 0xFF808180 does not.
        waitUntil("the black-and-white filter", () -> {
            Bitmap b = ((BitmapDrawable) cosplay.backgroundView.getDrawable()).getBitmap();
            int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return (p & 0xFF) == ((p >> 8) & 0xFF) && (p & 0xFF) == ((p >> 16) & 0xFF);
        });
        screenshot(editor, "CosplayEditor-6-filter");

        // The sticker tab is found by its label text within the left group.
        tap(child(shown(R.id.beauty_left_one_group), "贴纸"));
        waitUntil("the shipped sticker", () -> shown(R.id.decoration_TextItems) != null
                && shown(R.id.decoration_TextItems).getChildCount() > 0);
        tap(shown(R.id.decoration_TextItems).getChildAt(0));
        // The sticker counts as placed once the background helper's decoration manager reports any
        // decoration.
        waitUntil("the sticker on the picture", () -> cosplay.getBgTurnHelperOrNull().getDecorationManager().hasDecorations());
        screenshot(editor, "CosplayEditor-7-sticker");

        View confirm = editor.findViewById(R.id.imageButton_tool);
        View saveButton = editor.findViewById(R.id.imageButton_save);
        // While the background is being edited, the tool button shows and the save button is
        // hidden; confirming swaps them.
        assertTrue(confirm.isShown() && !saveButton.isShown());
        tap(confirm);
        waitUntil("back to the topic with the save button", () -> saveButton.isShown() && !confirm.isShown());
        tap(saveButton);
        File works = new File(AppConfig2.sdPath + "/NDCosplay/COSPLAYMEDIA");
        // Exactly one file is expected, so the works folder must start empty.
        waitUntil("a JPEG in the works folder", () -> works.list() != null && works.list().length == 1);
        screenshot(editor, "CosplayEditor-8-saved");

        File saved = works.listFiles()[0];
        assertTrue(saved.getName().endsWith(".jpg"));
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(result);
        int grey = result.getPixel(10, 10);
        // JPEG compression shifts colours slightly, so the grey pixel at (10, 10) only needs red
        // and blue within 12 of each other, not equal.
        assertTrue(Math.abs((grey & 0xFF) - ((grey >> 16) & 0xFF)) < 12);
        int yellow = 0;
        // Samples every second pixel in each direction and counts those with red above 200 and
        // blue below 90; green is not checked. The near-equal channels of the grey filter cannot
        // give such pixels, so more than 20 of them show the sticker.
        for (int y = 0; y < result.getHeight(); y += 2) {
            for (int x = 0; x < result.getWidth(); x += 2) {
                int p = result.getPixel(x, y);
                if (((p >> 16) & 0xFF) > 200 && (p & 0xFF) < 90) {
                    yellow++;
                }
            }
        }
        assertTrue("the sticker is in the saved picture", yellow > 20);
    }
}
