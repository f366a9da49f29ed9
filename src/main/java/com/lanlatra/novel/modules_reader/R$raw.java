package com.lanlatra.novel.modules_reader;

/**
 * Resource IDs for files under res/raw. The type byte is 0x10, so 2131755008 is 0x7F100000. The
 * entries run consecutively in name order, and adding a file renumbers the ones after it.
 */
public final class R$raw {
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
