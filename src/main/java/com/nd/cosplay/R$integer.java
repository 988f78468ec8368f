/*
 * Gives each integer resource name a unique int ID, from 0x7f0c0000 to 0x7f0c000d in declaration
 * order with no gaps, so code looks the configured number up through the platform's resources
 * rather than reading it from these constants.
 */
package com.nd.cosplay;

/**
 * Like the color IDs, these are compile-time constants copied into readers; they use the upper
 * bits 0x7f0c instead of 0x7f09, so an integer ID never collides with a color ID.
 */
public final class R$integer {
    public static final int default_circle_indicator_orientation = 0x7f0c0000;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0c0001;
    public static final int default_title_indicator_line_position = 0x7f0c0002;
    public static final int default_underline_indicator_fade_delay = 0x7f0c0003;
    public static final int default_underline_indicator_fade_length = 0x7f0c0004;
    public static final int max_line_recomment_content = 0x7f0c0005;
    public static final int social_activity_album_grid_numcolumns = 0x7f0c0006;
    public static final int social_activity_category_grid_numcolumns = 0x7f0c0007;
    public static final int social_activity_Image_width = 0x7f0c0008;
    public static final int social_activity_Image_height = 0x7f0c0009;
    public static final int social_recommend_head_width = 0x7f0c000a;
    public static final int social_recommend_head_height = 0x7f0c000b;
    public static final int topic_manager_columns_of_topic = 0x7f0c000c;
    public static final int goods_manager_columns_of_goods = 0x7f0c000d;
}
