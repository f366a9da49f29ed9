/*
 * A rating bar fixed to five stars that takes touch input in whole-star steps. mark reads and
 * writes the rating, and setStarChangeLister runs a no-argument callback on each rating change.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Five whole stars; mark is the number of stars lit.
 */
class Star @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatRatingBar(context, attrs) {

    init {
        numStars = 5
        // A step of 1 snaps each touch to a whole number of stars.
        stepSize = 1f
        setIsIndicator(false)
    }

    var mark: Float
        get() = rating
        set(value) {
            rating = value
        }

    fun setStarChangeLister(listener: () -> Unit) {
        // This replaces any listener set before.
        onRatingBarChangeListener = OnRatingBarChangeListener { _, _, _ -> listener() }
    }
}
