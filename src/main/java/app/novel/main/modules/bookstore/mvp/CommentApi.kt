/*
 * Retrofit endpoint that posts a book review as the request body, with a factory built from the
 * current API configuration.
 */
package app.novel.main.modules.bookstore.mvp

import base.net.BaseResponse
import config.ApiConfig
import repository.service.ServiceCreator
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CommentApi {

    @POST("api/book/comment")
    fun publish(@Body body: CommentBody): Call<BaseResponse<Any>>

    class CommentBody(val bookId: Int, val content: String, val mark: Float)

    companion object {
        fun create(): CommentApi = ServiceCreator.get(ApiConfig.Instance.get()).create(CommentApi::class.java)
    }
}
