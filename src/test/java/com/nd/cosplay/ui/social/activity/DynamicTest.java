/*
 * The scenario is built entirely through ApiClient calls. The logged-in user is switched with
 * parseLogin after each step. An owner registers and adds a picture, and the picture's id is read
 * back. A liker signs in and likes it. The owner is then logged back in through autoLogin with the
 * name and sign kept from registration. Finally, the followed-activity fragment is hosted and its
 * first row is checked.
 */
package com.nd.cosplay.ui.social.activity;

import static com.nd.cosplay.ui.topic.TopicScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.cosplay.R;
import com.nd.cosplay.bean.UserInfo;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.ServerCalls;
import com.nd.cosplay.ui.social.SocialScreens;
import com.nd.cosplay.ui.social.adapter.ListDataAdapter;
import com.nd.cosplay.ui.social.webapi.jsondata.AttentionDynamicOperate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner of a liked picture finds the like in the followed-activity list (46). */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    @Before
    public void setUp() throws Exception {
        ServerCalls.start();
        SocialScreens.deviceLogin();
    }

    @Test
    public void likeShowsInTheOwnersDynamics() throws Exception {
        // The registration reply is kept, because autoLogin below needs its UserName and
        // AutoLoginSign.
        JsonObject owner = SocialScreens.call(cb -> ApiClient.getInstance().registerUser("owner-" + System.nanoTime(), "owner", "", 1, 1, null, cb));
        UserInfo.parseLogin(owner);
        String url = System.getProperty("cosplay.server") + "/files/pics/501_PicPath.png";
        // The owner adds one picture whose file is the one served at this URL.
        SocialScreens.call(cb -> ApiClient.getInstance().addAlbumPic(0, "me", "", "", "male", "swordsman", 0, 240, 240, "0", 1, url, null, cb));
        // The first picture of the owner's album list is taken as the one just added, and its
        // AlbumPicAutoID is the id liked below.
        int pic = SocialScreens.call(cb -> ApiClient.getInstance().getAlbumList(1, 1, null, 0, 0, null, cb))
                .getAsJsonObject("Data").getAsJsonArray("Pics").get(0).getAsJsonObject().get("AlbumPicAutoID").getAsInt();
        UserInfo.parseLogin(ServerCalls.signIn("liker-" + System.nanoTime(), "liker"));
        // The like is made while the liker is the logged-in user.
        SocialScreens.call(cb -> ApiClient.getInstance().supportAlbum(2, pic, 1, null, cb));
        // Switches back to the owner without a password, using the sign kept from registration.
        UserInfo.parseLogin(SocialScreens.call(cb -> ApiClient.getInstance().autoLogin(owner.get("UserName").getAsString(),
                owner.get("AutoLoginSign").getAsString(), null, cb)));

        // The fragment's arguments are passed as they stand; host returns once it is attached.
        FragmentActivity host = SocialScreens.host(new AttentionDynamicFragment(2, true));
        PullToRefreshListView list = (PullToRefreshListView) host.findViewById(R.id.attention_dynamic_pull_refresh_list_view);
        // Polls until the owner's list shows at least one row.
        waitFor("the dynamics", () -> !rows(list).getItems().isEmpty());
        AttentionDynamicOperate like = rows(list).getItems().get(0);
        // The first row must be the like by the user who signed in with the nickname "liker".
        assertEquals("liker", like.getOperateNickName());
        // The row's first picture must be the liked picture.
        assertEquals(pic, like.getPics().get(0).getAlbumPicAutoId());
        ServerCalls.screenshot(host, "AttentionDynamicFragment");
    }

    @SuppressWarnings("unchecked")
    private static ListDataAdapter<AttentionDynamicOperate> rows(PullToRefreshListView list) {
        // A ListView hands back a HeaderViewListAdapter when header or footer views are set, so
        // the inner adapter is unwrapped to reach the ListDataAdapter.
        ListAdapter adapter = list.getRefreshableView().getAdapter();
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return (ListDataAdapter<AttentionDynamicOperate>) adapter;
    }
}
