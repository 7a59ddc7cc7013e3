/*
 * Function object that reads the "data" field of a JSON object, giving an empty string when the
 * key is missing.
 */
package app.pay

import org.json.JSONObject

object PayDataExtractor : (JSONObject) -> String {
    override fun invoke(it: JSONObject): String {
        return it.optString("data")
    }
}
