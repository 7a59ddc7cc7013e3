package com.talrobex.newad

import adcore.SplashResponse
import admodel.AdData
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.adware.ClickHandler
import com.talrobex.framework.base.BaseFrameActivity

/**
 * Debug page of the new ad system: its button loads a splash ad of SDK type 3 straight through
 * the SDK manager (ClickHandler 11) and shows it below.
 */
class NewAdTestActivity : BaseFrameActivity() {

    private lateinit var container: FrameLayout

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(Button(this).apply {
            text = "load splash"
            setOnClickListener(ClickHandler(this@NewAdTestActivity, 11))
        })
        container = FrameLayout(this)
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    fun showAd(adData: AdData) {
        if (adData is SplashResponse) adData.show(this, container) else adData.show(this)
    }
}
