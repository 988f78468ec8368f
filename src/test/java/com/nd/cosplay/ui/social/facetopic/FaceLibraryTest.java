package com.nd.cosplay.ui.social.facetopic;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.topic.TopicScreens;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * J05: the face library, as the editor's face picker opens it, lists the server's faces; a face
 * tapped is downloaded (its four files, checked as complete) and handed back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLibraryTest {

    @Before
    public void setUp() throws Exception {
        TopicScreens.start("faces");
    }

    @Test
    public void faceLibraryListsAndDownloadsAFace() throws Exception {
        // the editor's face picker: FaceTopicManagerActivity.start(fragment, activity, bundle)
        BaseFragment picker = TopicScreens.headlessFragment("picker");
        FragmentActivity editor = picker.getActivity();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putLong("sizetype", 1);
        FaceTopicManagerActivity.start(picker, editor, bundle);
        FaceTopicManagerActivity library = launch(started(editor));

        TopicScreens.text(decor(library), "Collections").performClick();
        waitFor("the faces", () -> find(decor(library), R.id.picture) != null);
        ServerCalls.screenshot(library, "FaceTopicManagerActivity");

        // more faces of the row, and the face search
        find(decor(library), R.id.tv_header_footer).performClick();
        FaceTopicMoreActivity more = launch(started(library));
        waitFor("the row's faces", () -> find(decor(more), R.id.picture) != null);
        ServerCalls.screenshot(more, "FaceTopicMoreActivity");
        // a tap in the search box
        library.searchView.findViewById(library.getResources().getIdentifier("android:id/search_src_text", null, null)).requestFocus();
        FaceTopicSearchActivity search = launch(started(library));
        search.searchView.setQuery("甜美", true);
        waitFor("the face found", () -> find(decor(search), R.id.picture) != null);
        ServerCalls.screenshot(search, "FaceTopicSearchActivity");

        // the first face of the editors' choice, 硬汉 (face_m1)
        find(decor(library), R.id.picture).performClick();
        waitFor("the face handed back to the editor", () -> Shadows.shadowOf(library).peekNextStartedActivity() != null);
        Intent back = Shadows.shadowOf(library).getNextStartedActivity();
        assertEquals(CosplayActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("type", 0));
        for (String file : new String[] {"_json.json", "_face.jpgx", "_small.jpgx", "_mask.jpgx"}) {
            assertTrue(file, new File(AppConfig2.cacheDir, "face/face_m1" + file).length() > 0);
        }
    }
}
