/*
 * The launcher activity holds the tab pager, the bottom bar and a splash container above them.
 * onCreate wires the pager and version checks through MainPresenter and starts IndexPresenter with
 * the last-read book id from MMKV. It also handles any launch share. On a fresh start it shows the
 * splash, and the last-read float view appears only after the splash finishes, while a restored
 * instance skips the splash. Foreground counts started activities across the app and marks the
 * first one started after the app went to the background. onStart shows the splash again when that
 * marked activity is this one. showSplash ties each run to its own helper, so a stale or repeated
 * finish does nothing, and a timeout ends any run whose ad never shows.
 */
package com.lanlatra.novel.modules.index.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import ad.mediation.SplashAdHelper
import app.basic.update.AppVersionManager
import app.clipboard.handleLaunchShare
import app.index.bookshelf.MainPresenter
import app.index.floatview.LastReadBookFloatView
import app.index.permission.PermissionRequesterFactory
import app.index.presenter.IndexPresenter
import base.activity.BaseActivity
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.LastReadBook
import com.lanlatra.novel.widget.BottomNavBar
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import permission.api.PermissionFactory
import util.AppUtils
import java.lang.ref.WeakReference

/**
 * Launcher: the five main tabs under a bottom bar, the splash ad over them on a cold start and
 * on coming back from the background, the launch share and the last-read float view.
 */
class MainActivity : BaseActivity() {

    private lateinit var bottomNavBar: BottomNavBar
    private lateinit var viewPager: ViewPager2
    private lateinit var contentRoot: ViewGroup
    private lateinit var splashContainer: ViewGroup
    private val mainPagerAdapter by lazy(LazyThreadSafetyMode.NONE) { MainPagerAdapter(this) }
    private val versionReporter = VersionReporter()

    lateinit var mainPresenter: MainPresenter
        private set
    lateinit var indexPresenter: IndexPresenter
        private set

    var splashAdHelper: SplashAdHelper? = null
        private set

    fun getBottomNavBar(): BottomNavBar = bottomNavBar

    fun getViewPager(): ViewPager2 = viewPager

    fun getPagerAdapter(): MainPagerAdapter = mainPagerAdapter

    fun getVersionReporter(): VersionReporter = versionReporter

    fun getPermissionHelper(): PermissionFactory.Requester? = permissionRequester

    override fun createPermissionRequester() = PermissionRequesterFactory().createRequester(this, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // install does nothing if called again for the same Application, so recreating the
        // activity does not register twice.
        Foreground.install(application)
        bottomNavBar = findViewById(R.id.bottom_nav_bar)
        viewPager = findViewById(R.id.vp_main)
        contentRoot = findViewById(R.id.fl_main_content)
        splashContainer = findViewById(R.id.fl_splash_container)

        mainPresenter = MainPresenter(this)
        mainPresenter.setupPager()
        // Each page selection is passed to the presenter, along with true.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mainPresenter.onTabChanged(position, true)
            }
        })
        mainPresenter.registerVersionListener()
        AppVersionManager.getInstance().check(this)

        indexPresenter = IndexPresenter(this)
        indexPresenter.attachView(mainPresenter)
        // The id is 0 when no last-read book is stored.
        indexPresenter.loadReadTotal(lastReadBookId())

        handleLaunchShare(openImmediately = true, intent = intent)

        // A null bundle means a fresh launch. After a recreation the splash is skipped and the
        // float view shows at once.
        if (savedInstanceState == null) {
            showSplash(false) { showLastReadBook() }
        } else {
            showLastReadBook()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it.
        setIntent(intent)
        handleLaunchShare(openImmediately = true, intent = intent)
    }

    override fun onStart() {
        super.onStart()
        // super.onStart has already dispatched onActivityStarted, so the mark is set, and
        // returnedTo clears it, so each return shows one splash.
        if (Foreground.returnedTo(this)) showSplash(true, null)
    }

    override fun onResume() {
        super.onResume()
        indexPresenter.loadUserIndex()
        indexPresenter.loadUpdateInfo(AppUtils.versionCode(this).toInt(), AppUtils.versionName(this))
    }

    override fun onDestroy() {
        // Releases the listener, the ad and the presenter before super.
        AppVersionManager.getInstance().removeListener(mainPresenter.appVersionListener)
        splashAdHelper?.destroyAd()
        indexPresenter.onLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    /** Loads the splash ad into the container over the main screen; its finish reveals the screen. */
    private fun showSplash(isBackToFront: Boolean, onFinish: (() -> Unit)?) {
        // The old run is torn down first. Once splashAdHelper is replaced, the old run's finish
        // sees a different helper and does nothing.
        splashAdHelper?.destroyAd()
        splashContainer.removeAllViews()
        splashContainer.visibility = View.VISIBLE
        val helper = SplashAdHelper.create(splashContainer)
        // Set by the ad's show callback. The timeout finishes the run only when nothing has been
        // shown.
        var shown = false
        val finish = {
            if (splashAdHelper === helper) {
                splashContainer.visibility = View.GONE
                splashContainer.removeAllViews()
                helper.destroyAd()
                splashAdHelper = null
                onFinish?.invoke()
            }
        }
        // Ad sources are read from the app config whenever the helper asks for them.
        helper.adSourcesProvider = { AppConfig.getAppConfig().adSources }
        helper.showCallback = { shown = true }
        helper.finishCallback = finish
        // The helper is stored before loading, so even a finish called during loadSplash passes
        // the identity check.
        splashAdHelper = helper
        helper.loadSplash(isBackToFront)
        // A platform that never answers (the app's own, ad-free one) must not cover the screen.
        splashContainer.postDelayed({ if (!shown) finish() }, SPLASH_TIMEOUT_MS)
    }

    private fun showLastReadBook() {
        // Posted to contentRoot so it runs after the current callback returns.
        contentRoot.post { LastReadBookFloatView.loadAndShow(contentRoot) }
    }

    /**
     * A missing record, book or numeric id gives 0.
     */
    private fun lastReadBookId(): Long =
        MMKV.defaultMMKV().decodeParcelable("last_read_book", LastReadBook::class.java)
            ?.bookBean?.bookId?.toString()?.toLongOrNull() ?: 0L

    companion object {
        const val SPLASH_TIMEOUT_MS = 5000L
    }

    /** Counts started activities to tell which one the app came back to from the background. */
    private object Foreground : Application.ActivityLifecycleCallbacks {
        /**
         * A weak reference lets install compare Applications without keeping one alive.
         */
        private var app: WeakReference<Application>? = null
        private var started = 0
        private var background = false
        private var returned: WeakReference<Activity>? = null

        fun install(application: Application) {
            // A different Application resets the counters before registering.
            if (app?.get() === application) return
            app = WeakReference(application)
            started = 0
            background = false
            application.registerActivityLifecycleCallbacks(this)
        }

        fun returnedTo(activity: Activity): Boolean {
            // The mark is compared by identity and cleared once matched.
            val hit = returned?.get() === activity
            if (hit) returned = null
            return hit
        }

        override fun onActivityStarted(activity: Activity) {
            // For example, after Home the count drops from 1 to 0 and background becomes true. The
            // next activity started finds the count at 0, so it is marked, and the ones after it
            // see a count of 1.
            if (started == 0 && background) {
                background = false
                returned = WeakReference(activity)
            }
            started++
        }

        override fun onActivityStopped(activity: Activity) {
            // The count is clamped at 0 so it never goes negative.
            started--
            if (started <= 0) {
                started = 0
                // A rotation stops and restarts the activity, so a configuration change does not
                // count as going to the background and does not show the splash.
                if (!activity.isChangingConfigurations) background = true
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
