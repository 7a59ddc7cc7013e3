package flow

import kotlin.coroutines.CoroutineContext

// The context a flow is collected in, against which emissions are checked
open class FlowHolder<T>(@JvmField val collectContext: CoroutineContext)
