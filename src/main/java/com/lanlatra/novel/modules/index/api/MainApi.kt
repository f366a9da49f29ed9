/*
 * A Retrofit service for the main screen. A POST reports the app version with a string map as its
 * body, and two GETs fetch the popularize info and the ad-free time. Each result comes wrapped in
 * BaseResponse, and the paths are relative to the base URL.
 */
package com.lanlatra.novel.modules.index.api

import base.net.BaseResponse
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.sharebean.PopularizeBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Main screen calls: version report and the popularize page. */
interface MainApi {
    @POST("api/app/version")
    fun reportVersion(@Body body: Map<String, String>): Call<BaseResponse<Any>>

    @GET("api/popularize/info")
    fun popularize(): Call<BaseResponse<PopularizeBean>>

    @GET("api/popularize/free_ad")
    fun freeAdTime(): Call<BaseResponse<FreeAdTime>>
}
