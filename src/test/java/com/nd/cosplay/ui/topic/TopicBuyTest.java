package com.nd.cosplay.ui.topic;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.nd.cosplay.R;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * J07: a paid topic in a category's topic list opens the buy screen, and the purchase is decided
 * by the server's answer: paid from the balance it reports, or refused when the balance cannot pay.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicBuyTest {

    @Before
    public void setUp() throws Exception {
        TopicScreens.start("buyer");
    }

    @Test
    public void paidTopicOpensTheBuyScreenAndIsBoughtWithCredits() throws Exception {
        // the topics of 女生 as the album's topic link opens them
        TopicManagerActivity manager = TopicScreens.categoryTopics(2, 1L, 21L);
        waitFor("the topics of the category", () -> find(decor(manager), R.id.checkIV) != null);
        ServerCalls.screenshot(manager, "TopicManagerActivity");

        // 魔法少女 costs 50 credits or 3 cash; the user has 100 credits
        find(decor(manager), R.id.checkIV).performClick();
        TopicBuyActivity buy = launch(started(manager));
        waitFor("the topic to buy", () -> find(decor(buy), R.id.button_credits) != null);
        ServerCalls.screenshot(buy, "TopicBuyActivity");

        // the credit rules, from the link beside the balances
        buy.findViewById(R.id.txt_recharge_link).performClick();
        com.nd.cosplay.ui.credit.CreditRuleActivity rules = launch(started(buy));
        waitFor("the rules", () -> find(decor(rules), R.id.name_view) != null);
        ServerCalls.screenshot(rules, "CreditRuleActivity");
        find(decor(buy), R.id.button_credits).performClick();
        buy.findViewById(R.id.button_settle).performClick();
        waitFor("the purchase", buy::isFinishing);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(buy).getResultCode());
        assertEquals(50, CreditManager.getInstance().getCredits());
        assertEquals(1, ServerCalls.send(cb -> ApiClient.getInstance().getTopicInfo(2, 104, 21, null, cb))
                .body.getAsJsonObject("Data").get("IsBuy").getAsInt());
    }

    @Test
    public void purchaseTheBalanceCannotPayIsRefused() throws Exception {
        // 铁甲侠 is sold for 6 cash only; a new user has none
        Activity album = Robolectric.buildActivity(Activity.class).setup().get();
        TopicBuyActivity.launch(album, 2, 22L);
        TopicBuyActivity buy = launch(started(album));
        waitFor("the category's topics to buy", () -> find(decor(buy), R.id.button_cash) != null);
        // a finger on "all" (the box reacts to pressed changes only)
        android.view.View all = buy.findViewById(R.id.checkbox_tear_off);
        all.setPressed(true);
        all.performClick();
        buy.findViewById(R.id.button_settle).performClick();
        waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(buy.isFinishing());
        assertEquals(0, ServerCalls.send(cb -> ApiClient.getInstance().getTopicInfo(2, 105, 22, null, cb))
                .body.getAsJsonObject("Data").get("IsBuy").getAsInt());
    }

    @Test
    public void followingACategoryWithTopicsToBuyOpensItsBuyScreen() throws Exception {
        TopicManagerActivity manager = TopicScreens.categoryTopics(2, 1L, 20L);
        waitFor("the topics of the category", () -> find(decor(manager), R.id.checkIV) != null);

        // 男生 still has 飞行员 to buy: the follow is answered with its buy screen
        find(decor(manager), R.id.iv_follow).performClick();
        waitFor("the buy screen", () -> Shadows.shadowOf(manager).peekNextStartedActivity() != null);
        Intent buy = started(manager);
        assertEquals(TopicBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(20L, buy.getLongExtra("CategoryId", 0));
        assertFalse(buy.getBooleanExtra("IsBuySingle", true));
    }
}
