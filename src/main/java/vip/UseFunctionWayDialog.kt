package vip

import android.app.Dialog
import android.content.Context
import jh.e_2

class UseFunctionWayDialog protected constructor() : Dialog(null) {

    /**
     * Reading any of these lateinit fields before it is set throws.
     */
    internal lateinit var hostContext: Context
    internal lateinit var title: String
    internal lateinit var onConfirm: (Int) -> Unit
    internal lateinit var scope: e_2

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
