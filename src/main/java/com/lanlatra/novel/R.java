package com.lanlatra.novel;

public final class R {

    /**
     * 动画资源id
     */
    public static final class anim {

        /**
         * Each constant is an animation resource id passed to Android calls that take an anim id, such
         * as overridePendingTransition or AnimationUtils.loadAnimation. The value has the form
         * 0x7fTTEEEE: 0x7f marks the app package, TT=01 is the anim type shared by every entry in this
         * class, and EEEE is the entry index in name order, so abc_fade_in is entry 0.
         */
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

        /**
         * The ids are assigned from the sorted resource names, so adding or removing an animation
         * shifts the ids of every later name. Refer to these constants by name and never store or
         * compare the raw numbers.
         */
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

        /**
         * The hex ids are consecutive here, for example 0x7f010016 follows 0x7f010015 with no gaps,
         * which shows the entries are packed by index.
         */
        public static final int authsdk_anim_loading = 0x7f010016;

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

        public static final int in_activity = 0x7f010027;

        public static final int mtrl_bottom_sheet_slide_in = 0x7f010028;

        public static final int mtrl_bottom_sheet_slide_out = 0x7f010029;

        public static final int mtrl_card_lowers_interpolator = 0x7f01002a;

        public static final int out_activity = 0x7f01002b;

        public static final int slide_right_in = 0x7f01002c;

        public static final int slide_up = 0x7f01002d;

    }

    /**
     * Array resource ids use type byte 03, so values run from 0x7f030000 upward and never overlap the
     * animation ids.
     */
    public static final class array {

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
}
