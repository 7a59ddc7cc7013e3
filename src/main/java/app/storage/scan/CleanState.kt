/*
 * Sealed set of singleton scan states: scanAll emits Scanning and ApkScanned, and
 * PhotoScanCallback emits PhotoScanned.
 */
package app.storage.scan

sealed class CleanState {
    object Idle : CleanState()
    object Scanning : CleanState()
    object ApkScanned : CleanState()
    object PhotoScanned : CleanState()
    object Finished : CleanState()
    object Cleared : CleanState()
    object Failed : CleanState()
    object Cancelled : CleanState()
    object Paused : CleanState()
    object Queued : CleanState()
}
