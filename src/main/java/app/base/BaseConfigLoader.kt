package app.base

import org.json.JSONObject

/**
 * A server request description: the request type (the method name on the app's server) and its
 * JSON payload.
 */
abstract class BaseConfigLoader {
    abstract fun getType(): String

    abstract fun getData(): JSONObject
}
