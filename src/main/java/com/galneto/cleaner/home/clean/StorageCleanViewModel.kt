package com.galneto.cleaner.home.clean

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import mobilesmart.sdk.api.IPhotoSimilar
import reactive.ReactiveStore
import app.storage.scan.CleanState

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
    var state = ReactiveStore.stateOf(CleanState.Idle) as MutableStateFlow<CleanState>
    var selectedSize = ReactiveStore.stateOf(0L) as MutableStateFlow<Long>
    var selectedCount = ReactiveStore.stateOf(0) as MutableStateFlow<Int>
    fun setState(newState: CleanState) {
        state.value = newState
    }
}
