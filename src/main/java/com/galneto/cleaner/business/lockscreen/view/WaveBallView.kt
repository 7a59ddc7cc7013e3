package com.galneto.cleaner.business.lockscreen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/**
 * A ball filled with water up to [progress] (0 empty, 1 full); the water's surface is a wave that
 * moves as the progress changes.
 */
class WaveBallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress: Float = 0f

    private val ballPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val waterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x9942D392.toInt() }
    private val clip = Path()
    private val wave = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(width, height) / 2f - ballPaint.strokeWidth
        if (radius <= 0) return
        val level = progress.coerceIn(0f, 1f)
        val top = cy + radius - 2 * radius * level
        val amplitude = radius * 0.06f
        val phase = level * 4 * PI.toFloat()
        wave.reset()
        wave.moveTo(cx - radius, cy + radius)
        var x = cx - radius
        while (x <= cx + radius) {
            wave.lineTo(x, top + amplitude * sin((x - cx) / radius * PI.toFloat() + phase))
            x += 4f
        }
        wave.lineTo(cx + radius, cy + radius)
        wave.close()
        clip.reset()
        clip.addCircle(cx, cy, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawPath(wave, waterPaint)
        canvas.restore()
        canvas.drawCircle(cx, cy, radius, ballPaint)
    }
}
