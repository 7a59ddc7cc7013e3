/*
 * Suspends until the repository's API service finishes fetchData.
 */
package app.vip2

import com.galneto.cleaner.business.vip.lib.CommonViewModel

suspend fun CommonViewModel.refreshData() {
    this.repository.apiService.fetchData()
}
