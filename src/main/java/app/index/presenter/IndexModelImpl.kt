/*
 * Implements IndexModel by enqueueing the matching IndexApi call with the caller's callback, so
 * each fetch returns at once and results arrive asynchronously.
 */
package app.index.presenter

import base.net.BaseResponse
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean
import com.lanlatra.novel.sharebean.UserIndex
import config.ApiConfig
import repository.service.ServiceCreator
import retrofit2.Callback

class IndexModelImpl : IndexModel {

    /**
     * The getter builds the service anew on every access, from the API configuration current at
     * that moment.
     */
    private val api: IndexApi
        get() = ServiceCreator.get(ApiConfig.Instance.get()).create(IndexApi::class.java)

    override fun fetchUserIndex(callback: Callback<BaseResponse<UserIndex>>) {
        api.userIndex().enqueue(callback)
    }

    override fun fetchUpdateInfo(versionCode: Int, version: String, callback: Callback<BaseResponse<UpdateBean>>) {
        api.updateInfo(versionCode, version).enqueue(callback)
    }

    override fun fetchReadTotal(bookId: Long, callback: Callback<BaseResponse<ReadToTalBean>>) {
        api.readTotal(bookId).enqueue(callback)
    }
}
