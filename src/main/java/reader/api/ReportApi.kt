/*
 * Declares a single Retrofit POST to api/report that sends a request body the caller builds.
 */
package reader.api

import base.net.BaseResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {
    @POST("api/report")
    fun post(@Body body: RequestBody): Call<BaseResponse<Any>>
}
