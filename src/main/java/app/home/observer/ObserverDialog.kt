package app.home.observer

import android.content.Context
import base.BaseDialog

/**
 * Base of the home screen's observer-driven dialogs; their close buttons dismiss through
 * ActionClickListener (5).
 */
open class ObserverDialog(context: Context) : BaseDialog(context)
