package com.lanlatra.novel.modules_index;

/**
 * Resource IDs for files kept verbatim under the raw type, here 0x10. They are opened as streams
 * rather than decoded as images. Indices are again assigned in name order and change when entries
 * are inserted.
 */
public final class R$raw {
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
