/*
 * Each invoke returns a new, empty SparseIntArray, typed as Any.
 */
package ui.adapter.click

import android.util.SparseIntArray

object SparseIntArrayFactory : Function0<Any> {
    override fun invoke(): Any {
        return SparseIntArray()
    }
}
