/*
 * Tests push clicks end to end: each test sends the click broadcast, then follows the screens it
 * opens by building each activity from the intent the one before fired. The before-start tests go
 * through startedBy, which runs the start screen, while the once-started test logs in and sets
 * MyApplication.debugOn to true first, so debugOn is the switch these tests use between the two
 * paths.
 */
package com.nd.cosplay.baidupush;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.StartActivity;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.activity.ActivityDetailedActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.Activity;
import com.nd.cosplay.ui.topic.TopicCategoryManagerActivity;
import com.nd.cosplay.ui.wizard.WizardState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push notification's click, broadcast to the manifest's receiver as the system sends it,
 * opens the screen its type names: before the app has started it goes through the start, the main
 * screen and the cosplay screen to the topic manager at the pushed ids, or from the main screen to
 * the pushed event's page; once started, an event push fetches the event
 * (11) and opens its page, a topic push opens the cosplay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Before
    public void server() throws Exception {
        // Runs before every test, ahead of any click or login.
        ServerCalls.start();
    }

    @After
    public void notStarted() {
        // debugOn is a static field, so it goes back to false lest a true from one test leak into
        // the next.
        MyApplication.debugOn = false;
    }

    @Test
    public void topicPushBeforeTheStartOpensTheTopicManagerOverTheEditor() throws Exception {
        // Type "2" is the topic push; its ZoneId and TopicId arrive as strings in the JSON.
        Intent main = startedBy("{\"Type\":\"2\",\"TopicId\":\"101\",\"ZoneId\":\"3\"}");
        Intent cosplay = StartScreens.next(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals(CosplayActivity.class.getName(), cosplay.getComponent().getClassName());
        // The push type travels as an int extra, 2 here, read with 0 as the absent default.
        assertEquals(2, cosplay.getIntExtra("PushMsgType", 0));
        Intent topics = StartScreens.next(Robolectric.buildActivity(CosplayActivity.class, cosplay).setup().get());
        assertEquals(TopicCategoryManagerActivity.class.getName(), topics.getComponent().getClassName());
        // The pushed ZoneId 3 arrives as CategoryId and TopicId 101 as ZoneId; -1 would show a
        // missing extra.
        assertEquals(3, topics.getLongExtra("CategoryId", -1));
        assertEquals(101, topics.getLongExtra("ZoneId", -1));
        // Only checks that the topic manager can be created from those extras without throwing.
        Robolectric.buildActivity(TopicCategoryManagerActivity.class, topics).setup();
    }

    @Test
    public void eventPushBeforeTheStartOpensTheEventPage() throws Exception {
        // An event push before the start goes from the main screen straight to the event page,
        // with no cosplay screen between.
        Robolectric.buildActivity(MainActivity.class, startedBy("{\"Type\":\"1\",\"ActivityId\":\"2\"}")).setup();
        Intent event = StartScreens.nextFromApp();
        assertEquals(ActivityDetailedActivity.class.getName(), event.getComponent().getClassName());
        // The page gets a whole Activity object, not just the id, and its id keeps the pushed
        // string "2".
        assertEquals("2", ((Activity) event.getSerializableExtra("ActivityData")).getId());
    }

    @Test
    public void pushesOnceStartedOpenTheEventPageAndTheCosplayScreen() throws Exception {
        // The login is sent before any push is clicked.
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-push", null, cb));
        MyApplication.debugOn = true;
        click("{\"Type\":\"1\",\"ActivityId\":\"1\"}");
        Intent event = StartScreens.nextFromApp();
        assertEquals(ActivityDetailedActivity.class.getName(), event.getComponent().getClassName());

        click("{\"Type\":\"2\",\"TopicId\":\"101\",\"ZoneId\":\"3\"}");
        Intent cosplay = StartScreens.nextFromApp();
        assertEquals(CosplayActivity.class.getName(), cosplay.getComponent().getClassName());
        assertEquals(2, cosplay.getIntExtra("PushMsgType", 0));
        // A topic push once started also stores TopicId 101 in the static AppConfig2.topicId.
        assertEquals(101, AppConfig2.topicId);
    }

    /** A push clicked before the start, the start run through: the main screen it opens. */
    private static Intent startedBy(String customContent) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the first start as past, so the start does not take the first-run path.
        SettingsPrefs.putBoolean2(app, "KEY_FIRST_START", false);
        WizardState.addState(app, 1);
        // false selects the before-start handling of the click.
        MyApplication.debugOn = false;
        click(customContent);
        Intent start = StartScreens.nextFromApp();
        // The click itself must first open the start screen.
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        Intent main = StartScreens.next(Robolectric.buildActivity(StartActivity.class, start).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /** The system's broadcast of a notification click, with the push's custom content. */
    private static void click(String customContent) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
                .putExtra("title", "Cosplay").putExtra("description", "Something new").putExtra("custom_content", customContent));
    }
}
