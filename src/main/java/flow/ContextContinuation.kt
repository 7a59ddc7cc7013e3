/*
 * Wraps a continuation so that it reports a different coroutine context while passing every result
 * straight to the delegate. As a stack frame it links to the delegate's frame but supplies no
 * trace element.
 */
package flow

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Forwards results to the delegate while reporting its own context
class ContextContinuation<T>(
        @JvmField val delegate: Continuation<T>,
        override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {

    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
