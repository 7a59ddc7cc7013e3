/*
 * Function object whose invocation calls finish() on the captured TaskFinisher.
 */
package vip

import task.TaskFinisher

internal class DismissAction(
    private val target: TaskFinisher
) : () -> Unit {
    override fun invoke() {
        target.finish()
    }
}
