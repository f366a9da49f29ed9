/*
 * A SwitchCompat with an overloaded constructor for use from code or XML, and it adds no
 * behaviour.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class SwitchButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs)
