package com.lanlatra.novel;

/**
 * Array resource ids use type byte 03, so values run from 0x7f030000 upward and never overlap the
 * animation ids.
 */
public final class R$array {

    public static final int book_category_indicator_orders = 0x7f030000;

    public static final int book_category_indicator_titles = 0x7f030001;

    public static final int book_detail_indicator_titles = 0x7f030002;

    public static final int book_final_tab_titles = 0x7f030003;

    public static final int fragment_index_boostore_child_layouts = 0x7f030004;

    public static final int reader_drawer_catelog_indicator_titles = 0x7f030005;

    public static final int reader_font_span_arr = 0x7f030006;

    /**
     * Load these ids through Resources methods such as getStringArray, not as plain numbers.
     */
    public static final int reader_page_model_arr = 0x7f030007;

    public static final int reader_page_model_arr2 = 0x7f030008;

}
