/*
 * Fragment base that builds its root view once, or adopts one shared by another fragment, and runs
 * onLazyLoad once the view exists and the fragment is visible. onCreateView prepares the view,
 * calls onInitView and onViewReady, then loads at once after state restore or defers to
 * tryLazyLoad, which setUserVisibleHint, or onResume for MapFragment, also calls. Status display
 * and posted runnables are routed to helper objects.
 */
package ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import util.ViewUtils
import util.DisplayUtils
import ui.status.StatusDelegate
import app.mvp.AdHostActivity
import app.mvp.LifecycleHost
import com.lanlatra.basic.util.LifeHandler
import com.lanlatra.basic.widget.StatusLayout

/**
 * 支持LazyLoad 懒加载
 */
abstract class BaseFragment : Fragment, LifecycleHost, AdHostActivity {
    private var userVisible = false
    private val lazyLoadEnabled = true
    private var needsLoad = false
    private var viewReady = false
    private var rootView: View? = null
    private var statusLayout: StatusLayout? = null
    private var loaded = false
    private var hideRoot = false
    private var rootReused = false
    private var visibleRect: Rect? = null
    /**
     * The container and the FrameLayout test are passed as lambdas, so they read rootView whenever
     * invoked rather than at construction, when it is still null.
     */
    private val statusDelegate = StatusDelegate(null, this, { getRootContainer() }, { isLazyLoadEnabled() && requireRootView() is FrameLayout })
    private val lifeHandler = LifeHandler(this)

    private var viewCache: HashMap<Int, View>? = null

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * Detaches the other fragment's root and adopts it, flagging the next onCreateView to
     * initialise it again; does nothing if that fragment has no view.
     */
    open fun shareViewFrom(fragment: BaseFragment) {
        fragment.rootView?.let {
            ViewUtils.removeFromParent(it)
            rootView = fragment.rootView
            rootReused = true
        }
    }

    override fun getContext(): Context {
        return super.getContext()!!
    }

    open fun isViewHidden(): Boolean {
        return hideRoot
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootReused || rootView == null || savedInstanceState != null) {
            // 共享来的View、尚无View或状态恢复时,准备View并重置加载状态
            needsLoad = true
            rootReused = false
            // Falls back from a reused or existing view to the layout inflated by Fragment, then
            // to createContentView, which returns null unless overridden.
            var view = rootView ?: super.onCreateView(inflater, container, savedInstanceState) ?: createContentView(inflater, container, savedInstanceState)
            // A hidden root starts GONE and is only made visible when the lazy load runs.
            if (isViewHidden() && view != null) {
                view.visibility = View.GONE
            }
            rootView = view
            onInitView()
        }
        // These run on every onCreateView, even when an existing view is returned without
        // reinitialising it.
        this.viewReady = true
        onViewReady()
        // After state restore the load happens at once, regardless of visibility.
        if (savedInstanceState != null) {
            if (isViewHidden()) {
                requireRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            loaded = true
            needsLoad = false
        } else {
            tryLazyLoad()
        }
        return rootView
    }

    open fun isLazyLoadEnabled() = lazyLoadEnabled

    fun isLoaded() = loaded

    @CallSuper
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // MapFragment ignores the hint and sets visibility on resume instead.
        if (this !is MapFragment) {
            this.userVisible = isVisibleToUser
            if (isVisibleToUser) {
                tryLazyLoad()
            }
        }
    }

    /**
     * Needs both a pending load and visibility, so whichever of onCreateView and a true hint comes
     * second triggers it: a hint before the view returns early, then onCreateView sets needsLoad
     * and loads.
     */
    fun tryLazyLoad() {
        val needsLoad = this.needsLoad
        if (!needsLoad) {
            return
        }
        if (userVisible) {
            if (isViewHidden()) {
                requireRootView().visibility = View.VISIBLE
            }
            onLazyLoad()
            loaded = true
            this.needsLoad = false
        }
    }

    override fun showContent(category: Any?) {
        if (statusLayout != null) {
            statusLayout!!.showContent()
        } else {
            statusDelegate.showContent(category)
        }
    }

    override fun showLoading(category: Any?) {
        if (statusLayout != null) {
            statusLayout!!.showLoading()
        } else {
            statusDelegate.showLoading()
        }
    }

    override fun showError(throwable: Throwable?, category: Any?) {
        // Only the category is passed on, and nothing happens without a StatusLayout.
        statusLayout?.showError(category)
    }

    override val presenterKey: Any get() {
        return this
    }

    override fun postDelayed(runnable: Runnable, delay: Long): Boolean {
        return lifeHandler.postDelayed(runnable, delay)
    }

    override fun post(runnable: Runnable): Boolean {
        return lifeHandler.post(runnable)
    }

    override fun removeCallbacks(runnable: Runnable): Boolean {
        return lifeHandler.removeCallbacks(runnable)
    }

    override fun getLifeHandler(): LifeHandler {
        return lifeHandler
    }

    fun visibleRect(): Rect? {
        return visibleRect
    }

    fun setClickListenerById(@IdRes idRes: Int, onClickListener: View.OnClickListener) {
        requireRootView().findViewById<View>(idRes).setOnClickListener(onClickListener)
    }

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume sets visibility and tries the load; later resumes skip this since
        // userVisible stays true.
        if (this is MapFragment && !userVisible) {
            userVisible = true
            tryLazyLoad()
        }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * 初始化View
     */
    open fun onInitView() {

    }

    /**
     * 初始化View完成,在[onInitView]后
     */
    open fun onViewReady() {

    }

    /**
     * 懒加载
     */
    open fun onLazyLoad() {
    }

    fun getRootContainer() : ViewGroup {
        // A FrameLayout root is its own container; otherwise the root must have a ViewGroup parent
        // or the cast throws.
        return if (rootView is FrameLayout) rootView as ViewGroup
        else rootView?.parent as ViewGroup
    }

    fun requireRootView() : View = rootView!!

    fun isViewReady() = viewReady

    fun <T: FragmentActivity> getActivityAs() : T = getActivity() as T

    /**
     * 应用[DisplayUtils.getStatusBarHeight]到root View
     */
    fun adapterStatusBar(view: View? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = DisplayUtils.getStatusBarHeight(activity)
            val target = view ?: requireRootView()
            // Adds to the existing top padding, so each call grows it again: with 10px padding and
            // a 24px status bar, one call gives 34px, two give 58px.
            target.setPadding(target.paddingLeft, target.paddingTop + statusBarHeight, target.paddingRight, target.paddingBottom)
        }
    }
}
