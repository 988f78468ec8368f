/*
 * Follows two purchase paths from the main screen's Discover tab (main_tab_1) to TopicBuyActivity
 * and checks each on the screens and on the server. categoryPage and followOpensTheBuyScreen lead
 * from a category name to the buy intent. Along the way they assert its CategoryId and a false
 * IsBuySingle, and that the server does not yet list the category as followed. followsCategory and
 * topicFiles query the server directly through ServerCalls.send. The paid test spends 30 of 100
 * credits and hands the buy screen's result back to the category page before following again. The
 * refused test checks the toast, that the buy screen stays open and that nothing was bought.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.social.activity.ActivityCategoryActivity;
import com.nd.cosplay.ui.social.activity.CategoryRegionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * Following a category that still has topics to buy, on its page opened from the main
 * screen's Discover tab, opens the buy screen; the purchase is decided by the server: paid from the
 * balance it keeps (the category can then be followed and the topic's files are served), or
 * refused when the balance cannot pay.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicBuyTest {

    /** The page of a category, from a tap on its name in the Discover tab's cards or big category rows. */
    private static ActivityCategoryActivity categoryPage(Activity list, String name) throws Exception {
        // The list is filled from the server, so the test waits for the name to show anywhere in
        // the window before tapping it.
        waitFor("the category " + name, () -> text(decor(list), name) != null);
        tap(text(decor(list), name));
        // started fails the test if the tap started no screen.
        ActivityCategoryActivity page = launch(started(list));
        waitFor("the follow button", () -> find(decor(page), R.id.btn_follow) != null);
        return page;
    }

    /** A tap on the category page's follow button, answered with the buy screen. */
    private static Intent followOpensTheBuyScreen(ActivityCategoryActivity page, long categoryId) throws Exception {
        tap(find(decor(page), R.id.btn_follow));
        // peekNextStartedActivity leaves the intent in place, so started can still take it on the
        // next line.
        waitFor("the buy screen", () -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
        Intent buy = started(page);
        assertEquals(TopicBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(categoryId, buy.getLongExtra("CategoryId", 0));
        // The default is true, so an intent without the extra fails this assertion too.
        assertFalse(buy.getBooleanExtra("IsBuySingle", true));
        assertFalse(followsCategory(categoryId));
        return buy;
    }

    private static boolean followsCategory(long categoryId) throws Exception {
        // Only an IsFollow of 1 counts as followed.
        return ServerCalls.send(cb -> ApiClient.getInstance().getCategoryInfo(categoryId, null, cb))
                .body.getAsJsonObject("Data").get("IsFollow").getAsInt() == 1;
    }

    /** The server's answer code to a request for a topic's files (45). */
    private static int topicFiles(long topicId) throws Exception {
        // The tests read answer code 0 as the files being served; before a purchase the code is
        // non-zero.
        return ServerCalls.send(cb -> ApiClient.getInstance().getTopicSizeUpdates("2014-01-01 00:00:00", topicId, 1, null, cb)).code;
    }

    @Test
    public void categoryToBuyOpensTheBuyScreenAndIsPaidWithCredits() throws Exception {
        MainActivity main = TopicScreens.mainScreen("buyer");
        main.findViewById(R.id.main_tab_1).performClick();
        // 男生 still has 飞行员 (30 credits) to buy; a new user has 100 credits
        ActivityCategoryActivity page = categoryPage(main, "男生");
        Intent buyIntent = followOpensTheBuyScreen(page, 20);
        // Before the purchase, the server refuses topic 102's files.
        assertTrue(topicFiles(102) != 0);
        TopicBuyActivity buy = launch(buyIntent);
        // The credits button appears only once the topic to buy has loaded.
        waitFor("the topic to buy", () -> find(decor(buy), R.id.button_credits) != null);
        ServerCalls.screenshot(buy, "TopicBuyActivity");

        // the credit rules, from the link beside the balances
        buy.findViewById(R.id.txt_recharge_link).performClick();
        // The rules screen opens from the buy screen, which stays underneath and is tapped again
        // after the screenshot.
        com.nd.cosplay.ui.credit.CreditRuleActivity rules = launch(started(buy));
        waitFor("the rules", () -> find(decor(rules), R.id.name_view) != null);
        ServerCalls.screenshot(rules, "CreditRuleActivity");
        tap(find(decor(buy), R.id.checkbox_send)); // 飞行员, for its credits
        tap(buy.findViewById(R.id.button_settle));
        // Only a successful purchase finishes the buy screen, so waiting for that is waiting for
        // the server's answer.
        waitFor("the purchase", buy::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(buy).getResultCode());
        // 100 credits minus the 30 that 飞行员 costs leaves 70, and both the local CreditManager and
        // the server must agree on that figure.
        assertEquals(70, CreditManager.getInstance().getCredits());
        assertEquals(70, ServerCalls.send(cb -> ApiClient.getInstance().getCreditDynamicByType(0, 1, 10, 1, null, cb))
                .body.getAsJsonObject("Data").get("Credits").getAsInt());
        // Robolectric delivers no activity result by itself, so the buy screen's result is handed
        // to the category page here; without it, the next follow tap would open the buy screen
        // again.
        Shadows.shadowOf(page).receiveResult(buyIntent, Activity.RESULT_OK, Shadows.shadowOf(buy).getResultIntent());

        // bought: the category is followed now, and the topic's files are served
        tap(find(decor(page), R.id.btn_follow));
        waitFor("the follow", () -> followsCategory(20));
        // After the purchase, the topic's files are served with code 0.
        assertEquals(0, topicFiles(102));
    }

    @Test
    public void purchaseTheBalanceCannotPayIsRefused() throws Exception {
        MainActivity main = TopicScreens.mainScreen("buyer");
        main.findViewById(R.id.main_tab_1).performClick();
        // the big category 影视, then its row 英雄: 铁甲侠 is sold for 6 cash only; a new user has none
        waitFor("the big categories", () -> find(decor(main), R.id.grid) != null && ((GridView) find(decor(main), R.id.grid)).getChildCount() > 1);
        GridView grid = (GridView) find(decor(main), R.id.grid);
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        CategoryRegionListActivity film = launch(started(main));
        ActivityCategoryActivity page = categoryPage(film, "英雄");
        TopicBuyActivity buy = launch(followOpensTheBuyScreen(page, 22));
        waitFor("the category's topics to buy", () -> find(decor(buy), R.id.button_cash) != null);
        // a finger on "all" (the box reacts to pressed changes only)
        android.view.View all = buy.findViewById(R.id.checkbox_tear_off);
        all.setPressed(true);
        all.performClick();
        buy.findViewById(R.id.button_settle).performClick();
        // Any toast counts as the answer, and its text is checked next.
        waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        // IsBuy stays 0 for topic 105 of category 22, because the refusal changed nothing on the
        // server.
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().getTopicInfo(2, 105, 22, null, cb))
                .body.getAsJsonObject("Data").get("IsBuy").getAsInt());
        assertTrue(topicFiles(105) != 0);
    }
}
