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
}
