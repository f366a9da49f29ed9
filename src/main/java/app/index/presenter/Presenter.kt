package app.index.presenter

/** Main screen presenter: the pager with its bottom bar and tab changes. */
interface Presenter {
    fun setupPager()

    fun onTabChanged(position: Int, append: Boolean)
}
