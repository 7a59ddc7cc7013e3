package platform

import app.version.VersionAwareFactory

// The platform helpers used at run time; the factory checks the SDK level itself
object Platform {
    @JvmField
    val current: BaseThrowableCompat = VersionAwareFactory()
}
