/*
 * Presenter that drives the status layout of IndexPopularizeFragment and forwards contract
 * callbacks to it. loadData throttles refresh requests by time. refreshData only shows loading and
 * then content, and stamps lastSyncTime.
 */
package app.index.me

import app.index.presenter.PopularizeContract
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.modules.index.ui.fragment.IndexPopularizeFragment
import com.lanlatra.novel.sharebean.PopularizeBean
import ui.mvp.BasePresenter

class PopularizePresenter(fragment: IndexPopularizeFragment) : BasePresenter<IndexPopularizeFragment>(fragment),
    PopularizeContract {

    /**
     * With refresh true, it reloads only when more than 600000 ms (10 min) have passed; a
     * lastSyncTime of 0 makes the first call reload. With refresh false, it always reloads.
     */
    fun loadData(refresh: Boolean) {
        if (refresh) {
            if (System.currentTimeMillis() - lastSyncTime > 10 * 60 * 1000) {
                refreshData()
            } else {
                getView().statusLayout.showContent()
            }
        } else {
            refreshData()
        }
    }

    fun refreshData() {
        showLoading()
        getView().statusLayout.showContent()
        lastSyncTime = System.currentTimeMillis()
    }

    /**
     * Milliseconds since the epoch of the last refreshData, or 0 before any.
     */
    var lastSyncTime: Long = 0

    override fun onDataEmpty() {
    }

    override fun onPopularUsers(data: List<PopularUser>, needMock: Boolean) {
        super.onPopularUsers(data, needMock)
    }

    override fun onPopularizeLoaded(data: PopularizeBean) {
        getView().showPopularize(data)
    }

    fun hideLoading() {
        getView().statusLayout.hideLoading()
    }

    /**
     * The loaded FreeAdTime is not passed on; the view is only told that it arrived.
     */
    override fun onFreeAdLoaded(data: FreeAdTime) {
        getView().onFreeAdTimeLoaded()
    }

    override fun showLoading() {
        getView().statusLayout.showLoading(true)
    }
}
