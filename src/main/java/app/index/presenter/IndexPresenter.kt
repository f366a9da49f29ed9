/*
 * Presenter for the index screen. Each load method sends a login-required request through
 * ApiUtils.request to the model from createModel and routes the response to the view. The user
 * index is cached after its first successful load, update checks are capped per presenter, and
 * read totals also log statistics events.
 */
package app.index.presenter

import android.content.Context
import android.util.Log
import app.mvp.BasePresenter
import base.net.ApiUtils
import base.stats.EventIds
import base.stats.StatisticsSdk
import com.lanlatra.novel.sharebean.UserIndex

class IndexPresenter(context: Context) : BasePresenter<IndexModel, IndexView>(context), IndexContract {

    /**
     * loadUpdateInfo proceeds while this is 0, 1 or 2, so at most three requests are made; a
     * fourth call only logs.
     */
    private var updateCount = 0

    var userIndex: UserIndex? = null

    override fun createModel(): IndexModel = IndexModelImpl()

    /**
     * userIndex is set only on success, so a failed load can be retried.
     */
    override fun loadUserIndex() {
        if (userIndex != null) return
        model.fetchUserIndex(ApiUtils.request(successListener = { _, baseResponse ->
            userIndex = baseResponse.data
            UserIndex.update(baseResponse.data, true)
        }, errorListener = { _, e ->
            this.view.showError(e, null)
        }, isShouldLogin = true))
    }

    override fun loadUpdateInfo(versionCode: Int, version: String) {
        if (updateCount > 2) {
            Log.d("StatisticsSdk", "UpdateInfo-countGetUpdateInfo $updateCount")
            return
        }
        Log.d("StatisticsSdk", "UpdateInfo")
        updateCount++
        model.fetchUpdateInfo(versionCode, version, ApiUtils.request(successListener = { _, baseResponse ->
            this.view.showUpdateInfo(baseResponse.data, true)
        }, errorListener = { _, _ ->
            this.view.showUpdateInfo(null, false)
        }, isShouldLogin = true))
    }

    /**
     * On success this shows the total, then sets the book id before logging L5. On failure it only
     * logs L6 and leaves the view untouched.
     */
    override fun loadReadTotal(bookId: Long) {
        model.fetchReadTotal(bookId, ApiUtils.request(successListener = { _, baseResponse ->
            this.view.showReadTotal(baseResponse.data, true)
            StatisticsSdk.setBookId(bookId.toString())
            StatisticsSdk.onEvent(EventIds.L5)
        }, errorListener = { _, _ ->
            StatisticsSdk.onEvent(EventIds.L6)
        }, isShouldLogin = true))
    }
}
