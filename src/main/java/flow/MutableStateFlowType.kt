package flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The state-flow type the app's stores hand out.
 */
typealias MutableStateFlowType<T> = MutableStateFlow<T>
