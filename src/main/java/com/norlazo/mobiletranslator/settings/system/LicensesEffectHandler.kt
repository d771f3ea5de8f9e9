package com.norlazo.mobiletranslator.settings.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.core.util.emptyResultHandler
import licenses.LicensesProvider
import kotlin.coroutines.CoroutineContext

class LicensesEffectHandler(private val licensesProvider: LicensesProvider,
                            private val ioDispatcher: CoroutineContext
): FeedbackEffects<LicensesRequest, LicensesEvent> {
    override fun handleRequest(request: LicensesRequest): RecoverableFlow<LicensesEvent> = when (request) {
        is LicensesRequest.QueryLicenses -> channelFlowRecover(ioDispatcher, emptyResultHandler()) {
            // The whole list is emitted as one LicensesLoaded event.
            licensesProvider.getLicenses().licenses
                .let { LicensesEvent.LicensesLoaded(it) }
        }
    }
}
