/*
 * Draws three dots and lights one at a time while the view is visible and attached. The step
 * runnable moves the lit index on, redraws and posts itself again every 300 ms. Visibility and
 * attach changes first remove any queued step and then restart it, so restarts do not add a second
 * chain. Detaching cancels the step, and onDraw uses the lit index to choose each dot's alpha.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Three dots, one lit in turn while the view is shown.
 */
class LoadingPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF999999.toInt() }
    /**
     * A 3 dp radius in pixels, so a density of 2 gives 6 px.
     */
    private val radius = 3 * resources.displayMetrics.density
    private var lit = 0

    /**
     * Each run moves the lit dot on and wraps from 2 back to 0.
     */
    private val step = object : Runnable {
        override fun run() {
            lit = (lit + 1) % 3
            invalidate()
            postDelayed(this, 300)
        }
    }

    /**
     * Asks for 10 radii by 2 radii, which is 60×12 px at a radius of 6, and resolveSize fits that
     * to the parent's spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((radius * 10).toInt(), widthMeasureSpec),
            resolveSize((radius * 2).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Splits the width into three cells and centres a dot in each, so a width of 60 puts the
        // centres at 10, 30 and 50.
        val gap = width / 3f
        for (i in 0 until 3) {
            paint.alpha = if (i == lit) 255 else 90
            canvas.drawCircle(gap * i + gap / 2, height / 2f, radius, paint)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // A step is posted again only when the view is both visible and attached.
        removeCallbacks(step)
        if (visibility == VISIBLE && isAttachedToWindow) postDelayed(step, 300)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(step)
        if (visibility == VISIBLE) postDelayed(step, 300)
    }

    override fun onDetachedFromWindow() {
        // The step is removed before the view detaches, so it stops reposting itself.
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }
}
