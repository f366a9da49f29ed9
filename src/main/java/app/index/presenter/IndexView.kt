/*
 * Callbacks the index presenter uses. Update info arrives as null on failure, while read totals
 * are shown only on success.
 */
package app.index.presenter

import app.mvp.AdHostActivity
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean

interface IndexView : AdHostActivity {
    fun showUpdateInfo(updateBean: UpdateBean?, success: Boolean)
    fun showReadTotal(bean: ReadToTalBean, success: Boolean)
}
