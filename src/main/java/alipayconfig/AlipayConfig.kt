package alipayconfig

/**
 * The user's Alipay auto-renew agreement: whether the "mine" tab offers its row, and the
 * agreement's name shown on the bind page.
 */
data class AlipayConfig(val isShow: Boolean, val name: String)
