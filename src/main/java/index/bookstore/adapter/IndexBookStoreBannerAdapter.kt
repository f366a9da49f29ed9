/*
 * Adapts a list of BookstoreBanner for the banner widget. Each page is a bare full-size,
 * centre-cropped ImageView created in onCreateHolder. onBindView loads the banner image with the
 * book cover options, sets the title as accessibility text and routes taps to the book detail
 * route with the banner's book id.
 */
package index.bookstore.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.youth.banner.adapter.BannerAdapter
import ui.util.bookCoverOptions
import ui.util.loadImage

/** Banner pages of the bookstore: one image each; a tap opens the book's detail page. */
class IndexBookStoreBannerAdapter(banners: List<BookstoreBanner>) :
    BannerAdapter<BookstoreBanner, IndexBookStoreBannerAdapter.Holder>(banners) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(image)
    }

    override fun onBindView(holder: Holder, data: BookstoreBanner, position: Int, size: Int) {
        holder.image.loadImage(data.image) { bookCoverOptions(holder.image.context) }
        holder.image.contentDescription = data.title
        // The listener is replaced on every bind, so a recycled holder opens the book it currently
        // shows.
        holder.image.setOnClickListener {
            ARouter.getInstance().build("/bookstore/book_detail")
                .withString("book_id", data.bookId)
                .navigation(it.context)
        }
    }
}
