/*
 * Declares the Retrofit GET endpoints of the index module, each returning a Call of the server's
 * BaseResponse envelope for the caller to enqueue.
 */
package app.index.presenter

import base.net.BaseResponse
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean
import com.lanlatra.novel.sharebean.UserIndex
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface IndexApi {
    @GET("api/index/user_index")
    fun userIndex(): Call<BaseResponse<UserIndex>>

    /**
     * Sends the client's version code and version name as query parameters.
     */
    @GET("api/index/update_info")
    fun updateInfo(
        @Query("versionCode") versionCode: Int,
        @Query("version") version: String
    ): Call<BaseResponse<UpdateBean>>

    @GET("api/index/read_total")
    fun readTotal(@Query("id") bookId: Long): Call<BaseResponse<ReadToTalBean>>
}
