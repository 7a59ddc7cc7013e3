/*
 * One toolbox entry: display title, drawable resource id and the action run on click.
 */
package app.home.click

import androidx.annotation.DrawableRes

data class ToolBoxItem(val title: String, @DrawableRes val iconRes: Int, val click: () -> Unit)
