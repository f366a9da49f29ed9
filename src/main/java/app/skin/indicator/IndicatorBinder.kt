/*
 * Two MagicIndicator extensions: one makes the indicator follow a ViewPager, and one builds and
 * installs a tab navigator. bindViewPager forwards every page-change callback from the pager to
 * the indicator. initDefaultIndicator creates one SkinAwareTabView per title and one
 * SkinLineIndicator, sets the navigator on the indicator and returns it. A tab click only reports
 * its index to selectedListener, so the caller has to change the page, and bindViewPager is needed
 * for the indicator to track swipes.
 */
package app.skin.indicator

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.index.floatview.SkinAwareTabView
import com.lanlatra.novel.modules_index.R
import util.FontUtils
import util.ResUtils
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.rightPadding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

fun MagicIndicator.bindViewPager(viewPager: ViewPager) {
    // The listener is added, not set, so binding the same pair twice forwards each event twice.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            this@bindViewPager.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@bindViewPager.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@bindViewPager.onPageSelected(position)
        }
    })
}
fun MagicIndicator.initDefaultIndicator(titles: List<String>,
                                        selectedListener: (index: Int)  -> Unit): CommonNavigator {
    val navigator = CommonNavigator(context)
    navigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            // The count is read from the titles list on each call, so it must match the indices
            // later passed to getTitleView.
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SkinAwareTabView(context)
            titleView.selectedBold = false
            titleView.includeFontPadding = false
            titleView.typeface = FontUtils.getFont(context, R.font.siyuan, 0)
            titleView.text = titles[index]
            // Sizes are stored in pixels: 20sp when selected and 16sp otherwise, converted with
            // this indicator's resources.
            titleView.selectedTextSize = ResUtils.sp2px(this@initDefaultIndicator, 20f)
            titleView.normalTextSize = ResUtils.sp2px(this@initDefaultIndicator, 16f)
            val padding = ResUtils.dp2px(this@initDefaultIndicator, 11f)
            // apply the 11dp padding to the tab title
            titleView.leftPadding = padding
            titleView.rightPadding = padding
            // The click only passes the index to the callback; the page stays unchanged until the
            // caller moves the pager.
            titleView.setOnClickListener { selectedListener(index) }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return SkinLineIndicator(context)
        }
    }
    // The navigator is installed here before it is returned, so the caller gets the live instance.
    setNavigator(navigator)
    return navigator
}
