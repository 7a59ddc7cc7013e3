/*
 * Adapts a Collector to a FlowCollector by passing each emitted value to collect.
 */
package flow

import gh.Collector
import kotlinx.coroutines.flow.FlowCollector

class CollectorAdapter<T>(@JvmField val collector: Collector<in T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.collect(value)
    }
}
