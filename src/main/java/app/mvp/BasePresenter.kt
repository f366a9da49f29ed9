/*
 * Base presenter holding a context, a lazily created model and an attachable view. Each lifecycle
 * event goes first to its LifecycleSubject; on ON_DESTROY it then clears the context and view, and
 * only after that does the event reach a LifecycleAwareBase model.
 */
package app.mvp

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.util.LifecycleSubject

/**
 * Presenter基类.
 */
abstract class BasePresenter<M, V>(private var context: Context?) {
    /**
     * 获取Context
     */
    protected fun getContext(): Context {
        // Throws once onDestroy has cleared the context.
        return context!!
    }

    /**
     * The unchecked null cast lets V start empty; the getter's !! throws while no view is
     * attached.
     */
    @Suppress("UNCHECKED_CAST")
    var view: V = null as V
        get() {
            return field!!
        }
        private set

    private var modelInstance: M? = null

    protected val model: M
        get() {
            var model = modelInstance
            if (model == null) {
                // createModel runs only on first access. A null result throws and leaves
                // modelInstance empty, so the next access tries again.
                model = createModel()!!
                modelInstance = model
            }
            return model
        }

    protected abstract fun createModel(): M?

    val lifecycle = LifecycleSubject()

    var destroyed = false
        private set
    var viewDetached = true
        private set

    /**
     * 生命周期
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        lifecycle.onNext(event)
        if (event == Lifecycle.Event.ON_DESTROY) {
            //生命周期结束
            onDestroy()
        }
        (modelInstance as? LifecycleAwareBase)?.onLifecycleEvent(event)
    }

    fun onDestroy() {
        destroyed = true
        context = null
        clearView()
    }

    fun clearView() {
        view = null as V
        viewDetached = true
        onViewDetached()
    }

    open fun onViewDetached() {}

    fun attachView(view: V) {
        this.view = view
        viewDetached = false
        onViewAttached(view)
    }

    open fun onViewAttached(view: V) {

    }

}
