package com.nd.cosplay.ui.social.home;

import static com.nd.cosplay.ui.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nd.cosplay.R;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.SocialTestSupport;
import com.nd.cosplay.ui.social.activity.SocialSupportActivity;
import com.nd.cosplay.ui.social.activity.SocialUserHomePageActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16: another user's page shows the user (24); following and unfollowing there change the follows list (28). */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @Before
    public void setUp() throws Exception {
        SocialTestSupport.startServer();
        SocialTestSupport.signIn("page-" + System.nanoTime(), "visitor");
    }

    @Test
    public void followAndUnfollowChangeTheFollowsList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialUserHomePageActivity.class).putExtra("USER_ID", 1001L);
        SocialUserHomePageActivity activity = Robolectric.buildActivity(SocialUserHomePageActivity.class, intent).setup().get();
        SocialUserHomePageFragment page = (SocialUserHomePageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        waitFor("the user", () -> "明星脸男".equals(page.nickName));
        SocialTestSupport.screenshot(activity, "SocialUserHomePageActivity");

        long me = UserSession.getInstance().userInfo.uin;
        page.headerHolder.followButton.performClick();
        waitFor("the follow", () -> page.followState == 1);
        assertTrue(follows(me).contains(1001L));

        page.headerHolder.followButton.performClick();
        waitFor("the unfollow", () -> page.followState == 0);
        assertFalse(follows(me).contains(1001L));
    }

    @Test
    public void followWhileLoggedOutAsksForTheLogin() throws Exception {
        UserSession.clearSession(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialUserHomePageActivity.class).putExtra("USER_ID", 1002L);
        SocialUserHomePageActivity activity = Robolectric.buildActivity(SocialUserHomePageActivity.class, intent).setup().get();
        SocialUserHomePageFragment page = (SocialUserHomePageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        waitFor("the user", () -> "明星脸女".equals(page.nickName));

        page.headerHolder.followButton.performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, page.followState);
    }

    /** The users the follows screen lists, as the user page opens it. */
    private static List<Long> follows(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialSupportActivity.class)
                .putExtra("USER_ID", uid).putExtra("ACTIONID", (short) 28).putExtra("USER_NICKNAME", "");
        SocialSupportActivity screen = Robolectric.buildActivity(SocialSupportActivity.class, intent).setup().get();
        SocialFanFragment list = (SocialFanFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fan_container);
        final List<Long> ids = new ArrayList<Long>();
        waitFor("the follows list", () -> list.dataList != null);
        for (Object row : SocialScreens.rows(list)) {
            ids.add(((Fan) row).getID());
        }
        assertEquals(ids.size(), list.dataList.size());
        return ids;
    }
}
