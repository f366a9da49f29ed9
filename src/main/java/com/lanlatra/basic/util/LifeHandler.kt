/*
 * Wraps a main-looper Handler and observes the owner's lifecycle from construction. post and
 * postDelayed return the handler's result. On ON_DESTROY every pending callback and message is
 * removed, so runnables still waiting at that moment never run. Nothing blocks posting after that.
 */
package com.lanlatra.basic.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Main-thread handler whose pending runnables are dropped when the owner is destroyed.
 */
class LifeHandler(owner: LifecycleOwner) : LifecycleEventObserver {
    private val handler = Handler(Looper.getMainLooper())

    init {
        owner.lifecycle.addObserver(this)
    }

    fun post(runnable: Runnable): Boolean = handler.post(runnable)

    fun postDelayed(runnable: Runnable, delay: Long): Boolean = handler.postDelayed(runnable, delay)

    /**
     * Always true, like View.removeCallbacks.
     */
    fun removeCallbacks(runnable: Runnable): Boolean {
        handler.removeCallbacks(runnable)
        return true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
