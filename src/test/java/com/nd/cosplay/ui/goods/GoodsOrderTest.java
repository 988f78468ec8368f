/*
 * Covers cart, order confirmation, order lists, order detail, payment, parcel tracking and
 * comments. ServerCalls.start runs once for the whole class. newOrder sets up most starting states
 * through ApiClient (login, address, cart rows, then settleCart), and receivedOrderToComment moves
 * such an order through pay and receive confirmations. Screens are then opened with an OrderState
 * extra, and outcomes are checked by querying the server again. PayTask.setAnswerForTest is
 * cleared in finally so a payment answer never carries into the next test. cartRows and
 * rowContainer read the cart's list rows, and assertPrices reads the poster's price and total.
 */
package com.nd.cosplay.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.goods.cart.GoodsCartActivity;
import com.nd.cosplay.ui.goods.config.GoodsDiyElement;
import com.nd.cosplay.ui.goods.order.GoodsConfirmOrderActivity;
import com.nd.cosplay.ui.goods.order.GoodsOrderActivity;
import com.nd.cosplay.ui.goods.order.GoodsOrderCommentActivity;
import com.nd.cosplay.ui.goods.order.GoodsOrderDetailActivity;
import com.nd.cosplay.ui.goods.widget.GoodsOrderTotalView;
import com.nd.cosplay.ui.goods.config.ShopGoodsListResponse;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * On the replacement server, from the own page's shop: the poster x2 put in the cart from its page
 * beside a T-shirt, the T-shirt removed (115), the poster settled into an order (106) that the Alipay
 * stand-in leaves unpaid, so the order's detail (128) opens as unpaid; the poster x2 shows its unit price
 * and the order's total there, in the orders list (108, from the shop's own store) and in the detail it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, so every test in the class shares that one start.
        ServerCalls.start();
    }

    @Test
    public void cartItemRemovedOtherOrderedAndLeftUnpaid() throws Exception {
        GoodsMyShopingActivity shop = Screens.openShopFromOwnPage();
        // Each test logs in under its own user name.
        UserInfo.parseLogin(ServerCalls.newUser("buyer"));
        ServerCalls.send(cb -> ApiClient.getInstance().addMyAddress("0", "1 Road", "Han Meimei", "13800138000", 1, null, cb, "北京市 北京市 东城区 "));
        // A T-shirt row (601, stock 6011) is added directly, so the cart holds two rows once the
        // poster is added through the screens.
        ServerCalls.send(cb -> ApiClient.getInstance().addToShoppingCar(601, 6011, 1, 1, new ArrayList<GoodsDiyElement>(), null, cb));

        // the poster x2 into the cart from its goods page, then the page's cart
        Screens.goodsRow(shop, "角色海报").performClick();
        GoodsConcreteMainActivity page = Robolectric.buildActivity(GoodsConcreteMainActivity.class,
                Screens.started(shop, GoodsConcreteMainActivity.class)).setup().get();
        Screens.waitUntil(() -> page.goodsInfo != null);
        page.findViewById(R.id.cosplay_goods_main_addtocart).performClick();
        GoodsTypeSelectActivity select = Robolectric.buildActivity(GoodsTypeSelectActivity.class,
                Screens.started(page, GoodsTypeSelectActivity.class)).setup().get();
        Screens.waitForShown(select, R.id.cancelButton).performClick();
        Screens.save(select);
        select.findViewById(R.id.btn_add_cart).performClick();
        Screens.waitUntil(select::isFinishing);
        // This layout on the goods page starts GoodsCartActivity.
        page.findViewById(R.id.cosplay_goods_main_fav_layout).performClick();
        GoodsCartActivity cart = Robolectric.buildActivity(GoodsCartActivity.class,
                Screens.started(page, GoodsCartActivity.class)).setup().get();
        ListView rows = ((PullToRefreshListView) cart.findViewById(R.id.cart_list_view)).getRefreshableView();
        // Waits for the rows to appear before requiring exactly two.
        Screens.waitUntil(() -> cartRows(rows) > 0);
        assertEquals(2, cartRows(rows));
        Screens.save(cart);
        // Selects the second cart row. The title button then asks for confirmation, and the
        // dialog's positive button removes the row.
        rowContainer(rows, 1).performClick();
        cart.getActionBar().getCustomView().findViewById(R.id.title_ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.positive).performClick();
        Screens.waitUntil(() -> cartRows(rows) == 1);
        ServerCalls left = ServerCalls.send(cb -> ApiClient.getInstance().getMyCart(10, 1, null, cb));
        // The server must agree that one row is left.
        assertEquals(1, left.body.getAsJsonObject("Data").get("DataCount").getAsInt());

        // The remaining row is selected and settled, and the cart starts the confirm-order screen.
        rowContainer(rows, 0).performClick();
        cart.findViewById(R.id.settleButton).performClick();
        Intent confirmOrder = shadowOf(cart).getNextStartedActivity();
        GoodsConfirmOrderActivity order = Robolectric.buildActivity(GoodsConfirmOrderActivity.class, confirmOrder).setup().get();
        TextView person = order.findViewById(R.id.personView);
        Screens.waitUntil(() -> person.getText().length() > 0);
        Screens.save(order);
        // The address view starts the address picker for a result. The picker must list this
        // user's address with the chosen marker on it.
        order.findViewById(R.id.goods_order_delivery_address_view).performClick();
        GoodsAddressListActivity picker = Robolectric.buildActivity(GoodsAddressListActivity.class,
                shadowOf(order).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Han Meimei", Screens.<TextView>waitForShown(picker, R.id.name).getText().toString());
        // the order's current address is the one marked chosen
        assertEquals(R.drawable.goods_select_on, shadowOf(picker.findViewById(R.id.thumbnail).getBackground()).getCreatedFromResId());
        Screens.save(picker);
        order.findViewById(R.id.button_settle).performClick();
        Screens.waitUntil(() -> order.isFinishing());

        // The order screen finishes with a toast containing "not paid" and starts the order
        // detail.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not paid"));
        Intent detail = shadowOf(order).getNextStartedActivity();
        assertEquals(GoodsOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        GoodsOrderDetailActivity shown = Robolectric.buildActivity(GoodsOrderDetailActivity.class, detail).setup().get();
        // The visible view_order_paying block shows the detail opened in the unpaid state.
        assertTrue(shown.findViewById(R.id.view_order_paying).isShown());
        assertPrices(shown, R.id.view_total);
        Screens.save(shown);

        // the poster x2 in the orders list (the shop's own store, to pay) and in the detail the list opens
        shop.findViewById(R.id.radio_button_mystore).performClick();
        Screens.waitForShown(shop, R.id.pay_title_text).performClick();
        GoodsOrderActivity list = Robolectric.buildActivity(GoodsOrderActivity.class,
                Screens.started(shop, GoodsOrderActivity.class)).setup().get();
        Screens.waitForShown(list, R.id.list_item_order_paying);
        assertPrices(list, R.id.list_item_order_goods_total);
        Screens.save(list);
        Screens.waitForShown(list, R.id.goods_blj_order_info_image).performClick();
        GoodsOrderDetailActivity fromList = Robolectric.buildActivity(GoodsOrderDetailActivity.class,
                Screens.started(list, GoodsOrderDetailActivity.class)).setup().get();
        assertPrices(fromList, R.id.view_total);
    }

    @Test
    public void unpaidOrderCancelledFromTheList() throws Exception {
        long order = newOrder("canceller");
        // With OrderState 1 the list shows the order newOrder left unpaid, with its cancel button.
        GoodsOrderActivity list = Robolectric.buildActivity(GoodsOrderActivity.class,
                new Intent().putExtra("OrderState", 1)).setup().get();
        View cancel = Screens.waitForShown(list, R.id.button_cancel);
        Screens.save(list);
        cancel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // The toast is polled until it reads "取消订单成功！". The server's Status for the order must
        // then be 6.
        Screens.waitUntil(() -> "取消订单成功！".equals(ShadowToast.getTextOfLatestToast()));
        ServerCalls info = ServerCalls.send(cb -> ApiClient.getInstance().getOrderInfo(order, null, cb));
        assertEquals(6, info.body.getAsJsonObject("Data").get("Status").getAsInt());
    }

    @Test
    public void paidOrderIsTracked() throws Exception {
        long order = newOrder("tracker");
        // The payment answer is set before the list is built, so pressing pay gets this answer.
        PayTask.setAnswerForTest("resultStatus={9000};memo={};result={}");
        try {
            GoodsOrderActivity list = Robolectric.buildActivity(GoodsOrderActivity.class,
                    new Intent().putExtra("OrderState", 1)).setup().get();
            Screens.waitForShown(list, R.id.button_ok).performClick();
            // Each poll sends a new getOrderInfo request, repeating until the order's Status reads
            // 3.
            Screens.waitUntil(() -> {
                ServerCalls info = ServerCalls.send(cb -> ApiClient.getInstance().getOrderInfo(order, null, cb));
                return info.body.getAsJsonObject("Data").get("Status").getAsInt() == 3;
            });
        } finally {
            PayTask.setAnswerForTest(null);
        }
        // With OrderState 3 the list shows the paid order. Its confirm-receive button starts
        // GoodsMyPackage with the tracking intent.
        GoodsOrderActivity toReceive = Robolectric.buildActivity(GoodsOrderActivity.class,
                new Intent().putExtra("OrderState", 3)).setup().get();
        Screens.waitForShown(toReceive, R.id.button_confirm_receive).performClick();
        Intent tracking = shadowOf(toReceive).getNextStartedActivity();
        GoodsMyPackage parcel = Robolectric.buildActivity(GoodsMyPackage.class, tracking).setup().get();
        TextView status = Screens.waitForShown(parcel, R.id.status);
        Screens.save(parcel);
        assertTrue(status.getText().toString(), status.getText().toString().contains("运输中"));
        assertEquals("顺丰快递", ((TextView) parcel.findViewById(R.id.company_number)).getText().toString());
        ListView steps = ((PullToRefreshListView) parcel.findViewById(R.id.lv_goods_type_list)).getRefreshableView();
        // Lets main-looper work posted with delays up to one second run before the steps list is
        // populated.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(steps).populateItems();
        // The second child row of the steps must mention "已发货".
        assertTrue(((TextView) steps.getChildAt(1).findViewById(R.id.list_item_goods_tag_display)).getText().toString().contains("已发货"));
        View noData = parcel.getWindow().getDecorView().findViewById(R.id.no_data_desc);
        // The no-data text must be either absent or hidden.
        assertTrue(noData == null || !noData.isShown());
        // the action bar's back arrow closes the page
        parcel.getActionBar().getCustomView().findViewById(R.id.btn_back).performClick();
        assertTrue(parcel.isFinishing());
    }

    @Test
    public void orderPaidFromItsDetailClosesTheDetail() throws Exception {
        // The order id is not kept: the list shows this user's one unpaid order.
        newOrder("detailpayer");
        PayTask.setAnswerForTest("resultStatus={9000};memo={};result={}");
        try {
            GoodsOrderActivity list = Robolectric.buildActivity(GoodsOrderActivity.class,
                    new Intent().putExtra("OrderState", 1)).setup().get();
            Screens.waitForShown(list, R.id.goods_blj_order_info_image).performClick();
            GoodsOrderDetailActivity detail = Robolectric.buildActivity(GoodsOrderDetailActivity.class,
                    Screens.started(list, GoodsOrderDetailActivity.class)).setup().get();
            Screens.waitForShown(detail, R.id.view_order_paying).findViewById(R.id.button_ok).performClick();
            // Paying from the detail must finish the detail screen.
            Screens.waitUntil(detail::isFinishing);
        } finally {
            PayTask.setAnswerForTest(null);
        }
    }

    @Test
    public void receivedOrderCommentedThenShownOnTheGoodsPage() throws Exception {
        GoodsOrderCommentActivity comment = receivedOrderToComment("critic");
        EditText words = Screens.waitForShown(comment, R.id.list_item_feedback_content);
        words.setText("Bright print");
        Screens.save(comment);
        comment.findViewById(R.id.button_submit).performClick();
        Screens.waitUntil(() -> comment.isFinishing());

        // A bare activity serves only as the context for launch. Its next started intent then
        // builds the page for goods 602.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsConcreteMainActivity.launch(home, 602, 1);
        GoodsConcreteMainActivity page = Robolectric.buildActivity(GoodsConcreteMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView first = Screens.waitForShown(page, R.id.cosplay_goods_main_comment_content);
        // The comment is polled for until it appears first on the goods page.
        Screens.waitUntil(() -> "Bright print".equals(first.getText().toString()));
        page.findViewById(R.id.cosplay_goods_main_commentmoretext).performClick();
        GoodsConcreteCommentActivity all = Robolectric.buildActivity(GoodsConcreteCommentActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        TextView listed = Screens.waitForShown(all, R.id.comment_content);
        assertEquals("Bright print", listed.getText().toString());
        Screens.save(all);
    }

    @Test
    public void eachGoodsOfAnOrderKeepsItsOwnRatingAndWords() throws Exception {
        // Two T-shirt stocks plus newOrder's poster, which gives the three comment rows checked
        // below.
        GoodsOrderCommentActivity comment = receivedOrderToComment("critics", 6011, 6012);
        Screens.waitForShown(comment, R.id.list_item_feedback_content);
        ListView rows = comment.findViewById(R.id.list_goods);
        shadowOf(rows).populateItems();
        assertEquals(3, rows.getChildCount());
        // a row's words and rating, each changed after the other rows were bound
        ((EditText) rows.getChildAt(0).findViewById(R.id.list_item_feedback_content)).setText("Soft cotton");
        ((EditText) rows.getChildAt(2).findViewById(R.id.list_item_feedback_content)).setText("Bright print");
        // Final state: row 0 has words and the bad rating, row 1 has the medium rating and words
        // typed then cleared, and row 2 has words only. Each is expected under its own Status: row
        // 2 with 1 and "Bright print", row 1 with 2 and "中评", row 0 with 3 and "Soft cotton".
        rows.getChildAt(0).findViewById(R.id.list_item_feedback_rating_bad).performClick();
        rows.getChildAt(1).findViewById(R.id.list_item_feedback_rating_medium).performClick();
        EditText cleared = rows.getChildAt(1).findViewById(R.id.list_item_feedback_content);
        cleared.setText("Too");
        cleared.setText("");
        comment.findViewById(R.id.button_submit).performClick();
        Screens.waitUntil(() -> comment.isFinishing());

        // Keyed by Status, so two comments with the same Status would overwrite each other. Small
        // Integer keys iterate in ascending order in a default HashMap, which the expected string
        // depends on.
        Map<Integer, String> words = new HashMap<>();
        // Comments for both goods, T-shirt 601 and poster 602, are read, keeping only those by
        // this test's user.
        for (long goods : new long[] {601, 602}) {
            ServerCalls said = ServerCalls.send(cb -> ApiClient.getInstance().getGoodsDiyCategories(goods, 10, 1, null, cb));
            for (JsonElement c : said.body.getAsJsonObject("Data").getAsJsonArray("Comments")) {
                if ("critics".equals(c.getAsJsonObject().get("NickName").getAsString())) {
                    words.put(c.getAsJsonObject().get("Status").getAsInt(), c.getAsJsonObject().get("Content").getAsString());
                }
            }
        }
        assertEquals("{1=Bright print, 2=中评, 3=Soft cotton}", words.toString());
    }

    /** A paid and received order of newOrder's goods, opened from the orders to comment to its comment screen. */
    private static GoodsOrderCommentActivity receivedOrderToComment(String name, long... tShirts) throws Exception {
        long order = newOrder(name, tShirts);
        // Payment and receipt are confirmed through the client, so the list with OrderState 4
        // shows the order's comment button.
        ServerCalls.send(cb -> ApiClient.getInstance().confirmOrderPay(order, null, cb));
        ServerCalls.send(cb -> ApiClient.getInstance().confirmOrderReceive(order, null, cb));
        GoodsOrderActivity toComment = Robolectric.buildActivity(GoodsOrderActivity.class,
                new Intent().putExtra("OrderState", 4)).setup().get();
        Screens.waitForShown(toComment, R.id.commentButton).performClick();
        return Robolectric.buildActivity(GoodsOrderCommentActivity.class,
                shadowOf(toComment).getNextStartedActivity()).setup().get();
    }

    /** A logged-in user with an address and an unpaid order of one poster (and of the T-shirt stocks given), made through the app's client. */
    private static long newOrder(String name, long... tShirts) throws Exception {
        UserInfo.parseLogin(ServerCalls.newUser(name));
        ServerCalls address = ServerCalls.send(cb -> ApiClient.getInstance().addMyAddress("0", "2 Road", name, "13800138000", 1, null, cb, "福建省 福州市 鼓楼区 "));
        // The new address's id from the reply is the one settleCart receives.
        long addressId = address.body.getAsJsonObject("Data").get("AutoId").getAsLong();
        // Starts at the poster's 19.9 and adds 59 for stock 6011 and 69 for any other stock. For
        // example, (6011, 6012) gives 19.9 + 59 + 69 = 147.9.
        float total = 19.9f;
        for (long stock : tShirts) {
            ServerCalls.send(cb -> ApiClient.getInstance().addToShoppingCar(601, stock, 1, 1, new ArrayList<GoodsDiyElement>(), null, cb));
            total += stock == 6011 ? 59 : 69;
        }
        // total changes in the loop, so the lambda below needs this effectively final copy.
        float price = total;
        ServerCalls.send(cb -> ApiClient.getInstance().addToShoppingCar(602, 6021, 1, 1, new ArrayList<GoodsDiyElement>(), null, cb));
        ServerCalls cart = ServerCalls.send(cb -> ApiClient.getInstance().getMyCart(10, 1, null, cb));
        // The cart reply is parsed into ShopGoodsListResponse to get the rows settleCart takes.
        ShopGoodsListResponse rows = new Gson().fromJson(cart.body, ShopGoodsListResponse.class);
        ServerCalls order = ServerCalls.send(cb -> ApiClient.getInstance().settleCart(price, addressId, rows.getData().getShopGoods(), null, cb));
        return order.body.getAsJsonObject("Data").get("ShoppingOrderId").getAsLong();
    }

    /** The poster line at its unit price, its quantity 2 and the order's total. */
    private static void assertPrices(Activity screen, int total) throws Exception {
        // The poster's unit price is 19.90. The total is 2 x 19.90 = 39.80.
        assertEquals("￥19.90", Screens.<TextView>waitForShown(screen, R.id.text_price).getText().toString());
        GoodsOrderTotalView sum = Screens.waitForShown(screen, total);
        assertEquals("共2件商品", sum.itemCountView.getText().toString());
        assertEquals("合计：￥39.80", sum.totalPriceView.getText().toString());
    }

    private static int cartRows(ListView rows) {
        shadowOf(rows).populateItems();
        // Counts only children that hold a cart container, so any other children of the list are
        // skipped.
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.goodsselectitem_container) != null) n++;
        }
        return n;
    }

    private static View rowContainer(ListView rows, int index) {
        shadowOf(rows).populateItems();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.goodsselectitem_container);
            // The post-decrement returns the index-th container, counting from 0. For example,
            // with index 1 the first container compares 1 to 0 and decrements it to 0, so the
            // second container matches.
            if (row != null && index-- == 0) return row;
        }
        throw new AssertionError("no cart row " + index);
    }
}
