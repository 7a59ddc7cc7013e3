package jh

import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job

// A job that runs inside its parent's scope, so the flow check treats its parent as the emitter
@OptIn(InternalForInheritanceCoroutinesApi::class)
interface ChildJob : Job
