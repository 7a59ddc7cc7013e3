package app.clean.actions

import ng.j_2
import scan.ScanItem

object ScanResultFilter {
    var results: ArrayList<ScanItem> = arrayListOf()
    var backup: ArrayList<ScanItem> = arrayListOf()
    val history: ArrayList<ScanItem> = arrayListOf()

    /**
     * Levels 8 and up are high, 6 and 7 mid, 5 and below low; whole-number levels land in exactly
     * one group.
     */
    fun highRisk(): List<ScanItem> =
        j_2.E(results.filter { it.rubbish.level >= 8 })

    fun midRisk(): List<ScanItem> =
        j_2.E(results.filter { it.rubbish.level == 6 || it.rubbish.level == 7 })
    fun lowRisk(): List<ScanItem> = j_2.E(results.filter { it.rubbish.level <= 5 })
}
