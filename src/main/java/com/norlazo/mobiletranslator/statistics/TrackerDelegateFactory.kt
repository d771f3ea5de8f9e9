package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.statistics.provider.StatisticsStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds wrapped dependencies resolved via get() on every createTracker call. converter and
 * clientInfoProvider differ per call instead.
 */
class TrackerDelegateFactory(
    private val instanceId: p7.a_2<InstanceId>,
    private val grpcTracker: p7.a_2<StatisticsSink>,
    private val ioDispatcher: p7.a_2<CoroutineDispatcher>,
    private val sessionIdProvider: p7.a_2<DataSource>,
    private val experimentVariantChooser: p7.a_2<ExperimentVariantChooser>
) {

    /**
     * Because get() runs each time, two trackers share instances only if the wrappers return the
     * same ones.
     */
    fun createTracker(
        converter: EventConverter,
        clientInfoProvider: StatisticsStore
    ) = createStatisticsTracker(
        instanceId = instanceId.get(),
        converter = converter,
        grpcTracker = grpcTracker.get(),
        ioDispatcher = ioDispatcher.get(),
        clientInfoProvider = clientInfoProvider,
        sessionIdProvider = sessionIdProvider.get(),
        experimentVariantChooser = experimentVariantChooser.get()
    )

    companion object {
        @JvmStatic
        fun create(
            instanceId: p7.a_2<InstanceId>,
            grpcTracker: p7.a_2<StatisticsSink>,
            ioDispatcher: p7.a_2<CoroutineDispatcher>,
            sessionIdProvider: p7.a_2<DataSource>,
            experimentVariantChooser: p7.a_2<ExperimentVariantChooser>
        ): TrackerDelegateFactory {
            // Same as calling the constructor directly.
            return TrackerDelegateFactory(
                instanceId,
                grpcTracker,
                ioDispatcher,
                sessionIdProvider,
                experimentVariantChooser
            )
        }

        // Builds a StatisticsTracker from resolved values. createTracker uses this, and it needs
        // none of the wrappers.
        fun createStatisticsTracker(
            instanceId: InstanceId,
            converter: EventConverter,
            grpcTracker: StatisticsSink,
            ioDispatcher: CoroutineDispatcher,
            clientInfoProvider: StatisticsStore,
            sessionIdProvider: DataSource,
            experimentVariantChooser: ExperimentVariantChooser
        ) = StatisticsTracker(
            instanceId = instanceId,
            converter = converter,
            grpcTracker = grpcTracker,
            ioDispatcher = ioDispatcher,
            clientInfoProvider = clientInfoProvider,
            sessionIdProvider = sessionIdProvider,
            experimentVariantChooser = experimentVariantChooser
        )
    }
}
