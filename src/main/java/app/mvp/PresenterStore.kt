/*
 * Holds the presenters of one Activity, Fragment, Dialog or ContextHost in a SparseArray keyed by
 * index and forwards lifecycle events to them. getOrCreate builds a presenter through
 * createPresenter, attaches the view and sets dirty. onLifecycleEvent reaches currentPresenter
 * first, and the stored presenters only once dirty is set. DefaultPresenterStore builds the class
 * that ReflectionCompat reports for an index through its Context constructor.
 */
package app.mvp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 每一个需要Presenter的容器(Activity, Fragment)都需要有一个PresenterStore。
 *
 * 主要用于生命周期的统一管理
 */
abstract class PresenterStore {
    private val presenterArray by lazy(LazyThreadSafetyMode.NONE) {
        SparseArray<BasePresenter<*, *>>()
    }

    val presenters: SparseArray<BasePresenter<*, *>>
        get() = presenterArray

    /**
     * 单独持有的Presenter，生命周期事件会先分发给它
     */
    var currentPresenter: BasePresenter<*, *>? = null

    /**
     * presenters列表是否改变
     */
    var dirty: Boolean = false

    /**
     * 将生命周期传递给Presenter
     */
    open fun onLifecycleEvent(event: Lifecycle.Event) {
        currentPresenter?.onLifecycleEvent(event)
        // presenters列表改变了
        if (dirty) {
            for (i in 0 until presenters.size()) {
                presenters.valueAt(i)?.onLifecycleEvent(event)
            }
        }
    }

    /**
     *
     * 获取Presenter
     *
     * @param lifecycleOwner LifecycleOwner.
     * @param index Index.
     *
     * @return Presenter. 没有则创建并返回
     */
    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(lifecycleOwner: LifecycleOwner, index: Int): BasePresenter<*, *> {
        // SparseArray returns null for an absent index, so each index is created once per store.
        var presenter = presenters[index]
        if (null == presenter) {
            // A LifecycleHost supplies its presenterKey as the view; any other owner becomes the
            // view itself.
            presenter = createPresenter(lifecycleOwner, index)
            (presenter as BasePresenter<Any, Any>).attachView(
                if (lifecycleOwner is LifecycleHost) lifecycleOwner.presenterKey else lifecycleOwner
            )
            presenters.put(index, presenter)
            // presenters列表改变了
            dirty = true
        }
        return presenter
    }

    /**
     * 创建Presenter
     *
     * @param lifecycleOwner LifecycleOwner.
     * @param index Index.
     * @return Presenter
     */
    protected abstract fun createPresenter(lifecycleOwner: LifecycleOwner, index: Int): BasePresenter<*, *>

    /**
     * PresenterStore的默认实现
     */
    class DefaultPresenterStore : PresenterStore() {
        /**
         * 创建Presenter
         *
         * @param lifecycleOwner
         * @param index
         *
         * @return Presenter.
         *
         */
        override fun createPresenter(lifecycleOwner: LifecycleOwner, index: Int): BasePresenter<*, *> {
            // A Fragment that has no context yet throws at context!!, and an owner of none of
            // these four types is rejected.
            val context = when (lifecycleOwner) {
                is Activity -> lifecycleOwner
                is Fragment -> lifecycleOwner.context!!
                is Dialog -> lifecycleOwner.context
                is ContextHost -> lifecycleOwner.context
                else -> throw RuntimeException("lifecycleOwner 错误")
            }
            val presenterClass = ReflectionCompat.getPresenterType(lifecycleOwner, index)

            //获取构造函数
            val constructor = try {
                // getConstructor finds only a public constructor taking exactly one Context.
                presenterClass.getConstructor(Context::class.java)
            } catch (e: Throwable) {
                throw RuntimeException("找不到${presenterClass.name}对应的构造函数", e)
            }
            return try {
                // A throwing constructor, or a class that is not a BasePresenter, ends in the
                // RuntimeException below.
                constructor.newInstance(context) as BasePresenter<*, *>
            } catch (e: Throwable) {
                throw RuntimeException("创建Presenter失败")
            }
        }
    }
}
