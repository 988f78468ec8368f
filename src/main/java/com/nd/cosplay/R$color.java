/*
 * Maps each color resource name used by the app to a unique int resource identifier, so code can
 * name a color by a compile-checked constant and resolve the actual color through the platform's
 * resources at runtime. Every value shares the upper bits 0x7f09, and the lower bits run without
 * gaps from 0x0000 to 0x00f8, giving 249 distinct IDs, one per field. Fields are not declared in
 * numeric order, so nothing may rely on neighbouring fields having adjacent values. The class
 * holds only constants, so there is no state to share and no call order to keep.
 */
package com.nd.cosplay;

/**
 * Each field is a static final int initialised with a literal, so javac copies the number into
 * every class that reads it; if these IDs are regenerated, every dependent class must be
 * recompiled or it keeps the stale value.
 */
public final class R$color {
    /**
     * The first eight entries take the lowest IDs, 0x7f090000 through 0x7f090007, in declaration
     * order. Each dark/light pair differs by exactly one, for example background dark at 0x...0000
     * and light at 0x...0001, but code should still fetch each by its own name rather than by
     * adding one.
     */
    public static final int vpi__background_holo_dark = 0x7f090000;
    public static final int vpi__background_holo_light = 0x7f090001;
    public static final int vpi__bright_foreground_holo_dark = 0x7f090002;
    public static final int vpi__bright_foreground_holo_light = 0x7f090003;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f090004;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f090005;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f090006;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f090007;
    /**
     * The default_* entries continue the run from 0x7f090008 to 0x7f090010 without a gap, so these
     * nine defaults occupy consecutive IDs.
     */
    public static final int default_circle_indicator_fill_color = 0x7f090008;
    public static final int default_circle_indicator_page_color = 0x7f090009;
    public static final int default_circle_indicator_stroke_color = 0x7f09000a;
    public static final int default_line_indicator_selected_color = 0x7f09000b;
    public static final int default_line_indicator_unselected_color = 0x7f09000c;
    public static final int default_title_indicator_footer_color = 0x7f09000d;
    public static final int default_title_indicator_selected_color = 0x7f09000e;
    public static final int default_title_indicator_text_color = 0x7f09000f;
    public static final int default_underline_indicator_selected_color = 0x7f090010;
    /**
     * Declaration order and numeric order part here: transwhite holds 0x7f090012, while white on
     * the next line holds the smaller 0x7f090011, so no code may infer a field's ID from its
     * position in this list.
     */
    public static final int transwhite = 0x7f090012;
    public static final int white = 0x7f090011;
    public static final int ivory = 0x7f090013;
    public static final int lightyellow = 0x7f090014;
    public static final int yellow = 0x7f090015;
    public static final int snow = 0x7f090016;
    public static final int floralwhite = 0x7f090017;
    public static final int lemonchiffon = 0x7f090018;
    public static final int cornsilk = 0x7f090019;
    public static final int seaShell = 0x7f09001a;
    public static final int lavenderblush = 0x7f09001b;
    public static final int papayawhip = 0x7f09001c;
    public static final int blanchedalmond = 0x7f09001d;
    public static final int mistyrose = 0x7f09001e;
    public static final int bisque = 0x7f09001f;
    public static final int moccasin = 0x7f090020;
    public static final int navajowhite = 0x7f090021;
    public static final int peachpuff = 0x7f090022;
    public static final int gold = 0x7f090023;
    public static final int pink = 0x7f090024;
    public static final int lightpink = 0x7f090025;
    public static final int orange = 0x7f090026;
    public static final int lightsalmon = 0x7f090027;
    public static final int darkorange = 0x7f090028;
    public static final int coral = 0x7f090029;
    public static final int hotpink = 0x7f09002a;
    public static final int tomato = 0x7f09002b;
    public static final int orangered = 0x7f09002c;
    public static final int deeppink = 0x7f09002d;
    public static final int fuchsia = 0x7f09002e;
    public static final int magenta = 0x7f09002f;
    public static final int red = 0x7f090030;
    public static final int oldlace = 0x7f090031;
    public static final int lightgoldenrodyellow = 0x7f090032;
    public static final int linen = 0x7f090033;
    public static final int antiquewhite = 0x7f090034;
    public static final int salmon = 0x7f090035;
    public static final int ghostwhite = 0x7f090036;
    public static final int mintcream = 0x7f090037;
    public static final int whitesmoke = 0x7f090038;
    public static final int beige = 0x7f090039;
    public static final int wheat = 0x7f09003a;
    public static final int sandybrown = 0x7f09003b;
    public static final int azure = 0x7f09003c;
    public static final int honeydew = 0x7f09003d;
    public static final int aliceblue = 0x7f09003e;
    public static final int khaki = 0x7f09003f;
    public static final int lightcoral = 0x7f090040;
    public static final int palegoldenrod = 0x7f090041;
    public static final int violet = 0x7f090042;
    public static final int darksalmon = 0x7f090043;
    public static final int lavender = 0x7f090044;
    public static final int lightcyan = 0x7f090045;
    public static final int burlywood = 0x7f090046;
    public static final int plum = 0x7f090047;
    public static final int gainsboro = 0x7f090048;
    public static final int crimson = 0x7f090049;
    public static final int palevioletred = 0x7f09004a;
    public static final int goldenrod = 0x7f09004b;
    public static final int orchid = 0x7f09004c;
    public static final int thistle = 0x7f09004d;
    /**
     * Spelling variants are separate entries with separate IDs: lightgray is 0x7f09004e and
     * lightgrey is 0x7f09004f. The same holds for darkgray/darkgrey, gray/grey,
     * slategray/slategrey, dimgray/dimgrey and their relatives, so comparing an ID against one
     * spelling will not match the other.
     */
    public static final int lightgray = 0x7f09004e;
    public static final int lightgrey = 0x7f09004f;
    public static final int tan = 0x7f090050;
    public static final int chocolate = 0x7f090051;
    public static final int peru = 0x7f090052;
    public static final int indianred = 0x7f090053;
    public static final int mediumvioletred = 0x7f090054;
    public static final int silver = 0x7f090055;
    public static final int darkkhaki = 0x7f090056;
    public static final int rosybrown = 0x7f090057;
    public static final int mediumorchid = 0x7f090058;
    public static final int darkgoldenrod = 0x7f090059;
    public static final int firebrick = 0x7f09005a;
    public static final int powderblue = 0x7f09005b;
    public static final int lightsteelblue = 0x7f09005c;
    public static final int paleturquoise = 0x7f09005d;
    public static final int greenyellow = 0x7f09005e;
    public static final int lightblue = 0x7f09005f;
    public static final int darkgray = 0x7f090060;
    public static final int darkgrey = 0x7f090061;
    public static final int brown = 0x7f090062;
    public static final int sienna = 0x7f090063;
    public static final int darkorchid = 0x7f090064;
    public static final int palegreen = 0x7f090065;
    public static final int darkviolet = 0x7f090066;
    public static final int mediumpurple = 0x7f090067;
    public static final int lightgreen = 0x7f090068;
    public static final int darkseagreen = 0x7f090069;
    public static final int saddlebrown = 0x7f09006a;
    public static final int darkmagenta = 0x7f09006b;
    public static final int darkred = 0x7f09006c;
    public static final int blueviolet = 0x7f09006d;
    public static final int lightskyblue = 0x7f09006e;
    public static final int skyblue = 0x7f09006f;
    public static final int gray = 0x7f090070;
    public static final int grey = 0x7f090071;
    public static final int olive = 0x7f090072;
    public static final int purple = 0x7f090073;
    public static final int maroon = 0x7f090074;
    /**
     * aquamarine2 takes 0x7f090075, one below aquamarine at 0x7f090076, even though it is declared
     * first; the two are independent IDs.
     */
    public static final int aquamarine2 = 0x7f090075;
    public static final int aquamarine = 0x7f090076;
    public static final int chartreuse = 0x7f090077;
    public static final int lawngreen = 0x7f090078;
    public static final int mediumslateblue = 0x7f090079;
    /**
     * From here the IDs are shuffled in small blocks: lightslategrey 0x...7b, slategrey 0x...7d,
     * olivedrab 0x...7e, slategray 0x...7c and lightslategray 0x...7a. Each value still appears
     * exactly once across the class.
     */
    public static final int lightslategrey = 0x7f09007b;
    public static final int slategrey = 0x7f09007d;
    public static final int olivedrab = 0x7f09007e;
    public static final int slategray = 0x7f09007c;
    public static final int lightslategray = 0x7f09007a;
    /**
     * This block runs downward after its first two lines: mediumaquamarine and cornflowerblue take
     * 0x...82 and 0x...83, then dimgrey 0x...81, dimgray 0x...80 and slateblue 0x...7f.
     */
    public static final int mediumaquamarine = 0x7f090082;
    public static final int cornflowerblue = 0x7f090083;
    public static final int dimgrey = 0x7f090081;
    public static final int dimgray = 0x7f090080;
    public static final int slateblue = 0x7f09007f;
    /**
     * Another descending run, 0x7f090088 down to 0x7f090084, so darkslateblue has the highest ID
     * of these five although it is listed first.
     */
    public static final int darkslateblue = 0x7f090088;
    public static final int mediumturquoise = 0x7f090087;
    public static final int indigo = 0x7f090086;
    public static final int darkolivegreen = 0x7f090085;
    public static final int cadetblue = 0x7f090084;
    public static final int royalblue = 0x7f09008a;
    public static final int turquoise = 0x7f09008b;
    public static final int steelblue = 0x7f090089;
    public static final int mediumseagreen = 0x7f09008c;
    public static final int limegreen = 0x7f09008d;
    public static final int darkslategrey = 0x7f09008f;
    public static final int darkslategray = 0x7f09008e;
    public static final int seagreen = 0x7f090090;
    public static final int forestgreen = 0x7f090091;
    public static final int lightseagreen = 0x7f090092;
    public static final int dodgerblue = 0x7f090093;
    public static final int midnightblue = 0x7f090094;
    /**
     * aqua (0x7f090095) and cyan (0x7f090096), like fuchsia and magenta above, are separate names
     * with separate IDs, so they are never equal as ints.
     */
    public static final int aqua = 0x7f090095;
    public static final int cyan = 0x7f090096;
    public static final int springgreen = 0x7f090097;
    public static final int lime = 0x7f090098;
    public static final int mediumspringgreen = 0x7f090099;
    public static final int darkturquoise = 0x7f09009a;
    public static final int deepskyblue = 0x7f09009b;
    public static final int darkcyan = 0x7f09009c;
    public static final int teal = 0x7f09009d;
    public static final int green = 0x7f09009e;
    public static final int darkgreen = 0x7f09009f;
    public static final int blue = 0x7f0900a0;
    public static final int mediumblue = 0x7f0900a1;
    public static final int darkblue = 0x7f0900a2;
    public static final int navy = 0x7f0900a3;
    public static final int black = 0x7f0900a4;
    /**
     * navyblue, declared last of these three, holds the smallest value, 0x7f0900a5, with
     * translucent at 0x...a6 and transpurple90 at 0x...a7.
     */
    public static final int translucent = 0x7f0900a6;
    public static final int transpurple90 = 0x7f0900a7;
    public static final int navyblue = 0x7f0900a5;
    /**
     * The custom_cosplay_* group starts at 0x7f0900a8, which belongs to custom_cosplay_black two
     * lines down, not to the first entry listed.
     */
    public static final int custom_cosplay_blue = 0x7f0900a9;
    public static final int custom_cosplay_gray = 0x7f0900aa;
    public static final int custom_cosplay_black = 0x7f0900a8;
    public static final int custom_cosplay_dimgrey = 0x7f0900ab;
    public static final int custom_cosplay_grey = 0x7f0900ac;
    public static final int custom_cosplay_lightgray = 0x7f0900ad;
    public static final int custom_cosplay_lightgrey = 0x7f0900ae;
    public static final int custom_cosplay_slategrey = 0x7f0900af;
    public static final int custom_cosplay_maingrey = 0x7f0900b0;
    public static final int custom_cosplay_mediumaquamarine = 0x7f0900b1;
    public static final int custom_cosplay_white = 0x7f0900b2;
    public static final int custom_cosplay_salmon = 0x7f0900b3;
    public static final int custom_cosplay_red = 0x7f0900b4;
    public static final int custom_cosplay_lightpink = 0x7f0900b5;
    public static final int custom_cosplay_yellow = 0x7f0900b6;
    public static final int custom_cosplay_lightblue = 0x7f0900b7;
    public static final int custom_cosplay_purple = 0x7f0900b8;
    public static final int custom_cosplay_gone = 0x7f0900b9;
    public static final int custom_cosplay_module_checked = 0x7f0900ba;
    public static final int custom_cosplay_module_normal = 0x7f0900bb;
    public static final int custom_cosplay_zone_normal = 0x7f0900bc;
    public static final int custom_cosplay_zone_bg = 0x7f0900bd;
    public static final int custom_cosplay_create_bg = 0x7f0900be;
    public static final int custom_cosplay_create_second = 0x7f0900bf;
    public static final int custom_cosplay_lightpurple = 0x7f0900c0;
    public static final int custom_cosplay_orange = 0x7f0900c1;
    /**
     * custom_gray and custom_blue are listed in reverse of their values (0x...c3, then 0x...c2),
     * and so are custom_cacheColorHint and custom_dividercolor just below.
     */
    public static final int custom_gray = 0x7f0900c3;
    public static final int custom_blue = 0x7f0900c2;
    public static final int custom_bgcolor = 0x7f0900c4;
    public static final int custom_cacheColorHint = 0x7f0900c6;
    public static final int custom_dividercolor = 0x7f0900c5;
    public static final int custom_shadow = 0x7f0900c7;
    public static final int custom_leftmenu = 0x7f0900c8;
    public static final int list_selected = 0x7f0900c9;
    public static final int custom_albumdivider = 0x7f0900ca;
    public static final int custom_albumpraisenum = 0x7f0900cb;
    public static final int custom_albumloading = 0x7f0900cc;
    public static final int user_center_yellow = 0x7f0900cd;
    public static final int user_center_purple = 0x7f0900ce;
    public static final int user_center_change_password_bg = 0x7f0900cf;
    public static final int custom_cosplay_bg = 0x7f0900d0;
    public static final int custom_radiobutton_checked = 0x7f0900d1;
    public static final int custom_radiobutton_default = 0x7f0900d2;
    public static final int custom_cashcreditsnum = 0x7f0900d3;
    public static final int custom_creditsnum_negative = 0x7f0900d4;
    public static final int custom_image_preview_bg_color = 0x7f0900d5;
    public static final int wizard_outer_circle_color = 0x7f0900d6;
    public static final int outer_circle_color = 0x7f0900d7;
    public static final int inner_circle_color = 0x7f0900d8;
    public static final int circle_color = 0x7f0900d9;
    public static final int edit_bg_color = 0x7f0900da;
    public static final int edit_text_color = 0x7f0900db;
    public static final int edit_text_gray = 0x7f0900dc;
    public static final int edit_divide_color = 0x7f0900dd;
    public static final int create_text_color = 0x7f0900de;
    public static final int create_text_color_layout = 0x7f0900df;
    public static final int create_text_shadow_color = 0x7f0900e0;
    public static final int create_text_shadow_gone_color = 0x7f0900e1;
    public static final int custom_goods_cart_bg = 0x7f0900e2;
    public static final int custom_goods_cart_money = 0x7f0900e3;
    public static final int custom_goods_order_promote = 0x7f0900e4;
    public static final int custom_goods_confirm_order_bg = 0x7f0900e5;
    public static final int custom_goods_divider = 0x7f0900e6;
    public static final int custom_goods_order_comment_edit_bg = 0x7f0900e7;
    /**
     * goods_list_radio_button_bg at 0x7f0900e9 and custom_cosplay_purple_light at 0x...e8 are
     * again listed in reverse numeric order, as are the next two at 0x...eb and 0x...ea.
     */
    public static final int goods_list_radio_button_bg = 0x7f0900e9;
    public static final int custom_cosplay_purple_light = 0x7f0900e8;
    public static final int custom_cosplay_black_c3b9cb = 0x7f0900eb;
    public static final int custom_cosplay_purple_light_a9 = 0x7f0900ea;
    /**
     * colorPrimary through background_tab_pressed occupy 0x7f0900ec to 0x7f0900f1 in declaration
     * order, six consecutive IDs.
     */
    public static final int colorPrimary = 0x7f0900ec;
    public static final int colorPrimaryDark = 0x7f0900ed;
    public static final int colorPrimaryLight = 0x7f0900ee;
    public static final int colorAccent = 0x7f0900ef;
    public static final int colorAccentPressed = 0x7f0900f0;
    public static final int background_tab_pressed = 0x7f0900f1;
    /**
     * actionbar_tab_text_indicator (0x...f3) comes before actionbar_return_text (0x...f2) in the
     * listing but not numerically.
     */
    public static final int actionbar_tab_text_indicator = 0x7f0900f3;
    public static final int actionbar_return_text = 0x7f0900f2;
    public static final int font_create_facetext = 0x7f0900f4;
    public static final int font_create_facetext_1 = 0x7f0900f5;
    /**
     * vpi__dark_theme and vpi__light_theme sit near the end at 0x7f0900f6 and 0x7f0900f7, apart
     * from the other vpi__ entries at the start of the range.
     */
    public static final int vpi__dark_theme = 0x7f0900f6;
    public static final int vpi__light_theme = 0x7f0900f7;
    /**
     * white_purple holds 0x7f0900f8, the highest value in the class, closing the gapless run that
     * began at 0x7f090000; no field here uses a value above it.
     */
    public static final int white_purple = 0x7f0900f8;
}
