package com.lanlatra.basic.util

import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus

/**
 * Registers [target] on the bus now and unregisters it when its lifecycle owner (the target itself,
 * or the Activity a Context-presenter wraps) is destroyed.
 */
fun Bus.autoRegister(target: Any) {
    register(target)
    var owner: Any? = target
    // Walks ContextWrapper base contexts until a LifecycleOwner turns up. A target that has none
    // stays registered until it is unregistered by hand.
    while (owner != null && owner !is LifecycleOwner) {
        owner = (owner as? ContextWrapper)?.baseContext
    }
    (owner as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                unregister(target)
            }
        }
    })
}
