package com.lanlatra.adv_lib;

/**
 * Array resource IDs, type byte 0x03. Index 0x04 has no field in this class but keeps its slot, so
 * the next entry is 0x05.
 */
public final class R$array {
  public static final int book_category_indicator_orders = 0x7f030000;
  
  public static final int book_category_indicator_titles = 0x7f030001;
  
  public static final int book_detail_indicator_titles = 0x7f030002;
  
  public static final int book_final_tab_titles = 0x7f030003;
  
  public static final int reader_drawer_catelog_indicator_titles = 0x7f030005;
  
  public static final int reader_font_span_arr = 0x7f030006;
  
  public static final int reader_page_model_arr = 0x7f030007;
  
  public static final int reader_page_model_arr2 = 0x7f030008;
}
