/*
 * Model layer of the index screen: each fetch starts a request and hands its response or failure
 * to the given Retrofit Callback.
 */
package app.index.presenter

import base.net.BaseResponse
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean
import com.lanlatra.novel.sharebean.UserIndex
import retrofit2.Callback

interface IndexModel {
    fun fetchUserIndex(callback: Callback<BaseResponse<UserIndex>>)

    fun fetchUpdateInfo(versionCode: Int, version: String, callback: Callback<BaseResponse<UpdateBean>>)

    fun fetchReadTotal(bookId: Long, callback: Callback<BaseResponse<ReadToTalBean>>)
}
