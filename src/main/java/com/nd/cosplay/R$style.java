/*
 * Maps each style name to an int resource identifier, one public static final field per style,
 * with no methods and no state. The values run from 2131165184 (AppBaseTheme) to 2131165238
 * (MainCustomViewPagerTheme). Fields are listed in character-code name order, so uppercase names
 * come first and a field's place says nothing about its value. Each field is a compile-time
 * constant, so classes that read it embed the number itself and only see a changed value once they
 * are recompiled.
 */
package com.nd.cosplay;

/**
 * Final and holding only static constants, so it is used through the class name and is never
 * subclassed or instantiated.
 */
public final class R$style {
    public static final int ActivityInOutAnimation = 2131165224;
    public static final int Anim_popup_bottom = 2131165208;
    public static final int Anim_popup_left = 2131165207;
    public static final int Anim_popup_right = 2131165206;
    public static final int Anim_popup_top = 2131165209;
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int CustomActionBarTheme = 2131165229;
    public static final int CustomDialog = 2131165210;
    public static final int CustomProgressDialog = 2131165211;
    public static final int CustomTabPageIndicator = 2131165235;
    public static final int CustomTabPageIndicator_Text = 2131165236;
    public static final int CustomTitleBar = 2131165212;
    public static final int LoadingStyle = 2131165213;
    public static final int MainCustomTabPageIndicator = 2131165237;
    public static final int MainCustomViewPagerTheme = 2131165238;
    public static final int MyActionBar = 2131165230;
    public static final int MyActionBarTabBarStyle = 2131165232;
    public static final int MyActionBarTabTextStyle = 2131165233;
    public static final int MyActionBarTabs = 2131165234;
    public static final int MyActionBarTitleTextStyle = 2131165231;
    public static final int NotificationTitle = 2131165228;
    public static final int TextAppearance_TabPageIndicator = 2131165196;
    public static final int ThemeFilterButton = 2131165201;
    public static final int ThemeFilterButton_Module = 2131165203;
    public static final int ThemeFilterButton_OnlyIcon = 2131165204;
    /**
     * Sorts after ThemeFilterButton_OnlyIcon because '_' has a higher character code than 'F',
     * which is why this Theme_ entry is not grouped ahead of the ThemeFilterButton names.
     */
    public static final int Theme_PageIndicatorDefaults = 2131165193;
    public static final int TitleBar_Font = 2131165205;
    public static final int Widget = 2131165194;
    public static final int Widget_IconPageIndicator = 2131165197;
    public static final int Widget_TabPageIndicator = 2131165195;
    /**
     * Lowercase names begin here, after every uppercase name, under the same character-code
     * ordering.
     */
    public static final int bottom_bar = 2131165198;
    public static final int cosplay_activity_Dialog = 2131165227;
    public static final int custom_activity_popup_bottom = 2131165225;
    public static final int dynamic_radiobutton_style = 2131165222;
    public static final int edittext_style = 2131165214;
    public static final int edittext_style2 = 2131165215;
    public static final int goods_category_radiobutton_style = 2131165223;
    public static final int goods_list_radiobutton_style = 2131165221;
    public static final int goods_manager_radiobutton_style = 2131165220;
    public static final int notification_ProgressBar_Horizontal_color = 2131165226;
    /**
     * The seven ptr_ entries take the values 2131165186 through 2131165192, but name order
     * scatters them: ptr_headerContainer is 2131165186 and ptr_last_updated is 2131165192.
     */
    public static final int ptr_arrow = 2131165188;
    public static final int ptr_header = 2131165187;
    public static final int ptr_headerContainer = 2131165186;
    public static final int ptr_last_updated = 2131165192;
    public static final int ptr_spinner = 2131165189;
    public static final int ptr_text = 2131165191;
    public static final int ptr_textwrapper = 2131165190;
    public static final int shopBottomBar = 2131165199;
    public static final int shopBottomBar1 = 2131165200;
    public static final int social_album_content_input = 2131165217;
    public static final int topic_manager_radiobutton_style = 2131165219;
    public static final int topic_zone_radiobutton = 2131165202;
    public static final int user_center_checkbox_style = 2131165218;
    public static final int user_center_edittext_style = 2131165216;
}
