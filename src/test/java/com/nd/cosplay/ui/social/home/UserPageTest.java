/*
 * Exercises the user page in its two forms. Another user's page is opened the way a tap on the
 * user opens it. There, following and unfollowing are checked by opening the follows screen
 * afresh, along with the tab strip and the drag that hides the header. The own page is reached
 * through the main screen. There, the account's seeded picture and artwork, the shop, and a logout
 * and login as another account are checked. The helpers open screens and read rows through
 * SocialScreens, polling with waitFor because every list loads from the server asynchronously. The
 * last test checks a nickname holding a percent sign in the fans title.
 */
package com.nd.cosplay.ui.social.home;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.PicType;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.common.github.chenupt.dragtoplayout.DragTopLayout;
import com.nd.cosplay.ui.goods.GoodsMyShopingActivity;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.SettingActivity;
import com.nd.cosplay.ui.preference.StartScreens;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.activity.SocialSupportActivity;
import com.nd.cosplay.ui.social.activity.SocialUserHomePageActivity;
import com.nd.cosplay.ui.social.webapi.jsondata.AlbumPicInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.ArtworkInfo;
import com.nd.cosplay.ui.social.webapi.jsondata.Fan;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;
import com.nd.cosplay.ui.wizard.WizardState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another user's page shows the user (24); following and unfollowing there change the follows
 * list (28). Its tab strip turns the pager to the tab clicked; dragging its lists up pushes the header away.
 * The own page (the main screen's tab 4) lists the account's pictures (26) and artworks (89), opens
 * the shop, and shows the other account's lists after a logout and a login.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        // A fresh account per test, so its follows list starts empty and its own page holds only
        // what the test seeds.
        UserInfo.parseLogin(ServerCalls.signIn("page-" + System.nanoTime(), "visitor"));
    }

    @Test
    public void followAndUnfollowChangeTheFollowsList() throws Exception {
        // The page is returned only once its nickname shows 明星脸男, so the user has loaded before
        // the follow.
        SocialUserHomePageFragment page = open(1001L, "明星脸男");
        ServerCalls.screenshot(page.getActivity(), "SocialUserHomePageActivity");

        // The signed-in account's uin, whose follows list is read back below.
        long me = UserSession.getInstance().userInfo.uin;
        page.headerHolder.followButton.performClick();
        // followState becomes 1 once the follow is done. The follows screen is then opened anew,
        // so it reads the list from the server.
        waitFor("the follow", () -> page.followState == 1);
        assertTrue(follows(me).contains(1001L));

        // The same button reverses the follow, so followState returns to 0 and 1001 leaves the
        // list.
        page.headerHolder.followButton.performClick();
        waitFor("the unfollow", () -> page.followState == 0);
        assertFalse(follows(me).contains(1001L));
    }

    @Test
    public void followWhileLoggedOutAsksForTheLogin() throws Exception {
        // Clears the session so no account is signed in when the page opens.
        UserSession.clearSession(true);
        SocialUserHomePageFragment page = open(1002L, "明星脸女");

        page.headerHolder.followButton.performClick();
        // With no session, the click starts the login screen and followState stays 0.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, page.followState);
    }

    @Test
    public void tabClickTurnsThePagerAndDraggingUpHidesTheHeader() throws Exception {
        final SocialUserHomePageFragment page = open(1001L, "明星脸男");

        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.pager);
        // The strip's first child holds one view per tab. The count must match the pager's pages,
        // and tab 1's text must match its title.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        assertEquals(pager.getAdapter().getPageTitle(1), ((TextView) tabs.getChildAt(1)).getText());
        tabs.getChildAt(1).performClick();
        // picType turns to PIC_TYPE_ART once the click has moved the pager to page 1.
        waitFor("the artworks tab", () -> page.picType == PicType.PIC_TYPE_ART);
        assertEquals(1, pager.getCurrentItem());

        DragTopLayout dragLayout = (DragTopLayout) page.getView().findViewById(R.id.drag_layout);
        final View header = page.getView().findViewById(R.id.srollview_head);
        // The header's height is measured before the drag, and the finger then moves up by exactly
        // that much.
        int height = header.getHeight();
        assertTrue(header.getBottom() > 0);
        // The finger goes down at 400, moves to 370, then moves up by the header's height and
        // lifts there. For a height of 200 it goes 400, 370, 170, 170.
        drag(dragLayout, MotionEvent.ACTION_DOWN, 400);
        drag(dragLayout, MotionEvent.ACTION_MOVE, 370);
        drag(dragLayout, MotionEvent.ACTION_MOVE, 370 - height);
        drag(dragLayout, MotionEvent.ACTION_UP, 370 - height);
        // A bottom at or above 0 means the header is fully pushed out of view.
        waitFor("the header pushed away", () -> header.getBottom() <= 0);
    }

    @Test
    public void ownPageListsTheAccountsWorksOpensTheShopAndFollowsTheAccountSwitch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        // One picture and one artwork are seeded for the signed-in account before the main screen
        // opens, so the own page's first load holds both. send waits for each reply, and the
        // artwork's id is kept for the check below.
        ServerCalls.send(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "mine", "", "male", "swordsman", 0, 240, 240, "[]", 1, url, null, cb));
        long art = ServerCalls.send(cb -> ApiClient.getInstance().uploadArtworkFile("", "my work", "w.png", 300, 400, "", url, "", null, cb))
                .body.get("ArtworkId").getAsLong();
        WizardState.addState(app, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("ONCEBOOT", false)).setup().get();
        // Tab 4 shows the own page. executePendingTransactions commits the fragment so
        // findFragmentByTag finds it right away.
        main.findViewById(R.id.main_tab_4).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        SocialUserHomePageFragment page = (SocialUserHomePageFragment) main.getSupportFragmentManager().findFragmentByTag(SocialUserHomePageFragment.class.getName());
        // The two lists load separately, so the poll waits until each holds its one row.
        waitFor("the own pictures and artworks", () -> rows(page, SocialUserPicListFragment.class).size() == 1 && rows(page, SocialUserArtListFragment.class).size() == 1);
        // The picture row must belong to the signed-in account.
        assertEquals(UserSession.getInstance().userInfo.uin, ((AlbumPicInfo) rows(page, SocialUserPicListFragment.class).get(0)).getUin());
        assertEquals(art, ((ArtworkInfo) rows(page, SocialUserArtListFragment.class).get(0)).getId());
        ServerCalls.screenshot(main, "SocialUserHomePageFragment");

        page.getView().findViewById(R.id.img_header_shop).performClick();
        // The shop icon starts GoodsMyShopingActivity.
        assertEquals(GoodsMyShopingActivity.class.getName(), StartScreens.next(main).getComponent().getClassName());

        main.getActionBar().getCustomView().findViewById(R.id.imgBtnSetting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, StartScreens.next(main)).setup().get();
        // Logout finishes the settings screen, and after that the own page's lists must be
        // emptied.
        settings.findViewById(R.id.settings_logout_btn).performClick();
        waitFor("the logout", settings::isFinishing);
        assertTrue(rows(page, SocialUserPicListFragment.class).isEmpty());
        assertTrue(rows(page, SocialUserArtListFragment.class).isEmpty());

        // After logout the page's fragment container offers a login button. It opens the login
        // screen, where another account signs in.
        page.getView().findViewById(R.id.layout_fragment_container).findViewById(R.id.btnLogin).performClick();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, StartScreens.next(main)).setup().get();
        ((EditText) login.findViewById(R.id.register_username_input)).setText("cosplayteam");
        ((EditText) login.findViewById(R.id.register_password_input)).setText("team2015");
        login.findViewById(R.id.login_button).performClick();
        // After the login the lists reload for that account. It holds two pictures, all with uin
        // 1000, and no artworks.
        waitFor("the other account's pictures", () -> rows(page, SocialUserPicListFragment.class).size() == 2);
        for (Object pic : rows(page, SocialUserPicListFragment.class)) {
            assertEquals(1000L, ((AlbumPicInfo) pic).getUin());
        }
        assertTrue(rows(page, SocialUserArtListFragment.class).isEmpty());
    }

    /** The rows of one of the own page's lists. */
    private static List<?> rows(SocialUserHomePageFragment page, Class<?> list) {
        List<Fragment> shown = page.getChildFragmentManager().getFragments(); // null until the pager adds its pages
        // The first child of the requested class gives the rows. If there is none, the method
        // returns an empty list, so a poll simply sees a size of 0 and keeps waiting.
        for (Fragment f : shown == null ? new ArrayList<Fragment>() : shown) {
            if (list.isInstance(f)) return SocialScreens.rows(f);
        }
        return java.util.Collections.emptyList();
    }

    /** The page of the user, opened as a tap on the user opens it, once it shows the user's nickname. */
    private static SocialUserHomePageFragment open(long userId, String nickName) throws Exception {
        // Only USER_ID is passed, as a tap on a user passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialUserHomePageActivity.class).putExtra("USER_ID", userId);
        SocialUserHomePageActivity activity = Robolectric.buildActivity(SocialUserHomePageActivity.class, intent).setup().get();
        // The page fragment is found by its container id, main_fragment, in the activity just
        // built.
        SocialUserHomePageFragment page = (SocialUserHomePageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // nickName is set once the user's info arrives, so matching it confirms that the right
        // user has loaded.
        waitFor("the user", () -> nickName.equals(page.nickName));
        return page;
    }

    @Test
    public void fansTitleShowsANicknameWithAPercentSign() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialSupportActivity.class)
                .putExtra("USER_ID", 1001L).putExtra("ACTIONID", (short) 28).putExtra("USER_NICKNAME", "Miki 100%");
        SocialSupportActivity screen = Robolectric.buildActivity(SocialSupportActivity.class, intent).setup().get();
        // The title must be "Fans of " followed by the nickname unchanged, with its percent sign
        // included.
        assertEquals("Fans of Miki 100%", ((TextView) screen.getActionBar().getCustomView().findViewById(R.id.tvTitle)).getText().toString());
    }

    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event at x = 100 and the given y, with its down and event times
        // both now. It is dispatched straight to the view and then recycled, because obtain takes
        // it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The users the follows screen lists, as the user page opens it. */
    private static List<Long> follows(long uid) throws Exception {
        // Opens the follows screen as the user page opens it, with an empty nickname.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialSupportActivity.class)
                .putExtra("USER_ID", uid).putExtra("ACTIONID", (short) 28).putExtra("USER_NICKNAME", "");
        SocialSupportActivity screen = Robolectric.buildActivity(SocialSupportActivity.class, intent).setup().get();
        SocialFanFragment list = (SocialFanFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fan_container);
        final List<Long> ids = new ArrayList<Long>();
        // dataList is set once the load returns, so polling it waits for the list.
        waitFor("the follows list", () -> list.dataList != null);
        for (Object row : SocialScreens.rows(list)) {
            ids.add(((Fan) row).getID());
        }
        // The rows shown must match dataList in number, so every loaded follow is listed.
        assertEquals(ids.size(), list.dataList.size());
        return ids;
    }
}
