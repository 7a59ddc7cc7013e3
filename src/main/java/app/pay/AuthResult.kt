package app.pay

/**
 * Alipay authorisation result handed to [PayCallback.onVerified] / [PayCallback.onSuccess].
 */
data class AuthResult(
    val authCode: String?,
    val userId: String?
)
