/*
 * Wraps a FlowCollector so that each emit calls it inside context without dispatching. It reuses a
 * thread-context state computed once at construction and a lambda that forwards each value.
 */
package flow

import kotlinx.coroutines.flow.FlowCollector
import jh.Coroutines
import kotlin.coroutines.CoroutineContext

// Emits into the wrapped collector within [context] without dispatching
class UndispatchedCollector<T>(
    collector: FlowCollector<in T>,
    @JvmField val context: CoroutineContext
): FlowCollector<T> {
    @JvmField
    val state = Coroutines.threadContextState(context)
    @JvmField
    val emitRef: suspend (value: T) -> Unit = { value: T -> collector.emit(value) }

    override suspend fun emit(value: T) =
        Coroutines.withContextUndispatched(context, value, state, emitRef)
}
