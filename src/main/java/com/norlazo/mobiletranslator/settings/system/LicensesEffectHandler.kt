/*
 * Runs the license screen's only side effect: for QueryLicenses it loads the licenses through
 * LicenseLoader and wraps the list in one LicensesLoaded event, which LicensesState.reduce then
 * stores.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.core.util.emptyResultHandler
import settings.model.LicenseLoader
import kotlin.coroutines.CoroutineContext

class LicensesEffectHandler(private val licensesProvider: LicenseLoader,
                            private val ioDispatcher: CoroutineContext
): FeedbackEffects<LicensesRequest> {
    override fun handle(request: LicensesRequest): RecoverableFlow<Any?> = when (request) {
        is LicensesRequest.QueryLicenses -> channelFlowRecover(ioDispatcher, emptyResultHandler()) {
            licensesProvider.loadLicenses().licenses
                .let { LicensesEvent.LicensesLoaded(it) }
        }
    }
}
