/*
 * Test screen that inflates its layout and gives the load button a click listener. No state is
 * kept beyond the view binding created in onCreateContent.
 */
package com.galneto.cleaner.home

import android.os.Bundle
import app.callbacks.ClickListener
import com.galneto.cleaner.databinding.CleanAdTestActivityBinding
import com.talrobex.framework.base.BaseFrameActivity

class AdTestActivity : BaseFrameActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewBinding: CleanAdTestActivityBinding

    override fun onCreateContent(savedInstanceState: Bundle?) {
        super.onCreateContent(savedInstanceState)
        // The root is inflated without a parent and attached afterwards by setContentView.
        viewBinding =
            CleanAdTestActivityBinding.inflate(
                layoutInflater, null,
                false
            )
        setContentView(viewBinding.root)
        viewBinding.btLoad.setOnClickListener(ClickListener(this, 9))
    }
}
