package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.statistics.provider.StatisticsStore

/**
 * Adapts TrackerDelegateFactory to StatisticsTracker.Factory. Both arguments are forwarded
 * unchanged.
 */
class TrackerFactoryProviderImpl(private val delegateFactory: TrackerDelegateFactory) :
    StatisticsTracker.Factory {
    override fun create(
        converter: EventConverter,
        clientInfoProvider: StatisticsStore
    ): StatisticsTracker {
        return delegateFactory.createTracker(converter, clientInfoProvider)
    }

    /**
     * createFactory wraps one adapter instance around the given delegate.
     */
    companion object {
        @JvmStatic
        fun createFactory(delegateFactory: TrackerDelegateFactory): Q5.g_2<StatisticsTracker.Factory> =
            Q5.e_2.a(TrackerFactoryProviderImpl(delegateFactory))
    }
}
