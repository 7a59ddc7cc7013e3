/*
 * Builds the two supported ViewModels for a ViewModelProvider and gives each a new VipRepository
 * over the shared ApiService. Any other class throws IllegalArgumentException.
 */
package com.galneto.cleaner.business.vip.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import com.galneto.cleaner.business.vip.lib.CommonViewModel
import com.galneto.cleaner.business.vip.ui.viewmodel.VipIntroViewModel
import repository.VipRepository

class ViewModelFactory(private val service: ApiService): ViewModelProvider.Factory {
    /**
     * The unchecked casts hold because each branch returns an instance of the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(VipIntroViewModel::class.java) -> VipIntroViewModel(
                VipRepository(service)) as T
            modelClass.isAssignableFrom(CommonViewModel::class.java) -> CommonViewModel(
                VipRepository(service)) as T
            else -> throw IllegalArgumentException("Unknown class name")
        }
    }
}
