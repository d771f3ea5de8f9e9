/*
 * Dagger factory for StatisticsSender: create wraps the client and logger providers, and each
 * get() resolves both providers at call time and builds a new StatisticsSender through
 * createSender, so senders are not shared between get() calls.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.dap.proto.android.StatisticsServiceClient
import dagger.internal.Factory
import javax.inject.Provider

class StatisticsSenderProvider(
    private val client: Provider<StatisticsServiceClient>,
    private val debugTrackingLogger: Provider<EventLogger>
) : Factory<StatisticsSender> {

    companion object {
        @JvmStatic
        fun create(
            client: Provider<StatisticsServiceClient>,
            debugTrackingLogger: Provider<EventLogger>
        ): StatisticsSenderProvider {
            return StatisticsSenderProvider(
                client,
                debugTrackingLogger
            )
        }

        /**
         * The construction path that get() uses; callers holding concrete instances can build a
         * sender without providers.
         */
        fun createSender(
            client: StatisticsServiceClient,
            debugTrackingLogger: EventLogger
        ): StatisticsSender {
            return StatisticsSender(
                client,
                debugTrackingLogger
            )
        }
    }

    override fun get(): StatisticsSender {
        return createSender(
            client.get(),
            debugTrackingLogger.get(),
        )
    }
}
