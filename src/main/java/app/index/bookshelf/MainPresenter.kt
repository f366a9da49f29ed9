/*
 * Drives the main screen: it builds the five-item bottom bar and the ViewPager2 behind it, keeps
 * the two in step, and reacts to update, reading-time and tab events from the view layer.
 * Bottom-bar taps and the nav's selected-changed listener move the pager, while PageChangeListener
 * moves the nav and records selectedTab, so both paths end on the same tab index. An update offer
 * flows from showUpdateInfo into an UpdateDialog kept in updateDialog, which the a(...) overrides
 * then update with progress, completion or failure. setupPager has to run first, because the badge
 * index 4 and every tab index exist only after initBottomNav has added the items.
 */
package app.index.bookshelf

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lanlatra.basic.global.Global
import ui.mvp.BasePresenter
import app.basic.update.AppVersionManager
import com.lanlatra.basic.util.LifeHandler
import util.AppUtils
import util.PermissionUtils
import util.TimeUtils
import app.index.presenter.IndexView
import app.index.presenter.Presenter
import app.reader.setReadingTime
import c.b.a.b.a_2
import c.b.a.d.b_2
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.PermissionsConfig
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.widget.BottomNavBar
import com.lanlatra.repository.bean.AppConfig
import index.home.dialog.UpdateDialog
import java.io.File
import net.gardanex.getErrorMessageDefault
import util.ToastUtils

class MainPresenter(private val activity: MainActivity) :
    BasePresenter<MainActivity>(activity), IndexView, b_2, Presenter {

    /**
     * Set only by showUpdateInfo once a dialog is shown, so start() and the a(...) overrides leave
     * the UI alone while it is null.
     */
    private var updateDialog: UpdateDialog? = null
    /**
     * Copied from updateBean.isForce() when the dialog is built; a(file) reads it to decide
     * whether the dialog stays open.
     */
    private var forceUpdate = false
    /**
     * Last position accepted by onTabChanged, and null until the first accepted call; setupPager
     * also passes it on as the badge value.
     */
    private var currentTab: Int? = null

    /**
     * -1 means no tab has been chosen yet, so the first tap on bookshelf or bookstore always takes
     * the select branch and not the scroll-to-top branch.
     */
    private var selectedTab = -1

    /**
     * The badge sits on index 4, the fifth and last item added in initBottomNav. Callers pass a
     * tab position, so position 0 hides the badge and 1 or more shows it.
     */
    fun showBottomBadge(count: Int) {
        val bottomNavBar = getView().getBottomNavBar()
        if (count > 0) {
            bottomNavBar.showBadge(4, 0)
        } else {
            bottomNavBar.hideBadge(4)
        }
    }

    /**
     * 设置ViewPager
     */
    override fun setupPager() {
        initBottomNav()
        activity.apply {
            getViewPager().adapter = getPagerAdapter()
            //限制页面滑动
            getViewPager().isUserInputEnabled = false
            //预加载全部页面
            getViewPager().offscreenPageLimit = getPagerAdapter().itemCount
            // Page changes come back into the nav and selectedTab through this callback, which
            // closes the loop with the nav listener set at the end of initBottomNav.
            getViewPager().registerOnPageChangeCallback(PageChangeListener(activity, this@MainPresenter))
        }

        // Before any tab change currentTab is null, so this passes 0 and the badge starts hidden.
        showBottomBadge(currentTab ?: 0)
    }

    /**
     * 设置底部 Bar
     */
    fun initBottomNav() {
        val bottomNav = activity.getBottomNavBar()
        val item1 = BottomNavBar.Item(this)
        item1.setIcon(R.mipmap.ic_index_bottom_nav_bookshelf_normal, R.mipmap.ic_index_bottom_nav_bookshelf_checked)
        item1.setTitle(R.string.index_bottom_nav_title_bookshelf)
        // A tap on the tab that is already selected scrolls the bookshelf back to the top instead
        // of selecting it again.
        item1.setOnItemClickListener {
            if (getSelectedTab() != 0) {
                bottomNav.select(0)
                setSelectedTab(0)
            } else {
                getView().getPagerAdapter().getBookshelfFragment().backToTop()
            }
        }

        val item2 = BottomNavBar.Item(this)
        item2.setIcon(R.mipmap.ic_index_bottom_nav_bookstore_normal, R.mipmap.ic_index_bottom_nav_bookstore_checked)
        item2.setTitle(R.string.index_bottom_nav_title_bookstore)
        item2.setOnItemClickListener {
            if (getSelectedTab() != 1) {
                bottomNav.select(1)
                setSelectedTab(1)
            } else {
                getView().getPagerAdapter().getBookstoreFragment().scrollToTop()
            }
        }

        // Items 3 to 5 get no click listener here; in this class only the selected-changed
        // listener below reacts to them.
        val item3 = BottomNavBar.Item(this)
        item3.setIcon(R.mipmap.ic_index_bottom_nav_classify_normal, R.mipmap.ic_index_bottom_nav_classify_checked)
        item3.setTitle(R.string.index_bottom_nav_title_classify)

        val item4 = BottomNavBar.Item(this)
        item4.setIcon(
            R.drawable.ic_index_bottom_nav_popularize_normal_tint,
            R.drawable.ic_index_bottom_nav_popularize_checked_tint
        )
        item4.setTitle(R.string.index_bottom_nav_title_popularize)

        val item5 = BottomNavBar.Item(this)
        item5.setIcon(R.mipmap.ic_index_bottom_nav_me_normal, R.mipmap.ic_index_bottom_nav_me_checked)
        item5.setTitle(R.string.index_bottom_nav_title_my)

        bottomNav
            .addItem(item1)
            .addItem(item2)
            .addItem(item3)
            .addItem(item4)
        // The order of the addItem calls fixes each item's index from 0 to 4, and the listener
        // below passes that index straight to setCurrentItem.
        bottomNav.addItem(item5).commit()

        // false turns off the scroll animation, so a tap jumps straight to the page.
        bottomNav.setOnSelectedChangedListener { position -> activity.getViewPager().setCurrentItem(position, false) }
    }

    /**
     * Sends the current version name with the fixed code 2. It runs once on registration and again
     * on each version change.
     */
    fun reportAppVersion() {
        getView().getVersionReporter().report(2, AppUtils.versionName(getContext()))
    }


    /**
     * showUpdateInfo removes this listener again once an update response with a bean arrives, and
     * reports stop after that.
     */
    val appVersionListener = object : AppVersionManager.Listener {
        override fun onVersionChanged(info: AppVersionManager.Info?) {
            reportAppVersion()
        }
    }

    fun registerVersionListener() {
        AppVersionManager.getInstance().addListener(appVersionListener)
        reportAppVersion()
    }

    /**
     * Puts the stored dialog into its downloading state; nothing happens while updateDialog is
     * null.
     */
    override fun start() {
        updateDialog?.setDownloading(true)
    }

    fun getSelectedTab(): Int {
        return selectedTab
    }

    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
    }

    /**
     * 显示提示弹窗
     */
    override fun showUpdateInfo(updateBean: UpdateBean?, showNext: Boolean) {
        if (showNext && updateBean != null) {
            val type = updateBean.getType()
            val force = type == 2

            var show = true
            Global.getInstance().run {
                var change = false
                var config = get(PermissionsConfig::class.java)
                if (config == null) {
                    config = PermissionsConfig()
                    config.setRequired(force)
                    put(PermissionsConfig::class.java, config)
                    change = true
                } else if (config.isRequired() != force) {
                    config.setRequired(force)
                    put(PermissionsConfig::class.java, config)
                    change = true
                }
                if (config.isRequired()) {
                    val permissionHelper = getView().getPermissionHelper()
                    if (permissionHelper != null) {
                        if (!permissionHelper.checkPermissions(change)) {
                            show = false
                        }
                    }
                }
            }
            // isShow() must also hold. forceUpdate comes from isForce(), which is a separate value
            // from the type 2 check above.
            if (show && updateBean.isShow()) {
                forceUpdate = updateBean.isForce()
                val dia = UpdateDialog(context).apply {
                    setConfirmText("立即升级")
                    setForce(forceUpdate)
                    setHeadline("有新版本更新啦！")
                    setContent(updateBean.getContent())
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }

                // The same a_2 object gets this presenter and false, and both the confirm button
                // and the forced start below reuse it.
                val configuration = a_2()
                configuration.a(this)
                configuration.b(false)

                dia.setOnConfirmClickListener(View.OnClickListener { startUpdateDownload(updateBean, configuration) })
                dia.setOnCloseClickListener(DismissListener(dia))

                dia.show()

                // Stored after show so that later progress and completion calls reach this dialog.
                updateDialog = dia

                // A forced update starts downloading at once, without waiting for the confirm tap.
                if (updateBean.isForce()) {
                    startUpdateDownload(updateBean, configuration)
                }
            }
            // Runs whether or not a dialog was shown, as long as showNext was true and a bean was
            // given.
            AppVersionManager.getInstance().removeListener(appVersionListener)
        }

        // Checked on every call, including when showNext is false or the bean is null.
        if (PermissionUtils.shouldRequest(context)) {
            PermissionUtils.request()
        }
    }

    class PageChangeListener(private val activity: MainActivity, private val presenter: MainPresenter) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            activity.getBottomNavBar().select(position)
            presenter.setSelectedTab(position)
        }
    }


    //////////////////////////下载更新部分///////////////////////////////////////

    fun startUpdateDownload(bean: UpdateBean, configuration: a_2) {
        // The chained calls set the file name noval.apk, the URL from the bean, the launcher icon
        // and the shared a_2 object, and d() is called last.
        c.b.a.e.a_2.a(this).apply {
            a("noval.apk")
            b(bean.getUrl())
            a(R.mipmap.ic_launcher)
            a(configuration)
        }.d()
    }

    override fun a(total: Int, progress: Int) {
        // Computes the percentage in doubles and truncates it: 512 of 2048 gives 25, and 2047 of
        // 2048 gives 99.
        val progressInt: Int = (progress.toDouble() / total.toDouble() * 100).toInt()
        updateDialog?.setProgress(progressInt)
    }

    /**
     * Ends the downloading state. A forced dialog stays on screen, while any other dialog is
     * dismissed.
     */
    override fun a(file: File?) {
        updateDialog?.setDownloading(false)
        if (!forceUpdate) {
            updateDialog?.dismiss()
        }
    }

    /**
     * Ends the downloading state but leaves the dialog open, and shows the error text as a toast.
     */
    override fun a(ex: Exception?) {
        updateDialog?.setDownloading(false)
        ToastUtils.show(context, getErrorMessageDefault(ex))
    }

    override fun cancel() {
        //do nothing
    }

    override fun showReadTotal(readToTalBean: ReadToTalBean, showNext: Boolean) {
        if (showNext) {
            val readTime = readToTalBean.getReadTime()

            saveReadTime(readTime, readToTalBean.getTotalReadTime())
        }
    }

    class DismissListener(private val dialog: UpdateDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * Reuses the stored ReaderInfo, or makes a new one dated today. All three stored values are
     * the inputs times 1000, so a time of 90 becomes 90000, and the info is put back into Global
     * on every call.
     */
    fun saveReadTime(time: Long, totalTime: Long) {
        var readerInfo = Global.getInstance().get(ReaderInfo::class.java)
        if (readerInfo == null) {
            readerInfo = ReaderInfo()
            readerInfo.setDate(TimeUtils.today())
        }
        AppConfig.getInstance().setReadTime(time * 1000)
        readerInfo.setTotalReadTime(totalTime * 1000)
        readerInfo.setReadingTime(time * 1000)
        Global.getInstance().put(ReaderInfo::class.java, readerInfo)
    }

    /**
     * Only append calls with a new position do any work: for calls with 1, 1, 2 the second one is
     * dropped. For a logged-in user lastBsType is saved, then the unread count on the me page and
     * the badge both take the position.
     */
    override fun onTabChanged(position: Int, append: Boolean) {
        if (!append) {
            return
        }

        if (currentTab == null || currentTab != position) {
            currentTab = position
        } else {
            return
        }

        if (User.isLogin()) {
            val user = User.getInstance()
            user.getUserInfo().lastBsType = position
            User.getInstance().update()
        }

        getView().getPagerAdapter().getMeFragment().setUnreadCount(position)

        showBottomBadge(position)
    }

    /**
     * Created on the first getLifeHandler call. NONE does no locking, so that first access should
     * stay on one thread.
     */
    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) { LifeHandler(activity) }

    override fun getLifeHandler() = mainHandler

    override fun showContent(data: Any?) {}

    override fun showLoading(data: Any?) {}

    /**
     * The loading and content callbacks do nothing; only errors show anything, as a toast.
     */
    override fun showError(throwable: Throwable?, data: Any?) {
        ToastUtils.show(context, getErrorMessageDefault(throwable))
    }
}
