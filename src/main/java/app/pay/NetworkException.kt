/*
 * Exception for network failures; without an argument, its message is the app's net_error string
 * resource.
 */
package app.pay

import app.common.CoroutineUtils.appInstance
import com.galneto.qnqlw.R

class NetworkException : Exception {
    constructor() : super(appInstance.getString(R.string.net_error))
    constructor(msg: String) : super(msg)
}
