/*
 * Runnable that replaces each given RadioButton's button drawable with an empty StateListDrawable
 * when run.
 */
package ui.radio

import android.graphics.drawable.StateListDrawable
import android.widget.RadioButton

class RadioButtonDrawableReset(private val buttons: Array<RadioButton>) : Runnable {

    override fun run() {
        buttons.forEach { radioButton ->
            radioButton.buttonDrawable = StateListDrawable()
        }
    }
}
