/*
 * Formats word counts and fills novel rows of the bookstore lists through a BaseViewHolder. The
 * base binder sets the cover, the name and a tap that routes to the detail page with both the id
 * and the whole bean. Subclasses add author, intro, category, word count or score on top of it.
 * ClassicNovelListBinder and HeatNovelListBinder also blank their extra fields in bindPlaceholder,
 * so a reused row shows none of an earlier novel's text there.
 */
package index.bookstore.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.base.adapter.BaseViewHolder
import com.lanlatra.basic.R
import com.lanlatra.novel.sharebean.SimpleNovelBean
import ui.util.bookCoverOptions

/** Word counts as shown in the lists: "35.2万字" from 10000 words on, else "8000字". */
fun Number.formatCount(): CharSequence {
    val n = toLong()
    // For example 352000 gives "35.2万字" and 8000 gives "8000字"; String.format uses the default
    // locale, so the decimal separator can differ.
    return if (n >= 10000) String.format("%.1f万字", n / 10000f) else "${n}字"
}

/** Binds one novel of a bookstore list; a tap opens its detail page. */
open class NovelListBinder {
    /**
     * One listener is shared by all rows; it reads the bean from the tapped row's tag, which
     * bindItem sets, instead of capturing an item.
     */
    private val openDetail = View.OnClickListener {
        val bean = it.tag as SimpleNovelBean
        ARouter.getInstance().build("/bookstore/book_detail")
            .withString("book_id", bean.bookId)
            .withSerializable("book_detail", bean)
            .navigation(it.context)
    }

    /** An empty slot while the list has no data: a plain cover, no text, no click. */
    open fun bindPlaceholder(holder: BaseViewHolder) {
        holder.setImageResource(R.id.iv_cover, R.color.colorDefaultLine)
        holder.setText(R.id.tv_name, null)
        holder.itemView.tag = null
        // A listener from an earlier bindItem may still be attached, so turning clicks off keeps a
        // tap on a placeholder, whose tag is now null, from reaching it.
        holder.itemView.isClickable = false
    }

    open fun bindItem(holder: BaseViewHolder, item: SimpleNovelBean) {
        holder.setImage(R.id.iv_cover, item.cover) { bookCoverOptions(holder.itemView.context) }
        holder.setText(R.id.tv_name, item.bookName)
        holder.itemView.tag = item
        holder.setOnClickListener(openDetail)
    }
}

class NewNovelListBinder : NovelListBinder() {
    override fun bindItem(holder: BaseViewHolder, item: SimpleNovelBean) {
        super.bindItem(holder, item)
        holder.setText(R.id.tv_author, item.author)
    }
}

class ClassicNovelListBinder : NovelListBinder() {
    override fun bindPlaceholder(holder: BaseViewHolder) {
        super.bindPlaceholder(holder)
        holder.setText(R.id.tv_intro, null)
        holder.setText(R.id.tv_author, null)
    }

    override fun bindItem(holder: BaseViewHolder, item: SimpleNovelBean) {
        super.bindItem(holder, item)
        holder.setText(R.id.tv_intro, item.intro)
        // For example, author, category and 352000 words give "author · category · 35.2万字".
        holder.setText(R.id.tv_author, "${item.author} · ${item.category} · ${item.wordCount.formatCount()}")
    }
}

class HeatNovelListBinder : NovelListBinder() {
    override fun bindPlaceholder(holder: BaseViewHolder) {
        super.bindPlaceholder(holder)
        holder.setText(R.id.tv_score, null)
    }

    override fun bindItem(holder: BaseViewHolder, item: SimpleNovelBean) {
        super.bindItem(holder, item)
        // The score is turned into text and inserted into the n_score string resource.
        holder.setText(R.id.tv_score, holder.itemView.context.getString(R.string.n_score, item.score.toString()))
    }
}
