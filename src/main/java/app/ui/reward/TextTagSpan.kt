/*
 * Draws a span's text over a rounded background tag, reporting text width plus 4dp so the layout
 * reserves room for the tag.
 */
package app.ui.reward

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt
import app.common.CoroutineUtils
import app.util2.AppUtils

/**
 * 文本标签
 * [bgColor]背景颜色
 * [textColor]标签文本颜色
 */
class TextTagSpan(@ColorInt private val bgColor: Int, @ColorInt private val textColor: Int) :
    ReplacementSpan() {
    /**水平内边距*/
    private val paddingHorizontal = AppUtils.dpToPx(CoroutineUtils.appInstance,4f)

    /**圆角*/
    private val cornerRadius = AppUtils.dpToPx(CoroutineUtils.appInstance,2f).toFloat()
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The Paint is shared with the rest of the text, so its colour is saved here and restored
        // at the end.
        val oldColor = paint.color
        paint.color = bgColor
        // The tag spans x to x plus text width plus padding, inset 3dp from the top and 1dp from
        // the bottom; at 2px per dp, 40px of text gives a 48px-wide tag.
        val rect = RectF(
            x,
            top + AppUtils.dpToPx(CoroutineUtils.appInstance,3f).toFloat(),
            x + paddingHorizontal + paint.measureText(text, start, end),
            bottom - AppUtils.dpToPx(CoroutineUtils.appInstance,1f).toFloat()
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        // Text starts 2dp in, centring it within the 4dp padding.
        canvas.drawText(
            text, start, end,
            x + AppUtils.dpToPx(CoroutineUtils.appInstance,2f), y.toFloat(), paint
        )
        paint.color = oldColor
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ) = (paint.measureText(
        text,
        start,
        end
    ) + paddingHorizontal).toInt()
}
