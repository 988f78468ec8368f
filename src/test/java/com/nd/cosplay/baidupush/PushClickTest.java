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
import com.nd.cosplay.ui.wizard.WizardState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J29: a push notification's click opens the screen its type names: before the app has started it
 * goes through the start and the main screen (a topic push opens the cosplay screen); once started,
 * an event push fetches the event (11) and opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @BeforeClass
    public static void server() throws Exception {
        ServerCalls.start();
    }

    @After
    public void notStarted() {
        MyApplication.debugOn = false;
    }

    @Test
    public void topicPushBeforeTheStartOpensTheCosplayScreenThroughTheStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SettingsPrefs.putBoolean2(app, "KEY_FIRST_START", false);
        WizardState.addState(app, 1);
        MyApplication.debugOn = false;
        new BaiduPushMessageReceiver().onNotificationClicked(app, "New topic", "A new topic is out",
                "{\"Type\":\"2\",\"TopicId\":\"101\",\"ZoneId\":\"3\"}");
        Intent start = StartScreens.nextFromApp();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());

        Intent main = StartScreens.next(Robolectric.buildActivity(StartActivity.class, start).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(101, AppConfig2.topicId);
        Intent cosplay = StartScreens.next(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        assertEquals(CosplayActivity.class.getName(), cosplay.getComponent().getClassName());
        assertEquals(2, cosplay.getIntExtra("PushMsgType", 0));
    }

    @Test
    public void eventPushOnceStartedOpensTheEventPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ServerCalls.send(cb -> ApiClient.getInstance().login("imei-push", null, cb));
        MyApplication.debugOn = true;
        new BaiduPushMessageReceiver().onNotificationClicked(app, "Event", "A new event", "{\"Type\":\"1\",\"ActivityId\":\"1\"}");
        Intent event = StartScreens.nextFromApp();
        assertEquals(ActivityDetailedActivity.class.getName(), event.getComponent().getClassName());
    }
}
