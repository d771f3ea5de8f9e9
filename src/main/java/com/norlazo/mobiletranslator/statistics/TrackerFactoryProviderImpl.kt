/*
 * Exposes a TrackerDelegateFactory as StatisticsTracker.Factory; create forwards the converter and
 * store to createTracker, so each call returns a new tracker.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.statistics.provider.StatisticsStore
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class TrackerFactoryProviderImpl(private val delegateFactory: TrackerDelegateFactory) :
    StatisticsTracker.Factory {
    override fun create(
        converter: EventConverter,
        clientInfoProvider: StatisticsStore
    ): StatisticsTracker {
        return delegateFactory.createTracker(converter, clientInfoProvider)
    }

    companion object {
        /**
         * The returned Provider always yields this single adapter instance.
         */
        @JvmStatic
        fun createFactory(delegateFactory: TrackerDelegateFactory): Provider<StatisticsTracker.Factory> =
            InstanceFactory.create(TrackerFactoryProviderImpl(delegateFactory))
    }
}
