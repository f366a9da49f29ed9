/*
 * Builds one RecyclerView per gender code in genders, each with its own BookstoreAdapter filled by
 * its own server request in load. The views go to a plain ViewPager through an inline PagerAdapter
 * that adds and removes those same list views. Clicking a title in the gender indicator selects
 * its page. The pager reference is held only while the view exists, so scrollToTop does nothing
 * without a view.
 */
package com.lanlatra.novel.modules.index.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.skin.indicator.bindViewPager
import app.skin.indicator.initDefaultIndicator
import base.net.ApiUtils
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.ui.MainActivity
import config.ApiConfig
import index.bookstore.adapter.BookstoreAdapter
import index.bookstore.api.BookstoreApi
import net.lucode.hackware.magicindicator.MagicIndicator
import repository.service.ServiceCreator

/** Bookstore tab: one page per gender, each a BookstoreAdapter list loaded from the server. */
class IndexBookstoreFragment : Fragment(R.layout.fragment_index_bookstore) {
    private val genders = intArrayOf(1, 2)
    private val lists = ArrayList<RecyclerView>()
    private var pager: ViewPager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs again whenever the view is re-created; without this clear, old lists
        // would pile up and the page count would grow.
        lists.clear()
        genders.forEach { gender ->
            val adapter = BookstoreAdapter(requireContext(), gender) { openClassify() }
            lists.add(RecyclerView(requireContext()).also {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            })
            load(gender, adapter)
        }
        val pager = view.findViewById<ViewPager>(R.id.vp_bookstore)
        this.pager = pager
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = lists.size
            // Each page object is the RecyclerView itself, so an identity check is enough.
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                lists[position].also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
                container.removeView(item as View)
            }
        }
        val indicator = view.findViewById<MagicIndicator>(R.id.mi_gender)
        indicator.initDefaultIndicator(resources.getStringArray(R.array.shelf_bookstore_genders).toList()) {
            pager.currentItem = it
        }
        indicator.bindViewPager(pager)
    }

    override fun onDestroyView() {
        pager = null
        super.onDestroyView()
    }

    private fun load(gender: Int, adapter: BookstoreAdapter) {
        ServiceCreator.get(ApiConfig.Instance.get()).create(BookstoreApi::class.java).bookstore(gender)
            .enqueue(ApiUtils.request<BookstoreBean>({ _, response -> adapter.bookstore = response.data }, { _, _ -> }))
    }

    private fun openClassify() {
        (activity as? MainActivity)?.getViewPager()?.setCurrentItem(2, false)
    }

    fun scrollToTop() {
        val pager = pager ?: return
        // getOrNull keeps an out-of-range current item from throwing.
        lists.getOrNull(pager.currentItem)?.scrollToPosition(0)
    }
}
