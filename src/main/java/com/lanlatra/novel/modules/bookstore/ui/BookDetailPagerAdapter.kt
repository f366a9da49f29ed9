package com.lanlatra.novel.modules.bookstore.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The two pages of the detail screen: intro and catalog.
 */
class BookDetailPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Replaced in instantiateItem after a restore, so introFragment() returns the fragment
     * actually attached, not an unused new one.
     */
    private var intro = BookIntroFragment()

    private var catalog = BookCatalogFragment()

    fun introFragment(): BookIntroFragment = intro

    fun catalogFragment(): BookCatalogFragment = catalog

    override fun getCount(): Int = 2

    /**
     * Position 0 is the intro; every other position gives the catalog.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) intro else catalog

    // After a restore the manager hands back its own instances; keep those.
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also {
            if (it is BookIntroFragment) intro = it else if (it is BookCatalogFragment) catalog = it
        }
}
