/*
 * A ViewModel that only exposes its VipRepository and adds no logic.
 */
package com.galneto.cleaner.business.vip.lib

import androidx.lifecycle.ViewModel
import repository.VipRepository

class CommonViewModel(
    val repository: VipRepository,
) : ViewModel() {
}
