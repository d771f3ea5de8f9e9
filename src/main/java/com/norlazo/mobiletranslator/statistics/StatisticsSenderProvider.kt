package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.dap.proto.android.StatisticsServiceClient

/**
 * Each get() builds a new StatisticsSender. Client and logger are resolved at that call, not at
 * construction.
 */
class StatisticsSenderProvider(
    private val client: p7.a_2<StatisticsServiceClient>,
    private val debugTrackingLogger: p7.a_2<EventLogger>
) : Q5.d_2<StatisticsSender> {

    companion object {
        @JvmStatic
        fun create(
            client: p7.a_2<StatisticsServiceClient>,
            debugTrackingLogger: p7.a_2<EventLogger>
        ): StatisticsSenderProvider {
            return StatisticsSenderProvider(
                client,
                debugTrackingLogger
            )
        }

        /**
         * Builds the sender straight from dependencies that are already resolved.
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
