package com.talrobex.newad

import android.content.Context
import app.ad.callback.AdListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body: gets an ad for a position (new load system) and reports it to the callback.
 */
class LoadAdTask(
    private val pos: String,
    private val eventId: String,
    private val callback: AdListener,
    private val openPopProb: Boolean,
    private val context: Context?,
    private val shieldSdks: Set<Int>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ad = NewAdSystem.getAd(pos, eventId, openPopProb, context, shieldSdks)
        if (ad != null) {
            callback.onAdReady(ad)
        } else {
            callback.onEventError(-1, "no ad for $pos")
        }
    }
}
