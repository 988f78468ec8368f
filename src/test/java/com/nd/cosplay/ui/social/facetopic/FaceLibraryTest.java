package com.nd.cosplay.ui.social.facetopic;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.EditorScreens;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayFaceParams;
import com.nd.cosplay.ui.topic.TopicScreens;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The face library, opened from the face picker of the editor the main screen opens, lists the
 * server's faces; a face tapped there, and one found by its search, is downloaded (its four files,
 * checked as complete), handed back to the editor and put among the editor's net faces.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLibraryTest {

    /** The editor's net face made from the library's face files of this name (e.g. face/face_m1). */
    private static boolean isNetFace(String fileName) {
        for (ModelCosplayFaceParams.COSFaceParam face : ModelCosplay.getInstance().getCosplayFaceParams().faces) {
            if (face.facename.equals(AppConfig2.FACE_PATH + fileName + "_face.jpgx") && face.getFacetype() == ModelCosplayFaceParams.FACE_NET) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void faceOfTheLibraryAndOfItsSearchAreUsedInTheEditor() throws Exception {
        CosplayActivity editor = EditorScreens.openEditorFromMainScreen();
        find(decor(editor), R.id.btn_start_facetopic).performClick();
        FaceTopicManagerActivity library = launch(started(editor));

        TopicScreens.text(decor(library), "Collections").performClick();
        waitFor("the faces", () -> find(decor(library), R.id.picture) != null);
        ServerCalls.screenshot(library, "FaceTopicManagerActivity");

        // more faces of the row
        find(decor(library), R.id.tv_header_footer).performClick();
        FaceTopicMoreActivity more = launch(started(library));
        waitFor("the row's faces", () -> find(decor(more), R.id.picture) != null);
        ServerCalls.screenshot(more, "FaceTopicMoreActivity");

        // the first face of the editors' choice, 硬汉 (face_m1), goes to the editor
        find(decor(library), R.id.picture).performClick();
        waitFor("the face handed back to the editor", () -> Shadows.shadowOf(library).peekNextStartedActivity() != null);
        Intent back = Shadows.shadowOf(library).getNextStartedActivity();
        assertEquals(CosplayActivity.class.getName(), back.getComponent().getClassName());
        for (String file : new String[] {"_json.json", "_face.jpgx", "_small.jpgx", "_mask.jpgx"}) {
            assertTrue(file, new File(AppConfig2.cacheDir, "face/face_m1" + file).length() > 0);
        }
        waitFor("the face among the editor's net faces", () -> isNetFace("face/face_m1"));
        waitFor("the face in the topic", () -> ModelCosplay.getInstance().getFaceListIsNotAllNull());

        // a tap in the search box, and 甜美 (face_f1) found and tapped there
        library.searchView.findViewById(library.getResources().getIdentifier("android:id/search_src_text", null, null)).requestFocus();
        Intent searchIntent = started(library);
        FaceTopicSearchActivity search = launch(searchIntent);
        search.searchView.setQuery("甜美", true);
        View[] found = new View[1];
        waitFor("the face found", () -> (found[0] = find(decor(search), R.id.picture)) != null);
        ServerCalls.screenshot(search, "FaceTopicSearchActivity");
        found[0].performClick();
        waitFor("the face picked", search::isFinishing);
        Shadows.shadowOf(library).receiveResult(searchIntent, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
        waitFor("the searched face among the editor's net faces", () -> isNetFace("face/face_f1"));

        // started again by an editor of another kind, the library goes back to that one
        library.onNewIntent(new Intent(editor, FaceTopicManagerActivity.class).putExtra("type", 2).putExtra("sizetype", 1L));
        library.goBack();
        assertEquals(2, started(library).getIntExtra("type", 0));

        // closed by the editor and destroyed, the library keeps no hold on itself
        FaceTopicManagerActivity.tintSearchText();
        assertTrue(library.isFinishing());
        new Instrumentation().callActivityOnDestroy(library);
        assertNull(FaceTopicManagerActivity.instance);
    }
}
