/*
 * Emits 3, 2, 1 and 0 one second apart, then waits one more second before completing.
 */
package app.selroria.animation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class CountdownFlow {

    fun countdown() = flow {
        for (i in 3 downTo 0) {
            emit(i)
            delay(1000L)
        }
    }

}
