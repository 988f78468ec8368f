package com.nd.cosplay.ui.topic;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.dao.DatabaseManager;
import com.nd.cosplay.dao.DatabaseOpenHelper;
import com.nd.cosplay.dao.UpdateTimeDao;
import com.nd.cosplay.ui.cosplay.model.CreationUpdateManager;
import com.nd.cosplay.ui.cosplay.model.TopicUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J06, the background sync the start and the main screen run: the creation materials (83) are
 * stored whole, the local zones take the server's categories (44), and the sync bookmark moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSyncTest {

    @Before
    public void setUp() throws Exception {
        TopicScreens.start("sync");
    }

    @Test
    public void syncStoresCreationsAndRefreshesTheLocalZones() throws Exception {
        CreationUpdateManager.SyncCreation();
        TopicUpdateManager.SyncZoneTopic();
        waitFor("the creation materials", () -> count("createtopic where id in (411, 412, 413)") == 3);
        waitFor("the zones' bookmark", () -> !DatabaseOpenHelper.MinBeginTime.equals(
                UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.imageQuality, false)));
        assertEquals(2, count("createcategory where id in (401, 402)"));
        assertEquals("男生", name(20));
    }

    private static int count(String table) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor c = db.rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    private static String name(long category) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try (Cursor c = db.rawQuery("select name from category where id = ?", new String[] {String.valueOf(category)})) {
            c.moveToFirst();
            return c.getString(0);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}
