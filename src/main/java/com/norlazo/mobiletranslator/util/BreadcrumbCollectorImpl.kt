/*
 * Nothing reaches Sentry until start is called. The collect call suspends for as long as the
 * channel's flow keeps emitting, so it runs inside the coroutine launched on ioDispatcher instead
 * of blocking the caller.
 */
package com.norlazo.mobiletranslator.util

import com.norlazo.mobiletranslator.core.model.Breadcrumb
import com.norlazo.mobiletranslator.core.util.ChannelCollector
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("unused")
class BreadcrumbCollectorImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val breadcrumbCollector: ChannelCollector<Breadcrumb>,
) : Disposable {
    // Forwards every collected breadcrumb to Sentry on the IO dispatcher.
    override fun start() {
        launchInDispatcher(ioDispatcher) {
            // Each breadcrumb passes through the singleton's emit.
            breadcrumbCollector.asFlow().collect(SentryBreadcrumbCollector)
        }
    }
}
