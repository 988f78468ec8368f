/*
 * Walks the topic screens against the server and shipped database that TopicScreens.start sets up
 * before each test. The first test opens TopicCategoryManagerActivity from a headless editor
 * fragment and checks a topic. It then follows the download through TopicDao and the disk before
 * visiting the local manager, search and preview screens. The second test follows an account from
 * the social search, then taps links in the Follow tab's activity text to open
 * TopicManagerActivity, where isFollowed asks the server after each tap. Screens are chained by
 * started() then launch(), so each click that starts a screen must come before the started() call
 * that takes its intent.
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
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.app.AppConfig2;
import com.nd.cosplay.dao.TopicDao;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.base.BaseFragment;
import com.nd.cosplay.ui.cosplay.activity.CosplayActivity;
import com.nd.cosplay.ui.cosplay.model.Model_BGTheme;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.social.search.SocialSearchActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The topic manager as the editor's theme bar opens it lists the server's big categories and
 * their zones; a topic checked and confirmed is saved to the database, its files downloaded, and
 * the editor is opened on it; a topic is found by search, previewed and used; an account found
 * by the Home tab's search is followed, and its topic follow in the Follow tab opens the topic
 * manager, where a free topic is followed and left and a paid one opens the buy screen; a big
 * category's categories are listed with their topics.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicManagerTest {

    @Before
    public void setUp() throws Exception {
        // Each test begins with the new user topics signed in; mainScreen in the second test signs
        // in another new user.
        TopicScreens.start("topics");
    }

    @Test
    public void managerListsDownloadsAndOpensTheEditor() throws Exception {
        // the editor's theme bar: TopicCategoryManagerActivity.start(context, cosplayFragment, 1307, ...)
        BaseFragment editor = TopicScreens.headlessFragment("editor");
        FragmentActivity host = editor.getActivity();
        // The manager is started from the host activity on the fragment's behalf, so its intent is
        // recorded on host, where started(host) finds it.
        TopicCategoryManagerActivity.start(host, editor, 1307, -1, -1);
        TopicCategoryManagerActivity manager = launch(started(host));

        // The first zone header appears once the big categories and their zones have loaded.
        waitFor("the zones of the first big category", () -> find(decor(manager), R.id.topic_header_text) != null);
        assertNotNull(text(decor(manager), "动漫"));
        assertNotNull(text(decor(manager), "游戏"));
        assertNotNull(text(decor(manager), "男生"));
        ServerCalls.screenshot(manager, "TopicCategoryManagerActivity");

        // check the first topic (the free 剑客 of 男生) and confirm
        find(decor(manager), R.id.topic_item_badge_left).performClick();
        manager.findViewById(R.id.action_complete).performClick();
        // Confirming starts the editor at once, before the download ends, which is why the files
        // are waited for next.
        assertEquals(CosplayActivity.class.getName(), started(manager).getComponent().getClassName());

        // The topic must be stored for category 20 and topic 101, and checkNeedDownload must
        // report nothing left to fetch.
        waitFor("the topic's files on disk", () -> {
            Model_BGTheme theme = TopicDao.getModelThemeByID(20, 101);
            return theme != null && !theme.checkNeedDownload();
        });
        assertFalse(TopicDao.getModelThemeByID(20, 101).checkNeedDownload());
        // A missing file also has length 0, so this one check covers both absence and emptiness.
        assertFalse(new File(AppConfig2.rootPath, "swordsman/swordsman.json").length() == 0);

        // the local topics, from the manager's bar
        manager.getActionBar().getCustomView().findViewById(R.id.confirm).performClick();
        TopicLocalManagerActivity local = launch(started(manager));
        assertNotNull(text(decor(local), "男生"));
        ServerCalls.screenshot(local, "TopicLocalManagerActivity");

        // searched from the manager's bar, previewed, and used in the editor
        manager.getActionBar().getCustomView().findViewById(R.id.menu).performClick();
        TopicSearchActivity search = launch(started(manager));
        search.searchView.setQuery("公主", true);
        waitFor("the search result", () -> find(decor(search), R.id.thumbnail) != null);
        ServerCalls.screenshot(search, "TopicSearchActivity");
        find(decor(search), R.id.thumbnail).performClick();
        TopicPreviewActivity preview = launch(started(search));
        ServerCalls.screenshot(preview, "TopicPreviewActivity");
        // The share_circle button in the preview starts the editor with the previewed topic.
        preview.findViewById(R.id.share_circle).performClick();
        assertEquals(CosplayActivity.class.getName(), started(preview).getComponent().getClassName());
        // Using a topic from the preview stores topic 103 in the database the editor reads from.
        waitFor("the previewed topic in the editor's store", () -> TopicDao.getTopicByID(103) != null);
    }

    @Test
    public void followedActivityOpensTheTopicManagerWhereTopicsAreFollowed() throws Exception {
        // mainScreen signs in the new user follower.
        MainActivity main = TopicScreens.mainScreen("follower");
        // the account found by the search of the Home tab's bar, and followed in its row
        tap(main.getActionBar().getCustomView().findViewById(R.id.btn_search));
        SocialSearchActivity search = launch(started(main));
        search.searchView.setQuery("明星", true);
        waitFor("the account found", () -> text(decor(search), "明星脸男") != null);
        tap(followButton(search));
        // getText returns a CharSequence, so contentEquals compares its contents rather than its
        // identity.
        waitFor("the follow", () -> "Following".contentEquals(followButton(search).getText()));

        // what it did, in the main screen's Follow tab: it follows 圣骑士 (free) and 飞行员 (paid)
        tap(main.findViewById(R.id.main_tab_3));
        // The followed account's activity is shown as one text whose topic names are links.
        waitFor("the followed activity", () -> text(decor(main), "明星脸男关注圣骑士素材") != null);
        ServerCalls.screenshot(main, "AttentionDynamicFragment");
        // Tapping the 圣骑士 link opens the topic manager for that topic's category.
        tapText(text(decor(main), "明星脸男关注圣骑士素材"), "圣骑士");
        TopicManagerActivity manager = launch(started(main));
        waitFor("the topics of the category", () -> find(decor(manager), R.id.checkIV) != null);
        ServerCalls.screenshot(manager, "TopicManagerActivity");

        // 圣骑士 is free: its follow button follows it at once, and again leaves it
        tap(find(decor(manager), R.id.checkIV));
        // A free topic is followed on the server straight away, as topic 106 in category 23, with
        // no buy screen.
        waitFor("the follow", () -> isFollowed(106, 23));
        ImageView follow = (ImageView) find(decor(manager), R.id.checkIV);
        // The button's drawable must have been created from ic_followed.
        assertEquals(R.drawable.ic_followed, Shadows.shadowOf(follow.getDrawable()).getCreatedFromResId());
        tap(follow);
        waitFor("the unfollow", () -> !isFollowed(106, 23));

        // the big categories, from the category button
        manager.findViewById(R.id.span_button).performClick();
        BigCategoryActivity categories = launch(started(manager));
        waitFor("the big categories", () -> text(decor(categories), "影视") != null);
        ServerCalls.screenshot(categories, "BigCategoryActivity");

        // a search from the topic list's bar
        manager.searchView.setQuery("圣骑士", true);
        waitFor("the topic found", () -> find(decor(manager), R.id.thumbnail) != null);

        // 飞行员 still has to be bought: its follow button opens the buy screen
        ((PullToRefreshListView) find(decor(main), R.id.attention_dynamic_pull_refresh_list_view)).getRefreshableView().scrollListBy(300);
        waitFor("the next entry", () -> text(decor(main), "明星脸男关注飞行员素材") != null);
        tapText(text(decor(main), "明星脸男关注飞行员素材"), "飞行员");
        TopicManagerActivity paid = launch(started(main));
        waitFor("the topics of 男生", () -> find(decor(paid), R.id.checkIV) != null);
        // The checkIV's grandparent is the group of topic rows, so child 1 is the second row.
        ViewGroup topics = (ViewGroup) find(decor(paid), R.id.checkIV).getParent().getParent();
        tap(topics.getChildAt(1).findViewById(R.id.checkIV)); // after 剑客
        // Tapping the follow button of a topic still to buy starts the buy screen and leaves the
        // topic unfollowed.
        Intent buy = started(paid);
        assertEquals(TopicBuyActivity.class.getName(), buy.getComponent().getClassName());
        assertFalse(isFollowed(102, 20));
    }

    private static boolean isFollowed(long topicId, long categoryId) throws Exception {
        // Only an IsFollow of 1 counts as followed.
        return ServerCalls.send(cb -> ApiClient.getInstance().getTopicInfo(2, topicId, categoryId, null, cb))
                .body.getAsJsonObject("Data").get("IsFollow").getAsInt() == 1;
    }

    /** The follow button of the account's row in the search's users. */
    private static TextView followButton(SocialSearchActivity search) {
        // Two levels above the nickname's text is the account's row, which holds its follow
        // button.
        return (TextView) ((View) text(decor(search), "明星脸男").getParent().getParent()).findViewById(R.id.follow_button);
    }

    /** A tap on the part of a text (a link in it). */
    private static void tapText(TextView view, String part) {
        android.text.Layout layout = view.getLayout();
        // The offset is the middle character of part. With 明星脸男关注圣骑士素材 and part 圣骑士, indexOf gives
        // 6 and 3 / 2 gives 1, so offset 7 lands on 骑. part must occur in the text, and the view
        // must already be laid out so that getLayout is not null.
        int offset = view.getText().toString().indexOf(part) + part.length() / 2;
        int line = layout.getLineForOffset(offset);
        // x is the character's horizontal position plus the left padding; y is the middle of its
        // line plus the top padding; both are in the view's own coordinates.
        TopicScreens.tapAt(view, view.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset),
                view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    @Test
    public void categoriesOfABigCategoryListTheirTopics() throws Exception {
        // as the big category grid opens it when no category was given: for the editor's fragment
        BaseFragment editor = TopicScreens.headlessFragment("editor");
        FragmentActivity host = editor.getActivity();
        // The screen is started from the host on the fragment's behalf, so started(host) takes its
        // intent.
        TopicCategoryActivity.launch(host, editor, 1109, 2, -1L, 1L, "动漫");
        TopicCategoryActivity categories = launch(started(host));
        waitFor("the categories", () -> text(decor(categories), "女生") != null);
        assertNotNull(text(decor(categories), "男生"));
        ServerCalls.screenshot(categories, "TopicCategoryActivity");
    }
}
