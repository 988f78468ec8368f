/*
 * Walks the credit screens using TopicScreens helpers: launch builds an activity from an intent,
 * started takes the intent a screen just started, find and text search the window's decor view,
 * and waitFor polls a named condition. The first test follows buttons from the cash screen to the
 * mall, the rankings and one full ranking. The second rebuilds the cash screen once and checks
 * that its history and pager fragments come back.
 */
package com.nd.cosplay.ui.credit;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.text;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.topic.TopicScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The credit screens (CreditCashActivity is started by name: nothing in the app opens it)
 * list what the server keeps for the user: the credit history with the sign-up reward, the mall
 * of topics sold for credits, the rankings and one ranking in full.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    @Before
    public void setUp() throws Exception {
        TopicScreens.start("credits");
    }

    @Test
    public void creditScreensOpenAndList() throws Exception {
        CreditCashActivity cash = launch(new Intent(MyApplication.getAppContext(), CreditCashActivity.class));
        // The history arrives asynchronously, so the test waits until a row's OperateValue view
        // exists before reading anything.
        waitFor("the credit history", () -> find(decor(cash), R.id.OperateValue) != null);
        // The same balance of "100" is expected again on the mall screen.
        assertEquals("100", ((TextView) find(decor(cash), R.id.credits)).getText().toString());
        assertNotNull(text(decor(cash), "注册奖励"));
        ServerCalls.screenshot(cash, "CreditCashActivity");

        cash.findViewById(R.id.mallButton).performClick();
        // started takes the intent the click just started, and launch builds the activity from it.
        CreditMallActivity mall = launch(started(cash));
        waitFor("the mall", () -> find(decor(mall), R.id.pgc_social_credit_title) != null);
        assertEquals("100", ((TextView) find(decor(mall), R.id.mall_credits)).getText().toString());
        assertNotNull(text(decor(mall), "30 积分"));
        ServerCalls.screenshot(mall, "CreditMallActivity");

        // The rankings are opened from the cash screen again, not from the mall, since each click
        // records its own started intent on cash.
        cash.findViewById(R.id.rankButton).performClick();
        CreditRankActivity rank = launch(started(cash));
        waitFor("the rankings", () -> find(decor(rank), R.id.RankMoreButton) != null);
        assertNotNull(text(decor(rank), "积分排行"));
        ServerCalls.screenshot(rank, "CreditRankActivity");

        find(decor(rank), R.id.RankMoreButton).performClick();
        CreditRankConcreteActivity ranking = launch(started(rank));
        waitFor("the ranking", () -> find(decor(ranking), R.id.item_name) != null);
        assertNotNull(text(decor(ranking), "credits"));
        ServerCalls.screenshot(ranking, "CreditRankConcreteActivity");
    }

    @Test
    public void creditHistoryListsAgainAfterTheScreenIsRecreated() throws Exception {
        // recreate destroys and rebuilds the activity after setup, so the history must load again
        // in the new instance.
        CreditCashActivity cash = Robolectric.buildActivity(CreditCashActivity.class,
                new Intent(MyApplication.getAppContext(), CreditCashActivity.class)).setup().recreate().get();
        waitFor("the credit history", () -> find(decor(cash), R.id.OperateValue) != null);
        assertNotNull(text(decor(cash), "注册奖励"));
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>".
        // Position 1 is the pager's second page, whose tab type must be 2.
        CreditFragment earn = (CreditFragment) cash.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        assertEquals(2, earn.getTabType());
    }
}
