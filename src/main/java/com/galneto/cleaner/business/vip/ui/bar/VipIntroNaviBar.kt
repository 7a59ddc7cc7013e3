/*
 * A custom title bar inflates its own layout into itself. When XML attributes are given, it fills
 * in the title, the right-hand text, the title color and the back icon. Taps on the back button
 * and on the right-hand text go to two optional callbacks that the host assigns.
 */
package com.galneto.cleaner.business.vip.ui.bar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galneto.qnqlw.R
import com.galneto.qnqlw.databinding.LayoutVipIntroNavibarBinding

class VipIntroNaviBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_intro_navibar, this)
        val binding: LayoutVipIntroNavibarBinding =
            LayoutVipIntroNavibarBinding.bind(this)

        attrs?.let {
            // Attributes are read by index: 0 is the title text, 1 the right-hand text, 2 the
            // title color and 3 the back icon resource. Without attrs, the layout's own values
            // stay.
            val ta = context.obtainStyledAttributes(attrs, com.galneto.cleaner.R.styleable.VipIntroNaviBar)
            binding.ivTitle.text = ta.getText(0)
            binding.ivTitle.setTextColor(
                ta.getColor(
                    2,
                    Color.parseColor("#684004")
                )
            )

            binding.ivTitleRight.text = ta.getText(1)
            binding.ibBack.setImageResource(ta.getResourceId(3, R.drawable.ic_common_back))
            ta.recycle()
        }

        // Each listener reads its callback field at tap time, so callbacks set after construction
        // still fire. A null callback makes the tap do nothing.
        setupListeners(binding)
    }

    private fun setupListeners(binding: LayoutVipIntroNavibarBinding) {
        binding.ibBack.setOnClickListener {
            onBackClickListener?.invoke()
        }

        binding.ivTitleRight.setOnClickListener {
            onTitleRightClickListener?.invoke()
        }
    }

    var onBackClickListener: (() -> Unit)? = null

    var onTitleRightClickListener: (() -> Unit)? = null
}
