/*
 * Three flows through the goods screens built on shared helpers. diyTShirt goes from a goods list
 * through its DIY tab, the 定制T恤 row and the goods page, and returns a set-up controller for the
 * style choice. chooseSizeM picks the first value of the second property row. addToCart adds the
 * goods and reads the cart back through ApiClient. assertUploaded follows the row's single DIY
 * picture URL and compares the downloaded picture's size with the chosen file. The first two tests
 * end in the cart. The third feeds the style choice a reply directly while the topic request queue
 * is stopped.
 */
package com.nd.cosplay.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.RequestQueues;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.activity.CosplayImageEditActivity;
import com.nd.cosplay.ui.cosplay.activity.EditorScreens;
import com.nd.cosplay.ui.cosplay.model.ModelCosplay;
import com.nd.cosplay.ui.goods.order.GoodsConfirmOrderActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * On the replacement server, from the editor's mall: a gallery picture cosplayed in the editor,
 * the mall's DIY T-shirt takes the editor's picture (stock 103, the pattern's background and mask
 * fetched, the product picture made, the edit tab shown), and keeps it when the screen is made
 * again (turned); bought now (107) and added to the cart
 * (104), the picture goes up through the upload replacement and stands in the order and the cart row.
 * From the own page's shop, a local work picked on the style choice and placed in the picture editor
 * goes into the cart the same way. A stock reply the style choice cannot read takes its loading
 * dialog down.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDiyTest {

    @Test
    public void editorPictureOnTheGoodsInTheOrderAndTheCart() throws Exception {
        EditorScreens.photo("face1.jpg", true);
        CosplayActivity cos = EditorScreens.openEditorFromMainScreen();
        EditorScreens.chooseFromGallery(cos);
        // The mall is opened only once ModelCosplay's face list is no longer all null, that is,
        // after the gallery picture has been processed.
        Screens.waitUntil(() -> ModelCosplay.getInstance().getFaceListIsNotAllNull());
        UserInfo.parseLogin(ServerCalls.newUser("maker"));
        // Logging in and adding an address through the client first gives the confirm-order screen
        // a delivery person to show, which is what the wait on personView below relies on.
        ServerCalls.send(cb -> ApiClient.getInstance().addMyAddress("0", "3 Road", "Maker", "13800138000", 1, null, cb, "北京市 北京市 东城区 "));
        // The menu child tagged 0 opens the goods list. Its DIYData extra is the path of the
        // editor's picture, kept to compare with what the server stores.
        cos.findViewById(R.id.rayMenu).findViewWithTag(0).performClick();
        Intent mall = Screens.started(cos, GoodsListActivity.class);
        File picture = new File(mall.getStringExtra("DIYData"));
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, mall).setup().get();
        Screens.waitForShown(list, R.id.list_item_root);
        ActivityController<GoodsTypeSelectActivity> shown = diyTShirt(list);
        Screens.waitForShown(shown.get(), R.id.ll_style_tab);
        // turned: the editor's picture stays on the goods and the editor's tab stays hidden
        GoodsTypeSelectActivity select = shown.recreate().get();
        Screens.waitForShown(select, R.id.ll_style_tab);
        assertEquals(View.GONE, select.findViewById(R.id.ll_cos_tab).getVisibility());
        Screens.save(select);

        chooseSizeM(select);
        select.findViewById(R.id.btn_buy).performClick();
        GoodsConfirmOrderActivity order = Robolectric.buildActivity(GoodsConfirmOrderActivity.class,
                Screens.started(select, GoodsConfirmOrderActivity.class)).setup().get();
        TextView person = order.findViewById(R.id.personView);
        Screens.waitUntil(() -> person.getText().length() > 0);
        order.findViewById(R.id.button_settle).performClick();
        // The order screen finishes once settling completes. The newest order's first goods must
        // then carry the uploaded picture.
        Screens.waitUntil(order::isFinishing);
        ServerCalls orders = ServerCalls.send(cb -> ApiClient.getInstance().getMyOrder(0, 10, 1, null, cb));
        assertUploaded(orders.body.getAsJsonObject("Data").getAsJsonArray("Orders").get(0).getAsJsonObject()
                .getAsJsonArray("Goods").get(0).getAsJsonObject(), picture);

        // The same style choice, with size M still chosen, now adds the goods to the cart.
        addToCart(select, picture);
    }

    @Test
    public void ownWorkEditedOnTheGoodsInTheCart() throws Exception {
        GoodsMyShopingActivity shop = Screens.openShopFromOwnPage();
        UserInfo.parseLogin(ServerCalls.newUser("maker"));
        // A 300x400 magenta JPEG in the app's files directory. Its width and height are what
        // assertUploaded compares against.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cosplay_work.jpg");
        Bitmap work = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        work.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            work.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GoodsTypeSelectActivity select = diyTShirt(shop).get();

        Screens.waitForShown(select, R.id.ll_local_works_tab).performClick();
        // The local-works tab starts an activity for a result. Instead of running that activity,
        // the test hands back RESULT_OK with the picture path under "sent_select_picture_path".
        ShadowActivity.IntentForResult works = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).receiveResult(works.intent, Activity.RESULT_OK,
                new Intent().putExtra("sent_select_picture_path", picture.getPath()));
        Screens.waitForShown(select, R.id.ll_style_tab).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(select).getNextStartedActivityForResult();
        // The editor is built from the intent the style tab started. After submit, its recorded
        // result code and intent are passed back to the style choice by hand.
        CosplayImageEditActivity editor = Robolectric.buildActivity(CosplayImageEditActivity.class, edit.intent).setup().get();
        Screens.save(editor);
        editor.getActionBar().getCustomView().findViewById(R.id.submit_button).performClick();
        shadowOf(select).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Screens.save(select);
        chooseSizeM(select);
        addToCart(select, picture);
    }

    @Test
    public void stockReplyNotReadTakesTheLoadingDown() throws Exception {
        GoodsMyShopingActivity shop = Screens.openShopFromOwnPage();
        Screens.goodsRow(shop, "角色海报").performClick();
        GoodsConcreteMainActivity page = Robolectric.buildActivity(GoodsConcreteMainActivity.class,
                Screens.started(shop, GoodsConcreteMainActivity.class)).setup().get();
        Screens.waitUntil(() -> page.goodsInfo != null);
        page.findViewById(R.id.cosplay_goods_main_addtocart).performClick();
        Intent choice = Screens.started(page, GoodsTypeSelectActivity.class);
        // the server's own stock reply held back; a reply without its stock data comes instead
        RequestQueues.getTopicRequestQueue().stop();
        try {
            GoodsTypeSelectActivity select = Robolectric.buildActivity(GoodsTypeSelectActivity.class, choice).setup().get();
            // The dialog is up while the stock request is pending.
            assertTrue(select.loadingDialog.isShowing());
            // Calls the screen's response handler directly, with 103 and goods 602L, and a body
            // that holds only a Result text.
            select.onResponse((short) 103, 0, JsonParser.parseString("{\"Result\":\"库存有误\"}").getAsJsonObject(), 602L);
            // Runs the work posted to the main looper before the dialog is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(select.loadingDialog.isShowing());
        } finally {
            // In finally, so the RequestQueues field "topicQueue" is handed to ServerCalls.forget
            // even when an assertion above fails.
            ServerCalls.forget(RequestQueues.class, "topicQueue");
        }
    }

    /** The goods list's DIY tab, its 定制T恤, the goods page's DIY button: the style choice. */
    private static ActivityController<GoodsTypeSelectActivity> diyTShirt(Activity goodsList) throws Exception {
        ((RadioGroup) goodsList.findViewById(R.id.top_tab1)).getChildAt(1).performClick();
        Screens.goodsRow(goodsList, "定制T恤").performClick();
        GoodsConcreteMainActivity page = Robolectric.buildActivity(GoodsConcreteMainActivity.class,
                shadowOf(goodsList).getNextStartedActivity()).setup().get();
        // The DIY button is pressed only after the page has its goods info.
        Screens.waitUntil(() -> page.goodsInfo != null);
        page.findViewById(R.id.cosplay_goods_main_contactlayout).performClick();
        // Returns the controller rather than the activity so the caller can recreate it.
        return Robolectric.buildActivity(GoodsTypeSelectActivity.class, shadowOf(page).getNextStartedActivity()).setup();
    }

    private static void chooseSizeM(GoodsTypeSelectActivity select) {
        ListView properties = select.findViewById(R.id.goods_type_lv);
        // Makes the ListView create its adapter's rows so getChildAt can reach them.
        shadowOf(properties).populateItems();
        // Row 1 is the second property. Its first button must read "M" before it is clicked.
        ViewGroup sizes = properties.getChildAt(1).findViewById(R.id.propertyView);
        assertEquals("M", ((TextView) sizes.getChildAt(0)).getText().toString());
        sizes.getChildAt(0).performClick();
    }

    private static void addToCart(GoodsTypeSelectActivity select, File picture) throws Exception {
        select.findViewById(R.id.btn_add_cart).performClick();
        Screens.waitUntil(select::isFinishing);
        ServerCalls cart = ServerCalls.send(cb -> ApiClient.getInstance().getMyCart(10, 1, null, cb));
        JsonObject row = cart.body.getAsJsonObject("Data").getAsJsonArray("Shopping").get(0).getAsJsonObject();
        // The cart row must hold goods 601 with stock 6011.
        assertEquals(601, row.get("GoodsId").getAsLong());
        assertEquals(6011, row.get("StockPropId").getAsLong());
        assertUploaded(row, picture);
    }

    /** The goods' DIY picture is the chosen picture (its size), as the upload replacement took and serves it. */
    private static void assertUploaded(JsonObject goods, File picture) throws Exception {
        JsonArray diy = goods.getAsJsonArray("GoodsDIY");
        // The goods JSON is the failure message, so a mismatch shows the whole row.
        assertEquals(goods.toString(), 1, diy.size());
        String url = diy.get(0).getAsJsonObject().get("DiyAlbumPic").getAsString();
        // The URL must start with the "cosplay.server" system property.
        assertTrue(url, url.startsWith(System.getProperty("cosplay.server")));
        // Only the width and height are compared, not the pixels.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            Bitmap chosen = BitmapFactory.decodeFile(picture.getPath());
            assertEquals(chosen.getWidth(), uploaded.getWidth());
            assertEquals(chosen.getHeight(), uploaded.getHeight());
        }
    }
}
