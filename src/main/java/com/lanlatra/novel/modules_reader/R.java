package com.lanlatra.novel.modules_reader;

public final class R {

    public static final class anim {

        public static final int abc_fade_in = 0x7f010000;
        public static final int abc_fade_out = 0x7f010001;
        public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
        public static final int abc_popup_enter = 0x7f010003;
        public static final int abc_popup_exit = 0x7f010004;
        public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
        public static final int abc_slide_in_bottom = 0x7f010006;
        public static final int abc_slide_in_top = 0x7f010007;
        public static final int abc_slide_out_bottom = 0x7f010008;
        public static final int abc_slide_out_top = 0x7f010009;
        public static final int abc_tooltip_enter = 0x7f01000a;
        public static final int abc_tooltip_exit = 0x7f01000b;
        public static final int anim_activity_splash_exit = 0x7f01000c;
        public static final int anim_dialog_alpha_enter = 0x7f01000d;
        public static final int anim_dialog_alpha_exit = 0x7f01000e;
        public static final int anim_dialog_dropdown = 0x7f01000f;
        public static final int anim_dialog_packup = 0x7f010010;
        public static final int anim_enter_up = 0x7f010011;
        public static final int anim_exit_down = 0x7f010012;
        public static final int anim_rotate_clockwise = 0x7f010013;
        public static final int anim_slide_bottom_up = 0x7f010014;
        public static final int anim_slide_top_down = 0x7f010015;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010017;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010018;
        public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010019;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001a;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001b;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001c;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001d;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001e;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001f;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010020;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010021;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010022;
        public static final int design_bottom_sheet_slide_in = 0x7f010023;
        public static final int design_bottom_sheet_slide_out = 0x7f010024;
        public static final int design_snackbar_in = 0x7f010025;
        public static final int design_snackbar_out = 0x7f010026;
        public static final int mtrl_bottom_sheet_slide_in = 0x7f010028;
        public static final int mtrl_bottom_sheet_slide_out = 0x7f010029;
        public static final int mtrl_card_lowers_interpolator = 0x7f01002a;
        public static final int slide_right_in = 0x7f01002c;
        public static final int slide_up = 0x7f01002d;
    }

    public static final class array {

        public static final int book_category_indicator_orders = 0x7f030000;
        public static final int book_category_indicator_titles = 0x7f030001;
        public static final int book_detail_indicator_titles = 0x7f030002;
        public static final int book_final_tab_titles = 0x7f030003;
        public static final int reader_drawer_catelog_indicator_titles = 0x7f030005;
        public static final int reader_font_span_arr = 0x7f030006;
        public static final int reader_page_model_arr = 0x7f030007;
        public static final int reader_page_model_arr2 = 0x7f030008;
    }

    public static final class integer {

        public static final int abc_config_activityDefaultDur = 0x7f0b0000;
        public static final int abc_config_activityShortDur = 0x7f0b0001;
        public static final int app_bar_elevation_anim_duration = 0x7f0b0002;
        public static final int bottom_sheet_slide_duration = 0x7f0b0003;
        public static final int cancel_button_image_alpha = 0x7f0b0004;
        public static final int config_tooltipAnimTime = 0x7f0b0005;
        public static final int design_snackbar_text_max_lines = 0x7f0b0006;
        public static final int design_tab_indicator_anim_duration_ms = 0x7f0b0007;
        public static final int font_ctrl_btn_layout_weight = 0x7f0b0008;
        public static final int hide_password_duration = 0x7f0b0009;
        public static final int mtrl_badge_max_character_count = 0x7f0b000a;
        public static final int mtrl_btn_anim_delay_ms = 0x7f0b000b;
        public static final int mtrl_btn_anim_duration_ms = 0x7f0b000c;
        public static final int mtrl_calendar_header_orientation = 0x7f0b000d;
        public static final int mtrl_calendar_selection_text_lines = 0x7f0b000e;
        public static final int mtrl_calendar_year_selector_span = 0x7f0b000f;
        public static final int mtrl_card_anim_delay_ms = 0x7f0b0010;
        public static final int mtrl_card_anim_duration_ms = 0x7f0b0011;
        public static final int mtrl_chip_anim_duration = 0x7f0b0012;
        public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0013;
        public static final int popupWindow_default_anim_duration = 0x7f0b0014;
        public static final int show_password_duration = 0x7f0b0015;
        public static final int status_bar_notification_info_maxnum = 0x7f0b0016;
    }

    /**
     * Resource IDs for mipmap images, assigned by the Android resource build tool. Each value has the
     * form 0xPPTTEEEE: package byte, type byte, then entry index. For example, 2131623936 is
     * 0x7F0E0000, which means app package 0x7F, type 0x0E, entry 0. Do not edit these by hand, because
     * the IDs must match the packaged resource table.
     */
    public static final class mipmap {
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

    /**
     * Resource IDs for files under res/raw. The type byte is 0x10, so 2131755008 is 0x7F100000. The
     * entries run consecutively in name order, and adding a file renumbers the ones after it.
     */
    public static final class raw {
      public static final int auth = 2131755008;

      public static final int bookstore_ranking_order = 2131755009;

      public static final int comment_star_tips = 2131755010;

      public static final int config_manifest = 2131755011;

      public static final int default_bookstore_column_config = 2131755012;

      public static final int default_config = 2131755013;

      public static final int ksad_detail_loading_amin_new = 2131755014;

      public static final int listen_close_regularly = 2131755015;

      public static final int listen_timbre = 2131755016;

      public static final int reading_lock_screen_times = 2131755017;
    }

    public static final class id {
        public static final int bg_view = com.lanlatra.basic.R.id.bg_view;
        public static final int ll_add_coins = com.lanlatra.basic.R.id.ll_add_coins;
        public static final int rsl = com.lanlatra.basic.R.id.rsl;
        public static final int rv_bookmark = com.lanlatra.basic.R.id.rv_bookmark;
        public static final int rv_catelog = com.lanlatra.basic.R.id.rv_catelog;
        public static final int tb_order = com.lanlatra.basic.R.id.tb_order;
        public static final int tv_bookname = com.lanlatra.basic.R.id.tv_bookname;
        public static final int tv_cancel = com.lanlatra.basic.R.id.tv_cancel;
        public static final int tv_chapter_count = com.lanlatra.basic.R.id.tv_chapter_count;
        public static final int tv_download = com.lanlatra.basic.R.id.tv_download;
        public static final int tv_gold = com.lanlatra.basic.R.id.tv_gold;
        public static final int tv_look_video = com.lanlatra.basic.R.id.tv_look_video;
        public static final int tv_not = com.lanlatra.basic.R.id.tv_not;
        public static final int tv_novel_statue = com.lanlatra.basic.R.id.tv_novel_statue;
        public static final int tv_popularize = com.lanlatra.basic.R.id.tv_popularize;
        public static final int tv_read_time = com.lanlatra.basic.R.id.tv_read_time;
        public static final int tv_status = com.lanlatra.basic.R.id.tv_status;
    }

    public static final class layout {
        public static final int dialog_continue_read = com.lanlatra.basic.R.layout.dialog_continue_read;
        public static final int dialog_continue_read_with_popularize = com.lanlatra.basic.R.layout.dialog_continue_read_with_popularize;
        public static final int dialog_voice_package = com.lanlatra.basic.R.layout.dialog_voice_package;
        public static final int fragment_read_bookmark = com.lanlatra.basic.R.layout.fragment_read_bookmark;
        public static final int fragment_reader_cagelog = com.lanlatra.basic.R.layout.fragment_reader_cagelog;
        public static final int layout_reader_bottom_menu_auto_lazy = com.lanlatra.basic.R.layout.layout_reader_bottom_menu_auto_lazy;
        public static final int layout_reader_bottom_menu_setting_lazy = com.lanlatra.basic.R.layout.layout_reader_bottom_menu_setting_lazy;
    }

    public static final class string {
        public static final int cancel = com.lanlatra.basic.R.string.cancel;
        public static final int chapter_sum_n_num = com.lanlatra.basic.R.string.chapter_sum_n_num;
        public static final int download_network_error_default_error_msg = com.lanlatra.basic.R.string.download_network_error_default_error_msg;
        public static final int download_offline_voice_pkg = com.lanlatra.basic.R.string.download_offline_voice_pkg;
        public static final int download_progress = com.lanlatra.basic.R.string.download_progress;
        public static final int download_voice_pkg_fail = com.lanlatra.basic.R.string.download_voice_pkg_fail;
        public static final int download_voice_pkg_success = com.lanlatra.basic.R.string.download_voice_pkg_success;
        public static final int no = com.lanlatra.basic.R.string.no;
        public static final int ok = com.lanlatra.basic.R.string.ok;
        public static final int start_listen_book = com.lanlatra.basic.R.string.start_listen_book;
        public static final int tips = com.lanlatra.basic.R.string.tips;
    }

    public static final class style {
        public static final int AppTheme_Dialog = com.lanlatra.basic.R.style.AppTheme_Dialog;
        public static final int AppTheme_Dialog_Night = com.lanlatra.basic.R.style.AppTheme_Dialog_Night;
    }
}
