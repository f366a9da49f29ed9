package index.bookstore.api

import base.net.BaseResponse
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for the bookstore screen; each call returns a Call that the caller must enqueue
 * or execute.
 */
interface BookstoreApi {
    /** The bookstore home page of one gender (1 = male, 2 = female). */
    @GET("api/bookstore")
    fun bookstore(@Query("id") gender: Int): Call<BaseResponse<BookstoreBean>>
}
