/*
 * Closed set of payment outcomes, so callers can match them exhaustively with when.
 */
package pay.alipay

sealed class PayResult {
    // 表示支付成功的状态
    object Success : PayResult()
    
    // 表示支付失败的状态，构造时传入错误码
    class Failure(val errCode: String) : PayResult()
    
    object Cancelled : PayResult()
    
    // 表示支付发生错误的状态，并包含错误消息
    class Error(val message: String) : PayResult()
}
