package app.clean.actions

import com.google.gson.annotations.SerializedName as c_2

/**
 * Mutable list property; its backing field is annotated with the string virus_whitelist.
 */
data class VirusWhiteList(
    @field:c_2("virus_whitelist")
    var virusWhiteList: List<String>
)
