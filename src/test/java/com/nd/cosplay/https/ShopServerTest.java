/*
 * Signs in a new shopper on the replacement server and takes one goods row through the whole shop
 * flow, with each step awaited through ServerCalls.send. The flow runs from adding an address and
 * filling the cart, through a refused and then an accepted settlement and a confirmed payment, to
 * tracking, receipt and a comment. The address id and the cart row read from earlier replies feed
 * the later requests. The order id returned by settlement drives every call after it, so the steps
 * must run in this order.
 */
package com.nd.cosplay.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nd.cosplay.ui.goods.config.OrderGoodsFeedback;
import com.nd.cosplay.ui.goods.config.ShopGoods;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On the replacement server through the app's ApiClient: an address, goods in the cart, the
 * cart ordered (a wrong total is refused), paid, tracked on the tracking page, received and commented.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopServerTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server once for the whole class; every test shares it.
        ServerCalls.start();
    }

    @Test
    public void cartToOrderToReceipt() throws Exception {
        // The calls that follow run under this new user's session.
        ServerCalls.newUser("shopper");
        // The address AutoId from this reply is the one that settlement below uses.
        long address = ServerCalls.send(cb -> ApiClient.getInstance().addMyAddress("", "Road 1", "Shopper", "13800000000", 1, null, cb, "Beijing"))
                .body.getAsJsonObject("Data").get("AutoId").getAsLong();
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().addToShoppingCar(602, 6021, 2, 1, new ArrayList<>(), null, cb)).code);
        JsonObject row = ServerCalls.send(cb -> ApiClient.getInstance().getMyCart(20, 1, null, cb))
                .body.getAsJsonObject("Data").getAsJsonArray("Shopping").get(0).getAsJsonObject();
        // The cart row, parsed into ShopGoods, is the list that settlement takes.
        List<ShopGoods> cart = Collections.singletonList(new Gson().fromJson(row, ShopGoods.class));

        // A total of 1 does not match the cart, so the server refuses it with a non-zero code and
        // does not create an order.
        assertTrue(ServerCalls.send(cb -> ApiClient.getInstance().settleCart(1f, address, cart, null, cb)).code != 0);
        ServerCalls settled = ServerCalls.send(cb -> ApiClient.getInstance().settleCart(39.8f, address, cart, null, cb));
        assertEquals(0, settled.code);
        long order = settled.body.getAsJsonObject("Data").get("ShoppingOrderId").getAsLong();
        // The payment info carries the total with two decimals, "39.80", for the 39.8 that was
        // sent.
        assertTrue(settled.body.getAsJsonObject("Data").get("PayInfo").getAsString().contains("total_fee=\"39.80\""));
        // Settling empties the cart, so DataCount drops to 0.
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().getMyCart(20, 1, null, cb)).body.getAsJsonObject("Data").get("DataCount").getAsInt());

        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().confirmOrderPay(order, null, cb)).code);
        JsonObject shipped = ServerCalls.send(cb -> ApiClient.getInstance().getOrderInfo(order, null, cb)).body.getAsJsonObject("Data");
        // Once paid, the order reads Status 3 and carries a logistics code and serial number.
        assertEquals(3, shipped.get("Status").getAsInt());
        String page;
        try (InputStream in = new URL(System.getProperty("cosplay.server") + "/q.jsp?id=" + shipped.get("LogisticsCode").getAsString()
                + "&postid=" + shipped.get("LogisticsSerialNumer").getAsString()).openStream()) {
            // With the "\A" delimiter, Scanner returns the whole stream as a single token.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The tracking page is served by the same server and must report the parcel as "已发货".
        assertTrue(page.contains("已发货"));

        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().confirmOrderReceive(order, null, cb)).code);
        OrderGoodsFeedback feedback = new OrderGoodsFeedback();
        // The comment points at the order's goods row, through its AutoId, not at the goods id
        // added to the cart.
        feedback.setOrderGoodsId(shipped.getAsJsonArray("Goods").get(0).getAsJsonObject().get("AutoId").getAsLong());
        feedback.setContent("nice print");
        feedback.setStatus(1);
        List<OrderGoodsFeedback> comments = new ArrayList<>();
        comments.add(feedback);
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().commentOrder(comments, null, cb)).code);
        // After the receipt and the comment, the order reads Status 5.
        assertEquals(5, ServerCalls.send(cb -> ApiClient.getInstance().getOrderInfo(order, null, cb)).body.getAsJsonObject("Data").get("Status").getAsInt());
    }
}
