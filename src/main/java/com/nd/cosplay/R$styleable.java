/*
 * Pairs each int[] list of attribute identifiers with int constants that give zero-based positions
 * in that list. When such a list is passed to Android's obtainStyledAttributes, the returned
 * TypedArray keeps the list's order, so a constant reads one attribute by slot. Each constant is
 * named after its array plus the attribute, and its value is valid only for that array, because
 * several arrays hold the same identifier at different slots. Constants are declared in name order
 * while slots follow the identifiers' numeric order, so a constant's value cannot be read off its
 * position in the listing.
 */
package com.nd.cosplay;

public final class R$styleable {
    /**
     * Five entries with the same values in the same order as ListPreference, so the
     * AOPListPreference_ and ListPreference_ constants give identical slots: key 0, defaultValue
     * 1, entryValues 2, entries 3, labelList 4.
     */
    public static final int[] AOPListPreference = new int[]{2130772147, 2130772148, 2130772149, 2130772150, 2130772151};
    public static final int AOPListPreference_defaultValue = 1;
    public static final int AOPListPreference_entries = 3;
    public static final int AOPListPreference_entryValues = 2;
    public static final int AOPListPreference_key = 0;
    public static final int AOPListPreference_labelList = 4;
    /**
     * A single entry, the same identifier CameraPreference holds, so AOPPreference_title = 0 is
     * the only valid index.
     */
    public static final int[] AOPPreference = new int[]{2130772146};
    public static final int AOPPreference_title = 0;
    /**
     * Eleven consecutive identifiers, 2130772055 to 2130772065, at slots 0 to 10. For example,
     * AbsListView_fastScrollAlwaysVisible = 10 reads the last entry, 2130772065, and
     * AbsListView_listSelector = 0 reads the first.
     */
    public static final int[] AbsListView = new int[]{2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065};
    public static final int AbsListView_cacheColorHint = 6;
    public static final int AbsListView_choiceMode = 9;
    public static final int AbsListView_drawSelectorOnTop = 1;
    public static final int AbsListView_fastScrollAlwaysVisible = 10;
    public static final int AbsListView_fastScrollEnabled = 7;
    public static final int AbsListView_listSelector = 0;
    public static final int AbsListView_scrollingCache = 3;
    public static final int AbsListView_smoothScrollbar = 8;
    public static final int AbsListView_stackFromBottom = 2;
    public static final int AbsListView_textFilterEnabled = 4;
    public static final int AbsListView_transcriptMode = 5;
    /**
     * Same three identifiers as ArcMenu, so both arrays use fromDegrees 0 (2130771968), toDegrees
     * 1 (2130771969) and childSize 2 (2130771970).
     */
    public static final int[] ArcLayout = new int[]{2130771968, 2130771969, 2130771970};
    public static final int ArcLayout_childSize = 2;
    public static final int ArcLayout_fromDegrees = 0;
    public static final int ArcLayout_toDegrees = 1;
    /**
     * A separate array object with the same contents as ArcLayout, so indexing either one with its
     * own constants gives the same attributes.
     */
    public static final int[] ArcMenu = new int[]{2130771968, 2130771969, 2130771970};
    public static final int ArcMenu_childSize = 2;
    public static final int ArcMenu_fromDegrees = 0;
    public static final int ArcMenu_toDegrees = 1;
    /**
     * show_fps sits at slot 0 (2130772121) and camera_id at slot 1 (2130772122), following the
     * identifiers rather than the order the constants are declared in.
     */
    public static final int[] CameraBridgeViewBase = new int[]{2130772121, 2130772122};
    public static final int CameraBridgeViewBase_camera_id = 1;
    public static final int CameraBridgeViewBase_show_fps = 0;
    public static final int[] CameraPreference = new int[]{2130772146};
    public static final int CameraPreference_title = 0;
    /**
     * border_width is slot 0 (2130772138) and border_color is slot 1 (2130772139).
     */
    public static final int[] CircleImageView = new int[]{2130772138, 2130772139};
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    /**
     * Nine entries: two smaller identifiers at slots 0 and 1, then attribute identifiers in
     * ascending order. For example, centered = 2 reads 2130772077 and strokeWidth = 3 reads
     * 2130772079; 2130772078 is not in this array, so no slot is left for it.
     */
    public static final int[] CirclePageIndicator = new int[]{16842948, 16842964, 2130772077, 2130772079, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085};
    /**
     * The same identifier, 16842964, sits at slot 1 here, at slot 0 in LinePageIndicator and
     * UnderlinePageIndicator, and at slot 2 in TitlePageIndicator, so each *_android_background
     * constant works only with its own array.
     */
    public static final int CirclePageIndicator_android_background = 1;
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 2;
    public static final int CirclePageIndicator_fillColor = 4;
    public static final int CirclePageIndicator_pageColor = 5;
    public static final int CirclePageIndicator_radius = 6;
    public static final int CirclePageIndicator_snap = 7;
    public static final int CirclePageIndicator_strokeColor = 8;
    public static final int CirclePageIndicator_strokeWidth = 3;
    /**
     * Four entries: bar_thickness 0 (2130772163), bar_length 1, bar_pointer_radius 2,
     * bar_pointer_halo_radius 3 (2130772166).
     */
    public static final int[] ColorBars = new int[]{2130772163, 2130772164, 2130772165, 2130772166};
    public static final int ColorBars_bar_length = 1;
    public static final int ColorBars_bar_pointer_halo_radius = 3;
    public static final int ColorBars_bar_pointer_radius = 2;
    public static final int ColorBars_bar_thickness = 0;
    /**
     * Six consecutive identifiers: color_wheel_radius = 0 reads 2130772157 and
     * color_pointer_halo_radius = 5 reads 2130772162.
     */
    public static final int[] ColorPicker = new int[]{2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162};
    public static final int ColorPicker_color_center_halo_radius = 3;
    public static final int ColorPicker_color_center_radius = 2;
    public static final int ColorPicker_color_pointer_halo_radius = 5;
    public static final int ColorPicker_color_pointer_radius = 4;
    public static final int ColorPicker_color_wheel_radius = 0;
    public static final int ColorPicker_color_wheel_thickness = 1;
    /**
     * Eight entries: android_scaleType at slot 0 (16843037), the four corner radii at slots 1 to 4
     * in the order left top, right top, left bottom, right bottom, then border width 5, border
     * color 6 and oval 7 (2130772187).
     */
    public static final int[] CustomRoundedImageView = new int[]{16843037, 2130772181, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187};
    public static final int CustomRoundedImageView_android_scaleType = 0;
    public static final int CustomRoundedImageView_sriv_border_color = 6;
    public static final int CustomRoundedImageView_sriv_border_width = 5;
    public static final int CustomRoundedImageView_sriv_left_bottom_corner_radius = 3;
    public static final int CustomRoundedImageView_sriv_left_top_corner_radius = 1;
    public static final int CustomRoundedImageView_sriv_oval = 7;
    public static final int CustomRoundedImageView_sriv_right_bottom_corner_radius = 4;
    public static final int CustomRoundedImageView_sriv_right_top_corner_radius = 2;
    /**
     * Same two identifiers as SearchTagsView, so horizontalSpacing is 0 and verticalSpacing is 1
     * in both.
     */
    public static final int[] CustomTagsView = new int[]{2130772171, 2130772172};
    public static final int CustomTagsView_horizontalSpacing = 0;
    public static final int CustomTagsView_verticalSpacing = 1;
    /**
     * Eight consecutive identifiers at slots 0 to 7: dtlCollapseOffset = 0 reads 2130772173 and
     * theme = 7 reads 2130772180.
     */
    public static final int[] DragTopLayout = new int[]{2130772173, 2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180};
    public static final int DragTopLayout_dtlCaptureTop = 5;
    public static final int DragTopLayout_dtlCollapseOffset = 0;
    public static final int DragTopLayout_dtlDragContentView = 4;
    public static final int DragTopLayout_dtlOpen = 2;
    public static final int DragTopLayout_dtlOverDrag = 1;
    public static final int DragTopLayout_dtlTopView = 3;
    public static final int DragTopLayout_popupTheme = 6;
    public static final int DragTopLayout_theme = 7;
    /**
     * scrollBarPanel is slot 0 (2130772143), followed by the in and out animations at slots 1 and
     * 2.
     */
    public static final int[] ExtendedListView = new int[]{2130772143, 2130772144, 2130772145};
    public static final int ExtendedListView_scrollBarPanel = 0;
    public static final int ExtendedListView_scrollBarPanelInAnimation = 1;
    public static final int ExtendedListView_scrollBarPanelOutAnimation = 2;
    /**
     * Three entries: enableCheck 0 (2130772168), enableMoney 1, enableNumber 2 (2130772170).
     */
    public static final int[] GoodsOrderInfoView = new int[]{2130772168, 2130772169, 2130772170};
    public static final int GoodsOrderInfoView_enableCheck = 0;
    public static final int GoodsOrderInfoView_enableMoney = 1;
    public static final int GoodsOrderInfoView_enableNumber = 2;
    /**
     * Three smaller identifiers at slots 0 to 2 (fadingEdgeLength 16842976, divider 16843049,
     * requiresFadingEdge 16843685), then dividerWidth at slot 3 (2130772137).
     */
    public static final int[] HorizontalListView = new int[]{16842976, 16843049, 16843685, 2130772137};
    public static final int HorizontalListView_android_divider = 1;
    public static final int HorizontalListView_android_fadingEdgeLength = 0;
    public static final int HorizontalListView_android_requiresFadingEdge = 2;
    public static final int HorizontalListView_dividerWidth = 3;
    /**
     * Shares 2130772152 at slot 0 with IconListPreference, so both _icons constants are 0; modes =
     * 1 reads 2130772153, which IconListPreference does not contain.
     */
    public static final int[] IconIndicator = new int[]{2130772152, 2130772153};
    public static final int IconIndicator_icons = 0;
    public static final int IconIndicator_modes = 1;
    /**
     * After the shared icons entry, the slots skip 2130772153: singleIcon = 1 reads 2130772154,
     * largeIcons = 2 reads 2130772155 and images = 3 reads 2130772156.
     */
    public static final int[] IconListPreference = new int[]{2130772152, 2130772154, 2130772155, 2130772156};
    public static final int IconListPreference_icons = 0;
    public static final int IconListPreference_images = 3;
    public static final int IconListPreference_largeIcons = 2;
    public static final int IconListPreference_singleIcon = 1;
    /**
     * Seven entries. selectedColor = 2 reads 2130772078; lineWidth = 5 and gapWidth = 6 read
     * 2130772086 and 2130772087. centered (slot 1) and strokeWidth (slot 3) hold the identifiers
     * that CirclePageIndicator keeps at slots 2 and 3.
     */
    public static final int[] LinePageIndicator = new int[]{16842964, 2130772077, 2130772078, 2130772079, 2130772080, 2130772086, 2130772087};
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 1;
    public static final int LinePageIndicator_gapWidth = 6;
    public static final int LinePageIndicator_lineWidth = 5;
    public static final int LinePageIndicator_selectedColor = 2;
    public static final int LinePageIndicator_strokeWidth = 3;
    public static final int LinePageIndicator_unselectedColor = 4;
    /**
     * Identical in contents and slots to AOPListPreference.
     */
    public static final int[] ListPreference = new int[]{2130772147, 2130772148, 2130772149, 2130772150, 2130772151};
    public static final int ListPreference_defaultValue = 1;
    public static final int ListPreference_entries = 3;
    public static final int ListPreference_entryValues = 2;
    public static final int ListPreference_key = 0;
    public static final int ListPreference_labelList = 4;
    /**
     * Five consecutive identifiers: dividerHeight = 0 reads 2130772066 and overScrollFooter = 4
     * reads 2130772070.
     */
    public static final int[] ListView = new int[]{2130772066, 2130772067, 2130772068, 2130772069, 2130772070};
    public static final int ListView_dividerHeight = 0;
    public static final int ListView_footerDividersEnabled = 2;
    public static final int ListView_headerDividersEnabled = 1;
    public static final int ListView_overScrollFooter = 4;
    public static final int ListView_overScrollHeader = 3;
    /**
     * Eighteen consecutive identifiers, 2130772188 to 2130772205, at slots 0 to 17. For example,
     * pstsIndicatorColor = 0 reads 2130772188 and pstsTextSelectedAlpha = 17 reads 2130772205.
     */
    public static final int[] PagerSlidingTabStrip = new int[]{2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204, 2130772205};
    public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
    public static final int PagerSlidingTabStrip_pstsDividerPadding = 7;
    public static final int PagerSlidingTabStrip_pstsDividerWidth = 4;
    public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
    public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 5;
    public static final int PagerSlidingTabStrip_pstsPaddingMiddle = 13;
    public static final int PagerSlidingTabStrip_pstsScrollOffset = 9;
    public static final int PagerSlidingTabStrip_pstsSelectedIndicatorColor = 3;
    public static final int PagerSlidingTabStrip_pstsShouldExpand = 11;
    public static final int PagerSlidingTabStrip_pstsTabBackground = 10;
    public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 8;
    public static final int PagerSlidingTabStrip_pstsTextAllCaps = 12;
    public static final int PagerSlidingTabStrip_pstsTextAlpha = 16;
    public static final int PagerSlidingTabStrip_pstsTextSelectedAlpha = 17;
    public static final int PagerSlidingTabStrip_pstsTextSelectedStyle = 15;
    public static final int PagerSlidingTabStrip_pstsTextStyle = 14;
    public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
    public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 6;
    /**
     * One entry, so enable_album_btn = 0 is the only valid index.
     */
    public static final int[] PictureToolbarView = new int[]{2130772167};
    public static final int PictureToolbarView_enable_album_btn = 0;
    /**
     * plaColumnNumber 0 (2130771974), plaLandscapeColumnNumber 1, plaColumnPaddingLeft 2 and
     * plaColumnPaddingRight 3 (2130771977).
     */
    public static final int[] PinterestLikeAdapterView = new int[]{2130771974, 2130771975, 2130771976, 2130771977};
    public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
    public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
    public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
    public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
    /**
     * Nineteen consecutive identifiers, 2130772102 to 2130772120. ptrRefreshableViewBackground = 0
     * reads the first and ptrDrawableBottom = 18 the last. ptrDrawableTop (17) and
     * ptrDrawableBottom (18) sit after ptrAdapterViewBackground (16), apart from ptrDrawable,
     * ptrDrawableStart and ptrDrawableEnd at 6 to 8.
     */
    public static final int[] PullToRefresh = new int[]{2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120};
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * A single entry, 2130771971, the identifier just after ArcLayout's last one.
     */
    public static final int[] RayLayout = new int[]{2130771971};
    public static final int RayLayout_leftHolderWidth = 0;
    /**
     * Same contents as CustomTagsView.
     */
    public static final int[] SearchTagsView = new int[]{2130772171, 2130772172};
    public static final int SearchTagsView_horizontalSpacing = 0;
    public static final int SearchTagsView_verticalSpacing = 1;
    /**
     * Fourteen consecutive identifiers, 2130772123 to 2130772136: mode = 0 reads the first and
     * selectorDrawable = 13 the last.
     */
    public static final int[] SlidingMenu = new int[]{2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136};
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    /**
     * text_size = 0 reads 2130772140, text_color = 1 reads 2130772141 and text = 2 reads
     * 2130772142.
     */
    public static final int[] TextImageButton = new int[]{2130772140, 2130772141, 2130772142};
    public static final int TextImageButton_text = 2;
    public static final int TextImageButton_text_color = 1;
    public static final int TextImageButton_text_size = 0;
    /**
     * Fifteen entries. Slots 0 to 2 hold textSize (16842901), textColor (16842904) and background
     * (16842964). selectedColor at slot 3 is 2130772078, the value LinePageIndicator and
     * UnderlinePageIndicator also use. Slots 4 to 14 hold 2130772088 to 2130772098, from
     * clipPadding through topPadding.
     */
    public static final int[] TitlePageIndicator = new int[]{16842901, 16842904, 16842964, 2130772078, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098};
    public static final int TitlePageIndicator_android_background = 2;
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 4;
    public static final int TitlePageIndicator_footerColor = 5;
    public static final int TitlePageIndicator_footerIndicatorHeight = 8;
    public static final int TitlePageIndicator_footerIndicatorStyle = 7;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
    public static final int TitlePageIndicator_footerLineHeight = 6;
    public static final int TitlePageIndicator_footerPadding = 10;
    public static final int TitlePageIndicator_linePosition = 11;
    public static final int TitlePageIndicator_selectedBold = 12;
    public static final int TitlePageIndicator_selectedColor = 3;
    public static final int TitlePageIndicator_titlePadding = 13;
    public static final int TitlePageIndicator_topPadding = 14;
    /**
     * Five entries: background 0 (16842964), selectedColor 1 (2130772078), then fades, fadeDelay
     * and fadeLength at slots 2 to 4 (2130772099 to 2130772101).
     */
    public static final int[] UnderlinePageIndicator = new int[]{16842964, 2130772078, 2130772099, 2130772100, 2130772101};
    public static final int UnderlinePageIndicator_android_background = 0;
    public static final int UnderlinePageIndicator_fadeDelay = 3;
    public static final int UnderlinePageIndicator_fadeLength = 4;
    public static final int UnderlinePageIndicator_fades = 2;
    public static final int UnderlinePageIndicator_selectedColor = 1;
    /**
     * Sixty-seven consecutive identifiers, 2130771978 to 2130772044, so a slot equals the
     * identifier minus 2130771978. For example, View_alpha = 50 reads 2130772028.
     */
    public static final int[] View = new int[]{2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044};
    /**
     * Slot 66 is the highest index and reads the last entry, 2130772044.
     */
    public static final int View_accessibilityFocusable = 66;
    public static final int View_alpha = 50;
    public static final int View_clickable = 36;
    public static final int View_contentDescription = 47;
    public static final int View_drawingCacheQuality = 40;
    public static final int View_duplicateParentState = 42;
    public static final int View_fadeScrollbars = 18;
    public static final int View_fadingEdge = 28;
    public static final int View_fadingEdgeLength = 30;
    public static final int View_filterTouchesWhenObscured = 39;
    public static final int View_fitsSystemWindows = 14;
    public static final int View_focusable = 11;
    public static final int View_focusableInTouchMode = 12;
    public static final int View_hapticFeedbackEnabled = 46;
    public static final int View_id = 0;
    public static final int View_importantForAccessibility = 65;
    public static final int View_isScrollContainer = 17;
    public static final int View_keepScreenOn = 41;
    public static final int View_layerType = 61;
    public static final int View_layoutDirection = 62;
    public static final int View_longClickable = 37;
    public static final int View_minHeight = 43;
    public static final int View_minWidth = 44;
    public static final int View_nextFocusDown = 34;
    public static final int View_nextFocusForward = 35;
    public static final int View_nextFocusLeft = 31;
    public static final int View_nextFocusRight = 32;
    public static final int View_nextFocusUp = 33;
    public static final int View_onClick = 48;
    public static final int View_overScrollMode = 49;
    public static final int View_padding = 4;
    public static final int View_paddingBottom = 8;
    public static final int View_paddingEnd = 10;
    public static final int View_paddingLeft = 5;
    public static final int View_paddingRight = 7;
    public static final int View_paddingStart = 9;
    public static final int View_paddingTop = 6;
    public static final int View_requiresFadingEdge = 29;
    public static final int View_rotation = 55;
    public static final int View_rotationX = 56;
    public static final int View_rotationY = 57;
    public static final int View_saveEnabled = 38;
    public static final int View_scaleX = 58;
    public static final int View_scaleY = 59;
    public static final int View_scrollX = 2;
    public static final int View_scrollY = 3;
    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
    public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
    public static final int View_scrollbarDefaultDelayBeforeFade = 20;
    public static final int View_scrollbarFadeDuration = 19;
    public static final int View_scrollbarSize = 21;
    public static final int View_scrollbarStyle = 16;
    public static final int View_scrollbarThumbHorizontal = 22;
    public static final int View_scrollbarThumbVertical = 23;
    public static final int View_scrollbarTrackHorizontal = 24;
    public static final int View_scrollbarTrackVertical = 25;
    public static final int View_scrollbars = 15;
    public static final int View_soundEffectsEnabled = 45;
    public static final int View_tag = 1;
    public static final int View_textAlignment = 64;
    public static final int View_textDirection = 63;
    public static final int View_transformPivotX = 53;
    public static final int View_transformPivotY = 54;
    public static final int View_translationX = 51;
    public static final int View_translationY = 52;
    public static final int View_verticalScrollbarPosition = 60;
    public static final int View_visibility = 13;
    /**
     * Ten consecutive identifiers, 2130772045 to 2130772054, starting right after View's last one:
     * animateLayoutChanges = 0 and splitMotionEvents = 9.
     */
    public static final int[] ViewGroup = new int[]{2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054};
    public static final int ViewGroup_addStatesFromChildren = 7;
    public static final int ViewGroup_alwaysDrawnWithCache = 6;
    public static final int ViewGroup_animateLayoutChanges = 0;
    public static final int ViewGroup_animationCache = 4;
    public static final int ViewGroup_clipChildren = 1;
    public static final int ViewGroup_clipToPadding = 2;
    public static final int ViewGroup_descendantFocusability = 8;
    public static final int ViewGroup_layoutAnimation = 3;
    public static final int ViewGroup_persistentDrawingCache = 5;
    public static final int ViewGroup_splitMotionEvents = 9;
    /**
     * Six consecutive identifiers, 2130772071 to 2130772076. The title style is at slot 3 and the
     * tab style at slot 4, which is not the order the constants are declared in.
     */
    public static final int[] ViewPagerIndicator = new int[]{2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
}
