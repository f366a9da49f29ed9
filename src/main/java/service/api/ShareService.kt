package service.api

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.lanlatra.novel.sharebean.reader.CollBookBean

/** Shares a book; an ARouter provider, so ServiceHub finds it. */
interface ShareService : IProvider {
    /**
     * Takes an Activity because the share UI is started from it.
     */
    fun shareCollBook(activity: Activity, collBook: CollBookBean)
}
