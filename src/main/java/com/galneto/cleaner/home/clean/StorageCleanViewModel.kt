package com.galneto.cleaner.home.clean

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mobilesmart.sdk.api.IPhotoSimilar
import store.ReactiveStore
import app.storage.scan.CleanState
import app.storage.scan.scanAll

class StorageCleanViewModel : ViewModel() {
    var totalSize = 0L
    var imageSize = 0L
    var videoSize = 0L
    var audioSize = 0L
    var apkSize = 0L
    var cacheSize = 0L

    var scanning = false
    var photoSimilar: IPhotoSimilar? = null

    /**
     * The casts assume stateOf returns a MutableStateFlow; any other type throws
     * ClassCastException here.
     */
    // Every state reaches the page (each one writes its row); a state flow would drop all but the last.
    var state = MutableSharedFlow<CleanState>(replay = 1, extraBufferCapacity = 64).apply { tryEmit(CleanState.Idle) }
    var selectedSize = ReactiveStore.create(0L) as MutableStateFlow<Long>
    var selectedCount = ReactiveStore.create(0) as MutableStateFlow<Int>
    fun setState(newState: CleanState) {
        state.tryEmit(newState)
    }

    fun emitCleanState(newState: CleanState) = setState(newState)

    /** Starts the six scans of the storage overview (see scanAll). */
    fun startScanning(context: Context) {
        viewModelScope.launch { scanAll(context) }
    }
}
