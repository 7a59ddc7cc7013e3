package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Holds the unbound emit reference as a plain three-argument function.
 */
object FlowEmitters {
    // Emit function that resolved once and shared across all usages
    @JvmField
    val emitFunction = FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
