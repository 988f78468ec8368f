/*
 * Drives the app through two starts against the replacement server (CosplayServer) and checks what
 * each start's sync brings in. The first start opens the editor with a face photo and checks the
 * sticker and frame panels. It then waits until the zones' update-time bookmark has moved off
 * DatabaseOpenHelper.MinBeginTime and reads category 20 from the local database. Between the
 * starts, sticker 414 is added to the server store and the client and fragment singletons are
 * forgotten. The second start must show 414 after 411 and 412. The editor field is shared with
 * showsMaterials and items, so it must point at the current editor before each check.
 */
package com.nd.cosplay.ui.topic;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.tap;
import static com.nd.cosplay.ui.topic.TopicScreens.text;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.dao.DatabaseManager;
import com.nd.cosplay.dao.DatabaseOpenHelper;
import com.nd.cosplay.dao.UpdateTimeDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.common.decoration.DecorationItem;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.EditorScreens;
import com.nd.cosplay.ui.cosplay.activity.FragementCosplay;
import com.nd.cosplay.ui.cosplay.model.ModelManager;
import com.nd.cosplay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cosplayserver.CosplayServer;

/**
 * The syncs the start runs: the creation materials (83) after a first start (the shipped ones
 * unpacked first) and after a later one, seen in the editor's 贴纸 and 相框 panels, a sticker the
 * server adds between the two included; and the local zones the main screen takes from the server (44).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSyncTest {
    private CosplayActivity editor;

    @Test
    public void eachStartBringsTheServersStickersAndFrames() throws Exception {
        EditorScreens.photo("face1.jpg", true);
        editor = EditorScreens.openEditorFromMainScreen();
        EditorScreens.chooseFromGallery(editor);
        // assertEquals on lists also compares order, so the stickers must appear in exactly this
        // order, not just as a set.
        showsMaterials(411L, 412L); // 星星, 爱心
        // The bookmark is the stored update time for type 44 under AppConfig.updateTypeCategory.
        // While it still equals MinBeginTime, the zone sync has not written it, so the category
        // table cannot be trusted yet for name(20).
        waitFor("the zones' bookmark", () -> !DatabaseOpenHelper.MinBeginTime.equals(
                UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeCategory, false)));
        assertEquals("男生", name(20));

        // Added only after the first start's checks, so that start cannot have seen it. The second
        // showsMaterials expects it as the third sticker, after 411 and 412.
        CosplayServer.store().addCreation(JsonParser.parseString("{AutoId: 414, TopicCode: moon, TopicName: '月亮', Desc: '贴纸',"
                + " CategoryID: 403, Uin: 0, OrderCode: 3, Status: 1, Color: FFC107}").getAsJsonObject());
        // a later start is a new process: a new client (its token has no session yet), the editor and
        // its models made anew; the editor comes back with the face the user put in
        ServerCalls.forget(ApiClient.class, "instance");
        ServerCalls.forget(FragementCosplay.class, "instance");
        new ModelManager(RuntimeEnvironment.getApplication());
        MainActivity main = launch(EditorScreens.startApp());
        main.findViewById(R.id.cosplay_takephoto_button).performClick();
        // The editor must be reassigned here: showsMaterials and items read the field, and without
        // this they would keep checking the first start's editor.
        editor = launch(started(main));
        showsMaterials(411L, 412L, 414L);
    }

    /** In the editor's beautify tab: the stickers under 贴纸/可爱, the frame 木框 (413) under 相框/简约. */
    private void showsMaterials(Long... stickers) throws Exception {
        // The third tab is tapped only after it becomes enabled; the wait's label ties that to the
        // face being in the topic.
        waitFor("the face in the topic", () -> editor.findViewById(R.id.radiobutton_third).isEnabled());
        tap(editor.findViewById(R.id.radiobutton_third));
        assertEquals(Arrays.asList(stickers), items("贴纸", "可爱"));
        // The frame list is the same in both starts, since the server gains only a sticker in
        // between.
        assertEquals(Arrays.asList(413L), items("相框", "简约"));
    }

    /** The ids of the items the panel of a kind shows under its sub-kind. */
    private List<Long> items(String kind, String subKind) throws Exception {
        // The kind's label is looked up under the editor's decor view on every poll, so it is
        // found once the panel has built it.
        waitFor(kind, () -> text(decor(editor), kind) != null);
        tap(text(decor(editor), kind));
        // Both the sub-kind label in beauty_center_one_group and the item strip must exist before
        // the strip is read. Otherwise the list could be read from a strip that is missing or not
        // yet filled.
        waitFor(subKind, () -> text(find(decor(editor), R.id.beauty_center_one_group), subKind) != null
                && find(decor(editor), R.id.decoration_TextItems) != null);
        ViewGroup strip = (ViewGroup) find(decor(editor), R.id.decoration_TextItems);
        List<Long> ids = new ArrayList<>();
        // Ids are collected in child order, which is the order the strip shows them in. A child
        // without a DecorationItem tag under R.id.redioBtnObj makes this fail instead of being
        // skipped.
        for (int i = 0; i < strip.getChildCount(); i++) {
            ids.add(((DecorationItem) strip.getChildAt(i).getTag(R.id.redioBtnObj)).getId());
        }
        return ids;
    }

    private static String name(long category) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // try-with-resources closes the cursor before the finally block runs, so closeDatabase
        // always comes after the cursor is closed.
        try (Cursor c = db.rawQuery("select name from category where id = ?", new String[] {String.valueOf(category)})) {
            // The result of moveToFirst is not checked. A category id with no row therefore fails
            // in getString and does not return null.
            c.moveToFirst();
            return c.getString(0);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
