/*
 * Fragment base whose lazy load is triggered by the first onResume instead of the visibility hint,
 * with its own view cache emptied on onDestroyView.
 */
package ui.fragment

import android.view.View
import androidx.annotation.LayoutRes

/**
 * 在onResume时懒加载,不依赖setUserVisibleHint
 */
abstract class MapFragment : BaseFragment {

    private var cache : HashMap<Any?, View?>? = null

    override fun clearViewCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

}
