/*
 * Shows a user's social home page: a header with counts and follow state, a pager holding a
 * picture list and an art list, and a login placeholder that replaces them when nobody is logged
 * in. contentState drives the page: switchMode stores it, chooses between the login container and
 * the drag layout, runs handleTabAction for that state and logs an event. Account info is
 * requested through ApiClient and returns in onResponse, which caches it and parses it on the UI
 * thread; follow toggles also return there. Session events arrive through EventCenter in onEvent
 * and re-point the page at the right account. onCreate resolves userId and selfPage, onCreateView
 * builds the views once, onActivityCreated loads data and applies the mode, and onDestroy
 * unregisters.
 */
package com.nd.cosplay.ui.social.home;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.nd.cosplay.R;
import com.nd.cosplay.app.EventCenter;
import com.nd.cosplay.app.EventListener;
import com.nd.cosplay.app.MyApplication;
import com.nd.cosplay.app.PicType;
import com.nd.cosplay.common.utils.EventLogger;
import com.nd.cosplay.common.utils.ImageLoaderHelper;
import com.nd.cosplay.common.utils.SettingsPrefs;
import com.nd.cosplay.https.ApiClient;
import com.nd.cosplay.https.JsonResponseCallback;
import com.nd.cosplay.session.UserSession;
import com.nd.cosplay.ui.base.BaseViewPagerAdapter;
import com.nd.cosplay.ui.common.CacheFileManager;
import com.nd.cosplay.ui.common.astuetz.PagerSlidingTabStrip;
import com.nd.cosplay.ui.common.github.chenupt.dragtoplayout.DragTopLayout;
import com.nd.cosplay.ui.goods.GoodsMyShopingActivity;
import com.nd.cosplay.ui.localworks.home.LocalCosWorksActivity;
import com.nd.cosplay.ui.main.MainActivity;
import com.nd.cosplay.ui.preference.SettingActivity;
import com.nd.cosplay.ui.social.activity.SocialSupportActivity;
import com.nd.cosplay.ui.social.activity.SocialUserHomePageActivity;
import com.nd.cosplay.ui.social.common.BaseMainSubFragment;
import com.nd.cosplay.ui.social.common.SocialUiUtils;
import com.nd.cosplay.ui.social.webapi.jsondata.FanPostData;
import com.nd.cosplay.ui.usercenter.UserInformationActivity;
import com.nd.cosplay.ui.usercenter.UserLoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SocialUserHomePageFragment extends BaseMainSubFragment implements View.OnClickListener, EventListener, JsonResponseCallback, HeaderCallback, PositionCallback {

    /**
     * Set only by getInstance; instances made elsewhere are not stored here.
     */
    private static SocialUserHomePageFragment instance = null;
    private LinearLayout headerLayout;
    private View actionBarView;
    private FrameLayout loginContainer;
    private SocialUserHomePageLoginFragment loginFragment;
    HeaderViewHolder headerHolder;
    private ImageButton backButton;
    private ImageButton settingButton;
    TextView nickNameView;
    private Context hostActivity;
    private View rootView;
    DragTopLayout dragLayout;

    private BaseViewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Account id of the logged-in user as this page sees it; onCreate compares it with userId to
     * decide selfPage, and logout clears it to 0.
     */
    private long loginAccountId = 0;

    long userId = 0; // 用户ID
    int followState = 0;//关注状态
    Boolean selfPage = true;  // true:为当前登陆用户主页,false:为非当前登陆用户


    /**
     * Page mode: 0 shows the login placeholder and 1 shows the lists; 2, 3 and 4 are set by header
     * clicks and open other screens through handleTabAction.
     */
    private int contentState = 0;
    PicType picType = PicType.PIC_TYPE_COS;
    int picCount = 0;
    int artCount = 0;
    int tabIndex = 0;
    String nickName = "";
    String userDesc = "";
    int[] scrollPositions = {0, 0};
    boolean[] loadedFlags = {true, true};
    int[] refreshFlags = {0, 0};

    /**
     * Child list fragments in pager order, picture first and art second; handleTabAction and
     * refreshFragments cast each entry to ItemSelectionListener, so every entry must implement it.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> tabTitles = new ArrayList<String>();
    int pendingCount = 0;
    boolean receiverRegistered = false;

    /**
     * Creates the shared instance lazily; the second null check inside the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static SocialUserHomePageFragment getInstance() {
        if (instance == null) {
            synchronized (SocialUserHomePageFragment.class) {
                if (instance == null) {
                    instance = new SocialUserHomePageFragment();
                }
            }
        }
        return instance;
    }

    boolean firstInit = true;

    private boolean isHomepage = false;

    /**
     * Created along with this fragment, registered for the user-info load broadcast in onCreate
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver userInfoReceiver = new UserInfoReceiver(this);

    /**
     * Parsing and view updates run in UserInfoParseTask, posted to the UI thread. If hostActivity
     * cannot be used that way, the exception is logged and the server's Result text, when present,
     * is shown as a toast instead.
     */
    private void handleUserInfo(JsonObject object) {
        try {
            ((Activity) hostActivity).runOnUiThread(new UserInfoParseTask(this, object));
        } catch (Exception ex) {
            Log.e("SocialUserHomePageFragment", "getUserHomepageInfo,Exception:" + ex.getMessage());
            ex.printStackTrace();
            if (object.get("Result") != null) {
                String str = object.get("Result").getAsString();
                Toast.makeText(hostActivity, str, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens SocialSupportActivity for this page's user with the given category id; the nickname
     * extra is empty on the user's own page. Request code 10001 makes onActivityResult reload
     * account info when the activity returns RESULT_OK.
     */
    private void startSupportActivity(short categoryId) {
        Intent intent = new Intent(hostActivity, SocialSupportActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("ACTIONID", categoryId);
        intent.putExtra("USER_NICKNAME", selfPage ? "" : nickName);
        startActivityForResult(intent, 10001);
    }


    /**
     * 变更模式
     */
    private void switchMode(int newMode) {
        // Stored first because showModeToast reads contentState rather than a parameter.
        contentState = newMode;
        int selectedTextColor = getResources().getColor(R.color.pic_page_tab_select_color);
        int indicatorColor = getResources().getColor(R.color.pic_page_indicator_color);
        int underlineColor = getResources().getColor(R.color.social_common_bg);
        int dividerColor = getResources().getColor(R.color.light_gray_d1d1d1);
        int backgroundColor = getResources().getColor(R.color.social_common_tab_selected_gray);

        // Tab colors are applied only for list mode 1; other modes leave the strip as it was.
        if (newMode == 1) {
            headerHolder.setTabColors(newMode, selectedTextColor, indicatorColor, underlineColor, dividerColor, backgroundColor);
        }

        // Mode 0 shows only the login container and any other mode shows only the drag layout;
        // INVISIBLE keeps the drag layout measured while it is hidden.
        loginContainer.setVisibility((contentState == 0 ? View.VISIBLE : View.GONE));
        dragLayout.setVisibility((contentState == 0 ? View.INVISIBLE : View.VISIBLE));

        handleTabAction(newMode);
        showModeToast();
    }


    /**
     * 初始化视图
     */
    private void initViews(LayoutInflater inflater) {
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        dragLayout = (DragTopLayout) rootView.findViewById(R.id.drag_layout);

        dragLayout.setListener(this);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);

        // INIT fragments
        initFragments();
        // fragments and tabTitles must be filled before the adapter is built, because the adapter
        // receives these lists; setViewPager then reads the pager's adapter, so it comes after
        // setAdapter.
        initTabTitles();

        pagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));

        // MENUs & buttons
        headerLayout = (LinearLayout) rootView.findViewById(R.id.srollview_head);
        // The header holder receives selfPage when it is built, so onCreate must already have
        // decided it.
        headerHolder = new HeaderViewHolder(this, getString(R.string.social_person_base), selfPage, headerLayout);
        rootView.findViewById(R.id.img_header_shop).setOnClickListener(this);
        // Found here so that switchMode, first called from onActivityCreated, can set its
        // visibility.
        loginContainer = (FrameLayout) rootView.findViewById(R.id.layout_fragment_container);
    }

    /**
     * 点击菜单动作委托
     */
    private void handleTabAction(int newState) {
        // State 0 adds the login fragment once under the tag mFragmentNodata and on later calls
        // only refreshes its title; commitAllowingStateLoss lets the add go through even after the
        // activity's state has been saved.
        switch (newState) {
            case 0: //未登录
                if (loginFragment == null) {
                    loginFragment = new SocialUserHomePageLoginFragment();
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.add(R.id.layout_fragment_container, loginFragment, "mFragmentNodata");
                    ft.commitAllowingStateLoss();
                } else {
                    loginFragment.updateTitle();
                }
                break;

            case 1: // 加载列表
                // Pushes the current user and tab index into each list fragment so they show that
                // user's items.
                int size = fragments.size();
                for (int i = 0; i < size; i++) {
                    ((ItemSelectionListener) fragments.get(i)).onItemSelected(userId, tabIndex);
                }
                break;

            case 2:
                startSupportActivity((short) 28);
                break;

            case 3:
                startSupportActivity((short) 29);
                break;

            case 4:// 我的收藏
                if (selfPage) // 本人查看自己,不是其他用户的
                    SocialUserCollectionActivity.start(hostActivity, userId);
                else
                    startSupportActivity((short) 30);
                break;
        }
    }

    /**
     * Synchronized on this fragment so concurrent callers do not lose increments; adds delta to
     * picCount and shows the total in the header's followCountView, e.g. picCount 5 with delta -1
     * shows 4.
     */
    private synchronized void addPicCount(int delta) {
        picCount += delta;
        headerHolder.followCountView.setText(String.valueOf(picCount));
    }

    /**
     * Same scheme for artCount, shown in fansCountView; follow replies pass +1 or -1.
     */
    private synchronized void addArtCount(int delta) {
        artCount += delta;
        headerHolder.fansCountView.setText(String.valueOf(artCount));
    }

    /**
     * Tells each list fragment to reset; the logout path calls it after userId has been set to 0.
     */
    private void refreshFragments() {
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            ((ItemSelectionListener) fragments.get(i)).onReset();
        }
    }

    /**
     * Must stay in the same order as fragments: picture title first, art title second.
     */
    private void initTabTitles() {
        tabTitles.add(getResources().getString(R.string.social_home_mode_pic));
        tabTitles.add(getResources().getString(R.string.social_home_mode_art));
    }

    private void initFragments() {
        // Both lists are bound to userId as it stands when views are first built; later changes
        // reach them through onItemSelected in handleTabAction mode 1.
        SocialUserPicListFragment picListFragment = new SocialUserPicListFragment(userId);
        SocialUserArtListFragment artListFragment = new SocialUserArtListFragment(userId);

        picListFragment.setIndex(0);
        artListFragment.setSelectedIndex(1);

        fragments.add(picListFragment);
        fragments.add(artListFragment);

        artListFragment.setLoadListener(new ScrollStateListener(this, artListFragment));
        picListFragment.setLoadListener(new UserPicListScrollListener(this, picListFragment));
    }


    /**
     * Points the page at the logged-in account and marks it as the user's own page.
     */
    private void initAccountFromSession() {
        userId = UserSession.getInstance().userInfo.uin;
        loginAccountId = userId;
        selfPage = true;
    }


    private void loadSessionUserInfo() {
        // Refreshes the header only when the page shows the logged-in account and the session is
        // active; values come from settings stored for the session, not from the server.
        if (userId == UserSession.getInstance().userInfo.uin && UserSession.getInstance().isLoggedIn()) {
            String iconUrl = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_ICON_URL");
            nickName = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_USER_SESSION_NICK_NAME");
            userDesc = SettingsPrefs.getString2(MyApplication.getAppContext(), "KEY_USER_SESSION_USER_DESC", getString(R.string.social_home_desc_empty));
            nickNameView.setText(nickName);
            DisplayImageOptions options = ImageLoaderHelper.defaultOptions(R.drawable.default_usericon);
            // An empty stored description falls back to the placeholder, the same text used when
            // the key is missing.
            headerHolder.nameView.setText(userDesc.isEmpty() ? getString(R.string.social_home_desc_empty) : userDesc);
            ImageLoader.getInstance().displayImage(iconUrl, headerHolder.avatarView, options);
        }
    }

    /**
     * Shows no toast: it builds a label from string resources and logs it with EventLogger, and
     * logs nothing in mode 0. Example: on the own page in mode 4 with PIC_TYPE_COS it logs
     * social_home_mode_refresh_self followed by social_home_mode_pic; in mode 4 on another user's
     * page it logs social_my_attention alone.
     */
    private void showModeToast() {
        int subModeTextResId = R.string.social_home_mode_pic;
        int modeTextResId = 0;
        if (contentState != 0) {
            switch (contentState) {
                case 1:
                case 4:
                    if (selfPage) {
                        // The picType sub-label applies only on the own page; otherwise the
                        // picture label set above stays.
                        if (picType == PicType.PIC_TYPE_COS)
                            subModeTextResId = R.string.social_home_mode_pic;
                        else if (picType == PicType.PIC_TYPE_ART)
                            subModeTextResId = R.string.social_home_mode_art;
                        else if (picType == PicType.PIC_TYPE_AUDIT)
                            subModeTextResId = R.string.social_home_mode_audit;
                    }

                    if (contentState == 1)
                        modeTextResId = R.string.social_home_mode_all;
                    else if (selfPage)
                        modeTextResId = R.string.social_home_mode_refresh_self;
                    else {
                        modeTextResId = R.string.social_my_attention;
                        subModeTextResId = 0;
                    }

                    break;

                case 2:
                    modeTextResId = R.string.social_attention;
                    subModeTextResId = 0;
                    break;
                case 3:
                    modeTextResId = R.string.share_feedback;
                    subModeTextResId = 0;
                    break;
                default:
                    modeTextResId = R.string.social_home_mode_all;
                    subModeTextResId = R.string.social_home_mode_pic;
                    break;
            }
            // A sub-label of 0 means the mode label is logged alone.
            if (subModeTextResId != 0) {
                EventLogger.logEvent(hostActivity, getString(modeTextResId) + "" + getString(subModeTextResId));
            } else {
                EventLogger.logEvent(hostActivity, getString(modeTextResId));
            }
        }
    }


    /**
     * Must be balanced by onDestroy, which unregisters the same broadcast and the same three
     * EventCenter types.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.cosplay.userinfo.load");
        getActivity().registerReceiver(userInfoReceiver, filter);
        EventCenter.registerListener(3, this);
        EventCenter.registerListener(5, this);
        EventCenter.registerListener(4, this);
    }

    /**
     * Requests the opposite of the current followState: 0 sends isFollow 1, and any other value
     * sends 0. followState itself is not changed here; onResponse updates it when category 20
     * returns, matching the FanPostData tag against userId.
     */
    final void toggleFollow() {
        try {
            int isFollow = followState == 0 ? 1 : 0;
            FanPostData fanPostData = new FanPostData(userId, 0, isFollow);
            ApiClient.getInstance().userAttention(userId, isFollow, fanPostData, this);
            // The label is chosen from followState before the reply, so it names the action being
            // requested.
            EventLogger.logEvent(hostActivity, getString(followState == 0 ? R.string.social_attention : R.string.social_cancel_attention));
        } catch (Exception ignored) {
        }
    }

    /**
     * Position callback deltas adjust picCount and its header text.
     */
    @Override
    public void onPositionChanged(int delta) {
        addPicCount(delta);
    }

    /**
     * 接收用户登录或者用户注销广播
     */
    @Override
    public void onEvent(int type, Object data) {
        try {
            // Set by every event; the log line in loadUserData is the only place that reads it.
            receiverRegistered = true;
            // Type 3: in all three branches a page still in mode 0 moves to list mode 1, account
            // info is reloaded and the mode is reapplied.
            if (type == 3) {
                // The own page in SocialUserHomePageActivity, or any page in MainActivity, adopts
                // the logged-in account as userId.
                if (userId == UserSession.getInstance().userInfo.uin && getActivity() instanceof SocialUserHomePageActivity) {
                    if (contentState == 0) {
                        contentState = 1;
                    }
                    initAccountFromSession();
                    loadUserData();
                    switchMode(contentState);
                } else if (getActivity() instanceof MainActivity) { // Default index page mode
                    if (contentState == 0) {
                        contentState = 1;
                    }
                    initAccountFromSession();
                    loadUserData();
                    switchMode(contentState);
                } else {
                    if (contentState == 0) {
                        contentState = 1;
                    }
                    // Any other host keeps userId as the viewed user and only records who logged
                    // in, so the page stays another user's page.
                    loginAccountId = UserSession.getInstance().userInfo.uin;
                    selfPage = false;
                    loadUserData();
                    switchMode(contentState);
                }
            } else if (type == 5) {
                loadSessionUserInfo();
            } else if (type == 4) {
                // Type 4 with no active session resets only the own page: ids to 0, login
                // placeholder shown, lists reset and the not-logged-in title set; another user's
                // page is left as is.
                if (!UserSession.getInstance().isLoggedIn()) {
                    if (selfPage) {
                        contentState = 0;
                        userId = 0;
                        loginAccountId = 0;
                        switchMode(contentState);
                        refreshFragments();
                        nickNameView.setText(R.string.social_userhome_notlogin);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception during handling is logged with an empty message and not rethrown.
            Log.e("SocialUserHomePageFragment", "");
        }
    }

    /**
     * Inflates the custom action bar view that setupActionBar installs later; it must run before
     * setupActionBar and before anything writes nickNameView.
     */
    public void initHeader(LayoutInflater inflater) {
        actionBarView = inflater.inflate(R.layout.layout_social_actionbar_my, null);
        settingButton = (ImageButton) actionBarView.findViewById(R.id.imgBtnSetting);
        backButton = (ImageButton) actionBarView.findViewById(R.id.button_back);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);

        // In SocialUserHomePageActivity the left button shows a back arrow, which onClick turns
        // into finish, and the settings button is hidden.
        if (getActivity() instanceof SocialUserHomePageActivity) {
            backButton.setImageResource(R.drawable.nav_back);
            settingButton.setVisibility(View.GONE);
        }

        nickNameView = (TextView) actionBarView.findViewById(R.id.use_nick_name);

        // nickName is filled later by loadSessionUserInfo.
        if (UserSession.getInstance().isLoggedIn()) {
            nickNameView.setText(nickName);
        }
    }

    /**
     * 页面重置时,重新加载数据
     */
    @Override
    public void onReset() {
        // Reloads account info, then reruns the tab action for mode 1 when the page shows the
        // logged-in user and for mode 0 otherwise; contentState and visibility are not changed
        // here.
        loadUserData();
        handleTabAction((userId == UserSession.getInstance().userInfo.uin ? 1 : 0));
    }

    /**
     * userId 0 means there is no account to show, so no request is sent; replies are handled in
     * onResponse, where category 24 is cached and parsed.
     */
    public void loadUserData() {
        if (userId != 0) {
            Log.d("SocialUserHomePageFragment", userId + " loadUserData,bInitFirst=" + firstInit + ",hasReceiver=" + receiverRegistered);
            ApiClient.getInstance().getAccountInfo(userId, this);
        }
    }

    /**
     * Does nothing while the fragment is detached. Clears any tabs left on the activity's action
     * bar and replaces its content with actionBarView, centered and filling the bar, with home and
     * title hidden.
     */
    public void setupActionBar() {
        Activity activity = getActivity();
        if (activity != null) {
            ActionBar ab = activity.getActionBar();
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            ab.removeAllTabs();

            final ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
            ab.setCustomView(actionBarView, lp);
            ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_USE_LOGO);

            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.show();
        }
    }

    public void openLogin() {
        Intent intent = new Intent(getActivity(),
                UserLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Header clicks from HeaderViewHolder use the same routing as this fragment's own views.
     */
    @Override
    public void headerClickListener(View v) {
        onClick(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstInit = true;
        // Skips the request when the page is the home-page tab and nobody is logged in.
        if (isHomepage && !UserSession.getInstance().isLoggedIn()) {
            // do nothing
        } else {
            loadUserData();
        }

        setupActionBar();
        // Applies the mode chosen in onCreateView, showing either the login placeholder or the
        // lists.
        switchMode(contentState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10001, the support activity, triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    loadUserData();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_header_shop://我的购物车
                EventLogger.logEvent(hostActivity, getString(R.string.social_my_shopping_cars));
                GoodsMyShopingActivity.start(getActivity());
                break;
            // On the own page, a logged-out user goes to login and a logged-in one to the support
            // activity with category 30. On another user's page, a logged-out user goes to login
            // with HomeRefreshListener registered as the login result handler; a logged-in one
            // toggles follow.
            case R.id.btnLogin:
                if (selfPage) {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                        startActivity(intent);
                    } else {
                        startSupportActivity((short) 30);
                        EventLogger.logEvent(hostActivity, getString(R.string.social_my_attention));
                    }
                } else {
                    if (!UserSession.getInstance().isLoggedIn()) {
                        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                        startActivity(intent);
                        UserLoginActivity.setResultHandler(new HomeRefreshListener(this));
                    } else {
                        toggleFollow();
                    }
                }
                break;
            case R.id.img_header_heart:
                if (UserSession.getInstance().isLoggedIn() && selfPage) {
                    Intent intent = new Intent(hostActivity, UserInformationActivity.class);
                    startActivity(intent);
                }
                EventLogger.logEvent(hostActivity, getString(R.string.social_footer_user_info));
                break;
            case R.id.button_back:
                if (getActivity() instanceof SocialUserHomePageActivity) {//如果别的页面进 去则返回按钮是finish
                    getActivity().finish();
                } else {
                    EventLogger.logEvent(hostActivity, getString(R.string.social_btn_back));
                    Intent intent = new Intent(getActivity(), LocalCosWorksActivity.class);
                    startActivity(intent);
                }
                break;
            // Header and footer buttons share actions; the guard always lets another user's page
            // through but requires a session on the own page.
            case R.id.img_header_pics:
            case R.id.img_pics_footer:
                if (!selfPage || UserSession.getInstance().isLoggedIn()) {
                    switchMode(2);
                }
                break;
            case R.id.img_header_artworks:
            case R.id.img_artworks_footer:
                if (!selfPage || UserSession.getInstance().isLoggedIn()) {
                    switchMode(3);
                }
                break;
            case R.id.img_header_favorites:
            case R.id.img_favorites_footer:
                // Favorites work only on the own page.
                if (selfPage) {
                    switchMode(4);
                }
                break;
            case R.id.img_imc_footer:
            case R.id.img_header_imc:
                if (!selfPage || UserSession.getInstance().isLoggedIn()) {
                    switchMode(1);
                }
                break;
            case R.id.imgBtnSetting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                EventLogger.logEvent(hostActivity, getString(R.string.social_to_setting));
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so events still arrive while the view
        // is destroyed; onDestroy balances it.
        registerReceivers();
        loginAccountId = UserSession.getInstance().userInfo.uin;
        userId = loginAccountId;
        // Arguments override the default of showing the logged-in user; Bundle.getLong returns 0
        // when USER_ID is absent, so such arguments leave userId 0 and loadUserData sends nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getLong("USER_ID");
            isHomepage = arguments.getBoolean("USER_HOMEPAGE");  //是主页
        }
        // Example: logged in as 7 with USER_ID 42 gives selfPage false, while USER_ID 7 gives
        // true.
        if (userId != loginAccountId) { // 别人的主页
            selfPage = false;
        } else {
            selfPage = true;
        }
        Log.d("SocialUserHomePageFragment", userId + "  onCreate ,mAccountID=" + userId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SocialUserHomePageFragment", this.userId + "  onCreateView");
        // Keeps the first host; handleUserInfo casts it to Activity.
        if (null == hostActivity) {
            hostActivity = getActivity();
        }
        // Views are built once and reused; onDestroyView nulls rootView only when it had a parent,
        // and only then are views rebuilt here.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_social_user_home, container, false);
            rootView.setOnClickListener(this);
            initViews(inflater);
            initHeader(inflater);
        }

        // Recomputed on every view creation: SocialUserHomePageActivity always uses list mode 1,
        // while other hosts show lists only with an active session and the login placeholder
        // otherwise.
        if (hostActivity instanceof SocialUserHomePageActivity) {
            contentState = 1;
        } else {
            contentState = UserSession.getInstance().isLoggedIn() ? 1 : 0;
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Mirrors registerReceivers and needs getActivity() to still return the host here.
        getActivity().unregisterReceiver(userInfoReceiver);
        EventCenter.unregisterListener(3, this);
        EventCenter.unregisterListener(5, this);
        EventCenter.unregisterListener(4, this);
        super.onDestroy();
        Log.d("SocialUserHomePageFragment", userId + " onDestroy");
    }


    @Override
    public void onDestroyView() {
        Log.d("SocialUserHomePageFragment", userId + " onDestroyView begin");
        // Drops the header's and login fragment's view references and clears fragments so
        // initFragments fills the list afresh when views are rebuilt.
        headerHolder.rootView = null;
        loginFragment = null;
        fragments.clear();
        if (null != rootView) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
                rootView = null;
            }
        }
        super.onDestroyView();
        Log.d("SocialUserHomePageFragment", userId + " onDestroyView end");
    }

    @Override
    public void onDetach() {
        Log.d("SocialUserHomePageFragment", userId + " onDetach");
        try {
            // Uses reflection to null the support Fragment's private mChildFragmentManager before
            // the superclass detach, so a later attach does not reuse the old child manager; if
            // the field is missing or inaccessible, detach fails with a RuntimeException.
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        super.onDetach();
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("SocialUserHomePageFragment", userId + " onPause");
    }


    @Override
    public void onResponse(short categoryId, int requestId, JsonObject result, Object tag) {
        // A null result is treated as a network error and only logged.
        if (result != null) {
            try {
                // Replies with a nonzero request id go to SocialUiUtils.handleResponse and stop
                // here; only request id 0 reaches the category switch.
                if (requestId != 0) {
                    SocialUiUtils.handleResponse(hostActivity, requestId, result);
                    return;
                }
                switch (categoryId) {
                    // get user info
                    case 24:
                        if (requestId == 0) {
                            // The cache key is the class simple name followed by the user id, e.g.
                            // SocialUserHomePageFragment42 for user 42; the raw JSON is saved
                            // before parsing.
                            String cacheFile = SocialUserHomePageFragment.class.getSimpleName() + this.userId;
                            CacheFileManager.getInstance().saveCache(cacheFile, result.toString());
                            handleUserInfo(result);
                            dragLayout.a();
                        }
                        break;
                    // if focused? cancel focused?
                    case 20:
                        if (requestId == 0) {
                            // Replies for an account other than the one now shown are ignored,
                            // since onEvent can change userId after the request was sent.
                            if (tag != null && tag instanceof FanPostData) {
                                FanPostData data = ((FanPostData) tag);
                                if (data.getAccountId() != userId) {
                                    break;
                                }
                                // A follow sets followState to 1 and adds one to the fans count;
                                // an unfollow sets it to 0 and subtracts one; the header's follow
                                // control is then redrawn.
                                if (data.getIsFocus() == 1) {
                                    Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                                    followState = 1;
                                    addArtCount(1);
                                } else {
                                    Toast.makeText(getActivity(), "取消关注成功", Toast.LENGTH_SHORT).show();
                                    followState = 0;
                                    addArtCount(-1);
                                }
                                headerHolder.setFollowState(0, selfPage, followState);
                            }
                        } else {
                            String str = result.get("Result").toString();
                            Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                // Any parse or view error is only logged.
                Log.e("SocialUserHomePageFragment", ex.getMessage());
            }
        } else {
            Log.e("SocialUserHomePageFragment", getString(R.string.webapi_network_error));
        }
    }

    @Override
    public void onResume() {
        Log.d("SocialUserHomePageFragment", userId + "onResume");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("SocialUserHomePageFragment", userId + " onStop");
    }

}
