/*
 * Base for models a presenter owns: events are replayed into its own LifecycleSubject, and
 * ON_DESTROY calls onDispose through dispose.
 */
package app.mvp

import androidx.lifecycle.Lifecycle
import app.util.LifecycleSubject
import com.lanlatra.basic.util.bindLifecycle
import io.reactivex.Observable

/**
 * 对于Presenter持有的viewModel，当Presenter生命周期完结，也需要将viewModel的生命周期结束由过来
 */
abstract class LifecycleAwareBase {
    private val lifeSubject = LifecycleSubject()

    /**
     * 生命周期
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        lifeSubject.onNext(event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            //生命周期结束
            dispose()
        }
    }

    fun dispose() {
        onDispose()
    }

    protected open fun onDispose() {}

    /**
     * Passes the Observable, lifeSubject and the event, ON_DESTROY by default, to bindLifecycle.
     */
    fun <T> Observable<T>.bindLife(event: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Observable<T> {
        return bindLifecycle(this, lifeSubject, event)
    }
}
