/*
 * Retrofit declaration of the book detail call. create builds it on the service that
 * ServiceCreator returns for ApiConfig.Instance's value, and the caller enqueues the returned
 * Call.
 */
package bookdetail.model

import base.net.BaseResponse
import com.lanlatra.novel.sharebean.NovelDetail
import config.ApiConfig
import repository.service.ServiceCreator
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface BookDetailApi {

    @GET("api/book/detail")
    fun detail(@Query("id") bookId: String): Call<BaseResponse<NovelDetail>>

    companion object {
        fun create(): BookDetailApi =
            ServiceCreator.get(ApiConfig.Instance.get()).create(BookDetailApi::class.java)
    }
}
