/*
 * Maps symbolic names to int identifiers, one public static final int per name, so other code can
 * refer to a view or a tag key by name rather than by number. Each initializer is a literal, so
 * every field is a compile-time constant. Java copies that number into any class that reads it
 * when that class is compiled, and the names can serve as switch case labels. No method, state or
 * call order links the fields; each one stands alone. Names that differ only in letter case are
 * separate fields with separate numbers.
 */
package com.nd.cosplay;

/**
 * The class is final and declares no methods, so it is used only through its static fields, for
 * example R$id.btn_ok. It still has Java's implicit public no-argument constructor, but an
 * instance would hold nothing, because every field is static. Code reads a value by naming the
 * field, not by scanning the class.
 */
public final class R$id {
	/**
	 * Java identifiers are case-sensitive, so LinearLayout_beauty_item (2131230879) and
	 * linearlayout_BeautySubItems further down (2131230880) are two fields with two numbers. A
	 * lookup must use the exact spelling declared here.
	 */
	public static final int LinearLayout_beautyMake_item = 2131230944;
	public static final int LinearLayout_beauty_item = 2131230879;
	/**
	 * action_view (2131230726), tool_view (2131230727) and selected_view (2131230725) sit next to
	 * each other in number, but no code here relates them. A caller must name each field rather
	 * than derive one by adding or subtracting one from another.
	 */
	public static final int action_view = 2131230726;
	public static final int actionbar_searchview = 2131231671;
	public static final int actionbar_title = 2131230866;
	public static final int activity_indicator = 2131231607;
	public static final int activity_pager = 2131231606;
	/**
	 * afterDescendants is 2131230789, not one of the ViewGroup.FOCUS_* values, so it cannot stand
	 * in for a focusability mode. The same holds for beforeDescendants (2131230790) and
	 * blocksDescendants (2131230791). They share names with those modes but are only identifiers.
	 */
	public static final int afterDescendants = 2131230789;
	public static final int album_app_ads = 2131231589;
	public static final int album_content = 2131230854;
	public static final int album_grid_item = 2131230832;
	public static final int album_header = 2131230851;
	public static final int album_picture = 2131230852;
	public static final int album_praiselist = 2131230855;
	public static final int album_toolbar = 2131230853;
	public static final int album_xlistview = 2131230831;
	/**
	 * all is 2131230786, not ViewGroup.PERSISTENT_ALL_CACHES (3). Like animation (2131230787) and
	 * scrolling (2131230788), it is an identifier and not a cache-mode flag.
	 */
	public static final int all = 2131230786;
	/**
	 * always (2131230764), ifContentScrolls (2131230765) and never (2131230766) are not the
	 * View.OVER_SCROLL_* values 0, 1 and 2. A call such as setOverScrollMode must use the View
	 * constants, not these.
	 */
	public static final int always = 2131230764;
	public static final int alwaysScroll = 2131230792;
	public static final int animation = 2131230787;
	/**
	 * any (2131230810) is a single identifier. anyRtl (2131230776) and firstStrong (2131230777)
	 * are not View.TEXT_DIRECTION_ANY_RTL (2) or TEXT_DIRECTION_FIRST_STRONG (1), despite the
	 * names.
	 */
	public static final int any = 2131230810;
	public static final int anyRtl = 2131230776;

	public static final int appIcon = 2131231795;
	public static final int artwork_albumlist = 2131230861;
	/**
	 * auto, high and low (2131230761, 2131230762, 2131230763) are three separate identifiers.
	 * Their adjacent numbers do not make them an ordered scale, so comparing them with < or > has
	 * no meaning.
	 */
	public static final int auto = 2131230761;
	/**
	 * auto_focus (2131230734) is one below decode (2131230735). Both are compile-time constants
	 * with different values, so a switch over an int can list both as case labels without a
	 * duplicate-label error.
	 */
	public static final int auto_focus = 2131230734;
	/**
	 * back (2131230811) and front (2131230812) are not Camera.CameraInfo.CAMERA_FACING_BACK (0) or
	 * CAMERA_FACING_FRONT (1). Code that opens a camera by facing needs those platform values, not
	 * these ids.
	 */
	public static final int back = 2131230811;
	/**
	 * beautyMake_decoration_parent_layout (2131230941), beautyMake_parent_layout (2131230942) and
	 * beaytymakeParentLayout (2131230940) are three distinct fields. Names are used exactly as
	 * spelled, so a lookup with a corrected spelling would not compile.
	 */
	public static final int beautyMake_decoration_parent_layout = 2131230941;
	public static final int beautyMake_parent_layout = 2131230942;
	public static final int beaytymakeParentLayout = 2131230940;
	public static final int beforeDescendants = 2131230790;
	public static final int bg_center_text = 2131231072;
	public static final int big_category_button = 2131231788;
	/**
	 * blank is a plain identifier (2131230849). Its name says nothing about an empty value, and it
	 * is not zero.
	 */
	public static final int blank = 2131230849;
	public static final int blocksDescendants = 2131230791;
	public static final int bm_decoration_parent_layout = 2131230875;
	/**
	 * bold (2131230815) and italic (2131230816) are not Typeface.BOLD (1) or Typeface.ITALIC (2),
	 * and normal further down (2131230794) is not Typeface.NORMAL (0). A style passed to
	 * setTypeface must come from Typeface.
	 */
	public static final int bold = 2131230815;
	/**
	 * both (2131230802), manualOnly (2131230803) and the pullDownFromTop, pullFromEnd,
	 * pullFromStart and pullUpFromBottom fields (2131230804 to 2131230807) are plain int
	 * identifiers. They are not members of any enum, and nothing here maps them to behaviour.
	 */
	public static final int both = 2131230802;
	/**
	 * bottom (2131230800), top (2131230801), left (2131230768), right (2131230769) and center
	 * (2131230778) differ from Gravity.BOTTOM (80), Gravity.TOP (48), Gravity.LEFT (3),
	 * Gravity.RIGHT (5) and Gravity.CENTER (17). Passing one of these as a gravity gives an
	 * unrelated bit pattern.
	 */
	public static final int bottom = 2131230800;
	public static final int bottom_detaillayout = 2131231385;
	public static final int bottom_layout = 2131231373;
	public static final int bottomtv = 2131231354;
	/**
	 * The bright_* group mirrors the contrast_*, facesize_* and facerotation_* groups, but the
	 * gaps between groups are not uniform. bright_addbtn is 2131231009, contrast_addbtn is 13
	 * higher at 2131231022, facesize_addbtn is 12 higher again at 2131231034, and
	 * facerotation_addbtn is 12 higher at 2131231046. Code must therefore name each field and
	 * never compute one group's id from another's.
	 */
	public static final int bright_SeekBar_layout = 2131231004;
	public static final int bright_addbtn = 2131231009;
	public static final int bright_reductionbtn = 2131231013;
	public static final int bright_seekBar = 2131231011;
	public static final int bright_seekBar_relative = 2131231010;
	public static final int bright_suberlayout = 2131231005;
	public static final int bright_textView = 2131231007;
	public static final int bright_textView1 = 2131231008;
	public static final int bright_textView_value = 2131231015;
	public static final int bright_text_count = 2131231012;
	public static final int bright_titleimag = 2131231006;
	/**
	 * The brush fields cluster by number: brush_config_Layout_size (2131230963) is followed by
	 * brush_size_text (2131230964), brush_size_textView (2131230965) and brush_size_SeekBar
	 * (2131230966). The alpha and color groups follow the same pattern. The pattern is a property
	 * of these literals only; no code here checks it.
	 */
	public static final int brushSubFilter = 2131230977;
	public static final int brushSubItems = 2131230976;
	public static final int brush_alpha_SeekBar = 2131230970;
	public static final int brush_alpha_text = 2131230968;
	public static final int brush_alpha_textView = 2131230969;
	public static final int brush_color_imageView = 2131230973;
	public static final int brush_color_photos = 2131230975;
	public static final int brush_color_photos_hs = 2131230974;
	public static final int brush_color_text = 2131230972;
	public static final int brush_config_Layout_alpha = 2131230967;
	public static final int brush_config_Layout_color = 2131230971;
	public static final int brush_config_Layout_size = 2131230963;
	public static final int brush_decoration_container = 2131231375;
	public static final int brush_eraser_select_btn = 2131230979;
	public static final int brush_mode_seekbar_layout = 2131230978;
	public static final int brush_mode_size_SeekBar = 2131230981;
	public static final int brush_mode_size_in = 2131230980;
	public static final int brush_mode_size_out = 2131230982;
	public static final int brush_size_SeekBar = 2131230966;
	public static final int brush_size_text = 2131230964;
	public static final int brush_size_textView = 2131230965;
	/**
	 * The btn_* fields are ordinary view ids whose numbers are scattered. For example,
	 * btn_activity_join is 2131231561 and btn_add_address is 2131231173, so neither alphabetical
	 * nor prefix order tells anything about a value.
	 */
	public static final int btn_activity_join = 2131231561;

	public static final int btn_add_address = 2131231173;

	public static final int btn_add_to_car = 2131231340;

	public static final int btn_area = 2131231157;

	public static final int btn_brush_cancel_edit = 2131231079;

	public static final int btn_camera_help_ok = 2131230920;

	public static final int btn_camera_hint_ok = 2131230899;

	/**
	 * Several cancel-like ids coexist with different numbers: btn_cancel (2131231110),
	 * btn_cancel_share (2131231535), cos_dialog_canclebtn (2131230928), item_popupwindows_cancel
	 * (2131231423) and tv_cancel (2131231793). A click handler that switches on the view id must
	 * list each one it handles.
	 */
	public static final int btn_cancel = 2131231110;

	public static final int btn_cancel_share = 2131231535;

	public static final int btn_close_dialog = 2131231276;

	public static final int btn_color_ok = 2131231058;

	public static final int btn_color_topback = 2131231056;

	public static final int btn_commenting = 2131231457;

	public static final int btn_confirm = 2131231323;

	public static final int btn_cos = 2131231333;
	public static final int btn_coscamera = 2131230932;
	public static final int btn_cosplay = 2131231107;

	public static final int btn_create_import = 2131231077;

	public static final int btn_create_return = 2131231075;

	public static final int btn_create_save = 2131231078;

	public static final int btn_credit_mall = 2131231111;

	public static final int btn_credit_rank = 2131231112;

	/**
	 * btn_decrease (2131231444) and btn_increase (2131231446) bracket tv_number (2131231445)
	 * numerically. Each is still looked up by its own name, and the middle value is not computed
	 * from the other two.
	 */
	public static final int btn_decrease = 2131231444;

	public static final int btn_del = 2131231494;

	public static final int btn_delete = 2131231192;

	public static final int btn_delivering = 2131231458;

	public static final int btn_diy = 2131231443;

	public static final int btn_down_open = 2131231629;

	public static final int btn_edit = 2131231336;

	public static final int btn_exit = 2131231372;
	public static final int btn_fan_focus = 2131231644;
	public static final int btn_finish = 2131231497;

	public static final int btn_focus = 2131230923;

	public static final int btn_goods_category = 2131231278;

	public static final int btn_grid_coscamera = 2131230936;
	public static final int btn_grid_syscamera = 2131230937;

	public static final int btn_home = 2131231170;
	public static final int btn_increase = 2131231446;
	/**
	 * The four corner buttons are 2131231431 for btn_left_top, 2131231432 for btn_right_top,
	 * 2131231433 for btn_left_bottom and 2131231434 for btn_right_bottom. The numeric order
	 * therefore runs top row first, not left column first.
	 */
	public static final int btn_left_bottom = 2131231433;
	public static final int btn_left_top = 2131231431;

	public static final int btn_local_pics = 2131231335;

	public static final int btn_localworks = 2131231334;

	public static final int btn_logistics = 2131231470;

	public static final int btn_male = 2131231154;

	public static final int btn_mall_perimeter = 2131231109;

	public static final int btn_manager = 2131231746;
	public static final int btn_money = 2131231697;
	/**
	 * btn_myface_n (2131231089) and btn_myface_p (2131231086) do not follow the same order as
	 * btn_starface_n (2131231087) and btn_starface_p (2131231090). In the first pair the _n suffix
	 * has the higher number; in the second the _p suffix does.
	 */
	public static final int btn_myface_n = 2131231089;
	public static final int btn_myface_p = 2131231086;
	/**
	 * btn_ok (2131231811), tv_ok (2131231794) and edit_text_ok (2131231725) are three separate
	 * ids. Matching a click against one does not match the others.
	 */
	public static final int btn_ok = 2131231811;
	public static final int btn_pay = 2131231779;
	public static final int btn_paying = 2131231469;
	public static final int btn_purchasing = 2131231229;

	public static final int btn_recommendapp_action = 2131231619;

	/**
	 * The registration and reset buttons are spread out: btn_register_by_mobile (2131231854),
	 * btn_register_by_username (2131231856), btn_reset_password_by_mobile (2131231861) and
	 * btn_reset_password_by_email (2131231863). Their values are unrelated to the option each name
	 * describes.
	 */
	public static final int btn_register_by_mobile = 2131231854;

	public static final int btn_register_by_username = 2131231856;
	public static final int btn_reset_password_by_email = 2131231863;

	public static final int btn_reset_password_by_mobile = 2131231861;

	public static final int btn_retry = 2131231506;
	public static final int btn_return = 2131231073;

	public static final int btn_return_close = 2131231074;

	public static final int btn_right_bottom = 2131231434;
	public static final int btn_right_top = 2131231432;

	public static final int btn_save = 2131231171;

	public static final int btn_search = 2131231279;
	public static final int btn_select = 2131231487;

	public static final int btn_select_size = 2131230983;
	public static final int btn_send = 2131231398;
	public static final int btn_send_check_code = 2131231858;
	public static final int btn_send_email = 2131231860;
	public static final int btn_setDefault = 2131231193;
	public static final int btn_settle = 2131231448;
	public static final int btn_share = 2131231080;
	public static final int btn_shop = 2131230924;

	public static final int btn_shoppingcard_add = 2131231228;
	public static final int btn_showphotehint = 2131231076;
	public static final int btn_starface_n = 2131231087;
	public static final int btn_starface_p = 2131231090;

	public static final int btn_sure = 2131231081;

	public static final int btn_syscamera = 2131230933;
	public static final int btn_tag = 2131231792;
	public static final int btn_templet_build = 2131231108;

	public static final int btn_tip = 2131231591;

	public static final int btn_title = 2131231530;
	public static final int btn_title_operator = 2131231168;
	public static final int btn_topback = 2131230865;
	public static final int btn_topback_social = 2131231201;

	public static final int btn_topbuy = 2131231774;
	public static final int btn_updownBtn = 2131230945;

	public static final int btn_use_no = 2131230917;

	public static final int btn_use_yes = 2131230918;
	public static final int btn_wizard_man = 2131231877;
	public static final int btn_wizard_woman = 2131231878;
	/**
	 * button1 (2131231430) is higher than button2 (2131231429), so the digit suffix runs against
	 * the numeric order. These are also different numbers from the platform's android.R.id.button1
	 * and android.R.id.button2, so a lookup with the platform ids does not find views carrying
	 * these.
	 */
	public static final int button1 = 2131231430;
	public static final int button2 = 2131231429;
	/**
	 * button_login (2131231842), button_register (2131231843), button_weixin (2131231845),
	 * button_qZone (2131231847) and button_weibo (2131231849) alternate with tv_* ids in between,
	 * such as tv_weixin at 2131231846.
	 */
	public static final int button_login = 2131231842;
	public static final int button_qZone = 2131231847;
	public static final int button_register = 2131231843;
	public static final int button_weibo = 2131231849;
	public static final int button_weixin = 2131231845;
	public static final int camera_app_root = 2131230889;

	public static final int card_list = 2131231362;

	public static final int category_album_list = 2131231599;

	public static final int cb_check = 2131231439;

	public static final int cb_selectall = 2131231447;

	public static final int cb_upload_artwork = 2131231659;

	public static final int center = 2131230778;

	public static final int center_layout = 2131231387;

	public static final int cgv_topic_group = 2131231773;

	public static final int checkBox_auto_login = 2131231840;

	public static final int civ_operate_icon = 2131231568;
	public static final int civ_userhead = 2131231209;

	public static final int clear_invalid = 2131231203;

	public static final int colorPicker1 = 2131231424;

	public static final int comment_inputbox = 2131231435;

	/**
	 * content (2131231169) is not android.R.id.content. findViewById(android.R.id.content) reaches
	 * the window's content root, while this id reaches only a view declared with this field's
	 * value.
	 */
	public static final int content = 2131231169;

	public static final int content_frame = 2131231071;

	public static final int content_layout = 2131231230;
	public static final int context_layout = 2131231053;

	/**
	 * The contrast_* group matches bright_* member for member, including a textView1 field, and
	 * runs from contrast_SeekBar_layout (2131231017) to contrast_textView_value (2131231028). It
	 * is followed directly by layout_divider_1 (2131231029).
	 */
	public static final int contrast_SeekBar_layout = 2131231017;
	public static final int contrast_addbtn = 2131231022;
	public static final int contrast_reductionbtn = 2131231026;
	public static final int contrast_seekBar = 2131231024;
	public static final int contrast_seekBar_relative = 2131231023;
	public static final int contrast_suberlayout = 2131231018;
	public static final int contrast_textView = 2131231020;
	public static final int contrast_textView1 = 2131231021;
	public static final int contrast_textView_value = 2131231028;
	public static final int contrast_text_count = 2131231025;
	public static final int contrast_titleimag = 2131231019;
	public static final int control_hint = 2131230859;
	public static final int control_layout = 2131230858;

	/**
	 * The dialog fields interleave: cos_dialog_TitleName is 2131230926, dialog_parent_layout is
	 * 2131230927, cos_dialog_canclebtn is 2131230928 and cos_dialog_surebtn is 2131230929. The
	 * parent layout's id therefore sits between the title's id and the buttons' ids.
	 */
	public static final int cos_dialog_TitleName = 2131230926;
	public static final int cos_dialog_canclebtn = 2131230928;
	public static final int cos_dialog_surebtn = 2131230929;

	public static final int cos_editfont_layout = 2131231720;
	public static final int cos_grid_item = 2131231488;

	public static final int cos_put_text = 2131231723;
	public static final int cos_put_textview = 2131231724;
	public static final int cos_sticky_grid_headers = 2131231492;
	public static final int count = 2131231359;

	public static final int creakWork_parent_layout = 2131230943;
	public static final int create_brush_decoration_parent_layout = 2131230874;
	public static final int create_center_image = 2131230988;
	public static final int create_center_layout = 2131230987;
	public static final int create_edit_eraser = 2131230991;
	public static final int create_edit_layout = 2131230990;
	public static final int create_editselect_layout = 2131230997;
	public static final int create_eraser_radio = 2131230993;
	public static final int create_imagephoto = 2131230986;

	public static final int create_layout_zhut = 2131230985;
	public static final int create_radioButton1 = 2131230996;
	public static final int create_radioButton2 = 2131230995;

	public static final int create_radioButton3 = 2131230994;

	public static final int create_tmpbegin = 2131230884;
	public static final int create_tmpend = 2131230885;
	public static final int creatework_brush_mode_layout = 2131230984;
	public static final int creatework_brush_parent_layout = 2131230876;
	public static final int creatework_parent_layout = 2131230873;
	public static final int creatework_right_layout = 2131230878;
	public static final int creatework_text_parent_layout = 2131230877;

	public static final int creatework_text_setting_layout = 2131230888;
	public static final int credit_rank_listview = 2131231134;

	public static final int credit_topic_listview = 2131231119;
	public static final int cursor = 2131231716;
	/**
	 * decode (2131230735) through search_book_contents_succeeded (2131230745) form one unbroken
	 * run of eleven numbers, from decode_failed and decode_succeeded through quit and
	 * restart_preview. As compile-time constants they can be used as distinct case labels when
	 * code dispatches on an int.
	 */
	public static final int decode = 2131230735;

	public static final int decode_failed = 2131230736;

	public static final int decode_succeeded = 2131230737;

	public static final int decoration_TextItems = 2131230883;

	public static final int decoration_hsv = 2131230882;

	/**
	 * defaultPosition is an identifier (2131230767), not an index. Using it as a list position
	 * would be far out of range for any ordinary list.
	 */
	public static final int defaultPosition = 2131230767;
	public static final int deliveryaddress_view = 2131231261;

	public static final int description = 2131231797;
	public static final int dialog_parent_layout = 2131230927;

	/**
	 * disabled (2131230793), normal (2131230794) and alwaysScroll (2131230792) share names with
	 * ListView transcript modes but are not ListView.TRANSCRIPT_MODE_DISABLED (0),
	 * TRANSCRIPT_MODE_NORMAL (1) or TRANSCRIPT_MODE_ALWAYS_SCROLL (2).
	 */
	public static final int disabled = 2131230793;

	public static final int divider = 2131231346;
	public static final int diy_btn_layout = 2131231378;
	public static final int drag_content_view = 2131231692;
	public static final int drag_layout = 2131231550;
	public static final int edit_color_layout = 2131231731;
	public static final int edit_color_select_layout = 2131231733;
	public static final int edit_font_b = 2131231729;
	public static final int edit_font_shadow = 2131231730;
	public static final int edit_layout_put = 2131231721;
	public static final int edit_relativ_edittext = 2131231722;
	/**
	 * edit_text_check_code (2131231862), edit_text_checkcode (2131231839) and
	 * edit_text_mobile_checkcode (2131231857) are near-identical names with unrelated values. A
	 * typo between the first two still compiles and reaches a different view.
	 */
	public static final int edit_text_check_code = 2131231862;
	public static final int edit_text_checkcode = 2131231839;
	public static final int edit_text_desc = 2131231801;
	public static final int edit_text_email = 2131231852;
	public static final int edit_text_mobile = 2131231855;
	public static final int edit_text_mobile_checkcode = 2131231857;
	public static final int edit_text_nickname = 2131231800;
	public static final int edit_text_ok = 2131231725;
	public static final int edit_text_password = 2131231838;
	public static final int edit_text_password_check = 2131231853;
	public static final int edit_text_username = 2131231837;
	public static final int editfont_layout = 2131231726;
	/**
	 * encode_failed (2131230738) and encode_succeeded (2131230739) sit between the decode ids and
	 * launch_product_query (2131230740) in the same run of consecutive values.
	 */
	public static final int encode_failed = 2131230738;
	public static final int encode_succeeded = 2131230739;
	public static final int eraserSubFilter = 2131231001;
	public static final int eraserSubItems = 2131231000;

	public static final int eraser_actionbar = 2131231529;
	public static final int eraser_actionbar_Items = 2131231528;
	public static final int eraser_imagview_item = 2131231356;
	public static final int et_comment = 2131231397;

	public static final int et_confirm_password = 2131231810;
	public static final int et_detail = 2131231194;

	public static final int et_feedback_content = 2131231166;
	public static final int et_feedback_email = 2131231167;
	public static final int et_name = 2131231180;
	public static final int et_new_password = 2131231808;
	public static final int et_old_password = 2131231806;
	public static final int et_publish_conent = 2131231656;
	public static final int et_tel = 2131231183;
	public static final int face_header1 = 2131231161;
	public static final int face_header2 = 2131231162;
	public static final int face_header3 = 2131231163;

	public static final int face_hit_layout = 2131231383;
	public static final int face_topic_headerview = 2131231160;
	/**
	 * The facerotation_* group has no textView1 member, unlike bright_* and contrast_*, so code
	 * cannot assume every adjustment group has the same set of fields.
	 */
	public static final int facerotation_SeekBar_layout = 2131231042;
	public static final int facerotation_addbtn = 2131231046;
	public static final int facerotation_reductionbtn = 2131231050;
	public static final int facerotation_seekBar = 2131231048;
	public static final int facerotation_seekBar_relative = 2131231047;

	public static final int facerotation_suberlayout = 2131231043;
	public static final int facerotation_textView = 2131231045;
	public static final int facerotation_textView_value = 2131231052;
	public static final int facerotation_text_count = 2131231049;
	public static final int facerotation_titleimag = 2131231044;
	/**
	 * facesize_text_da (2131231037) takes the slot where the other groups have a *_text_count
	 * field, such as bright_text_count at 2131231012. Any code written per group must name this
	 * one explicitly.
	 */
	public static final int facesize_SeekBar_layout = 2131231030;
	public static final int facesize_addbtn = 2131231034;
	public static final int facesize_reductionbtn = 2131231038;
	public static final int facesize_seekBar = 2131231036;
	public static final int facesize_seekBar_relative = 2131231035;
	public static final int facesize_suberlayout = 2131231031;
	public static final int facesize_textView = 2131231033;
	public static final int facesize_textView_value = 2131231040;
	public static final int facesize_text_da = 2131231037;
	public static final int facesize_titleimag = 2131231032;
	public static final int fan_pull_refresh_scrollview = 2131231637;
	public static final int finger_hint = 2131231377;
	public static final int firstStrong = 2131230777;
	public static final int fl_album_loading = 2131231408;
	public static final int fl_album_pic = 2131230834;
	public static final int fl_area = 2131231155;
	public static final int fl_bigcategory_newtip = 2131230822;
	public static final int fl_container = 2131230867;
	public static final int fl_container_albumlist = 2131231581;
	public static final int fl_container_fragment = 2131231655;
	public static final int fl_container_userhome = 2131231694;
	public static final int fl_face_main_manager = 2131231148;
	public static final int fl_facetype = 2131231084;
	public static final int fl_focus = 2131231698;
	public static final int fl_inner = 2131231521;

	public static final int fl_item_src_parent = 2131231258;
	public static final int fl_male = 2131231152;

	public static final int fl_toolbar = 2131231325;
	public static final int fl_topic_pic = 2131231754;
	public static final int fl_user_homepage_header_text = 2131231701;
	public static final int flip = 2131230808;
	public static final int float_layout = 2131231381;

	public static final int folder_image = 2131231069;
	public static final int folder_progress = 2131231068;
	public static final int folder_txtflodername = 2131231070;
	public static final int fragment_container = 2131231149;
	public static final int front = 2131230812;
	public static final int fullscreen = 2131230813;
	public static final int galleryFilter = 2131231498;
	/**
	 * gone is 2131230751, not View.GONE (8), and it is not a visibility value. It must not be
	 * passed to setVisibility.
	 */
	public static final int gone = 2131230751;
	public static final int goods_indicator = 2131231670;
	public static final int goods_list_gridview = 2131231267;
	public static final int goods_pull_refresh_scrollview = 2131231195;
	/**
	 * gravity (2131230779), textEnd (2131230780), textStart (2131230781), viewEnd (2131230782) and
	 * viewStart (2131230783) are identifiers. They are not the View.TEXT_ALIGNMENT_* values, which
	 * are small integers such as TEXT_ALIGNMENT_GRAVITY (1).
	 */
	public static final int gravity = 2131230779;
	/**
	 * grid (2131231613), grid_view (2131231786) and gridview (2131230721) are three separate
	 * fields. Only the exact name ties a lookup to its view.
	 */
	public static final int grid = 2131231613;
	public static final int grid_view = 2131231786;
	public static final int gridview = 2131230721;
	public static final int gv_artworks = 2131231574;
	public static final int gv_category = 2131231299;
	public static final int gv_pics = 2131231572;
	public static final int gv_recommend_support = 2131231413;
	public static final int gv_recommendapp = 2131231612;
	public static final int gv_share = 2131231534;
	public static final int gv_taglist = 2131231790;

	public static final int gv_topics = 2131231573;
	public static final int gv_user_icon = 2131231571;
	/**
	 * hardware is 2131230770 and software further down is 2131230771, whereas
	 * View.LAYER_TYPE_HARDWARE is 2 and View.LAYER_TYPE_SOFTWARE is 1. setLayerType needs the View
	 * constants.
	 */
	public static final int hardware = 2131230770;
	/**
	 * The head_* fields run contentLayout (2131231347), arrowImageView (2131231348), progressBar
	 * (2131231349), tipsTextView (2131231350) and lastUpdatedTextView (2131231351), each one
	 * apart.
	 */
	public static final int head_arrowImageView = 2131231348;
	public static final int head_contentLayout = 2131231347;
	public static final int head_lastUpdatedTextView = 2131231351;
	public static final int head_progressBar = 2131231349;
	public static final int head_tipsTextView = 2131231350;
	public static final int header = 2131231491;
	public static final int header_view = 2131231734;
	public static final int high = 2131230762;
	public static final int hinttext = 2131231003;
	public static final int hlve_introimg = 2131231624;
	/**
	 * horizontal is 2131230754 and vertical is 2131230756, while LinearLayout.HORIZONTAL is 0 and
	 * LinearLayout.VERTICAL is 1. none (2131230755) between them is likewise not a zero or null
	 * marker.
	 */
	public static final int horizontal = 2131230754;
	public static final int hot_search = 2131231675;
	public static final int hot_search_words = 2131231343;
	public static final int hpGridView = 2131231482;
	public static final int hsvBeautyItems = 2131230886;
	public static final int hsvBeautySubItems = 2131230871;
	public static final int hsvCosplayItems = 2131230962;
	public static final int hsv_categorys = 2131231511;
	public static final int hsv_editfont_photos = 2131231727;
	public static final int hsv_tocamera_Photos = 2131231095;
	public static final int hsv_tocamera_Photos_net = 2131231097;
	public static final int hsvbeautymakeItems = 2131230947;
	public static final int ib_album_picture_browse = 2131231407;
	public static final int ib_album_picture_mall = 2131231406;
	public static final int ib_clearall = 2131231678;
	public static final int ib_nodata = 2131231484;

	public static final int ib_pack_up = 2131231300;
	public static final int ib_shop = 2131231700;
	public static final int ib_starface = 2131231106;
	public static final int ib_takephoto = 2131231102;
	public static final int ib_takepic = 2131231104;
	public static final int ib_user_support = 2131231699;
	public static final int ic_gooddetail_diy = 2131231243;
	public static final int id_tv_loadingmsg = 2131231141;
	public static final int ifContentScrolls = 2131230765;
	/**
	 * image (2131231067) and image0 (2131231871) are unrelated in value even though one name
	 * extends the other.
	 */
	public static final int image = 2131231067;
	public static final int image0 = 2131231871;
	public static final int image1 = 2131231872;
	public static final int imageBtn_blurtext = 2131230998;
	public static final int imageBtn_center_text = 2131230989;
	public static final int imageBtn_facetext = 2131230999;
	public static final int imageBtn_left = 2131231061;
	public static final int imageBtn_question = 2131231064;
	public static final int imageBtn_right = 2131231063;
	public static final int imageView = 2131231341;
	public static final int imgBtn_down = 2131231481;
	public static final int imgBtn_edit = 2131231082;
	public static final int imgBtn_left = 2131231478;
	public static final int imgBtn_micro_adjust = 2131231083;
	public static final int imgBtn_right = 2131231479;
	public static final int imgBtn_up = 2131231480;
	public static final int imgPhto = 2131231054;
	public static final int imgPhto_fg = 2131231059;
	public static final int imgView_circle = 2131231477;

	public static final int img_camera_back = 2131230902;
	public static final int img_camera_flash = 2131230903;
	public static final int img_camera_help = 2131230919;
	public static final int img_camera_hint = 2131230898;
	public static final int img_camera_pic = 2131230894;
	public static final int img_camera_question = 2131230897;
	public static final int img_camera_show_help = 2131230914;
	public static final int img_camera_subline = 2131230891;
	public static final int img_camera_switch = 2131230904;
	public static final int img_list_item_name = 2131231687;
	public static final int img_photo = 2131230909;
	public static final int imgbtn_diy_mall = 2131231379;
	public static final int imgfilter = 2131231500;
	public static final int imgfoldergrid_gridview = 2131230934;
	public static final int imggrid_gridview = 2131230938;
	public static final int imgview_float = 2131231382;
	public static final int indicator = 2131230870;
	/**
	 * inherit (2131230772), locale (2131230773), ltr (2131230774) and rtl (2131230775) are
	 * consecutive identifiers. They are not View.LAYOUT_DIRECTION_LTR (0), RTL (1), INHERIT (2) or
	 * LOCALE (3), and their order also differs from those constants.
	 */
	public static final int inherit = 2131230772;
	/**
	 * insideInset, insideOverlay, outsideInset and outsideOverlay (2131230757 to 2131230760) are
	 * ids, not scrollbar styles. View.SCROLLBARS_INSIDE_OVERLAY, for instance, is 0.
	 */
	public static final int insideInset = 2131230757;
	public static final int insideOverlay = 2131230758;

	/**
	 * invisible is 2131230752 and visible is 2131230753, whereas View.INVISIBLE is 4 and
	 * View.VISIBLE is 0, so neither field is a visibility value.
	 */
	public static final int invisible = 2131230752;

	public static final int ipi_album = 2131231233;
	public static final int isselected = 2131231357;
	public static final int italic = 2131230816;
	public static final int item_grid_image = 2131231361;
	public static final int item_image_grid_text = 2131231360;

	public static final int item_layout = 2131230857;
	/**
	 * item_popupwindows_Photo (2131231835) and item_popupwindows_camera (2131231836) are far from
	 * the other popup entries, such as item_popupwindows_cancel (2131231423). The prefix does not
	 * put them in one numeric range.
	 */
	public static final int item_popupwindows_Photo = 2131231835;
	public static final int item_popupwindows_camera = 2131231836;
	public static final int item_popupwindows_cancel = 2131231423;
	public static final int item_popupwindows_delete = 2131231503;
	public static final int item_popupwindows_follow_topic = 2131231422;
	public static final int item_popupwindows_related = 2131231501;

	public static final int item_popupwindows_share = 2131231502;
	public static final int item_popupwindows_topic_releated = 2131231421;
	public static final int iv_activity = 2131231556;
	public static final int iv_activity_item_src = 2131231563;

	public static final int iv_activity_item_src_loading = 2131231564;

	public static final int iv_activity_right = 2131231605;
	public static final int iv_activity_title_icon = 2131231602;

	public static final int iv_album = 2131231546;

	public static final int iv_album_left = 2131231646;

	public static final int iv_album_left_loading = 2131231647;

	public static final int iv_album_loading = 2131230840;

	public static final int iv_album_middle = 2131231739;
	public static final int iv_album_middle_loading = 2131231740;

	public static final int iv_album_picture = 2131231405;

	public static final int iv_album_right = 2131231742;
	public static final int iv_album_right_bottom = 2131231652;
	public static final int iv_album_right_bottom_loading = 2131231653;
	public static final int iv_album_right_loading = 2131231743;
	public static final int iv_album_right_top = 2131231649;

	public static final int iv_album_right_top_loading = 2131231650;
	public static final int iv_all_shop = 2131231305;
	public static final int iv_appicon = 2131230817;
	public static final int iv_area = 2131231187;

	public static final int iv_bigcategory_newtip = 2131230823;
	public static final int iv_bottom = 2131231294;
	public static final int iv_category_fllow = 2131231737;
	public static final int iv_category_right = 2131231598;
	public static final int iv_category_title_icon = 2131231595;
	public static final int iv_categoryicon = 2131230922;

	public static final int iv_check = 2131231272;
	public static final int iv_comment_head = 2131231587;

	public static final int iv_comment_promote = 2131231392;
	public static final int iv_commenting = 2131231317;
	public static final int iv_concret_right_arrow = 2131231240;
	public static final int iv_contactcustomer = 2131231223;
	public static final int iv_delete = 2131231785;
	public static final int iv_detail = 2131231191;
	public static final int iv_divider = 2131230856;
	public static final int iv_divider1 = 2131231614;
	/**
	 * iv_divider1 is 2131231614 but iv_divider2 (2131231463) and iv_divider3 (2131231464) are
	 * lower. The digit suffix gives no numeric order.
	 */
	public static final int iv_divider2 = 2131231463;
	public static final int iv_divider3 = 2131231464;
	public static final int iv_divider_bottom = 2131231628;

	public static final int iv_divider_recommendapp_title = 2131231611;
	public static final int iv_diysrc = 2131231271;
	public static final int iv_download = 2131231750;
	public static final int iv_edit = 2131231200;
	public static final int iv_email_arrow = 2131231824;

	public static final int iv_fan_user_head = 2131231638;
	public static final int iv_follow = 2131231783;
	public static final int iv_goods = 2131231248;
	public static final int iv_goods_invalid = 2131231438;
	public static final int iv_grid_item = 2131231615;
	public static final int iv_group_item_check = 2131231766;
	public static final int iv_group_item_download = 2131231765;
	public static final int iv_head = 2131231137;
	public static final int iv_icon = 2131231467;
	public static final int iv_image = 2131231265;
	public static final int iv_introimg = 2131231632;
	public static final int iv_introimg_loading = 2131231633;
	public static final int iv_introimg_retry = 2131231634;

	public static final int iv_item_src = 2131231259;
	public static final int iv_item_src_loading = 2131231249;
	public static final int iv_loading = 2131231266;

	public static final int iv_logo = 2131231288;
	public static final int iv_message_icon = 2131231577;
	public static final int iv_message_new = 2131231576;
	public static final int iv_more = 2131231745;
	public static final int iv_more_right_arrow = 2131231665;
	public static final int iv_name = 2131231181;
	public static final int iv_paying = 2131231308;

	public static final int iv_photo = 2131230830;
	public static final int iv_pic = 2131231121;
	public static final int iv_pics_grid_item = 2131231580;
	public static final int iv_picture = 2131231440;
	public static final int iv_picture_item = 2131231512;
	public static final int iv_praise_item = 2131231686;
	public static final int iv_praise_num = 2131231412;
	public static final int iv_praise_promote = 2131231411;

	public static final int iv_prompt = 2131231130;
	public static final int iv_rank_grid_item = 2131231661;

	public static final int iv_receiving = 2131231314;
	public static final int iv_recommendapp_icon = 2131231609;
	public static final int iv_right_arrow = 2131231237;
	public static final int iv_select_status = 2131231490;
	public static final int iv_sending = 2131231311;
	public static final int iv_shoppingcart = 2131231226;
	public static final int iv_size_right_arrow = 2131231244;
	public static final int iv_start_pic = 2131231718;
	public static final int iv_start_progress = 2131231719;
	public static final int iv_tel = 2131231184;
	public static final int iv_topic_check = 2131231758;
	public static final int iv_topic_loading = 2131231760;
	public static final int iv_topic_newtip = 2131231759;
	public static final int iv_topic_pic = 2131231756;
	public static final int iv_topic_use = 2131231791;

	public static final int iv_user_head = 2131230841;
	public static final int iv_wizarditem_pic = 2131231875;
	public static final int iv_works_camera = 2131230848;
	public static final int iv_works_collection = 2131231417;
	public static final int iv_works_comment = 2131231418;
	public static final int iv_works_follow = 2131231403;
	public static final int iv_works_more = 2131231419;
	public static final int iv_works_praise = 2131231416;
	public static final int launch_product_query = 2131230740;
	public static final int layout_bottom_topic = 2131230960;
	public static final int layout_camera = 2131230931;

	/**
	 * layout_divider_0 (2131231016), layout_divider_1 (2131231029) and layout_divider_2
	 * (2131231041) each sit between two adjustment groups, at gaps of 13 and 12. Like the groups
	 * themselves, they cannot be computed from one another.
	 */
	public static final int layout_divider_0 = 2131231016;
	public static final int layout_divider_1 = 2131231029;
	public static final int layout_divider_2 = 2131231041;
	public static final int layout_foreground = 2131231876;
	public static final int layout_root_resize = 2131231590;
	public static final int layout_title = 2131231055;
	public static final int left = 2131230768;
	public static final int like = 2131231364;
	public static final int linearLayout1 = 2131231712;
	public static final int linearLayout_concretealbum_comment_toolbar = 2131231396;
	public static final int linearLayout_img_mid = 2131230935;
	public static final int linearLayout_imgfolder_mid = 2131230930;

	public static final int linearLayout_recommend_comment = 2131231391;
	public static final int linearLayout_recommend_support = 2131231410;
	public static final int linearlayout_BeautySubItems = 2131230880;
	public static final int linearlayout_CosplaySubItems = 2131230959;
	public static final int linearlayout_beautymakeSubItems = 2131230946;
	public static final int linearlayout_decorationText = 2131230881;
	/**
	 * list (2131230821) is not android.R.id.list. ListActivity and ListFragment look for the
	 * platform id, so a ListView carrying this one would not be found by them.
	 */
	public static final int list = 2131230821;
	/**
	 * listView (2131231337), list_view (2131231466) and listview (2131231159) differ only in case
	 * and underscore, yet each names a different number.
	 */
	public static final int listView = 2131231337;
	public static final int list_view = 2131231466;
	public static final int listview = 2131231159;
	public static final int listview_item = 2131231120;
	public static final int llText = 2131231870;

	public static final int llZoom = 2131230907;

	public static final int llZoomParent = 2131230905;
	public static final int ll_about_us = 2131231371;
	public static final int ll_account_info = 2131231367;
	public static final int ll_activity = 2131230844;
	public static final int ll_activity_header = 2131231553;

	public static final int ll_activity_last_day_num = 2131231557;
	public static final int ll_activity_title_group = 2131231601;
	public static final int ll_app_ads = 2131231389;
	public static final int ll_app_desc = 2131231625;
	public static final int ll_area = 2131231185;
	public static final int ll_artwork = 2131231658;
	public static final int ll_bottom = 2131231787;
	public static final int ll_bottom_group = 2131231332;
	public static final int ll_btn_group = 2131231493;
	public static final int ll_call_phone = 2131231451;
	public static final int ll_camera_top = 2131230910;
	public static final int ll_category = 2131231298;
	public static final int ll_category_album = 2131231738;

	public static final int ll_category_title = 2131231736;
	public static final int ll_category_title_group = 2131231594;
	public static final int ll_change_password = 2131231829;
	public static final int ll_check = 2131231437;
	public static final int ll_check_update = 2131230820;
	public static final int ll_clean_cache = 2131231370;
	public static final int ll_comment = 2131231245;
	public static final int ll_comment_number = 2131231583;
	public static final int ll_comment_oper = 2131231216;
	public static final int ll_concret = 2131231234;
	public static final int ll_concret_detail = 2131231238;
	public static final int ll_contact_customer = 2131231450;
	public static final int ll_contactcustomer = 2131231222;
	public static final int ll_content = 2131231196;
	public static final int ll_delete = 2131231784;
	public static final int ll_desc = 2131231818;
	public static final int ll_detail = 2131231188;
	public static final int ll_download = 2131231748;
	public static final int ll_email = 2131231821;
	public static final int ll_email_register = 2131231851;
	public static final int ll_fan_item_middle = 2131231588;
	public static final int ll_fan_item_middle_count = 2131231639;
	public static final int ll_feedback = 2131231369;
	public static final int ll_female = 2131231834;
	public static final int ll_frame = 2131231172;
	public static final int ll_gender = 2131231816;
	public static final int ll_goods_concrete = 2131231219;
	public static final int ll_goods_info = 2131231280;
	public static final int ll_goods_list_grid_item = 2131231269;
	public static final int ll_goods_list_nodata = 2131231268;
	public static final int ll_group = 2131231764;
	public static final int ll_header = 2131231695;
	public static final int ll_hint = 2131230911;
	public static final int ll_hint_help = 2131230913;
	public static final int ll_hint_use = 2131230916;
	public static final int ll_intro_parent = 2131231630;
	public static final int ll_introimgs = 2131231623;
	public static final int ll_item_bottom = 2131230842;
	public static final int ll_item_bottom_hint = 2131230836;

	public static final int ll_main_view = 2131231275;
	public static final int ll_male = 2131231831;
	public static final int ll_mobile = 2131231826;
	public static final int ll_money = 2131231122;
	public static final int ll_myface = 2131231085;
	public static final int ll_mypackage_content = 2131231287;
	public static final int ll_mypackage_list_item = 2131231292;
	public static final int ll_name = 2131231165;
	public static final int ll_nickname = 2131231814;
	public static final int ll_no_comment = 2131231585;
	public static final int ll_nodata = 2131231504;
	public static final int ll_notopic = 2131231374;
	public static final int ll_num = 2131231702;
	public static final int ll_order_info = 2131231441;
	public static final int ll_param_nodata = 2131231254;

	public static final int ll_pic_nodata = 2131231257;
	public static final int ll_popup = 2131231420;
	public static final int ll_praise_num = 2131230846;

	public static final int ll_rank_title_group = 2131231662;
	public static final int ll_recommendapp = 2131231617;
	public static final int ll_recommendapp_title_group = 2131231608;
	public static final int ll_save_data_flow = 2131231368;
	public static final int ll_scrollview = 2131231093;
	public static final int ll_search_history = 2131231676;
	public static final int ll_shopping_functions_bar = 2131231221;
	public static final int ll_shoppingcart = 2131231225;
	public static final int ll_size_color = 2131231241;
	public static final int ll_social_fan_support = 2131231645;
	public static final int ll_social_user_homepage_nodata = 2131231691;
	public static final int ll_social_user_pic = 2131231711;
	public static final int ll_starface = 2131231088;
	public static final int ll_starface_btn = 2131231105;
	public static final int ll_stocknum = 2131231344;
	public static final int ll_takephoto_btn = 2131231101;
	public static final int ll_takepic_btn = 2131231103;
	public static final int ll_tel = 2131231182;
	public static final int ll_title = 2131231273;
	public static final int ll_topic_1 = 2131231770;

	public static final int ll_topic_2 = 2131231771;
	public static final int ll_topic_3 = 2131231772;
	public static final int ll_topic_category_manager_footer = 2131231751;
	public static final int ll_topic_title = 2131231762;
	public static final int ll_topics = 2131231769;
	public static final int ll_uni_comment = 2131231208;
	public static final int ll_user_homepage_header = 2131231301;
	public static final int ll_user_homepage_header_bg = 2131230921;
	public static final int ll_user_info_extend = 2131231820;
	public static final int ll_user_namedate = 2131231399;

	public static final int ll_usericon = 2131231813;
	public static final int ll_userinfo = 2131231179;
	public static final int ll_view_details = 2131231250;
	public static final int loadingImageView = 2131231140;
	public static final int locale = 2131230773;
	public static final int low = 2131230763;
	public static final int ltr = 2131230774;
	public static final int lv_city = 2131231176;

	public static final int lv_comment = 2131231324;

	public static final int lv_district = 2131231177;
	public static final int lv_horizontal = 2131231164;
	public static final int lv_mypackage = 2131231291;
	public static final int lv_param_album_list = 2131231253;
	public static final int lv_pic_album_list = 2131231256;
	public static final int lv_province = 2131231175;
	public static final int lv_recommend_comment = 2131231393;
	public static final int lv_shopping = 2131231262;
	public static final int lv_social_search_topiclist = 2131230860;
	public static final int lv_topiclist = 2131231775;
	public static final int ly_loading = 2131231475;
	public static final int ly_noNetwork = 2131231505;
	public static final int ly_nodata = 2131231483;
	public static final int main = 2131231802;
	public static final int main_layout = 2131230868;
	public static final int main_view01 = 2131231803;
	public static final int manualOnly = 2131230803;
	public static final int margin = 2131230814;
	/**
	 * multipleChoice (2131230795), multipleChoiceModal (2131230796) and singleChoice (2131230797)
	 * are not AbsListView.CHOICE_MODE_MULTIPLE (2), CHOICE_MODE_MULTIPLE_MODAL (3) or
	 * CHOICE_MODE_SINGLE (1), so setChoiceMode needs the AbsListView constants.
	 */
	public static final int multipleChoice = 2131230795;
	public static final int multipleChoiceModal = 2131230796;
	public static final int name = 2131231358;
	public static final int never = 2131230766;
	public static final int new_tips = 2131231753;
	public static final int news_list = 2131231355;
	public static final int news_pic = 2131230839;
	public static final int news_pic_hint = 2131230837;
	public static final int news_pic_parent = 2131231270;
	public static final int news_title = 2131230843;
	public static final int no = 2131230784;
	public static final int none = 2131230755;

	public static final int normal = 2131230794;
	/**
	 * The notification_* ids run large_icon (2131231507), title (2131231508), text (2131231509)
	 * and small_icon (2131231510). Like any view id, they can be the viewId argument of
	 * RemoteViews setters such as setTextViewText.
	 */
	public static final int notification_large_icon = 2131231507;

	public static final int notification_small_icon = 2131231510;
	public static final int notification_text = 2131231509;
	public static final int notification_title = 2131231508;

	public static final int nsgv_artwork = 2131231660;

	public static final int nsgv_artwork_cos = 2131231657;
	public static final int opacityBar1 = 2131231428;
	public static final int orderstate_view = 2131231329;
	public static final int outer_circle_mask_view = 2131231376;
	public static final int outsideInset = 2131230759;
	public static final int outsideOverlay = 2131230760;
	public static final int pager = 2131231669;
	public static final int paused_text = 2131231799;
	public static final int paymode_view = 2131231264;
	public static final int photo = 2131230939;
	public static final int photo_bt_del = 2131231538;
	public static final int photo_bt_enter = 2131231539;

	public static final int photo_bt_exit = 2131231537;
	public static final int photo_relativeLayout = 2131231353;
	public static final int prlv_concretegoods_comment_list = 2131231207;
	public static final int prlv_goods_list = 2131231277;
	public static final int prlv_topic_category_list = 2131231735;
	public static final int progress = 2131231066;
	public static final int progress_bar = 2131231798;
	public static final int progress_text = 2131231796;
	/**
	 * ptr_id_header (2131231515) through ptr_id_last_updated (2131231520) form one consecutive
	 * block. The similarly named pull_to_refresh_* fields use a separate block, so a view tagged
	 * with one set is not found with the other.
	 */
	public static final int ptr_id_header = 2131231515;
	public static final int ptr_id_image = 2131231516;
	public static final int ptr_id_last_updated = 2131231520;
	public static final int ptr_id_spinner = 2131231517;

	public static final int ptr_id_text = 2131231519;
	public static final int ptr_id_textwrapper = 2131231518;
	public static final int pullDownFromTop = 2131230804;
	public static final int pullFromEnd = 2131230805;
	public static final int pullFromStart = 2131230806;
	public static final int pullUpFromBottom = 2131230807;

	public static final int pull_refresh_gridview = 2131231150;
	public static final int pull_refresh_gv_activity_album_grid = 2131231544;

	public static final int pull_refresh_gv_activity_category_album_list = 2131231600;
	public static final int pull_refresh_gv_activity_list = 2131231562;
	public static final int pull_refresh_listview = 2131231204;
	public static final int pull_refresh_listview_comment = 2131231436;
	public static final int pull_refresh_lv_activity_album_list = 2131231547;
	public static final int pull_refresh_scrollview = 2131230850;
	public static final int pull_refresh_scrollview_search_categorylist = 2131231672;
	public static final int pull_refresh_scrollview_search_userlist = 2131231680;
	public static final int pull_refresh_view_praiser = 2131231514;
	public static final int pull_refresh_viewpager = 2131231592;
	/**
	 * pull_to_refresh_image (2131231522), progress (2131231523), text (2131231524) and sub_text
	 * (2131231525) are consecutive. fl_inner (2131231521) sits just before them.
	 */
	public static final int pull_to_refresh_image = 2131231522;

	public static final int pull_to_refresh_progress = 2131231523;
	public static final int pull_to_refresh_sub_text = 2131231525;

	public static final int pull_to_refresh_text = 2131231524;
	public static final int pulltorefresh_rank_list = 2131231667;
	/**
	 * quit (2131230741) is an identifier and not an exit status. In a switch it is simply one more
	 * distinct case label.
	 */
	public static final int quit = 2131230741;
	public static final int rank_album_list = 2131231666;

	public static final int ray_layout = 2131231384;

	public static final int ray_menu = 2131231386;
	/**
	 * rbItem_main1 is 2131230956 but rbItem_main2 is lower at 2131230955, while rbItem_main5
	 * (2131230957) and rbItem_main6 (2131230958) continue upward. Adding 1 to rbItem_main1
	 * therefore gives rbItem_main5, not rbItem_main2.
	 */
	public static final int rbItem_main1 = 2131230956;
	public static final int rbItem_main2 = 2131230955;
	public static final int rbItem_main5 = 2131230957;
	public static final int rbItem_main6 = 2131230958;
	public static final int rb_attention = 2131231143;

	public static final int rb_cash = 2131231782;
	public static final int rb_category = 2131231752;
	public static final int rb_check = 2131231468;
	public static final int rb_credits = 2131231781;
	public static final int rb_friend = 2131230828;
	public static final int rb_home = 2131230825;
	public static final int rb_message = 2131231145;
	public static final int rb_my = 2131230829;
	public static final int rb_nearby_user = 2131231683;
	public static final int rb_photo = 2131230827;
	public static final int rb_recommend_user = 2131231682;
	public static final int rb_search = 2131230826;
	public static final int rb_search_user = 2131231684;
	public static final int rb_selected = 2131231197;
	public static final int rb_shop_cart = 2131231296;
	public static final int rb_shop_page = 2131231295;
	public static final int rb_shop_store = 2131231297;

	/**
	 * The status buttons run rb_status_good (2131231454), rb_status_medium (2131231455) and
	 * rb_status_bad (2131231456). Numeric order is good, medium, bad, and the values are ids, not
	 * ratings.
	 */
	public static final int rb_status_bad = 2131231456;
	public static final int rb_status_good = 2131231454;
	public static final int rb_status_medium = 2131231455;
	public static final int rb_yours = 2131231144;
	public static final int relativeLayout_bright_value = 2131231014;
	public static final int relativeLayout_contrast_value = 2131231027;
	public static final int relativeLayout_facerotation_value = 2131231051;
	public static final int relativeLayout_facesize_value = 2131231039;
	public static final int relativeLayout_no_comment = 2131231251;
	public static final int relativeLayout_recommend_content = 2131231394;
	public static final int relativeLayout_recommend_toolbar = 2131231414;
	public static final int relativelayout_load_network = 2131231486;
	public static final int render_overlay = 2131230892;
	public static final int restart_preview = 2131230742;
	public static final int return_scan_result = 2131230743;
	public static final int rgBeautyFilter = 2131230887;
	public static final int rgBeautySubitems = 2131230872;
	public static final int rgCosPlayFilter = 2131230954;
	public static final int rgSubFilter_Face = 2131230950;
	public static final int rg_category_filter = 2131231285;

	public static final int rg_categorylist = 2131231747;
	public static final int rg_dynamic = 2131231142;
	public static final int rg_editfont_photos = 2131231728;
	public static final int rg_mainsettings_bottom = 2131230824;

	public static final int rg_pay_type = 2131231780;
	public static final int rg_status = 2131231453;
	public static final int rg_title_date_filter = 2131231133;
	public static final int rg_tocamera_Photos = 2131231096;
	public static final int rg_tocamera_Photos_net = 2131231098;
	public static final int rg_topic_filter = 2131231789;
	public static final int rg_user_search_options = 2131231681;
	public static final int rgbeautymakeFilter = 2131230948;
	public static final int rgbmSubFilter_Face = 2131230951;
	public static final int right = 2131230769;
	public static final int right_layout = 2131231380;
	public static final int rlContainer = 2131231867;
	public static final int rlRoot = 2131231865;
	public static final int rl_activity_parent = 2131231555;
	public static final int rl_album_parent = 2131231231;
	public static final int rl_album_picture = 2131231404;

	public static final int rl_album_retry = 2131231409;
	public static final int rl_all = 2131230833;
	public static final int rl_bottom = 2131231338;

	public static final int rl_btn_photo = 2131231100;
	public static final int rl_camera_bottom = 2131230893;
	public static final int rl_camera_top = 2131230901;
	public static final int rl_cart = 2131231303;
	public static final int rl_circle = 2131231476;
	public static final int rl_comment = 2131231586;
	public static final int rl_confirm = 2131231322;
	public static final int rl_diagram = 2131231060;
	public static final int rl_female = 2131231832;
	public static final int rl_filter = 2131231151;
	public static final int rl_finish = 2131231495;
	public static final int rl_goodinfo = 2131231235;
	public static final int rl_goods_invalid = 2131231202;
	public static final int rl_header = 2131231139;
	public static final int rl_homepage = 2131231690;
	public static final int rl_image_preview = 2131231352;
	public static final int rl_intro_parent = 2131231631;
	public static final int rl_item_bottom_hint = 2131230835;
	public static final int rl_male = 2131231830;
	public static final int rl_myaddress = 2131231319;
	public static final int rl_recommendapp = 2131231620;
	public static final int rl_settings = 2131231365;
	public static final int rl_topic_pic = 2131231755;
	public static final int rotate = 2131230809;
	public static final int rotateableview = 2131231002;
	public static final int rtl = 2131230775;
	public static final int runtime = 2131231499;
	public static final int saturationBar1 = 2131231426;

	/**
	 * scrapped_view (2131230720) sits in the same numeric range as every other field. All values
	 * here begin with 2131, so each one is positive.
	 */
	public static final int scrapped_view = 2131230720;
	public static final int scrollView1 = 2131231366;
	public static final int scrolling = 2131230788;
	public static final int scrollview = 2131230723;
	public static final int search_book_contents_failed = 2131230744;
	public static final int search_book_contents_succeeded = 2131230745;
	public static final int search_category_item = 2131231673;
	public static final int search_history = 2131231677;
	public static final int search_history_words = 2131231679;
	public static final int selected_view = 2131230725;
	public static final int settle_view = 2131231205;
	public static final int shutter_button = 2131230895;
	/**
	 * singleChoice (2131230797) follows multipleChoiceModal (2131230796) by one. The sequence has
	 * no link to the order of AbsListView's modes.
	 */
	public static final int singleChoice = 2131230797;
	public static final int slidingmenumain = 2131231536;
	public static final int software = 2131230771;

	public static final int sub_content_frame = 2131231388;
	public static final int sv_activity_parent = 2131231549;
	public static final int sv_recommendapp = 2131231621;
	/**
	 * tabs (2131231693) is not android.R.id.tabs. TabHost.setup() looks up the platform id, so a
	 * TabWidget carrying only this id is not found there.
	 */
	public static final int tabs = 2131231693;
	public static final int tag_fifth = 2131230750;

	/**
	 * tag_first through tag_fifth are 2131230746 to 2131230750 in ordinal order; for example,
	 * tag_third minus tag_first is 2. View.setTag(int, Object) accepts only application resource
	 * ids as keys, so keys of this kind, rather than small literals, suit that call.
	 */
	public static final int tag_first = 2131230746;
	public static final int tag_fourth = 2131230749;
	public static final int tag_second = 2131230747;

	public static final int tag_third = 2131230748;
	/**
	 * tagkey, tagkey2, tagkey3, tagkey_history, tagkey_aop and tagkey_picpath take the six
	 * consecutive values 2131230728 to 2131230733. Each is a distinct key, so tags stored under
	 * one are not read back under another.
	 */
	public static final int tagkey = 2131230728;
	public static final int tagkey2 = 2131230729;
	public static final int tagkey3 = 2131230730;

	public static final int tagkey_aop = 2131230732;
	public static final int tagkey_history = 2131230731;
	public static final int tagkey_picpath = 2131230733;
	public static final int text = 2131231158;
	/**
	 * text1 (2131231713), text2 (2131231714) and text3 (2131231715) are not android.R.id.text1 or
	 * android.R.id.text2. An adapter that binds to the platform ids does not fill views carrying
	 * these.
	 */
	public static final int text1 = 2131231713;
	public static final int text2 = 2131231714;
	public static final int text3 = 2131231715;

	public static final int textEnd = 2131230780;
	public static final int textStart = 2131230781;
	public static final int textView = 2131231342;
	public static final int textView1 = 2131230906;
	public static final int textView2 = 2131230908;
	public static final int textView3 = 2131231427;
	public static final int text_color_title = 2131231057;
	public static final int text_select_color = 2131231732;

	public static final int text_tocamera_check = 2131230992;
	public static final int thumbnail = 2131231363;
	/**
	 * title (2131231531) and tv_title (2131231147) are separate ids, and title is also distinct
	 * from android.R.id.title.
	 */
	public static final int title = 2131231531;
	public static final int tl_left = 2131231415;
	public static final int tmpbegin = 2131230952;
	public static final int tmpend = 2131230953;
	public static final int to_camera_left = 2131231094;

	public static final int to_camera_right = 2131231099;
	public static final int tool_view = 2131230727;

	public static final int top = 2131230801;
	public static final int top_pull_header_view = 2131231552;

	public static final int top_view = 2131231551;
	/**
	 * triangle (2131230798) and underline (2131230799, further down) are identifiers next to the
	 * scrolling and edge names. Neither is a shape or text-decoration flag.
	 */
	public static final int triangle = 2131230798;
	public static final int tv = 2131231206;
	public static final int tvBar = 2131231869;
	public static final int tvName = 2131231866;
	public static final int tvSlot = 2131231868;
	public static final int tvTitleName = 2131230925;

	public static final int tv_activity = 2131230845;

	public static final int tv_activity_desc = 2131231593;

	public static final int tv_activity_item_last_day_num = 2131231566;

	public static final int tv_activity_item_name_desc = 2131231567;

	public static final int tv_activity_item_src_retry = 2131231565;
	public static final int tv_activity_last_day_num = 2131231558;

	public static final int tv_activity_more = 2131231604;
	public static final int tv_activity_name = 2131231559;

	public static final int tv_activity_name_desc = 2131231560;
	public static final int tv_activity_title = 2131231603;
	public static final int tv_address = 2131231462;
	public static final int tv_album_left_retry = 2131231648;
	public static final int tv_album_middle_retry = 2131231741;

	public static final int tv_album_retry = 2131230838;
	public static final int tv_album_right_bottom_retry = 2131231654;

	public static final int tv_album_right_retry = 2131231744;

	public static final int tv_album_right_top_retry = 2131231651;
	public static final int tv_all_shop = 2131231306;
	public static final int tv_app_desc_content = 2131231627;
	public static final int tv_app_desc_title = 2131231626;
	public static final int tv_appname = 2131230818;
	public static final int tv_appsize = 2131231622;
	public static final int tv_appversion = 2131230819;
	public static final int tv_area = 2131231156;

	public static final int tv_area_edit = 2131231186;
	public static final int tv_attention_dynamic = 2131231569;
	public static final int tv_audit = 2131230864;
	public static final int tv_base = 2131231696;
	public static final int tv_browse = 2131231402;
	public static final int tv_cancel = 2131231793;
	public static final int tv_cash = 2131231115;
	public static final int tv_cash_prompt = 2131231116;
	public static final int tv_category_more = 2131231597;
	public static final int tv_category_title = 2131231596;
	public static final int tv_code = 2131231178;
	public static final int tv_comment_content = 2131231212;
	public static final int tv_comment_date = 2131231246;
	public static final int tv_comment_datetime = 2131231211;
	public static final int tv_comment_item_content = 2131231582;

	public static final int tv_comment_nickname = 2131231210;

	public static final int tv_comment_number = 2131231584;

	public static final int tv_comment_reply = 2131231218;

	public static final int tv_comment_resumer_replay = 2131231215;

	public static final int tv_comment_valueable = 2131231217;
	public static final int tv_commenting = 2131231316;

	public static final int tv_commenting_sum = 2131231318;
	public static final int tv_concret_detail_color = 2131231239;
	public static final int tv_condition = 2131231442;

	public static final int tv_confirm_password = 2131231809;
	public static final int tv_consum = 2131231129;

	public static final int tv_consum_prompt = 2131231128;
	public static final int tv_contactcustomer = 2131231224;
	public static final int tv_content = 2131231390;
	public static final int tv_cosplaynum = 2131230863;
	public static final int tv_costprice = 2131231284;
	public static final int tv_count = 2131231496;
	public static final int tv_createtime = 2131231689;
	public static final int tv_credit = 2131231113;
	public static final int tv_credit_prompt = 2131231114;
	public static final int tv_date = 2131231527;
	public static final int tv_date_time = 2131231570;

	public static final int tv_default = 2131231199;
	public static final int tv_delete_hint = 2131231091;
	public static final int tv_desc = 2131231138;
	public static final int tv_desc_content = 2131231819;
	public static final int tv_detail = 2131231189;
	public static final int tv_detail_edit = 2131231190;
	public static final int tv_divider_text = 2131231844;
	public static final int tv_downloadnum = 2131230862;
	public static final int tv_email = 2131231823;
	public static final int tv_email_unverify = 2131231822;
	public static final int tv_empty = 2131231749;
	public static final int tv_error_warn = 2131230915;
	public static final int tv_fan_fancount = 2131231642;
	public static final int tv_fan_fancount_note = 2131231643;
	public static final int tv_fan_photocount = 2131231640;
	public static final int tv_fan_photocount_note = 2131231641;
	public static final int tv_female = 2131231833;
	public static final int tv_forget_password = 2131231841;
	public static final int tv_gender_select = 2131231817;

	public static final int tv_get_credits = 2131231777;
	public static final int tv_goods_desc = 2131231668;
	public static final int tv_goods_params = 2131231213;
	public static final int tv_grid_item = 2131231616;
	public static final int tv_grid_nodata = 2131231545;
	public static final int tv_group_item_title = 2131231767;

	public static final int tv_hint = 2131231513;
	public static final int tv_hint_facedetect = 2131230900;
	public static final int tv_hint_shutter = 2131230896;
	public static final int tv_hint_warn = 2131230912;
	public static final int tv_hour_min = 2131231526;
	public static final int tv_income = 2131231127;

	public static final int tv_income_prompt = 2131231126;
	public static final int tv_item_src_retry = 2131231260;
	public static final int tv_lbl_costprice = 2131231283;
	public static final int tv_lbl_markprice = 2131231281;
	public static final int tv_list_nodata = 2131231548;
	public static final int tv_logistics = 2131231293;
	public static final int tv_male = 2131231153;
	public static final int tv_markprice = 2131231282;
	public static final int tv_message = 2131231579;
	public static final int tv_message_type = 2131231578;

	public static final int tv_mobile = 2131231827;
	public static final int tv_money = 2131231123;
	public static final int tv_money_prompt = 2131231136;
	public static final int tv_more = 2131231118;
	public static final int tv_more_comment = 2131231247;
	public static final int tv_more_topic = 2131230961;
	public static final int tv_msg = 2131231859;
	public static final int tv_myaddress = 2131231320;
	public static final int tv_mypackage_company = 2131231289;
	public static final int tv_mypackage_no = 2131231290;
	public static final int tv_name = 2131231117;
	public static final int tv_new_password = 2131231807;
	public static final int tv_nickname = 2131231135;
	public static final int tv_nickname_content = 2131231815;
	public static final int tv_no = 2131231472;
	public static final int tv_no_comment = 2131231252;
	public static final int tv_no_myface = 2131231092;
	public static final int tv_nodata = 2131231485;
	public static final int tv_num = 2131231132;

	public static final int tv_number = 2131231445;
	public static final int tv_ok = 2131231794;

	public static final int tv_old_password = 2131231805;
	public static final int tv_order = 2131231304;

	public static final int tv_paying = 2131231307;
	public static final int tv_paying_sum = 2131231309;
	public static final int tv_person = 2131231460;
	public static final int tv_phone = 2131231461;
	public static final int tv_praise_num = 2131230847;
	public static final int tv_preview_content = 2131230890;
	public static final int tv_price = 2131231236;
	public static final int tv_promote = 2131231459;
	public static final int tv_property = 2131231331;
	public static final int tv_province = 2131231174;
	public static final int tv_publish_date = 2131231401;
	public static final int tv_purchasing_datetime = 2131231214;
	public static final int tv_qZone = 2131231848;
	public static final int tv_rank_more = 2131231664;
	public static final int tv_rank_title = 2131231663;

	public static final int tv_receiving = 2131231313;
	public static final int tv_receiving_sum = 2131231315;
	public static final int tv_recommend_content = 2131231395;
	public static final int tv_recommendapp_name = 2131231618;
	public static final int tv_recommendapp_title = 2131231610;
	public static final int tv_remain = 2131231125;
	public static final int tv_remain_cash = 2131231778;
	public static final int tv_remain_credits = 2131231776;
	public static final int tv_remain_prompt = 2131231124;
	public static final int tv_save_success = 2131231532;
	public static final int tv_search_content = 2131231636;
	public static final int tv_select_mode = 2131231533;
	public static final int tv_sending = 2131231310;
	public static final int tv_sending_sum = 2131231312;
	public static final int tv_shoppingcart = 2131231227;

	public static final int tv_size_color = 2131231242;
	public static final int tv_social_user_homepage_collectionnum = 2131231706;
	public static final int tv_social_user_homepage_collectionnum_note = 2131231710;
	public static final int tv_social_user_homepage_fansnum = 2131231705;
	public static final int tv_social_user_homepage_fansnum_note = 2131231709;

	public static final int tv_social_user_homepage_follownum = 2131231704;
	public static final int tv_social_user_homepage_follownum_note = 2131231708;
	public static final int tv_social_user_homepage_picnum = 2131231703;
	public static final int tv_social_user_homepage_picnum_note = 2131231707;

	public static final int tv_sold = 2131231274;
	public static final int tv_state = 2131231471;

	public static final int tv_stocknum = 2131231339;
	public static final int tv_tel = 2131231198;
	public static final int tv_time = 2131231131;
	public static final int tv_tip = 2131231065;
	public static final int tv_title = 2131231147;
	public static final int tv_topic_money = 2131231763;
	public static final int tv_topic_retry = 2131231761;
	public static final int tv_total = 2131231449;
	public static final int tv_total_money = 2131231473;
	public static final int tv_total_num = 2131231474;

	public static final int tv_user_desc = 2131231302;
	public static final int tv_user_info = 2131231685;
	public static final int tv_user_name = 2131231812;
	public static final int tv_user_pickname = 2131231400;
	public static final int tv_value = 2131231255;
	public static final int tv_weibo = 2131231850;
	public static final int tv_weixin = 2131231846;
	public static final int txt_list_item_joinnum = 2131231688;
	public static final int underline = 2131230799;
	/**
	 * The update_view_* ids run image (2131231540), text (2131231541), progress (2131231542) and
	 * percent (2131231543), one apart.
	 */
	public static final int update_view_image = 2131231540;
	public static final int update_view_percent = 2131231543;
	public static final int update_view_progress = 2131231542;
	public static final int update_view_text = 2131231541;
	public static final int vPager = 2131231717;
	public static final int v_topic_mask = 2131231757;
	public static final int v_topics_hdivider = 2131231768;
	public static final int valueBar1 = 2131231425;

	public static final int vertCosplaySubItems = 2131230949;
	public static final int vertical = 2131230756;
	public static final int viewEnd = 2131230782;

	/**
	 * viewPager (2131231286), viewpager (2131230724), view_pager (2131230869), vPager (2131231717)
	 * and viewPager_diagram (2131231062) are five different fields. A mistyped case or underscore
	 * still compiles but reaches another view.
	 */
	public static final int viewPager = 2131231286;
	public static final int viewStart = 2131230783;
	public static final int viewpager = 2131230724;

	public static final int viewPager_diagram = 2131231062;
	public static final int view_commenting = 2131231328;
	public static final int view_contact_customer = 2131231330;
	public static final int view_delivering = 2131231465;
	public static final int view_email_divider = 2131231825;
	public static final int view_holder = 2131231575;
	public static final int view_info = 2131231452;

	public static final int view_mask = 2131231489;

	public static final int view_mobile_divider = 2131231828;
	public static final int view_numberselect = 2131231345;

	public static final int view_pager = 2131230869;

	public static final int view_paying = 2131231326;
	public static final int view_receiving = 2131231327;

	public static final int view_total = 2131231263;
	/**
	 * visible is 2131230753, not View.VISIBLE (0). Passing it to setVisibility would not make a
	 * view visible.
	 */
	public static final int visible = 2131230753;

	public static final int vp_album = 2131231232;

	public static final int vp_albumlist = 2131231554;
	public static final int vp_dynamic_main = 2131231146;
	public static final int vp_goods_concrete = 2131231220;

	public static final int vp_social_home = 2131231321;
	public static final int vp_social_search = 2131231674;
	/**
	 * webViewLogin (2131231804), webview (2131230722), wv_game (2131231635) and wv_reset_password
	 * (2131231864) are unrelated values, although the names share a theme.
	 */
	public static final int webViewLogin = 2131231804;
	public static final int webview = 2131230722;
	public static final int wizard_indicator = 2131231874;
	public static final int wizard_pager = 2131231873;
	public static final int wv_game = 2131231635;
	public static final int wv_reset_password = 2131231864;
	/**
	 * The xlistview footer ids run content (2131231879), hint_textview (2131231880), arrow
	 * (2131231881) and progressbar (2131231882). The header ids follow at 2131231883 to
	 * 2131231887, with text placed between content and hint_textview.
	 */
	public static final int xlistview_footer_arrow = 2131231881;
	public static final int xlistview_footer_content = 2131231879;
	public static final int xlistview_footer_hint_textview = 2131231880;
	public static final int xlistview_footer_progressbar = 2131231882;
	public static final int xlistview_header_arrow = 2131231886;
	public static final int xlistview_header_content = 2131231883;
	public static final int xlistview_header_hint_textview = 2131231885;
	/**
	 * xlistview_header_progressbar (2131231887) is still below Integer.MAX_VALUE (2147483647).
	 * Because every value here is positive, none can equal View.NO_ID (-1), which a view without
	 * an id reports.
	 */
	public static final int xlistview_header_progressbar = 2131231887;
	public static final int xlistview_header_text = 2131231884;

	/**
	 * yes (2131230785) is one above no (2131230784). They are ids, not booleans, and neither is
	 * zero or one.
	 */
	public static final int yes = 2131230785;

}
