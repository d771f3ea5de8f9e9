package com.norlazo.mobiletranslator.translator.usecase

import account.ServiceLevel2
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class UserFeatureTranslationObserver(
    private val ioDispatcher: CoroutineDispatcher,
    private val userFeatureSetProvider: FeatureConsentRepository,
) {
    fun observeTranslator(translator: TranslatorStore) {
        // The observation runs inside launchInDispatcher on ioDispatcher rather than on the
        // caller's dispatcher.
        launchInDispatcher(ioDispatcher) {
            // Every consent value is read, so a later service-level change starts or stops
            // observing.
            userFeatureSetProvider.consentFlow.transformLatest {
                // Only Pro accounts observe the translator; every other service level gets nothing
                emitAll(
                    when (it.translator?.service?.let { level -> ServiceLevel2.fromValue(level.value) }) {
                        ServiceLevel2.SERVICE_LEVEL_PRO -> {
                            // collect() has no action; it only keeps this flow subscribed for as
                            // long as the flow runs.
                            translator.observeValue(null).recoveredFlow()
                        }

                        // Missing translator details also land here through the null case.
                        ServiceLevel2.SERVICE_LEVEL_FREE,
                        ServiceLevel2.SERVICE_LEVEL_NONE,
                        ServiceLevel2.SERVICE_LEVEL_UNSPECIFIED,
                        null,
                        -> {
                            // The empty flow completes at once, so collection ends without
                            // touching the translator.
                            flowOf()
                        }
                    }
                )
            }.collect()
        }
    }
}
