/*
 * Before each test, copies the database from assets into the app's databases directory and drops
 * DatabaseManager's cached instance, so the DAOs open the fresh copy. The address tests read the
 * area tables that ship in it. The bookmark tests write and read update times through
 * UpdateTimeDao, including under a locale whose number formatting uses Arabic-Indic digits.
 */
package com.nd.cosplay.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.FileUtils;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.goods.adapter.NameValuePair;

import java.util.ArrayList;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The database shipped in assets/databases, put where the app's first start puts it
 * (databases/ beside the files directory), read and written through the DAOs.
 */
@RunWith(RobolectricTestRunner.class)
public class ShippedDatabaseTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a new copy, so bookmarks saved by one test are not seen by the next.
        copyShippedDatabase();
    }

    /** The shipped database put in place (also for the topic, face library and credit tests: TopicScreens.start). */
    public static void copyShippedDatabase() throws Exception {
        Context context = MyApplication.getAppContext();
        // The databases directory is a sibling of the files directory: the parent of getFilesDir()
        // with "/databases" added.
        FileUtils.saveFileByStream2(context.getAssets().open("databases/cosplay.db"),
                context.getFilesDir().getParent() + "/databases", "cosplay.db");
        // DatabaseManager keeps one helper for the process; this test's application gets its own.
        ServerCalls.forget(DatabaseManager.class, "instance");
        new DatabaseOpenHelper(context);
    }

    @Test
    public void addressPickerReadsProvincesCitiesAndDistricts() {
        ArrayList<NameValuePair> provinces = new ArrayList<NameValuePair>();
        // The list is filled with every province, and the code of the named province is returned:
        // "440000" for "广东省".
        String province = AreaDao.getProvinceList("广东省", provinces);
        assertEquals("440000", province);
        ArrayList<NameValuePair> cities = new ArrayList<NameValuePair>();
        // The city code becomes the key for the district lookup, and the shipped data holds two
        // cities under this province.
        assertEquals("440300", AreaDao.getCityList(province, "深圳市", cities));
        assertEquals(2, cities.size());
        ArrayList<NameValuePair> districts = new ArrayList<NameValuePair>();
        AreaDao.getDisctrictList("440300", districts);
        assertEquals(2, districts.size());
    }

    @Test
    public void syncBookmarksAreKeptPerZone() {
        // With nothing saved yet, the read falls back to DatabaseOpenHelper.MinBeginTime.
        assertEquals(DatabaseOpenHelper.MinBeginTime,
                UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, false, 20));
        UpdateTimeDao.saveUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, "2014-05-01 10:00:00", 20);
        // A second save under the same arguments replaces the first value rather than adding a row
        // that would shadow it.
        UpdateTimeDao.saveUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, "2014-06-01 10:00:00", 20);
        assertEquals("2014-06-01 10:00:00",
                UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, false, 20));
        // Only the last argument differs from the save, 21 instead of 20, and the saved time is
        // not returned, so bookmarks are kept apart by that argument.
        assertEquals(DatabaseOpenHelper.MinBeginTime,
                UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, false, 21));
    }

    @Test
    public void syncBookmarksAreKeptWhereTheLocaleWritesArabicDigits() {
        Locale locale = Locale.getDefault();
        // Under this locale, number formatting that uses the default locale writes Arabic-Indic
        // digits; the assertion checks that the stored time still round-trips unchanged.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            UpdateTimeDao.saveUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, "2014-06-01 10:00:00", 20);
            assertEquals("2014-06-01 10:00:00",
                    UpdateTimeDao.getUpdateTime(-1, (short) 44, AppConfig.updateTypeZoneTopic, false, 20));
        } finally {
            // The default locale is global to the JVM, so it is restored even if the assertion
            // fails.
            Locale.setDefault(locale);
        }
    }
}
