package base.net

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import retrofit2.Callback

/** Runs [start] with an ApiUtils callback and idles the main looper until one listener answered. */
fun <T> awaitResult(start: (Callback<BaseResponse<T>>) -> Unit): Pair<BaseResponse<T>?, Throwable?> {
    var result: Pair<BaseResponse<T>?, Throwable?>? = null
    start(ApiUtils.request(successListener = { _, resp -> result = resp to null },
        errorListener = { _, e -> result = null to e }))
    val deadline = System.currentTimeMillis() + 15_000
    while (result == null) {
        check(System.currentTimeMillis() < deadline) { "no answer" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return result!!
}
