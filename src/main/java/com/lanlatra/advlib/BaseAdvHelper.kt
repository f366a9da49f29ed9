package com.lanlatra.advlib

import android.content.Context
import android.view.ViewGroup

/** Base of the helpers that load an ad into a container view. */
abstract class BaseAdvHelper<T : BaseAdvHelper<T>>(protected val mContext: Context) {
    /**
     * Must be set before it is read; an earlier read throws.
     */
    protected lateinit var mAdvContainer: ViewGroup
}
