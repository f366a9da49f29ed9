package app.index.presenter

import com.lanlatra.novel.modules.index.bean.FreeAdTime
import com.lanlatra.novel.modules.index.bean.PopularUser
import com.lanlatra.novel.sharebean.PopularizeBean

/** Results of the popularize page load. */
interface PopularizeContract {
    fun onDataEmpty()

    /** Users invited through the page; [needMock] asks for sample rows when the list is short. */
    fun onPopularUsers(data: List<PopularUser>, needMock: Boolean) {}

    fun onPopularizeLoaded(data: PopularizeBean)

    fun onFreeAdLoaded(data: FreeAdTime)

    fun showLoading()
}
