/*
 * Builds StatisticsTracker instances whose converter and client info store come from the caller,
 * while every other dependency comes from an injected Provider. createTracker resolves each
 * provider at call time and passes the values, with the caller's arguments, to
 * createStatisticsTracker, which only invokes the constructor. Every call therefore yields a new
 * tracker with its own current page and tracking context.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.statistics.provider.StatisticsStore
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class TrackerDelegateFactory(
    private val instanceId: Provider<InstanceId>,
    private val grpcTracker: Provider<StatisticsSink>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val sessionIdProvider: Provider<DataSource>,
    private val experimentVariantChooser: Provider<ExperimentVariantChooser<*>>
) {

    /**
     * Return type is inferred as StatisticsTracker; providers are resolved on each call, so
     * whether two trackers share a sink or dispatcher depends on the providers' own scoping.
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
        // Wraps the providers without resolving them; nothing is fetched until createTracker runs.
        @JvmStatic
        fun create(
            instanceId: Provider<InstanceId>,
            grpcTracker: Provider<StatisticsSink>,
            ioDispatcher: Provider<CoroutineDispatcher>,
            sessionIdProvider: Provider<DataSource>,
            experimentVariantChooser: Provider<ExperimentVariantChooser<*>>
        ): TrackerDelegateFactory {
            return TrackerDelegateFactory(
                instanceId,
                grpcTracker,
                ioDispatcher,
                sessionIdProvider,
                experimentVariantChooser
            )
        }

        // Takes resolved instances, so a tracker can be built without any Provider.
        fun createStatisticsTracker(
            instanceId: InstanceId,
            converter: EventConverter,
            grpcTracker: StatisticsSink,
            ioDispatcher: CoroutineDispatcher,
            clientInfoProvider: StatisticsStore,
            sessionIdProvider: DataSource,
            experimentVariantChooser: ExperimentVariantChooser<*>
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
