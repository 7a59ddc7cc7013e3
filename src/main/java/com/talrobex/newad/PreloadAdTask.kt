package com.talrobex.newad

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body: loads an ad of each style of a position into the cache (new load system).
 */
class PreloadAdTask(
    private val pos: String,
    private val eventId: String,
    private val openPopProb: Boolean,
    private val context: Context?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NewAdSystem.preload(pos, eventId, openPopProb, context)
    }
}
