package app.pay

interface PayCallback {
    /**
     * 支付开始
     */
    fun onStart()

    fun onSuccess(orderId: String, orderInfo: PayOrder)

    /**
     * 支付成功
     */
    fun onVerified(orderInfo: PayOrder)

    /**
     * Failures arrive as a message string only; no exception object is passed.
     */
    fun onError(msg: String)
}
