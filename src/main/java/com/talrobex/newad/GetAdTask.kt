package com.talrobex.newad

import admodel.AdData
import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body: the ad a position would show now (new load system), or null. completion is
 * the caller's continuation slot and may be null.
 */
class GetAdTask(
    private val pos: String,
    private val eventId: String,
    private val openPopProb: Boolean,
    private val context: Context?,
    private val shieldSdks: Set<Int>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> AdData? {
    override suspend fun invoke(scope: CoroutineScope): AdData? =
        NewAdSystem.getAd(pos, eventId, openPopProb, context, shieldSdks)
}
