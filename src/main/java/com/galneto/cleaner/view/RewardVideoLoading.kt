/*
 * Draws a loading indicator of five white rounded bars that pulse vertically. startAnimation
 * builds one repeating animator per bar with a staggered delay. Each animator writes its bar's
 * scale into barScales and invalidates, and onDraw reads those scales. Animators are cancelled on
 * detach and restarted on attach.
 */
package com.galneto.cleaner.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RewardVideoLoading(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    val barScales = floatArrayOf(1f, 1f, 1f, 1f, 1f)
    /**
     * Delays of 100 to 500 ms offset the bars so the shrink appears to travel from left to right.
     */
    private val barDelays = intArrayOf(100, 200, 300, 400, 500)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val barRect = RectF()
    private val animators = mutableListOf<ValueAnimator>()

    fun startAnimation() {
        // Clearing old animators first keeps two animators from writing the same bar index.
        animators.forEach { it.cancel() }
        animators.clear()
        barScales.indices.forEach { index ->
            animators += ValueAnimator.ofFloat(1f, 0.4f, 1f).apply {
                duration = 1000
                repeatCount = ValueAnimator.INFINITE
                startDelay = barDelays[index].toLong()
                addUpdateListener { animation ->
                    barScales[index] = animation.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts animators cancelled on detach; nothing runs until startAnimation has been
        // called at least once.
        animators.forEach { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The width is split into 11 slots, five bars alternating with six gaps; bar centres fall
        // at 1.5 slots for i=0 and 9.5 slots for i=4.
        val barWidth = measuredWidth / 11f
        val centerY = measuredHeight / 2f
        for (i in 0 until 5) {
            canvas.save()
            val x = barWidth * (i * 2 + 2) - barWidth / 2
            canvas.translate(x, centerY)
            // Scaling after the translate shrinks each bar about the vertical middle of the view.
            canvas.scale(1f, barScales[i])
            // The unscaled bar is 0.8 of the view height (±h/2.5); at scale 0.4 it is 0.32.
            barRect.set(-barWidth / 2f, -measuredHeight / 2.5f, barWidth / 2f, measuredHeight / 2.5f)
            // A corner radius far larger than the bar gives fully rounded ends.
            canvas.drawRoundRect(barRect, 999f, 999f, paint)
            canvas.restore()
        }
    }
}
