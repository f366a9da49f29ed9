/*
 * Supplies the five main-screen pages to a ViewPager2 and lets callers reach a page's live
 * fragment. createFragment builds each page by position and also stores it in created. getFragment
 * looks first in the fragment manager under the adapter's tag and falls back on that array. The
 * typed getters cast the result, so they throw if the page is absent or of another type.
 */
package com.lanlatra.novel.modules.index.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.index.me.MeFragment
import com.lanlatra.novel.modules.index.ui.fragment.IndexBookshelfFragment
import com.lanlatra.novel.modules.index.ui.fragment.IndexBookstoreFragment
import com.lanlatra.novel.modules.index.ui.fragment.IndexClassifyFragment
import com.lanlatra.novel.modules.index.ui.fragment.IndexPopularizeFragment

/** The five main tabs: bookshelf, bookstore, classify, popularize, me. */
class MainPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 5

    /**
     * Indexed by page position and written only by createFragment, so an entry stays null until
     * its page is first created.
     */
    private val created = arrayOfNulls<Fragment>(5)

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> IndexBookshelfFragment()
        1 -> IndexBookstoreFragment()
        2 -> IndexClassifyFragment()
        3 -> IndexPopularizeFragment()
        else -> MeFragment()
    }.also { created[position] = it }

    /** The page's fragment; the adapter tags each one "f" + its item id. */
    fun getFragment(position: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: created[position]

    fun getBookshelfFragment() = getFragment(0) as IndexBookshelfFragment

    fun getBookstoreFragment() = getFragment(1) as IndexBookstoreFragment

    fun getMeFragment() = getFragment(4) as MeFragment
}
