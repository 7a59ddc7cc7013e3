/*
 * Shared singleton holding scan results, split by info.score into three bands: 8 and above,
 * exactly 6 or 7, and 5 or below.
 */
package app.clean.actions

import scan.ScanItem

object ScanResultFilter {
    var results: ArrayList<ScanItem> = arrayListOf()
    var backup: ArrayList<ScanItem> = arrayListOf()
    val history: ArrayList<String> = arrayListOf()

    fun highRisk(): List<ScanItem> =
        (results.filter { it.info.score >= 8 })

    fun midRisk(): List<ScanItem> =
        (results.filter { it.info.score == 6 || it.info.score == 7 })
    fun lowRisk(): List<ScanItem> = (results.filter { it.info.score <= 5 })
}
