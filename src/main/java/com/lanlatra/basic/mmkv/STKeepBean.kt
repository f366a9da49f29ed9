package com.lanlatra.basic.mmkv

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Keep-alive prompt settings: active from [c1] (ms) for [c2] seconds, at most [v2b1] shows of a
 * type, switched on for the modes listed in [v2m].
 */
class STKeepBean(
    var c1: Long = 0L,
    var c2: Long = 0L,
    var v2b1: Int = 0,
    var v2m: String? = null
) {
    /** How often the prompt of [type] was shown. */
    fun getCountShow(type: String): Int = MMKV.defaultMMKV().decodeInt("st_keep_show_$type", 0)

    /** How often a prompt was opened on this device. */
    fun getCount(context: Context): Int =
        context.getSharedPreferences("st_keep", Context.MODE_PRIVATE).getInt("count", 0)
}
