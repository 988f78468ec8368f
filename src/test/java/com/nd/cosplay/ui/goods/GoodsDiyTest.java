package com.nd.cosplay.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * J23 on the replacement server: from the goods page's style choice, a saved cosplay picture, picked from the local works, is put on the
 * DIY goods' pattern (stock 103, the pattern's background and mask fetched, the product picture
 * made), a size is chosen and the goods go to the cart (104).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDiyTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @Test
    public void savedPictureOnTheGoodsThenInTheCart() throws Exception {
        UserInfo.parseLogin(ServerCalls.newUser("maker"));
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cosplay_work.jpg");
        Bitmap work = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        work.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            work.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsConcreteMainActivity.launch(home, 601, 1);
        GoodsConcreteMainActivity page = Robolectric.buildActivity(GoodsConcreteMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.waitForShown(page, R.id.cosplay_goods_main_albumindicator);
        page.findViewById(R.id.cosplay_goods_main_contactlayout).performClick();
        Intent typeSelect = shadowOf(page).getNextStartedActivity();
        GoodsTypeSelectActivity select = Robolectric.buildActivity(GoodsTypeSelectActivity.class, typeSelect).setup().get();

        Screens.waitForShown(select, R.id.ll_local_works_tab).performClick();
        ShadowActivity.IntentForResult works = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).receiveResult(works.intent, Activity.RESULT_OK,
                new Intent().putExtra("sent_select_picture_path", picture.getPath()));
        Screens.waitForShown(select, R.id.ll_style_tab);
        Screens.save(select);

        ListView properties = select.findViewById(R.id.goods_type_lv);
        shadowOf(properties).populateItems();
        ViewGroup sizes = properties.getChildAt(1).findViewById(R.id.propertyView);
        assertEquals("M", ((TextView) sizes.getChildAt(0)).getText().toString());
        sizes.getChildAt(0).performClick();
        select.findViewById(R.id.btn_add_cart).performClick();
        Screens.waitUntil(select::isFinishing);
        ServerCalls cart = ServerCalls.send(cb -> ApiClient.getInstance().getMyCart(10, 1, null, cb));
        JsonObject row = cart.body.getAsJsonObject("Data").getAsJsonArray("Shopping").get(0).getAsJsonObject();
        assertEquals(601, row.get("GoodsId").getAsLong());
        assertEquals(6011, row.get("StockPropId").getAsLong());
    }
}
