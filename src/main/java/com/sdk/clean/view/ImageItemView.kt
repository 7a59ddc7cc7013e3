/*
 * Photo tile that inflates its own layout and offers setters for its selection look, a best label,
 * a file-size label and a checkmark tap callback. The tile keeps no state of its own: each setter
 * writes straight to a child view, so callers must call them again whenever the shown photo
 * changes.
 */
package com.sdk.clean.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sdk.clean.R

class ImageItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    val imageView: ImageView
    private val selectedOverlay: ImageView
    private val checkmark: ImageView
    private val fileSizeText: TextView
    private val bestTextView: TextView
    /**
     * LayoutParams takes pixels, so these params make a 100 by 100 px tile whatever the screen
     * density.
     */
    val fixedLayoutParams: LayoutParams

    init {
        inflate(context, R.layout.custom_image_item_view, this)

        imageView = findViewById(R.id.imageView)
        selectedOverlay = findViewById(R.id.imageViewFloat)
        checkmark = findViewById(R.id.checkmark)
        fileSizeText = findViewById(R.id.fileSizeTextView)
        bestTextView = findViewById(R.id.clearTextView)

        // set the layout params fix to 100
        fixedLayoutParams = LayoutParams(100, 100)
    }

    /**
     * Selection is shown twice, by the checkmark image and the overlay; INVISIBLE keeps the
     * overlay's space so the tile doesn't reflow.
     */
    fun setCheckboxChecked(isChecked: Boolean) {
        if (isChecked) {
            checkmark.setImageResource(R.drawable.icon_image_selected)
            selectedOverlay.visibility = VISIBLE
        } else {
            checkmark.setImageResource(R.drawable.icon_image_unselect)
            selectedOverlay.visibility = INVISIBLE
        }
    }

    fun setIsBest(isBest: Boolean) {
        if (isBest) {
            bestTextView.visibility = VISIBLE
        } else {
            bestTextView.visibility = INVISIBLE
        }
    }

    /**
     * Each call replaces the previous listener, and only the checkmark reacts, not the image.
     */
    fun setCheckboxClickListener(callback: () -> Unit) {
        checkmark.setOnClickListener {
            callback()
        }
    }

    fun setFileSize(fileSize: String) {
        fileSizeText.text = fileSize
    }

    companion object {
        const val DEFAULT_VALUE = 0;
    }
}
