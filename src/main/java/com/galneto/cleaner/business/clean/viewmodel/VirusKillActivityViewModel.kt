/*
 * Runs a local virus scan off the main thread, publishes the matches to ScanResultFilter, then
 * notifies the screen through callback.
 */
package com.galneto.cleaner.business.clean.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clean.actions.ScanResultFilter
import app.common.CoroutineUtils
import com.galneto.cleaner.data.virusdb.LocalVirusScanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VirusKillActivityViewModel: ViewModel() {

    lateinit var repository: Job

    /**
     * Must be assigned before startScanLocal is called, because the launched coroutine invokes it
     * after publishing the results.
     */
    lateinit var callback: () -> Unit

    /** Checks the installed apps against the local virus database; the matches go to ScanResultFilter. */
    fun startScanLocal() {
        repository = viewModelScope.launch {
            val found = withContext(Dispatchers.IO) { LocalVirusScanner.scan(CoroutineUtils.appContext) }
            // results and backup each get their own copy of the list, so changes to one leave the
            // other intact.
            ScanResultFilter.results = ArrayList(found)
            ScanResultFilter.backup = ArrayList(found)
            callback()
        }
    }

}
