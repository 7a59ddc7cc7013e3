package store

import flow.MutableStateFlowType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates the observable state holders the app's stores keep.
 */
object ReactiveStore {
    @JvmStatic
    fun <T> create(initial: T): MutableStateFlowType<T> = MutableStateFlow(initial)
}
