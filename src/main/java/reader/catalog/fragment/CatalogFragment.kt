/*
 * Shows the chapter list of the book open in ReaderActivity, with a toggle that shows it in
 * reversed order by reversing the adapter. While the toggle is checked, every mapping between a
 * chapter index and a list position uses itemCount - i - 1, for taps as well as for highlighting
 * and scrolling. The current chapter comes from the activity's chapter-change listener and is kept
 * in currentChapter, so a toggle flip can re-highlight it. Skin changes set the list's selected
 * state for night and light.
 */
package reader.catalog.fragment

import android.widget.ToggleButton
import ui.fragment.BaseFragment
import util.StringUtils
import com.app.novel.modules.reader.adapter.CatalogAdapter
import app.skin.SkinChangeListener
import app.skin.ThemeUtils
import com.ext.view.binding.bindView
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.modules_reader.R

/**
 *阅读器目录
 */
class CatalogFragment : BaseFragment(R.layout.fragment_reader_cagelog), SkinChangeListener {

    private val catalogList by bindView<BaseRecyclerView>(R.id.rv_catelog)
    val adapter = CatalogAdapter({
        if (orderToggle.isChecked) {
            // Converts the tapped position back to a chapter index in the reversed order. For
            // example, with 100 items, position 0 maps to chapter 99.
            host.skipToChapter(itemCount - it - 1, true)
        } else host.skipToChapter(it, true)
    })
    private val novelStatusView by bindView<SimpleTextView>(R.id.tv_novel_statue)
    private val chapterCountView by bindView<SimpleTextView>(R.id.tv_chapter_count)
    private val orderToggle by bindView<ToggleButton>(R.id.tb_order)

    private val host: ReaderActivity
        get() = getActivityAs()

    private var currentChapter = 0

    init {
        retainInstance = true
    }

    override fun onLazyLoad() {
        catalogList.adapter = adapter
        ThemeUtils.register(activity, adapter)
        catalogList.fastScroller.setOnFastScrollListener {
            adapter.setFastScrolling(it)
        }
        showLoading(null)
        host.observeChapters { data, coll ->
            hideLoading()
            adapter.setData(data)
            if (!coll.isLocal) {
                novelStatusView.text = StringUtils.formatStatus(coll.status)
            }
            chapterCountView.text = context!!.getString(R.string.chapter_sum_n_num, coll.chapterCount)
            // Seeds currentChapter from the value this call returns. The listener then keeps it
            // current and re-highlights, scrolls and refreshes the list on each change.
            currentChapter = host.addChapterChangeListener {
                this.currentChapter = it
                updateSelection(it)
                scrollToChapter(it)
                adapter.notifyDataSetChanged()
            }
            updateSelection(currentChapter)
            // After a fresh setData, reverse is applied only when the toggle is already checked,
            // matching the single reverse the toggle listener performs on each flip.
            if (orderToggle.isChecked) {
                adapter.reverse()
            }
            scrollToChapter(currentChapter)
        }
        orderToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            adapter.reverse()
            updateSelection(currentChapter)
        }
        ThemeUtils.register(activity, this)
        // onSkinChanged only covers later changes, so the night skin active at load time is
        // applied here.
        if ("night" == ThemeUtils.currentSkin()) {
            catalogList.setSelected(true)
        }
    }

    private fun updateSelection(i: Int) {
        if (orderToggle.isChecked) {
            adapter.setSelectedPosition(adapter.itemCount - i - 1)
        } else {
            adapter.setSelectedPosition(i)
        }
    }


    override fun onSkinChanged(skin: String) {
        // Skins other than night and light leave the selected state unchanged.
        if ("night" == skin) {
            catalogList.setSelected(true)
        } else if ("light" == skin) {
            catalogList.setSelected(false)
        }
    }

    private fun scrollToChapter(i: Int) {
        if (orderToggle.isChecked) {
            catalogList.scrollToPosition((adapter.itemCount - i - 1))
        } else {
            catalogList.scrollToPosition(i)
        }
    }

}
