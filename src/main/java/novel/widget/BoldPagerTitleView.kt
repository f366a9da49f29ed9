package novel.widget

import android.content.Context
import app.skin.indicator.SkinTextSizeIndicator

/**
 * Tab title that turns bold when selected.
 */
class BoldPagerTitleView(context: Context?) : SkinTextSizeIndicator(requireNotNull(context)) {
    init {
        selectedBold = true
    }
}
