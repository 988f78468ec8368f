package com.nd.cosplay.ui.social.home;

import static com.nd.cosplay.ui.social.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.cosplay.R;
import com.nd.cosplay.app.PicType;
import com.nd.cosplay.ui.common.github.chenupt.dragtoplayout.DragTopLayout;
import com.nd.cosplay.ui.social.SocialTestSupport;
import com.nd.cosplay.ui.social.activity.SocialUserHomePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user page's tab strip turns the pager to the tab clicked; dragging its lists up pushes the header away. */
@RunWith(RobolectricTestRunner.class)
public class UserPageTabsTest {

    @Before
    public void setUp() throws Exception {
        SocialTestSupport.startServer();
        SocialTestSupport.signIn("tabs-" + System.nanoTime(), "visitor");
    }

    private static void drag(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tabClickTurnsThePagerAndDraggingUpHidesTheHeader() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SocialUserHomePageActivity.class).putExtra("USER_ID", 1001L);
        SocialUserHomePageActivity activity = Robolectric.buildActivity(SocialUserHomePageActivity.class, intent).setup().get();
        final SocialUserHomePageFragment page = (SocialUserHomePageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        waitFor("the user", () -> "明星脸男".equals(page.nickName));

        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.getView().findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(pager.getAdapter().getCount(), tabs.getChildCount());
        assertEquals(pager.getAdapter().getPageTitle(1), ((TextView) tabs.getChildAt(1)).getText());
        tabs.getChildAt(1).performClick();
        waitFor("the artworks tab", () -> page.picType == PicType.PIC_TYPE_ART);
        assertEquals(1, pager.getCurrentItem());

        DragTopLayout dragLayout = (DragTopLayout) page.getView().findViewById(R.id.drag_layout);
        final View header = page.getView().findViewById(R.id.srollview_head);
        int height = header.getHeight();
        assertTrue(header.getBottom() > 0);
        drag(dragLayout, MotionEvent.ACTION_DOWN, 400);
        drag(dragLayout, MotionEvent.ACTION_MOVE, 370);
        drag(dragLayout, MotionEvent.ACTION_MOVE, 370 - height);
        drag(dragLayout, MotionEvent.ACTION_UP, 370 - height);
        waitFor("the header pushed away", () -> header.getBottom() <= 0);
    }
}
