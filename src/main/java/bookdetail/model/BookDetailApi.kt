package bookdetail.model

import base.net.BaseResponse
import com.google.gson.JsonElement
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import config.ApiConfig
import repository.service.ServiceCreator
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BookDetailApi {

    @GET("api/book/detail")
    fun detail(@Query("id") bookId: String): Call<BaseResponse<NovelDetail>>

    @GET("api/book/chapters")
    fun chapters(@Query("id") bookId: String): Call<BaseResponse<List<BookChapterBean>>>

    @GET("api/book/chapter")
    fun chapter(@Query("id") chapterId: String): Call<BaseResponse<JsonElement>>

    companion object {
        fun create(): BookDetailApi =
            ServiceCreator.get(ApiConfig.Instance.get()).create(BookDetailApi::class.java)
    }
}
