/*
 * Gson model mapping the JSON key virus_whitelist to a string list.
 */
package app.clean.actions

import com.google.gson.annotations.SerializedName

data class VirusWhiteList(
    @field:SerializedName("virus_whitelist")
    var virusWhiteList: List<String>
)
