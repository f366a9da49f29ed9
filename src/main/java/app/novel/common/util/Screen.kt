package app.novel.common.util

import android.content.Context

/** The screen width in px. */
fun Context.screenWidthPx(): Int = resources.displayMetrics.widthPixels
