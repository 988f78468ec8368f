/*
 * Opens the shop from the own page, checks its two category tabs and the first row, opens the
 * search screen, then switches to the second tab and opens the custom T-shirt's page. From there
 * the test follows the album picture to the preview and the service row to the details. Finally it
 * opens the goods list the way the editor does, drawing each screen.
 */
package com.nd.cosplay.ui.goods;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ServerCalls;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * On the replacement server: the shop, opened from the own page, lists the goods categories (117)
 * and each one's own goods (98, 129); tapping a goods opens its page with name and price (102, 114), its
 * pictures and its details with the goods' parameters. Each screen is drawn (Screens.save).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowseTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class, before any screen is built.
        ServerCalls.start();
    }

    @Test
    public void mallListsGoodsAndOpensOne() throws Exception {
        GoodsMyShopingActivity shop = Screens.openShopFromOwnPage();
        RadioGroup tabs = shop.findViewById(R.id.top_tab1);
        // The shown view with this id is taken as the first tab's first row, whose name is then
        // checked.
        View poster = Screens.waitForShown(shop, R.id.list_item_root);
        Screens.save(shop);
        assertEquals(2, tabs.getChildCount());
        // 周边 > 海报 lists the poster, DIY定制 > T恤 the T-shirt (129 by CategoryId)
        assertEquals("角色海报", ((TextView) poster.findViewById(R.id.tv_name)).getText().toString());
        shop.getActionBar().getCustomView().findViewById(R.id.vg_search_btn).performClick();
        // The search screen is only built and drawn; nothing on it is checked.
        Screens.save(Robolectric.buildActivity(GoodsMallPerimeterSearchActivity.class,
                Shadows.shadowOf(shop).getNextStartedActivity()).setup().get());
        tabs.getChildAt(1).performClick();
        Screens.goodsRow(shop, "定制T恤").performClick();

        // The row click must have asked for the goods page; the intent's class is checked before
        // the page is built.
        Intent next = Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsConcreteMainActivity.class.getName(), next.getComponent().getClassName());
        GoodsConcreteMainActivity page = Robolectric.buildActivity(GoodsConcreteMainActivity.class, next).setup().get();
        TextView price = page.findViewById(R.id.cosplay_goods_main_price);
        // The price text fills in once the goods data has loaded, so it serves as the page's
        // readiness sign. The price shown is a from-to range.
        Screens.waitUntil(() -> price.getText().length() > 0);
        Screens.save(page);
        assertEquals("定制T恤", ((TextView) page.findViewById(R.id.cosplay_goods_name)).getText().toString());
        assertEquals("￥59.00-69.00", price.getText().toString());

        Screens.waitForShown(page, R.id.cosplay_goods_main_album_mainimage).performClick();
        Activity preview = Robolectric.buildActivity(GoodsImagePreviewActivity.class,
                Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        Screens.save(preview);

        page.findViewById(R.id.cosplay_goods_main_servicelayout).performClick();
        GoodsConcreteDetailedActivity detail = Robolectric.buildActivity(GoodsConcreteDetailedActivity.class,
                Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        TextView material = Screens.waitForShown(detail, R.id.item_parameter_value);
        Screens.save(detail);
        assertEquals("纯棉", material.getText().toString());

        // the same goods list as the cosplay editor opens it
        GoodsListActivity.launch(shop, 1, 1, null, null);
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class,
                Shadows.shadowOf(shop).getNextStartedActivity()).setup().get();
        Screens.waitForShown(list, R.id.list_item_root);
        Screens.save(list);
    }
}
