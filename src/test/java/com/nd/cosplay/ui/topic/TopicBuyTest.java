package com.nd.cosplay.ui.topic;

import static com.nd.cosplay.ui.topic.TopicScreens.decor;
import static com.nd.cosplay.ui.topic.TopicScreens.find;
import static com.nd.cosplay.ui.topic.TopicScreens.launch;
import static com.nd.cosplay.ui.topic.TopicScreens.started;
import static com.nd.cosplay.ui.topic.TopicScreens.text;
import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.nd.cosplay.R;
import com.nd.cosplay.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicBuyTest {

    @Before
    public void setUp() throws Exception {
        TopicScreens.start("buyer");
    }

    @Test
    public void paidTopicOpensTheBuyScreenAndIsBought() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), TopicManagerActivity.class);
        intent.putExtra("TopicType", 2);
        intent.putExtra("BigCategoryId", 1L);
        intent.putExtra("CategoryId", 21L);
        TopicManagerActivity manager = launch(intent);
        waitFor("the topics of the category", () -> find(decor(manager), R.id.checkIV) != null);
        TopicScreens.screenshot(manager, "TopicManagerActivity");
        find(decor(manager), R.id.checkIV).performClick();
        TopicBuyActivity buy = launch(started(manager));
        waitFor("the topic to buy", () -> find(decor(buy), R.id.button_credits) != null);
        TopicExploreHelper.print(decor(buy), "");
        TopicScreens.screenshot(buy, "TopicBuyActivity");
        find(decor(buy), R.id.button_credits).performClick();
        find(decor(buy), R.id.button_settle).performClick();
        waitFor("the purchase", buy::isFinishing);
        System.out.println("CREDITS " + CreditManager.getInstance().getCredits());
    }
}
