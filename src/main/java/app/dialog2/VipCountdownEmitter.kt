package app.dialog2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits 1 at once and then every second, until the collecting coroutine is cancelled.
 */
suspend fun FlowCollector<Int>.emitCountdown() {
    while (true) {
        emit(1)
        delay(1000L)
    }
}
