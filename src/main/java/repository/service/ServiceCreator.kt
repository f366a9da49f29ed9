/*
 * Caches one Retrofit per base URL and shares one lazily built OkHttp client with 10 s connect and
 * 20 s read timeouts across all of them. Each Retrofit uses a Gson converter and posts its call
 * callbacks to the main looper, so enqueue callbacks can touch views directly.
 */
package repository.service

import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/** One Retrofit per base URL, all on one OkHttp client; callbacks arrive on the main thread. */
object ServiceCreator {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    @JvmStatic
    fun get(baseUrl: String): Retrofit = retrofits.getOrPut(baseUrl) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
