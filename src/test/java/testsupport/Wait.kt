package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for [ms] of its clock (0: only what is due now). */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper in 100 ms steps until [cond] holds (network answers arrive through it). */
fun waitUntil(what: String, cond: () -> Boolean) {
    // At most 200 rounds: 20 s of looper clock plus 20 ms of real sleep each, which gives network
    // threads time to answer.
    repeat(200) {
        idle(100)
        if (cond()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out: $what")
}
