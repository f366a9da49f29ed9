package app.lib.common.util

/** A loaded or loading ad that its owner can destroy. */
interface AdHandle {
    /**
     * Providers return null instead of a handle when no ad id is registered.
     */
    fun destroy()
}
