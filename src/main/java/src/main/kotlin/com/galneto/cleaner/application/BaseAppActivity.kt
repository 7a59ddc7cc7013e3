/*
 * Base activity that inflates a subclass-supplied view binding, sets its root as the content view,
 * then runs initData before initViews. The creation hook is final, so subclasses cannot change
 * this order. setupImmersiveMode reads viewBinding, so it only works after creation has run.
 */
package com.galneto.cleaner.application

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talrobex.framework.base.BaseFrameActivity
import ui.StatusBarUtils

abstract class BaseAppActivity<T : ViewBinding> : BaseFrameActivity() {

    lateinit var viewBinding: T
    val binding: T get() = viewBinding

    abstract fun createViewBinding(): T
    abstract fun initData()
    abstract fun initViews()
    final override fun onActivityCreate(savedInstanceState: Bundle?) {
        super.onActivityCreate(savedInstanceState)
        viewBinding = createViewBinding()
        setContentView(viewBinding.root)
        initData()
        initViews()
    }

    fun setupImmersiveMode() {
        StatusBarUtils.init(this)
        // 状态栏使用深色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Top padding equal to the status bar height keeps content below the bar once the layout
        // extends behind it.
        viewBinding.root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
    }
}
