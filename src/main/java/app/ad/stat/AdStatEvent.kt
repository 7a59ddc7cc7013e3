/*
 * Base stat event: a type, an action, and insertion-ordered string params.
 */
package app.ad.stat

open class AdStatEvent(val type: String, private val action: String) {
    @JvmField
    val params = linkedMapOf("ex_ary[sdk_ver]" to "1.9")


    fun getAction() = action
}
