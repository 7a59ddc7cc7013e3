package pay.alipay

/**
 * Implementations suspend until the payment flow finishes, then report its outcome.
 */
interface PayService {
    // 定义支付功能接口
    suspend fun pay(
        activity: androidx.activity.ComponentActivity, // 当前活动
        userId: String, // 用户ID
        token: String, // 认证令牌
        goodsId: Int, // 商品ID
        device: org.json.JSONObject // 设备信息
    ): PayResult  // 返回支付结果
}
