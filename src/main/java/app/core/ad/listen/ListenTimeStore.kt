package app.core.ad.listen

import com.tencent.mmkv.MMKV

/**
 * Seconds listened since the listen timer was last reset, kept across reader sessions.
 */
object ListenTimeStore {
    private const val KEY = "listen_elapsed_seconds"

    /**
     * Returns 0 when nothing is stored, and -1 as stored for a cleared timer.
     */
    fun getElapsed(): Long = MMKV.defaultMMKV().decodeLong(KEY, 0L)

    fun setElapsed(seconds: Long) {
        MMKV.defaultMMKV().encode(KEY, seconds)
    }

    /** Adds [seconds]; a cleared timer (-1) starts again from zero. */
    fun add(seconds: Long) {
        setElapsed(maxOf(getElapsed(), 0L) + seconds)
    }
}
