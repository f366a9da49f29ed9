/*
 * Keeps one value per class in a memory map backed by MMKV, stored as JSON under "global_" plus
 * the class name. get reads memory first; on a miss it parses the stored JSON and caches the
 * result. put updates both under the lock and then, unless told not to, calls every observer
 * registered for that class. observeGlobal ties an observer to a lifecycle and delivers the
 * current value.
 */
package com.lanlatra.basic.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.mmkv.MMKV
import util.GsonUtils

/**
 * App-wide values, one per class, kept in MMKV as JSON. Observers of a class hear every put.
 */
class Global private constructor() {

    abstract class Observer<T> {
        abstract fun onChanged(data: T)
    }

    private val values = HashMap<Class<*>, Any>()
    private val observers = HashMap<Class<*>, MutableList<Observer<*>>>()

    @Synchronized
    fun <T : Any> get(cls: Class<T>): T? {
        values[cls]?.let { return cls.cast(it) }
        val json = MMKV.defaultMMKV().decodeString(key(cls)) ?: return null
        // When MMKV has no value, get returns null and caches nothing, so the next get reads MMKV
        // again.
        return GsonUtils.gson().fromJson(json, cls)?.also { values[cls] = it }
    }

    @JvmOverloads
    fun <T : Any> put(cls: Class<T>, value: T, notify: Boolean = true) {
        synchronized(this) {
            values[cls] = value
            MMKV.defaultMMKV().encode(key(cls), GsonUtils.gson().toJson(value))
        }
        if (!notify) return
        // Observers run outside the lock and over a copy of the list, so an observer may add or
        // remove observers while it is being called.
        @Suppress("UNCHECKED_CAST")
        observers[cls]?.toList()?.forEach { (it as Observer<T>).onChanged(value) }
    }

    fun <T> addObserver(cls: Class<T>, observer: Observer<T>) {
        observers.getOrPut(cls) { mutableListOf() }.add(observer)
    }

    fun <T> removeObserver(cls: Class<T>, observer: Observer<T>) {
        observers[cls]?.remove(observer)
    }

    private fun key(cls: Class<*>) = "global_" + cls.name

    companion object {
        private val instance = Global()

        @JvmStatic
        fun getInstance(): Global = instance
    }
}

/**
 * Observes [cls] until this owner is destroyed; a value already stored is delivered at once.
 */
fun <T : Any> LifecycleOwner.observeGlobal(cls: Class<T>, observer: Global.Observer<T>) {
    // A destroyed owner would never send ON_DESTROY again, so nothing is registered for it.
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val global = Global.getInstance()
    global.addObserver(cls, observer)
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                global.removeObserver(cls, observer)
                source.lifecycle.removeObserver(this)
            }
        }
    })
    // The value is delivered after registering, so a put that happens in between is also heard.
    global.get(cls)?.let { observer.onChanged(it) }
}
