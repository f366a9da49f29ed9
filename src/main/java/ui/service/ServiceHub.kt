package ui.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's services by type. A service is registered once. ARouter providers are found through
 * ARouter.
 */
object ServiceHub {

    private val services = LinkedHashMap<Class<*>, Any>()

    fun <T : Any> put(cls: Class<T>, service: T) {
        synchronized(this) { services[cls] = service }
    }

    fun <T> get(cls: Class<T>): T? {
        synchronized(this) {
            // An exact class match wins; otherwise the earliest registered instance of the type
            // wins, since the map keeps insertion order.
            val service = services[cls] ?: services.values.firstOrNull { cls.isInstance(it) }
            if (service != null) return cls.cast(service)
        }
        // The lock is released before this lookup; only IProvider types go through ARouter.
        if (IProvider::class.java.isAssignableFrom(cls)) {
            return ARouter.getInstance().navigation(cls)
        }
        return null
    }

    /** Runs [callback] with the service of [cls] when there is one. */
    fun <T : Any> register(cls: Class<T>, callback: (T) -> Unit) {
        get(cls)?.let(callback)
    }

    /** Registers [service] under its own class unless that class already has one, then runs [block] on it. */
    fun <T : Service> register(service: T, block: T.() -> Unit) {
        // An existing service of that class, including one from ARouter, is kept; block still runs
        // on the given service.
        if (get(service.javaClass) == null) put(service.javaClass, service)
        service.block()
    }
}

/** A service that is handed to [ServiceHub.register] as an instance. */
interface Service

fun <T> getService(cls: Class<T>): T? = ServiceHub.get(cls)
