package com.galneto.cleaner.business.clean.viewmodel

import androidx.lifecycle.ViewModel
import eh.q1_2

class VirusKillActivityViewModel: ViewModel() {

    /**
     * Both properties must be assigned before first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: q1_2

    lateinit var callback: () -> Unit

}
