package gh

// Receives the values of a flow, one call per value
interface Collector<in T> {
    suspend fun collect(value: T)
}
