/*
 * Decides whether an STKeepBean may take effect now: a time window, two count limits, a
 * process-wide three-minute throttle and an "A1" entry in v2m must all hold.
 */
package app.keep

import android.content.Context
import com.lanlatra.basic.mmkv.STKeepBean

private var lastCheckTime = 0L

fun STKeepBean.isEffectivity2(context: Context): Boolean {
    val currentTimeMillis = System.currentTimeMillis()
    // Open strictly after c1 and before c1 + c2*1000; c1=10000 and c2=5 give 10000 < now < 15000.
    val inTimeRange = c2 * 1000 + c1 - currentTimeMillis > 0 && currentTimeMillis > c1
    val belowShowLimit = getCountShow(2.toString()) < v2b1
    val belowCountLimit = getCount(context) < 2
    val now = System.currentTimeMillis()
    // 距上次记录超过3分钟时才满足，并更新记录时间
    val intervalPassed = now - lastCheckTime > 3 * 60 * 1000
    // The timestamp advances even when other checks fail.
    if (intervalPassed) {
        lastCheckTime = now
    }
    val enabled = v2m?.contains("A1") ?: false
    return inTimeRange && belowShowLimit && belowCountLimit && intervalPassed && enabled
}
