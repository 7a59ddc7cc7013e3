package flow

import kotlinx.coroutines.Job
import jh.ChildJob
import kotlin.coroutines.CoroutineContext

// Counts the elements of an emission context that match the collector's context
class FlowInvariantCheck(@JvmField val holder: FlowHolder<*>) : Function2<Int, CoroutineContext.Element, Int> {
    /**
     * Fold step over the emission context: each matching element adds one, and a mismatch yields
     * Integer.MIN_VALUE.
     */
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        // Null when the collector's context has no element under this key, which always counts as
        // a mismatch for non-job keys.
        val collectorJob = holder.collectContext[key]
        // The emitting job has to descend from the collector's job
        if (key === Job.Key) {
            collectorJob as Job?
            element as Job?
            val actualJob = element.findActualJob(collectorJob)
            // Throws IllegalStateException unless the emitting job is the collector's job or
            // reaches it through ChildJob parents.
            check(actualJob === collectorJob) {
                "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $actualJob, expected child of $collectorJob.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            }
            // Only a present collector job counts as a matching element
            return if (collectorJob != null) count + 1 else count
        }
        // For any other element just check identity (this also enforces dispatchers and other properties)
        return if (element !== collectorJob) Integer.MIN_VALUE else count + 1
    }

    /**
     * Walks up from this job through [ChildJob] parents until it reaches [collectorJob]
     * or a job that is not a [ChildJob]; returns null when the chain ends without a parent.
     */
    private tailrec fun Job?.findActualJob(collectorJob: Job?): Job? {
        // A null job or one that is not a ChildJob ends the walk.
        if (this === collectorJob || this !is ChildJob) return this
        // Walk up through the parent handle.
        val parent = parent ?: return null
        return parent.findActualJob(collectorJob)
    }
}
