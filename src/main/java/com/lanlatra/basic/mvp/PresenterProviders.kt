/*
 * Maps each lifecycle owner to a PresenterStore in a WeakHashMap. The store is created on first
 * request and receives the owner's lifecycle events. On ON_DESTROY the observer detaches and the
 * entry is removed, so a later call for the same owner builds a fresh store. Provider.get passes
 * the owner and an index to the store's getOrCreate.
 */
package com.lanlatra.basic.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.mvp.BasePresenter
import app.mvp.PresenterStore
import java.util.WeakHashMap

/**
 * One PresenterStore per lifecycle owner; the owner's lifecycle events reach every presenter in
 * it, and the store is dropped on ON_DESTROY.
 */
object PresenterProviders {
    private val stores = WeakHashMap<LifecycleOwner, PresenterStore>()

    @JvmStatic
    fun of(owner: LifecycleOwner): Provider = Provider(owner, storeOf(owner))

    @JvmStatic
    fun storeOf(owner: LifecycleOwner): PresenterStore {
        stores[owner]?.let { return it }
        val store = PresenterStore.DefaultPresenterStore()
        stores[owner] = store
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                store.onLifecycleEvent(event)
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    stores.remove(owner)
                }
            }
        })
        return store
    }

    class Provider internal constructor(private val owner: LifecycleOwner, val store: PresenterStore) {
        fun get(index: Int): BasePresenter<*, *> = store.getOrCreate(owner, index)
    }
}
