/*
 * Shows the user's invite data and ad-free time, while PopularizePresenter decides when the server
 * is asked. The first load runs from onLazyLoad, and every later resume asks again with refresh
 * set. fetch starts two independent requests whose results go back through the presenter. Each UI
 * callback checks isAdded, so a response arriving after the fragment is detached touches no views.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.widget.TextView
import app.index.me.PopularizePresenter
import base.net.ApiUtils
import com.lanlatra.basic.R
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.index.api.MainApi
import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.sharebean.PopularizeBean
import config.ApiConfig
import net.gardanex.getErrorMessageDefault
import repository.service.ServiceCreator
import ui.fragment.MapFragment

/**
 * The popularize (invite) tab: the user's invite code, the rule and the ad-free time earned,
 * loaded from the server; a refresh within 10 minutes of the last one keeps what is shown.
 */
class IndexPopularizeFragment : MapFragment(R.layout.fragment_index_popularize) {

    lateinit var statusLayout: StatusLayout
        private set

    val presenter by lazy(LazyThreadSafetyMode.NONE) { PopularizePresenter(this) }

    var freeAdTime: FreeAdTime? = null
        private set

    private val api get() = ServiceCreator.get(ApiConfig.Instance.get()).create(MainApi::class.java)

    override fun onInitView() {
        statusLayout = requireRootView().findViewById(R.id.status_popularize)
    }

    override fun onLazyLoad() {
        load(false)
    }

    override fun onResume() {
        // Taken before super.onResume, so only a fragment that had already loaded before this
        // resume refreshes here.
        val wasLoaded = isLoaded()
        super.onResume()
        if (wasLoaded) load(true)
    }

    /** Asks the presenter; the server is asked only when the presenter started a new sync. */
    fun load(refresh: Boolean) {
        val lastSync = presenter.lastSyncTime
        presenter.loadData(refresh)
        if (presenter.lastSyncTime != lastSync) fetch()
    }

    private fun fetch() {
        presenter.showLoading()
        api.popularize().enqueue(ApiUtils.request<PopularizeBean>(successListener = { _, resp ->
            val data = resp.data
            if (isAdded) {
                // A success with no data counts as empty: the presenter is told and the empty
                // state is shown. hideLoading runs only in the non-null branch.
                if (data == null) {
                    presenter.onDataEmpty()
                    statusLayout.showEmpty()
                } else {
                    presenter.onPopularizeLoaded(data)
                    presenter.hideLoading()
                }
            }
        }, errorListener = { _, e ->
            if (isAdded) statusLayout.showError(getErrorMessageDefault(e))
        }))
        // Independent of the invite request. A failure is ignored and freeAdTime keeps its
        // previous value.
        api.freeAdTime().enqueue(ApiUtils.request<FreeAdTime>(successListener = { _, resp ->
            val data = resp.data
            if (data != null && isAdded) {
                freeAdTime = data
                presenter.onFreeAdLoaded(data)
            }
        }, errorListener = { _, _ -> }))
    }

    fun showPopularize(data: PopularizeBean) {
        val root = requireRootView()
        root.findViewById<TextView>(R.id.tv_popularize_code).text = data.inviteCode
        root.findViewById<TextView>(R.id.tv_popularize_count).text = getString(R.string.main_popularize_count, data.invitedCount)
        root.findViewById<TextView>(R.id.tv_popularize_rule).text = data.rule
        root.findViewById<TextView>(R.id.tv_popularize_url).text = data.inviteUrl
    }

    fun onFreeAdTimeLoaded() {
        // Until freeAdTime has loaded, the text shows 0 minutes.
        val minutes = freeAdTime?.minutes ?: 0
        requireRootView().findViewById<TextView>(R.id.tv_popularize_free_ad).text = getString(R.string.main_popularize_free_ad, minutes)
    }
}
