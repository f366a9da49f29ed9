package com.lanlatra.novel.modules_index;

/**
 * Resource IDs for this module's mipmap images, one static final int per file name. Each value
 * follows the Android package/type/entry layout 0xPPTTEEEE. Here 0x7f is the application package,
 * 0x0e is the mipmap type and the last four hex digits are the entry index. The values form a
 * contiguous run in alphabetical order of name, so adding or removing an image shifts every later
 * ID. Never store these numbers outside the process or hard-code them elsewhere. Refer to them
 * only by field name.
 */
public final class R$mipmap {

    /**
     * Entry indices start at 0x0000 for the first name in sorted order. This one is therefore the
     * lowest ID of the mipmap type.
     */
    public static final int bg_popularize_top = 0x7f0e0000;

    public static final int bg_read_first_cover_frame = 0x7f0e0001;

    public static final int bg_read_first_cover_frame_hor = 0x7f0e0002;

    public static final int bg_reading_preferences_gender = 0x7f0e0003;

    public static final int ic_backpress_default_arrow = 0x7f0e0004;

    public static final int ic_backpress_night_arrow = 0x7f0e0005;

    public static final int ic_book_comment_write = 0x7f0e0006;

    public static final int ic_book_detail_menu_share = 0x7f0e0007;

    public static final int ic_book_store_filter = 0x7f0e0008;

    public static final int ic_bookshelf_menu_bookshelf_mod_grid = 0x7f0e0009;

    public static final int ic_bookshelf_menu_bookshelf_mod_list = 0x7f0e000a;

    public static final int ic_bookshelf_menu_download = 0x7f0e000b;

    public static final int ic_bookshelf_menu_his = 0x7f0e000c;

    public static final int ic_bookshelf_menu_his2 = 0x7f0e000d;

    public static final int ic_bookshelf_menu_manage = 0x7f0e000e;

    public static final int ic_bookshelf_menu_over = 0x7f0e000f;

    public static final int ic_et_clear = 0x7f0e0010;

    public static final int ic_index_bookshelf_list_chapter = 0x7f0e0011;

    public static final int ic_index_bookstore_more = 0x7f0e0012;

    public static final int ic_index_bookstore_recomment_star = 0x7f0e0013;

    public static final int ic_index_bookstore_search = 0x7f0e0014;

    public static final int ic_index_bottom_nav_bookshelf_checked = 0x7f0e0015;

    public static final int ic_index_bottom_nav_bookshelf_normal = 0x7f0e0016;

    public static final int ic_index_bottom_nav_bookstore_checked = 0x7f0e0017;

    public static final int ic_index_bottom_nav_bookstore_normal = 0x7f0e0018;

    public static final int ic_index_bottom_nav_classify_checked = 0x7f0e0019;

    public static final int ic_index_bottom_nav_classify_normal = 0x7f0e001a;

    public static final int ic_index_bottom_nav_me_checked = 0x7f0e001b;

    public static final int ic_index_bottom_nav_me_normal = 0x7f0e001c;

    public static final int ic_index_bottom_nav_popularize_checked = 0x7f0e001d;

    public static final int ic_index_bottom_nav_popularize_normal = 0x7f0e001e;

    public static final int ic_index_bottom_nav_welfare_checked = 0x7f0e001f;

    public static final int ic_index_bottom_nav_welfare_normal = 0x7f0e0020;

    public static final int ic_index_list_adv_close = 0x7f0e0021;

    public static final int ic_index_me_download = 0x7f0e0022;

    public static final int ic_index_me_feedback_findbbook = 0x7f0e0023;

    public static final int ic_index_me_help_feedback = 0x7f0e0024;

    public static final int ic_index_me_intro_friend = 0x7f0e0025;

    public static final int ic_index_me_my_setting = 0x7f0e0026;

    public static final int ic_index_me_night_mod = 0x7f0e0027;

    public static final int ic_index_me_notify_msg = 0x7f0e0028;

    public static final int ic_index_me_read_gender = 0x7f0e0029;

    public static final int ic_index_me_read_his = 0x7f0e002a;

    public static final int ic_index_search = 0x7f0e002b;

    /**
     * Each field resolves against the resources of the running package. Passing it to another
     * package's resources can yield a different image or a lookup failure.
     */
    public static final int ic_launcher = 0x7f0e002c;

    public static final int ic_loadend_line = 0x7f0e002d;

    public static final int ic_more_down = 0x7f0e002e;

    public static final int ic_popularize_left = 0x7f0e002f;

    public static final int ic_read_bgcolor_checked = 0x7f0e0030;

    public static final int ic_read_bookmark_trash = 0x7f0e0031;

    public static final int ic_read_bottom_menu_auto_brightness_selected = 0x7f0e0032;

    public static final int ic_read_bottom_menu_auto_brightness_unselected = 0x7f0e0033;

    public static final int ic_read_bottom_menu_brightness = 0x7f0e0034;

    public static final int ic_read_bottom_menu_brightness_light = 0x7f0e0035;

    public static final int ic_read_chapter_unlock_img = 0x7f0e0036;

    public static final int ic_read_top_menu_listener = 0x7f0e0037;

    public static final int ic_read_top_menu_refresh = 0x7f0e0038;

    public static final int ic_read_top_multi_menu = 0x7f0e0039;

    public static final int ic_reader_catelog_chapter_selected = 0x7f0e003a;

    public static final int ic_reader_listen_close = 0x7f0e003b;

    public static final int ic_reader_making_money_gray = 0x7f0e003c;

    public static final int ic_reader_making_money_hy = 0x7f0e003d;

    public static final int ic_reader_making_money_night = 0x7f0e003e;

    public static final int ic_reader_making_money_night2 = 0x7f0e003f;

    public static final int ic_reader_making_money_pink = 0x7f0e0040;

    public static final int ic_reader_making_money_pink_new = 0x7f0e0041;

    public static final int ic_reader_making_money_yello = 0x7f0e0042;

    public static final int ic_reader_making_money_yello2 = 0x7f0e0043;

    public static final int ic_reader_popup_menu_detail = 0x7f0e0044;

    public static final int ic_reader_popup_menu_listen = 0x7f0e0045;

    public static final int ic_reader_popup_menu_share = 0x7f0e0046;

    public static final int ic_right_arrow_gray = 0x7f0e0047;

    public static final int ic_signin_cup = 0x7f0e0048;

    public static final int ic_signin_give = 0x7f0e0049;

    public static final int ic_signin_gold = 0x7f0e004a;

    public static final int ic_star_background = 0x7f0e004b;

    public static final int ic_star_foreground = 0x7f0e004c;

    public static final int ic_toast_succ = 0x7f0e004d;

    public static final int ic_user_login_phone = 0x7f0e004e;

    public static final int ic_user_login_pwd = 0x7f0e004f;

    public static final int ic_welfare_task_reward_gold = 0x7f0e0050;

    /**
     * Entries keep ascending by one across name prefixes. The index depends only on sort position,
     * not on which feature uses the image.
     */
    public static final int ttt_alert_error = 0x7f0e0051;

    public static final int ttt_alert_success = 0x7f0e0052;

    public static final int ttt_alert_warning = 0x7f0e0053;

    public static final int ttt_arrow_down = 0x7f0e0054;

    public static final int ttt_arrow_right = 0x7f0e0055;

    public static final int ttt_back_icon = 0x7f0e0056;

    public static final int ttt_icon_admob = 0x7f0e0057;

    public static final int ttt_icon_baidu = 0x7f0e0058;

    public static final int ttt_icon_gdt = 0x7f0e0059;

    public static final int ttt_icon_klevin = 0x7f0e005a;

    public static final int ttt_icon_ks = 0x7f0e005b;

    public static final int ttt_icon_mintegral = 0x7f0e005c;

    public static final int ttt_icon_pangle = 0x7f0e005d;

    public static final int ttt_icon_sigmob = 0x7f0e005e;

    /**
     * This is the last mipmap entry. 0x005f gives 96 entries in total, numbered 0x0000 through
     * 0x005f.
     */
    public static final int ttt_icon_unity = 0x7f0e005f;
}
