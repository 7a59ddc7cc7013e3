package bindingbase

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import base.BaseDialog

/**
 * A dialog over a view binding: on create it inflates [createBinding], sets it as content, then
 * calls [initWindow], [initView] and [initData].
 */
abstract class BaseBindingDialog<B : ViewBinding>(activity: Activity) : BaseDialog(activity) {

    lateinit var mBinding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = createBinding()
        setContentView(mBinding.root)
        initWindow()
        initView()
        initData()
    }

    abstract fun createBinding(): B

    open fun initWindow() {}

    abstract fun initView()

    abstract fun initData()
}
