/*
 * Logs every Retrofit outcome. A response is logged at debug level with its URL and HTTP status,
 * error statuses included, and a failure at warning level with the throwable. The private
 * constructor leaves create() as the way to get one, typed for the call it is passed to.
 */
package http

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Callback for requests whose answer nobody reads (reports): logs the outcome. */
class HttpOptions<T> private constructor() : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        Log.d(TAG, "${call.request().url()} -> ${response.code()}")
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.w(TAG, "${call.request().url()} failed: $t")
    }

    companion object {
        private const val TAG = "HttpOptions"

        @JvmStatic
        fun <T> create(): HttpOptions<T> = HttpOptions()
    }
}
