package com.lanlatra.novel.modules_reader;

/**
 * Resource IDs for mipmap images, assigned by the Android resource build tool. Each value has the
 * form 0xPPTTEEEE: package byte, type byte, then entry index. For example, 2131623936 is
 * 0x7F0E0000, which means app package 0x7F, type 0x0E, entry 0. Do not edit these by hand, because
 * the IDs must match the packaged resource table.
 */
public final class R$mipmap {
  /**
   * The first entry takes index 0. The following entries count up by one in name order, so adding
   * or removing an image shifts the ID of every name after it.
   */
  public static final int bg_popularize_top = 2131623936;

  public static final int bg_read_first_cover_frame = 2131623937;

  public static final int bg_read_first_cover_frame_hor = 2131623938;

  public static final int bg_reading_preferences_gender = 2131623939;

  public static final int ic_backpress_default_arrow = 2131623940;

  public static final int ic_backpress_night_arrow = 2131623941;

  public static final int ic_book_comment_write = 2131623942;

  public static final int ic_book_detail_menu_share = 2131623943;

  public static final int ic_book_store_filter = 2131623944;

  public static final int ic_bookshelf_menu_bookshelf_mod_grid = 2131623945;

  public static final int ic_bookshelf_menu_bookshelf_mod_list = 2131623946;

  public static final int ic_bookshelf_menu_download = 2131623947;

  public static final int ic_bookshelf_menu_his = 2131623948;

  public static final int ic_bookshelf_menu_his2 = 2131623949;

  public static final int ic_bookshelf_menu_manage = 2131623950;

  public static final int ic_bookshelf_menu_over = 2131623951;

  public static final int ic_et_clear = 2131623952;

  public static final int ic_index_bookshelf_list_chapter = 2131623953;

  public static final int ic_index_bookstore_more = 2131623954;

  public static final int ic_index_bookstore_recomment_star = 2131623955;

  public static final int ic_index_bookstore_search = 2131623956;

  public static final int ic_index_bottom_nav_bookshelf_checked = 2131623957;

  public static final int ic_index_bottom_nav_bookshelf_normal = 2131623958;

  public static final int ic_index_bottom_nav_bookstore_checked = 2131623959;

  public static final int ic_index_bottom_nav_bookstore_normal = 2131623960;

  public static final int ic_index_bottom_nav_classify_checked = 2131623961;

  public static final int ic_index_bottom_nav_classify_normal = 2131623962;

  public static final int ic_index_bottom_nav_me_checked = 2131623963;

  public static final int ic_index_bottom_nav_me_normal = 2131623964;

  public static final int ic_index_bottom_nav_popularize_checked = 2131623965;

  public static final int ic_index_bottom_nav_popularize_normal = 2131623966;

  public static final int ic_index_bottom_nav_welfare_checked = 2131623967;

  public static final int ic_index_bottom_nav_welfare_normal = 2131623968;

  public static final int ic_index_list_adv_close = 2131623969;

  public static final int ic_index_me_download = 2131623970;

  public static final int ic_index_me_feedback_findbbook = 2131623971;

  public static final int ic_index_me_help_feedback = 2131623972;

  public static final int ic_index_me_intro_friend = 2131623973;

  public static final int ic_index_me_my_setting = 2131623974;

  public static final int ic_index_me_night_mod = 2131623975;

  public static final int ic_index_me_notify_msg = 2131623976;

  public static final int ic_index_me_read_gender = 2131623977;

  public static final int ic_index_me_read_his = 2131623978;

  public static final int ic_index_search = 2131623979;

  /**
   * 2131623980 minus the base 2131623936 is 44, so this is entry 0x2C, or 0x7F0E002C. Look up
   * resources by their field name rather than relying on this number, which changes whenever
   * earlier names change.
   */
  public static final int ic_launcher = 2131623980;

  public static final int ic_loadend_line = 2131623981;

  public static final int ic_more_down = 2131623982;

  public static final int ic_popularize_left = 2131623983;

  public static final int ic_read_bgcolor_checked = 2131623984;

  public static final int ic_read_bookmark_trash = 2131623985;

  public static final int ic_read_bottom_menu_auto_brightness_selected = 2131623986;

  public static final int ic_read_bottom_menu_auto_brightness_unselected = 2131623987;

  public static final int ic_read_bottom_menu_brightness = 2131623988;

  public static final int ic_read_bottom_menu_brightness_light = 2131623989;

  public static final int ic_read_chapter_unlock_img = 2131623990;

  public static final int ic_read_top_menu_listener = 2131623991;

  public static final int ic_read_top_menu_refresh = 2131623992;

  public static final int ic_read_top_multi_menu = 2131623993;

  public static final int ic_reader_catelog_chapter_selected = 2131623994;

  public static final int ic_reader_listen_close = 2131623995;

  public static final int ic_reader_making_money_gray = 2131623996;

  public static final int ic_reader_making_money_hy = 2131623997;

  public static final int ic_reader_making_money_night = 2131623998;

  public static final int ic_reader_making_money_night2 = 2131623999;

  public static final int ic_reader_making_money_pink = 2131624000;

  public static final int ic_reader_making_money_pink_new = 2131624001;

  public static final int ic_reader_making_money_yello = 2131624002;

  public static final int ic_reader_making_money_yello2 = 2131624003;

  public static final int ic_reader_popup_menu_detail = 2131624004;

  public static final int ic_reader_popup_menu_listen = 2131624005;

  public static final int ic_reader_popup_menu_share = 2131624006;

  public static final int ic_right_arrow_gray = 2131624007;

  public static final int ic_signin_cup = 2131624008;

  public static final int ic_signin_give = 2131624009;

  public static final int ic_signin_gold = 2131624010;

  public static final int ic_star_background = 2131624011;

  public static final int ic_star_foreground = 2131624012;

  public static final int ic_toast_succ = 2131624013;

  public static final int ic_user_login_phone = 2131624014;

  public static final int ic_user_login_pwd = 2131624015;

  public static final int ic_welfare_task_reward_gold = 2131624016;

  /**
   * The entries that follow keep the same consecutive numbering as the ic_ names before them.
   */
  public static final int ttt_alert_error = 2131624017;

  public static final int ttt_alert_success = 2131624018;

  public static final int ttt_alert_warning = 2131624019;

  public static final int ttt_arrow_down = 2131624020;

  public static final int ttt_arrow_right = 2131624021;

  public static final int ttt_back_icon = 2131624022;

  public static final int ttt_icon_admob = 2131624023;

  public static final int ttt_icon_baidu = 2131624024;

  public static final int ttt_icon_gdt = 2131624025;

  public static final int ttt_icon_klevin = 2131624026;

  public static final int ttt_icon_ks = 2131624027;

  public static final int ttt_icon_mintegral = 2131624028;

  public static final int ttt_icon_pangle = 2131624029;

  public static final int ttt_icon_sigmob = 2131624030;

  /**
   * This is the last entry: 2131624031 is 0x7F0E005F, or index 95, which gives 96 mipmap IDs in
   * all. These fields are static final int compile-time constants, so Java copies their values
   * into calling code. Any caller compiled against an older table keeps the old numbers until it
   * is rebuilt.
   */
  public static final int ttt_icon_unity = 2131624031;
}
