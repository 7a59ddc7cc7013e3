/*
 * Callback interface that receives a result as an integer error code and a message.
 */
package app.wechat

interface ResultCallback {
    fun onResult(errCode: Int, errMsg: String)
}
