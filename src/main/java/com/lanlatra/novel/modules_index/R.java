package com.lanlatra.novel.modules_index;

public final class R {

    /**
     * Resource IDs for this module's mipmap images, one static final int per file name. Each value
     * follows the Android package/type/entry layout 0xPPTTEEEE. Here 0x7f is the application package,
     * 0x0e is the mipmap type and the last four hex digits are the entry index. The values form a
     * contiguous run in alphabetical order of name, so adding or removing an image shifts every later
     * ID. Never store these numbers outside the process or hard-code them elsewhere. Refer to them
     * only by field name.
     */
    public static final class mipmap {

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

    /**
     * Resource IDs for files kept verbatim under the raw type, here 0x10. They are opened as streams
     * rather than decoded as images. Indices are again assigned in name order and change when entries
     * are inserted.
     */
    public static final class raw {
        /**
         * This is the first raw entry, so its index part is zero.
         */
        public static final int auth = 0x7f100000;
        public static final int bookstore_ranking_order = 0x7f100001;
        public static final int comment_star_tips = 0x7f100002;
        public static final int config_manifest = 0x7f100003;
        public static final int default_bookstore_column_config = 0x7f100004;
        public static final int default_config = 0x7f100005;
        public static final int ksad_detail_loading_amin_new = 0x7f100006;
        public static final int listen_close_regularly = 0x7f100007;
        public static final int listen_timbre = 0x7f100008;
        public static final int reading_lock_screen_times = 0x7f100009;
    }

    public static final class array {
        public static final int fragment_index_boostore_child_layouts = com.lanlatra.basic.R.array.fragment_index_boostore_child_layouts;
    }

    public static final class color {
        public static final int colorDefaultLine = com.lanlatra.basic.R.color.colorDefaultLine;
        public static final int colorMainForeground = com.lanlatra.basic.R.color.colorMainForeground;
    }

    public static final class drawable {
        public static final int ic_index_bottom_nav_popularize_checked_tint = com.lanlatra.basic.R.drawable.ic_index_bottom_nav_popularize_checked_tint;
        public static final int ic_index_bottom_nav_popularize_normal_tint = com.lanlatra.basic.R.drawable.ic_index_bottom_nav_popularize_normal_tint;
    }

    public static final class font {
        public static final int siyuan = com.lanlatra.basic.R.font.siyuan;
    }

    public static final class id {
        public static final int checkbox = com.lanlatra.basic.R.id.checkbox;
        public static final int cl_recommend = com.lanlatra.basic.R.id.cl_recommend;
        public static final int fl_night_mode = com.lanlatra.basic.R.id.fl_night_mode;
        public static final int fl_toolbar = com.lanlatra.basic.R.id.fl_toolbar;
        public static final int ib_setting = com.lanlatra.basic.R.id.ib_setting;
        public static final int ic_cover1 = com.lanlatra.basic.R.id.ic_cover1;
        public static final int ic_cover2 = com.lanlatra.basic.R.id.ic_cover2;
        public static final int ic_cover3 = com.lanlatra.basic.R.id.ic_cover3;
        public static final int ic_cover4 = com.lanlatra.basic.R.id.ic_cover4;
        public static final int iv_bg_read_gender = com.lanlatra.basic.R.id.iv_bg_read_gender;
        public static final int iv_cover = com.lanlatra.basic.R.id.iv_cover;
        public static final int iv_head_image = com.lanlatra.basic.R.id.iv_head_image;
        public static final int iv_mode = com.lanlatra.basic.R.id.iv_mode;
        public static final int iv_update = com.lanlatra.basic.R.id.iv_update;
        public static final int ll_bookshelf_mode = com.lanlatra.basic.R.id.ll_bookshelf_mode;
        public static final int ll_download = com.lanlatra.basic.R.id.ll_download;
        public static final int ll_his = com.lanlatra.basic.R.id.ll_his;
        public static final int ll_manage = com.lanlatra.basic.R.id.ll_manage;
        public static final int ll_msg = com.lanlatra.basic.R.id.ll_msg;
        public static final int ll_userinfo = com.lanlatra.basic.R.id.ll_userinfo;
        public static final int rv_recommend = com.lanlatra.basic.R.id.rv_recommend;
        public static final int space = com.lanlatra.basic.R.id.space;
        public static final int spv_close = com.lanlatra.basic.R.id.spv_close;
        public static final int switch_night_mode = com.lanlatra.basic.R.id.switch_night_mode;
        public static final int tv_about = com.lanlatra.basic.R.id.tv_about;
        public static final int tv_author = com.lanlatra.basic.R.id.tv_author;
        public static final int tv_category = com.lanlatra.basic.R.id.tv_category;
        public static final int tv_chapter_progress = com.lanlatra.basic.R.id.tv_chapter_progress;
        public static final int tv_continue_read = com.lanlatra.basic.R.id.tv_continue_read;
        public static final int tv_download_manager = com.lanlatra.basic.R.id.tv_download_manager;
        public static final int tv_feedback_book = com.lanlatra.basic.R.id.tv_feedback_book;
        public static final int tv_helper_feedback = com.lanlatra.basic.R.id.tv_helper_feedback;
        public static final int tv_hot = com.lanlatra.basic.R.id.tv_hot;
        public static final int tv_intro = com.lanlatra.basic.R.id.tv_intro;
        public static final int tv_last_read_chapter = com.lanlatra.basic.R.id.tv_last_read_chapter;
        public static final int tv_mode_text = com.lanlatra.basic.R.id.tv_mode_text;
        public static final int tv_more = com.lanlatra.basic.R.id.tv_more;
        public static final int tv_my_comment = com.lanlatra.basic.R.id.tv_my_comment;
        public static final int tv_name = com.lanlatra.basic.R.id.tv_name;
        public static final int tv_new = com.lanlatra.basic.R.id.tv_new;
        public static final int tv_nickname = com.lanlatra.basic.R.id.tv_nickname;
        public static final int tv_notify_num = com.lanlatra.basic.R.id.tv_notify_num;
        public static final int tv_ranking = com.lanlatra.basic.R.id.tv_ranking;
        public static final int tv_recommend = com.lanlatra.basic.R.id.tv_recommend;
        public static final int tv_score = com.lanlatra.basic.R.id.tv_score;
        public static final int tv_skin_changed = com.lanlatra.basic.R.id.tv_skin_changed;
        public static final int tv_title = com.lanlatra.basic.R.id.tv_title;
        public static final int tv_update = com.lanlatra.basic.R.id.tv_update;
        public static final int tv_user_id = com.lanlatra.basic.R.id.tv_user_id;
        public static final int tv_wordnum = com.lanlatra.basic.R.id.tv_wordnum;
    }

    public static final class layout {
        public static final int dialog_bookshelf_menu = com.lanlatra.basic.R.layout.dialog_bookshelf_menu;
        public static final int dialog_bookshelf_menu_dir = com.lanlatra.basic.R.layout.dialog_bookshelf_menu_dir;
        public static final int fragment_index_me_new = com.lanlatra.basic.R.layout.fragment_index_me_new;
        public static final int item_create_dir = com.lanlatra.basic.R.layout.item_create_dir;
        public static final int item_index_bookshelf_in_dir_book = com.lanlatra.basic.R.layout.item_index_bookshelf_in_dir_book;
        public static final int item_index_bookstore_child_banner = com.lanlatra.basic.R.layout.item_index_bookstore_child_banner;
        public static final int item_index_bookstore_child_menu_new = com.lanlatra.basic.R.layout.item_index_bookstore_child_menu_new;
        public static final int item_index_bookstore_child_recommend_title = com.lanlatra.basic.R.layout.item_index_bookstore_child_recommend_title;
        public static final int item_index_bookstore_child_rv_final = com.lanlatra.basic.R.layout.item_index_bookstore_child_rv_final;
        public static final int item_index_bookstore_child_rv_heat = com.lanlatra.basic.R.layout.item_index_bookstore_child_rv_heat;
        public static final int item_index_bookstore_child_rv_new = com.lanlatra.basic.R.layout.item_index_bookstore_child_rv_new;
        public static final int item_index_bookstore_child_rv_recommendv2 = com.lanlatra.basic.R.layout.item_index_bookstore_child_rv_recommendv2;
        public static final int item_index_bookstore_child_title_with_more = com.lanlatra.basic.R.layout.item_index_bookstore_child_title_with_more;
        public static final int item_index_bookstore_finalv2 = com.lanlatra.basic.R.layout.item_index_bookstore_finalv2;
        public static final int item_index_bookstore_new = com.lanlatra.basic.R.layout.item_index_bookstore_new;
        public static final int item_index_bookstore_recommend = com.lanlatra.basic.R.layout.item_index_bookstore_recommend;
        public static final int layout_last_read_book_float_view = com.lanlatra.basic.R.layout.layout_last_read_book_float_view;
    }

    public static final class string {
        public static final int close_app = com.lanlatra.basic.R.string.close_app;
        public static final int go_setting = com.lanlatra.basic.R.string.go_setting;
        public static final int index_booksheif_menu_grid_mode = com.lanlatra.basic.R.string.index_booksheif_menu_grid_mode;
        public static final int index_booksheif_menu_list_mode = com.lanlatra.basic.R.string.index_booksheif_menu_list_mode;
        public static final int index_bottom_nav_title_bookshelf = com.lanlatra.basic.R.string.index_bottom_nav_title_bookshelf;
        public static final int index_bottom_nav_title_bookstore = com.lanlatra.basic.R.string.index_bottom_nav_title_bookstore;
        public static final int index_bottom_nav_title_classify = com.lanlatra.basic.R.string.index_bottom_nav_title_classify;
        public static final int index_bottom_nav_title_my = com.lanlatra.basic.R.string.index_bottom_nav_title_my;
        public static final int index_bottom_nav_title_popularize = com.lanlatra.basic.R.string.index_bottom_nav_title_popularize;
        public static final int n_score = com.lanlatra.basic.R.string.n_score;
        public static final int read_last_book_chapter = com.lanlatra.basic.R.string.read_last_book_chapter;
        public static final int serialize_to = com.lanlatra.basic.R.string.serialize_to;
        public static final int warning = com.lanlatra.basic.R.string.warning;
    }

    public static final class style {
        public static final int Anim_Dialog_DropDown = com.lanlatra.basic.R.style.Anim_Dialog_DropDown;
        public static final int AppTheme_Dialog = com.lanlatra.basic.R.style.AppTheme_Dialog;
        public static final int AppTheme_Dialog_Night = com.lanlatra.basic.R.style.AppTheme_Dialog_Night;
    }
}
