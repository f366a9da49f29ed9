/*
 * The "Me" tab screen: shows the login header and unread count, keeps a night-mode switch, and
 * sends taps to other screens through ARouter paths. onInitView pads for the status bar.
 * onLazyLoad wires the switch, the ThemeUtils skin listener, the click ids, RxBus and a User
 * observer that refreshes the header. The switch and the skin follow each other both ways: a
 * toggle calls ThemeUtils.setSkin, and onSkinChanged moves the switch. The ThemeUtils registration
 * is undone in onDestroy.
 */
package app.index.me

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.skin.SkinChangeListener
import app.skin.ThemeUtils
import com.ext.view.binding.bindView
import com.hwangjr.rxbus.RxBus
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.R as BasicR
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.observeGlobal
import com.lanlatra.basic.util.autoRegister
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.SwitchButton
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.basic.global.Global
import app.config.appendChannelParams
import app.config.baseUrl
import ui.config.Urls
import ui.drawable.ArcWrapperDrawable
import ui.fragment.MapFragment
import ui.util.applyTopInset
import ui.util.getDrawableCompat
import ui.util.loadImage
import ui.util.startLogin
import util.DisplayUtils

/**
 * Views bind lazily by id through bindView, so they resolve only after the layout is inflated; touch
 * them from onInitView or later.
 */
class MeFragment : MapFragment(R.layout.fragment_index_me_new), View.OnClickListener, SkinChangeListener {

    val ivHeadImage: ImageView by bindView(R.id.iv_head_image)

    val tvNickname: TextView by bindView(R.id.tv_nickname)

    val tvUserId: TextView by bindView(R.id.tv_user_id)

    val switchNightMode: SwitchButton by bindView(R.id.switch_night_mode)

    val space: View by bindView(R.id.space)

    val flToolbar: FrameLayout by bindView(R.id.fl_toolbar)

    val tvNotifyNum: SimpleTextView by bindView(R.id.tv_notify_num)

    /**
     * Null until a count is set. It keeps the last count so the header refresh can redraw it.
     */
    private var unreadCount: Int? = null

    override fun onInitView() {
        // From KitKat on, both the spacer and the toolbar are moved down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusHeight = DisplayUtils.getStatusBarHeight(activity)
            space.applyTopInset(statusHeight)
            flToolbar.applyTopInset(statusHeight)
        }
    }

    /**
     * One shared listener: checked sets the "night" skin, and unchecked sets "light".
     */
    object NightModeListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                ThemeUtils.setSkin("night")
            } else {
                ThemeUtils.setSkin("light")
            }
        }
    }

    override fun onLazyLoad() {
        // The state is set before the listener is attached, so restoring it does not call setSkin.
        switchNightMode.isChecked = ThemeUtils.currentSkin() == "night"
        switchNightMode.setOnCheckedChangeListener(NightModeListener)

        // Brings skin changes back through onSkinChanged. It is paired with unregister in
        // onDestroy.
        ThemeUtils.register(activity, this)

        // Each id registered here has its own branch in onClick.
        setClickListenerById(R.id.fl_night_mode, this)
        setClickListenerById(R.id.ll_userinfo, this)
        setClickListenerById(R.id.iv_bg_read_gender, this)
        setClickListenerById(R.id.tv_my_comment, this)
        setClickListenerById(R.id.tv_skin_changed, this)
        setClickListenerById(R.id.tv_download_manager, this)
        setClickListenerById(R.id.tv_feedback_book, this)
        setClickListenerById(R.id.tv_helper_feedback, this)
        setClickListenerById(R.id.tv_about, this)
        setClickListenerById(R.id.ib_setting, this)

        setClickListenerById(R.id.ll_msg, this)
        setClickListenerById(R.id.ll_his, this)

        val readingPref = Global.getInstance().get(ReadingPref::class.java)
        // Uses gender 0 when no ReadingPref is stored.
        onGenderChanged(readingPref?.gender ?: 0)


        RxBus.get().autoRegister(this)
        observeGlobal(User::class.java, userChangeListener)
    }

    /**
     * Empty body. It is called from onLazyLoad and from onActivityResult for request 100.
     */
    fun onGenderChanged(gender: Int) {}

    private val userChangeListener = object : Global.Observer<User>() {
        override fun onChanged(data: User) {
            updateUserInfo()
        }
    }


    /**
     * With no user, it shows guest texts and the default arc avatar. Otherwise it shows the ID,
     * nickname and remote avatar, clearing the old image first so it is not shown during the load.
     */
    private fun updateUserInfo() {
        val user = User.getInstance()
        if (user == null) {
            tvNickname.text = "请登录"
            tvUserId.text = "登录查看更多有趣的内容"
            ivHeadImage.setImageDrawable(ArcWrapperDrawable(context.getDrawableCompat(BasicR.drawable.ic_default_head_img_blank)))
        } else {
            tvUserId.text = "ID:${user.displayId}"
            tvNickname.text = user.userInfo.nickname
            ivHeadImage.setImageDrawable(null)
            ivHeadImage.loadImage(user.userInfo.avatar) {
                placeholder(ArcWrapperDrawable(context.getDrawableCompat(BasicR.drawable.ic_default_head_img_blank)))
            }
        }

        // Redraws the kept count, or 0 if none was set, forcing the text update.
        setUnreadCount(unreadCount ?: 0, updateText = true)
    }

    /**
     * updateText defaults to isLoaded(), so before lazy load only the number is kept, and
     * updateUserInfo shows it later. For example, 3 shows "3条未读", and 0 or less shows "消息已读".
     */
    fun setUnreadCount(count: Int, updateText: Boolean = isLoaded()) {
        unreadCount = count
        if (updateText) {
            if (count > 0) {
                tvNotifyNum.text = "${count}条未读"
            } else {
                tvNotifyNum.text = "消息已读"
            }
        }
    }

    override fun onSkinChanged(skin: String) {
        // The listener is detached while the switch follows, so a skin chosen elsewhere stays.
        switchNightMode.setOnCheckedChangeListener(null)
        switchNightMode.isChecked = skin == "night"
        switchNightMode.setOnCheckedChangeListener(NightModeListener)
    }

    /**
     * 100 is the request code used for the reading-pref screen. A missing extra or missing data
     * gives gender 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onGenderChanged(data?.getIntExtra("gender", 0) ?: 0)
                }
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Flipping the switch fires NightModeListener, which changes the skin.
            R.id.fl_night_mode -> switchNightMode.isChecked = !switchNightMode.isChecked
            R.id.ll_userinfo -> {
                if (User.isLogin()) {
                    ARouter.getInstance().build("/user/info").navigation(context)
                } else {
                    ARouter.getInstance().build("/user/login").navigation(context)
                }
            }

            R.id.ib_setting -> {
                ARouter.getInstance().build("/common/setting").navigation(context)
            }

            R.id.iv_bg_read_gender -> {
                // Starts the screen with request code 100, the code onActivityResult checks.
                ARouter.getInstance().build("/user/reading_pref").navigation(requireActivity(), 100)
            }
            R.id.tv_download_manager -> {
                ARouter.getInstance().build("/bookshelf/book_download_manger").navigation(context)
            }
            R.id.tv_skin_changed -> {
                ARouter.getInstance().build("/common/skin").navigation(context)
            }
            R.id.tv_my_comment -> {
                val context = context
                if (User.isLogin()) {
                    // User.getInstance() is read only after isLogin() is true.
                    ARouter.getInstance().build("/comment/book_review").withLong("user_id", User.getInstance().userId).navigation(context)
                } else {
                    startLogin(context)
                }
            }

            R.id.tv_feedback_book -> {
                ARouter.getInstance().build("/search/add_findbook").navigation(context)
            }

            R.id.tv_helper_feedback -> {
                ARouter.getInstance().build("/user/help").navigation(context)
            }
            R.id.tv_about -> {
                ARouter.getInstance().build("/webbrowser/main")
                    .withString("url", appendChannelParams(Urls.ABOUT_URL, ChannelInfo.getInstance()).baseUrl())
                    .navigation(context)
            }
            R.id.ll_msg -> {
                ARouter.getInstance().build("/user/message_center").navigation(context)
            }
            R.id.ll_his -> {
                ARouter.getInstance().build("/bookshelf/book_read_history").navigation(context)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ThemeUtils.unregister(activity, this)
    }
}
