/*
 * Callbacks for one payment flow: start, success with optional auth result, verification and
 * error.
 */
package app.pay

interface PayCallback {
    /**
     * 支付开始
     */
    fun onStart()

    fun onSuccess(msg: String?, result: AuthResult?)

    /**
     * 支付成功
     */
    fun onVerified(result: AuthResult)

    fun onError(msg: String?)
}
