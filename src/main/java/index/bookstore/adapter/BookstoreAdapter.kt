/*
 * Builds the bookstore home page as a RecyclerView whose rows come from a fixed array of layout
 * ids in resources. Each row's view type is its layout resource id, and onCreateViewHolder and
 * onBindViewHolder both dispatch on that id. Assigning bookstore swaps in new data and rebinds
 * every row, and all holders read from that shared property. The banner, menu, recommendation and
 * section-title holders remember what they last bound and skip work when nothing changed. The
 * three horizontal book lists keep a reusable binder in their view's tag, and menu and
 * first-recommendation clicks are routed through this adapter's onClick into ARouter navigations
 * that carry the gender.
 */
package index.bookstore.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.recyclerview.widget.RecyclerView
import cn.fxlcy.widget.SimpleRecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.base.adapter.BaseViewHolder
import com.lanlatra.base.adapter.bindList
import ui.util.loadImage
import ui.util.bookCoverOptions
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.ext.view.binding.bindView
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import skin.lib.core.SkinTheme
import skin.lib.core.SkinApplicator
import skin.lib.core.SkinHelper
import skin.lib.core.SkinManager

class BookstoreAdapter(
    private val context: Context, private val gender: Int,
    private val classifyJumper: (String) -> Unit
) :
    RecyclerView.Adapter<BaseViewHolder>(), View.OnClickListener {

    /**
     * Looked up once from the gender given at construction; title rows pick a column from this
     * list by index.
     */
    private val columns = BookStoreColumn.getItems(gender)

    var bookstore: BookstoreBean? = null
        set(value) {
            // Equality is checked with equals, so assigning an equal bean triggers no refresh,
            // while any change rebinds all rows at once.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * The array's order is the row order. It is read once, and getResourceIdOrThrow throws if an
     * entry is not a resource reference.
     */
    private val childLayouts = run {
        val layouts = context.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts)
        (0 until layouts.length()).map { layouts.getResourceIdOrThrow(it) }.toTypedArray()
            .also {
                // The TypedArray is recycled inside also, so the mapped id array is still what the
                // run block returns.
                layouts.recycle()
            }
    }

    /**
     * The row count comes from the resource array, not from the data, so rows exist and are bound
     * even while bookstore is null.
     */
    override fun getItemCount() = childLayouts.size

    /**
     * The type is the layout id itself. For example, a row whose array entry is the banner layout
     * gets that layout's id as its type, and onCreateViewHolder turns it into a BannerHolder.
     */
    override fun getItemViewType(position: Int) = childLayouts[position]

    /**
     * Shared by the four menu entries, which MenuHolder wires to this adapter, and by the featured
     * recommendation area wired in RecommendHolder.bindFirst.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_ranking -> {
                // The ranking entry goes through the constructor callback rather than the router.
                classifyJumper("popularity")
            }
            // Recommend and hot open the same list route with index 0 and 3. New opens it with the
            // is_new_novel flag and no index.
            R.id.tv_recommend -> ARouter.getInstance()
                .build("/bookstore/book_by_order_list")
                .withInt("index", 0)
                .withInt("gender", gender)
                .navigation(context)
            R.id.tv_new -> ARouter.getInstance()
                .build("/bookstore/book_by_order_list")
                .withBoolean("is_new_novel", true)
                .withInt("gender", gender)
                .navigation(context)
            R.id.tv_hot -> ARouter.getInstance()
                .build("/bookstore/book_by_order_list")
                .withInt("index", 3)
                .withInt("gender", gender)
                .navigation(context)
            R.id.cl_recommend -> {
                // The tag is the SimpleNovelBean stored by bindFirst just before it attaches this
                // listener.
                val tag = v.tag as SimpleNovelBean
                ARouter.getInstance()
                    .build("/bookstore/book_detail")
                    .withString("book_id", tag.bookId)
                    .withSerializable("book_detail", tag)
                    .navigation(context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View types without a dedicated holder get a plain BaseViewHolder and are filled in
        // onBindViewHolder below, or left as inflated.
        return when (viewType) {
            R.layout.item_index_bookstore_child_banner -> BannerHolder(parent, viewType)
            R.layout.item_index_bookstore_child_rv_recommendv2 -> RecommendHolder(parent, viewType)
            R.layout.item_index_bookstore_child_menu_new -> MenuHolder(parent, viewType)
            R.layout.item_index_bookstore_child_title_with_more -> TitleHolder(parent, viewType)
            else -> BaseViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
        // The four dedicated holders bind themselves. The list rows and the recommend title are
        // filled here directly from bookstore.
        when (holder.itemViewType) {
            R.layout.item_index_bookstore_child_banner,
            R.layout.item_index_bookstore_child_menu_new,
            R.layout.item_index_bookstore_child_rv_recommendv2,
            R.layout.item_index_bookstore_child_title_with_more -> holder.bind(pos)
            R.layout.item_index_bookstore_child_rv_new -> {
                val rv = holder.itemView as SimpleRecyclerView
                // The binder is cached in the list view's tag so one instance is reused for every
                // bind of that view. The as? check replaces a tag of any other type.
                val binder = rv.tag as? NewNovelListBinder ?: NewNovelListBinder().also { rv.tag = it }
                // Passes null data while bookstore is null, together with the placeholder
                // callback, so the list can show empty slots.
                rv.bindList(
                    R.layout.item_index_bookstore_new,
                    bookstore?.newNovel,
                    6,
                    { binder.bindPlaceholder(it) },
                    bindItem = { h, item, _ -> binder.bindItem(h, item) }
                )
            }
            R.layout.item_index_bookstore_child_rv_final -> {
                val rv = holder.itemView as SimpleRecyclerView
                val binder = rv.tag as? ClassicNovelListBinder ?: ClassicNovelListBinder().also { rv.tag = it }
                rv.bindList(
                    R.layout.item_index_bookstore_finalv2,
                    bookstore?.classicNovel,
                    5,
                    { binder.bindPlaceholder(it) },
                    bindItem = { h, item, _ -> binder.bindItem(h, item) }
                )
            }
            R.layout.item_index_bookstore_child_rv_heat -> {
                val rv = holder.itemView as SimpleRecyclerView
                val binder = rv.tag as? HeatNovelListBinder ?: HeatNovelListBinder().also {
                    rv.tag = it
                }
                rv.bindList(
                    R.layout.item_index_bookstore_recommend,
                    bookstore?.heatNovel,
                    8,
                    { binder.bindPlaceholder(it) },
                    bindItem = { h, item, _ -> binder.bindItem(h, item) }
                )
            }
            R.layout.item_index_bookstore_child_recommend_title -> {
                // Uses the first column's name; it stays empty when columns has no entries.
                holder.findView<TextView>(R.id.tv_title).text = columns.getOrNull(0)?.name
            }
        }
    }

    private inner class TitleHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder(parent, viewType) {
        private val title: TextView = findView(R.id.tv_title)
        private val more: TextView = findView(R.id.tv_more)

        /**
         * Starts at -1 so the first bind always runs; a later bind at the same position returns
         * early.
         */
        private var lastPosition = -1

        override fun bind(position: Int) {
            if (lastPosition == position) {
                return
            }

            // Maps adapter position to a column index. For example, position 6 gives index 2, so
            // the title shows columns[2] and "more" opens the list with index 2. Any other
            // position uses index 0.
            val index = when (position) {
                4 -> {
                    1
                }
                6 -> {
                    2
                }
                8 -> {
                    3
                }
                else -> {
                    0
                }
            }
            // getOrNull yields null for an index past the end of columns, which leaves the title
            // empty rather than throwing.
            title.text = columns.getOrNull(index)?.name

            // Reassigned on each bind because the listener captures the index worked out for this
            // position.
            more.setOnClickListener {
                ARouter.getInstance()
                    .build("/bookstore/book_by_order_list")
                    .withInt("index", index)
                    .withInt("gender", gender)
                    .navigation(context)
            }

            // Recorded only after the title and listener are set, so the early return above skips
            // a complete bind.
            this.lastPosition = position
        }
    }

    inner class MenuHolder(parent: ViewGroup, viewType: Int) : BaseViewHolder(parent, viewType) {
        /**
         * Ensures the listeners are attached only once for each holder instance.
         */
        private var bound = false
        override fun bind(position: Int) {
            if (!bound) {
                bindClicks(R.id.tv_ranking, R.id.tv_recommend, R.id.tv_hot, R.id.tv_new)
                bound = true
            }
        }

        private fun bindClicks(vararg ids: Int) {
            ids.forEach {
                // The adapter itself is the listener, so these clicks land in onClick and are told
                // apart by view id.
                findView<View>(it).setOnClickListener(this@BookstoreAdapter)
            }
        }
    }

    private inner class RecommendHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {
        private val cover: ImageView by bindView(R.id.iv_cover)
        private val titleView: TextView by bindView(R.id.tv_title)
        private val score: TextView by bindView(R.id.tv_score)
        private val intro: TextView by bindView(R.id.tv_intro)
        private val author: TextView by bindView(R.id.tv_author)
        private val category: TextView by bindView(R.id.tv_category)
        private val wordNum: TextView by bindView(R.id.tv_wordnum)
        private val clickArea: View by bindView(R.id.cl_recommend)
        private val recyclerView: SimpleRecyclerView by bindView(R.id.rv_recommend)

        /**
         * One listener instance is shared by all grid items; it reads the book from the clicked
         * item's tag, which bindItem sets.
         */
        private val clickListener = View.OnClickListener {
            val tag = it.tag as SimpleNovelBean
            ARouter.getInstance()
                .build("/bookstore/book_detail")
                .withString("book_id", tag.bookId)
                .withSerializable("book_detail", tag)
                .navigation(context)
        }

        /**
         * The list that was last rendered, compared in bind so an unchanged list is not rebound.
         */
        private var recommends: List<SimpleNovelBean>? = null

        @SuppressLint("SetTextI18n")
        fun bindFirst(bean: SimpleNovelBean) {
            cover.loadImage(bean.cover) { bookCoverOptions(context) }
            titleView.text = bean.bookName
            score.text = context.getString(R.string.n_score, bean.score.toString())
            intro.text = bean.intro
            author.text = bean.author
            category.text = bean.category
            wordNum.text = bean.wordCount.formatCount()

            clickArea.tag = bean
            clickArea.setOnClickListener(this@BookstoreAdapter)
        }

        /**
         * The first recommendation fills the large card and the rest fill the grid. For example, 5
         * books put 1 in the card and 4 in a 4-column grid.
         */
        override fun bind(position: Int) {
            val recommends = bookstore?.recommendsNovel

            if (recommends.isNullOrEmpty()) {
                // With no recommendations the card just stops taking clicks; any previously bound
                // content stays on screen.
                clickArea.isClickable = false
                return
            }

            // List equality is used, so a new but equal list from a refresh skips rebinding.
            if (recommends != this.recommends) {
                val first = recommends[0]
                bindFirst(first)
                this.recommends = recommends
                recyclerView.bindList(
                    R.layout.item_index_bookstore_recommend,
                    recommends.subList(1, recommends.size),
                    spanCount = 4,
                    // empty slots show a plain cover and are not clickable
                    { holder ->
                        holder.setImageResource(R.id.iv_cover, R.color.colorDefaultLine)
                        // Placeholder slots are made unclickable so the shared listener never sees
                        // a missing tag.
                        holder.itemView.isClickable = false
                    },
                    bindItem = { holder, bean, _ ->
                        holder.setImage(R.id.iv_cover, bean.cover) {
                            bookCoverOptions(context)
                        }
                        holder.setText(R.id.tv_name, bean.bookName)
                        holder.setText(
                            R.id.tv_score, context.getString(
                                R.string.n_score,
                                bean.score.toString()
                            )
                        )
                        holder.itemView.tag = bean
                        holder.setOnClickListener(clickListener)
                    }
                )
            }
        }
    }

    private inner class BannerHolder(parent: ViewGroup, viewType: Int) :
        BaseViewHolder(parent, viewType) {

        /**
         * The root view of this layout must be a Banner, or this cast fails when the holder is
         * created.
         */
        private val banner = itemView as Banner<BookstoreBanner, IndexBookStoreBannerAdapter>

        private var banners: List<BookstoreBanner>? = null

        override fun bind(position: Int) {
            // Missing data leaves whatever banner was already showing.
            val newBanners = bookstore?.banners ?: return

            // rebuild only when the banner content changed
            if (newBanners.toTypedArray() contentEquals banners?.toTypedArray()) {
                return
            }

            banners = newBanners

            // A fresh indicator is created on every rebuild and handed to both the banner and the
            // skin registration below.
            val indicator = RectangleIndicator(context)
            banner.apply {
                setAdapter(IndexBookStoreBannerAdapter(newBanners))
                    .setIndicator(indicator)
                    .start()
            }

            // Registers the indicator with the skin manager so its selected color follows theme
            // changes. Each rebuild registers the new indicator.
            SkinManager.getInstance().register(
                SkinHelper.create(
                    indicator,
                    null,
                    listOf(object : SkinApplicator<RectangleIndicator> {
                        override fun applySkin(item: SkinHelper?, view: RectangleIndicator?, skin: SkinTheme) {
                            indicator.indicatorConfig.setSelectedColor(skin.getColor(1))
                            // Redraws right away so the new selected color shows without waiting
                            // for a page change.
                            indicator.invalidate()
                        }
                    }),
                    true
                )
            )
        }
    }
}
