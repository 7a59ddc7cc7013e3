package jh

import flow.ContextContinuation
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Runs code in another coroutine context on the current thread, without dispatching
object Coroutines {
    // The number of thread context elements in the context
    fun threadContextState(context: CoroutineContext): Any =
        context.fold(0) { count, element -> if (element is ThreadContextElement<*>) count + 1 else count }

    suspend fun <T, V> withContextUndispatched(
        context: CoroutineContext, value: V, state: Any, block: suspend (V) -> T
    ): T = suspendCoroutineUninterceptedOrReturn { cont ->
        val elements = if (state == 0) emptyList() else threadElements(context)
        val oldStates = elements.map { it.updateThreadContext(context) }
        try {
            block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(cont, context))
        } finally {
            for (i in elements.indices.reversed()) elements[i].restoreThreadContext(context, oldStates[i])
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun threadElements(context: CoroutineContext): List<ThreadContextElement<Any?>> =
        context.fold(ArrayList()) { list, element ->
            if (element is ThreadContextElement<*>) list.add(element as ThreadContextElement<Any?>)
            list
        }
}
