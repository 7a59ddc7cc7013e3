package alipayconfig

/**
 * The Alipay auto-renew entry: the plan's [name] and whether the settings page shows the entry.
 */
data class AlipayConfig(
    val name: String = "",
    val isShow: Boolean = false
)
