/*
 * Builds an ACTION_SEND text/plain intent with the book title as the subject and a short line
 * quoting the title as the body. It opens the intent through an untitled chooser, so the user
 * picks the target app.
 */
package service.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanlatra.novel.sharebean.reader.CollBookBean
import service.api.ShareService

/**
 * Shares a book as text through the system share sheet.
 */
@Route(path = "/service/share")
class SystemShareService : ShareService {

    override fun init(context: Context) {}

    override fun shareCollBook(activity: Activity, collBook: CollBookBean) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, collBook.title)
            .putExtra(Intent.EXTRA_TEXT, "推荐一本好书《${collBook.title}》")
        activity.startActivity(Intent.createChooser(send, null))
    }
}
