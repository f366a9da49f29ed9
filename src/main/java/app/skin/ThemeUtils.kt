/*
 * Switches the app skin through SkinManager and notifies listeners kept in one list, each
 * optionally tied to an activity. register ignores a listener already present and, for
 * lifecycle-aware activities, removes it on destroy. setSkin also drops entries whose activity is
 * gone or destroyed.
 */
package app.skin

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import skin.lib.core.SkinManager
import java.lang.ref.WeakReference

/**
 * Day/night skin switch. Listeners registered with an activity are dropped when it is destroyed.
 */
object ThemeUtils {
    /**
     * The weak reference keeps the list from holding an activity; a null reference marks a
     * listener with no activity, which stays until unregistered.
     */
    private class Entry(val listener: SkinChangeListener, val activity: WeakReference<Activity>?)

    private val entries = ArrayList<Entry>()

    @JvmStatic
    fun isNightMode(): Boolean = currentSkin() == SkinManager.NIGHT

    @JvmStatic
    fun currentSkin(): String = SkinManager.getInstance().currentSkin.name

    /**
     * Repaints the registered skin views, then tells the listeners. Setting the skin in use does
     * nothing.
     */
    @JvmStatic
    fun setSkin(skin: String) {
        // When SkinManager returns false, the method ends here and no listener is told.
        if (!SkinManager.getInstance().setSkin(skin)) return
        // Iterating over a copy lets entries be removed, and listeners unregister, during the
        // loop.
        for (entry in ArrayList(entries)) {
            val activity = entry.activity?.get()
            if (entry.activity != null && (activity == null || activity.isDestroyed)) {
                entries.remove(entry)
            } else {
                entry.listener.onSkinChanged(skin)
            }
        }
    }

    @JvmStatic
    fun register(activity: Activity?, listener: SkinChangeListener) {
        if (entries.any { it.listener === listener }) return
        entries.add(Entry(listener, activity?.let { WeakReference(it) }))
        if (activity is LifecycleOwner) {
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        unregister(activity, listener)
                    }
                }
            })
        }
    }

    @JvmStatic
    fun unregister(activity: Activity?, listener: SkinChangeListener) {
        // Removes by identity, so an equal but distinct listener object stays registered.
        entries.removeAll { it.listener === listener }
    }
}
