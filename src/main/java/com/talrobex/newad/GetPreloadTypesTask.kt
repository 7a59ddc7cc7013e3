package com.talrobex.newad

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body: the styles a position would preload now (new load system).
 */
class GetPreloadTypesTask(
    private val pos: String,
    private val eventId: String,
    private val openPopProb: Boolean,
    private val context: Context?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<String> {
    override suspend fun invoke(scope: CoroutineScope): List<String> =
        NewAdSystem.preloadTypes(pos, openPopProb)
}
