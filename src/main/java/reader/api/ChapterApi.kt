/*
 * Declares the reader's Retrofit endpoints, each returning a Call with its body wrapped in
 * BaseResponse. create() builds the service through ServiceCreator on the base url from ApiConfig,
 * so it throws when that system property is unset.
 */
package reader.api

import base.net.BaseResponse
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import config.ApiConfig
import okhttp3.RequestBody
import repository.service.ServiceCreator
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The defaults let this class be built without arguments.
 */
class ChapterContent(var id: String = "", var title: String? = null, var content: String? = null)

/** The reader's calls: chapter list, chapter text, coin reward. */
interface ChapterApi {
    @GET("api/book/chapters")
    fun chapters(@Query("id") bookId: String): Call<BaseResponse<List<BookChapterBean>>>

    @GET("api/book/chapter")
    fun content(@Query("id") chapterId: String): Call<BaseResponse<ChapterContent>>

    @POST("api/reader/coin_reward")
    fun coinReward(@Body body: RequestBody): Call<BaseResponse<Any>>

    companion object {
        fun create(): ChapterApi = ServiceCreator.get(ApiConfig.Instance.get()).create(ChapterApi::class.java)
    }
}
