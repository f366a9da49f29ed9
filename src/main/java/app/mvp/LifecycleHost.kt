package app.mvp

/**
 * 为LifecycleOwner提供绑定到Presenter的View对象
 */
interface LifecycleHost {
    /**
     * 绑定到Presenter的View对象
     */
    val presenterKey: Any
}
