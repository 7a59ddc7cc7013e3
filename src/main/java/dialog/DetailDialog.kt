package dialog

import androidx.fragment.app.FragmentActivity

/**
 * Opens the full text of a festival (type 0) or a solar term (type 1) in a dialog.
 */
object DetailDialog {

    @JvmStatic
    fun show(activity: FragmentActivity, type: Int, contents: List<Pair<String, String>>): DetailListDialog {
        val dialog = DetailListDialog(activity, type, contents)
        dialog.show()
        return dialog
    }
}
