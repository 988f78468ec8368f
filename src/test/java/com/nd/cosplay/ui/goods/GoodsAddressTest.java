/*
 * Exercises the address editor against the server calls. One test fills in a new address, picks
 * its area from three cascading lists backed by the shipped database, types the street on a detail
 * screen, saves, and reads the address book back from the server. The other types a too-short
 * phone number and checks that nothing is stored. Child screens are built from the intents their
 * parent recorded, and their results are handed back by hand with receiveResult.
 */
package com.nd.cosplay.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.cosplay.model.ModelCosplayInitRes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * On the replacement server: from the address book a new address is written, its area picked
 * province, city and district from the shipped database, its street typed in, and saved (110); a
 * wrong phone number is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsAddressTest {

    /**
     * Runs once for the class, so both tests share the same server calls; each test logs in a new
     * user of its own.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void newAddressWithAreaFromTheDatabase() throws Exception {
        // the shipped database, put in place as the app's start does
        ModelCosplayInitRes.unzipLocalDBFile(RuntimeEnvironment.getApplication());
        JsonObject user = ServerCalls.newUser("receiver");
        UserInfo.parseLogin(user);
        GoodsAddressActivity book = Robolectric.buildActivity(GoodsAddressActivity.class,
                new Intent().putExtra("OpenType", 2)).setup().get();
        Screens.save(book);
        // The book's save button opens the edit screen, and its recorded intent is used directly
        // to build that screen.
        book.findViewById(R.id.goods_address_save_btn).performClick();
        GoodsAddressEditActivity edit = Robolectric.buildActivity(GoodsAddressEditActivity.class,
                shadowOf(book).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.address_edit_name)).setText("Li Lei");
        ((EditText) edit.findViewById(R.id.address_edit_phone)).setText("13800138000");

        edit.findViewById(R.id.address_edit_area_layout).performClick();
        // The area layout starts the city screen for a result. area.intent is both the intent to
        // build it with and the key receiveResult needs.
        ShadowActivity.IntentForResult area = shadowOf(edit).getNextStartedActivityForResult();
        GoodsAddressCityActivity city = Robolectric.buildActivity(GoodsAddressCityActivity.class, area.intent).setup().get();
        Screens.save(city);
        // Province, city and district are picked in that order, each list being shown after the
        // previous pick. The district pick finishes the city screen, whose result intent carries
        // the area back.
        pick(city, R.id.address_city_province_list, 1);
        pick(city, R.id.goods_address_city_city_list, 1);
        pick(city, R.id.address_city_district_list, 0);
        assertTrue(city.isFinishing());
        shadowOf(edit).receiveResult(area.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());

        edit.findViewById(R.id.address_edit_address_layout).performClick();
        ShadowActivity.IntentForResult street = shadowOf(edit).getNextStartedActivityForResult();
        GoodsAddressEditDetailActivity detail = Robolectric.buildActivity(GoodsAddressEditDetailActivity.class, street.intent).setup().get();
        ((EditText) detail.findViewById(R.id.addressInput)).setText("1 Zhongshan Road");
        Screens.save(detail);
        // The confirm button sits in the action bar's custom view rather than the content layout,
        // so it is found through getActionBar.
        detail.getActionBar().getCustomView().findViewById(R.id.confirmBtn).performClick();
        shadowOf(edit).receiveResult(street.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());

        Screens.save(edit);
        edit.getActionBar().getCustomView().findViewById(R.id.custom_actionbar_right_btn).performClick();
        // The test waits for the edit screen to finish before it reads the address book back from
        // the server.
        Screens.waitUntil(edit::isFinishing);
        ServerCalls book2 = ServerCalls.send(cb -> ApiClient.getInstance().getMyAddress(0, 10, 1, null, cb));
        JsonObject saved = book2.body.getAsJsonObject("Data").getAsJsonArray("Contacts").get(0).getAsJsonObject();
        // The area is the three names, each followed by a space, so the stored string ends in a
        // space.
        assertEquals("广东省 深圳市 罗湖区 ", saved.get("Area").getAsString());
        assertEquals("1 Zhongshan Road", saved.get("Address").getAsString());
        assertEquals("13800138000", saved.get("Phone").getAsString());
    }

    @Test
    public void wrongPhoneNumberIsRefusedAndNothingSaved() throws Exception {
        UserInfo.parseLogin(ServerCalls.newUser("mistyper"));
        Activity book = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the edit screen for a result from a bare activity, without the address book.
        GoodsAddressEditActivity.launch(book, null, -1, 2, true);
        GoodsAddressEditActivity edit = Robolectric.buildActivity(GoodsAddressEditActivity.class,
                shadowOf(book).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.address_edit_name)).setText("Li Lei");
        ((EditText) edit.findViewById(R.id.address_edit_phone)).setText("12345");
        edit.getActionBar().getCustomView().findViewById(R.id.custom_actionbar_right_btn).performClick();
        // The phone check runs before any request is sent: the error toast shows, the screen stays
        // open, and the server's book for this user is still empty.
        assertEquals(edit.getString(R.string.bind_mobile_phone_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ServerCalls book2 = ServerCalls.send(cb -> ApiClient.getInstance().getMyAddress(0, 10, 1, null, cb));
        assertEquals(0, book2.body.getAsJsonObject("Data").getAsJsonArray("Contacts").size());
    }

    private static void pick(Activity activity, int list, int position) {
        ListView view = activity.findViewById(list);
        // populateItems makes the list create its rows so an item click can be performed.
        // Asserting that the list is shown checks that the cascade reached it.
        shadowOf(view).populateItems();
        assertTrue(view.isShown());
        shadowOf(view).performItemClick(position);
    }
}
