package com.lanlatra.novel.modules_bookstore;

/**
 * Array resource IDs share the 0x7f package byte but use a different type byte from animations, so
 * an ID from one class never matches another's.
 */
public final class R$array {
   public static final int book_category_indicator_orders = 2130903040;
   public static final int book_category_indicator_titles = 2130903041;
   public static final int book_detail_indicator_titles = 2130903042;
   public static final int book_final_tab_titles = 2130903043;
   public static final int reader_drawer_catelog_indicator_titles = 2130903045;
   public static final int reader_font_span_arr = 2130903046;
   public static final int reader_page_model_arr = 2130903047;
   public static final int reader_page_model_arr2 = 2130903048;
}
