/*
 * Lazily fetches the presenter at an index from PresenterProviders for this owner, cast unchecked
 * to the caller's type, without synchronization.
 */
package app.mvp

import androidx.lifecycle.LifecycleOwner
import com.lanlatra.basic.mvp.PresenterProviders

fun <T> LifecycleOwner.presenter(index: Int = 0): Lazy<T> =
    presenterLazy(this, index)

@Suppress("UNCHECKED_CAST")
fun <T> presenterLazy(lifecycleOwner: LifecycleOwner, index: Int = 0): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { PresenterProviders.of(lifecycleOwner).get(index) as T }
