package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.Response
import com.norlazo.mobiletranslator.dap.proto.android.StatisticsServiceClient
import com.squareup.wire.GrpcCall
import java.io.IOException

class StatisticsSender(
    private val client: StatisticsServiceClient,
    private val debugTrackingLogger: EventLogger
) : StatisticsSink {

    /**
     * The event is logged before enqueueing, so it is recorded locally even if the push later
     * fails. enqueue returns at once and the outcome reaches PushCallback.
     */
    override fun track(event: AndroidStatistic) {
        logStatistic(event)
        client.Push().enqueue(event, PushCallback())
    }

    private fun logStatistic(statistic: AndroidStatistic) {
        val priority = v9.b_2.VERBOSE
        val logger = v9.d_2.a.a()
        // statistic.toString() is built only when this check passes for VERBOSE.
        if (logger.b(priority)) {
            logger.a(priority, "StatisticsLog", statistic.toString())
        }

        // A null additional_data becomes an empty string. The other fields carry their proto field
        // name as a prefix.
        debugTrackingLogger.logEvent(
            eventId = statistic.event_id.toString(),
            pageId = statistic.page_id.toString(),
            instanceId = "instance_id=${statistic.instance_id}",
            sessionId = "session_id=${statistic.session_id}",
            clientInfo = "client_infos=${statistic.client_infos}",
            userInfo = "user_infos=${statistic.user_infos}",
            experiments = "client_experiments=${statistic.client_experiments}",
            additionalData = statistic.additional_data.takeIf { it.isNotNull() }?.toString() ?: ""
        )
    }

    class PushCallback : GrpcCall.Callback<AndroidStatistic, Response> {
        override fun onSuccess(call: GrpcCall<AndroidStatistic, Response>, response: Response) {
            // Nothing to handle.
        }

        /**
         * A failure is only logged at WARN. The event is neither retried nor re-queued.
         */
        override fun onFailure(call: GrpcCall<AndroidStatistic, Response>, exception: IOException) {
            val priority = v9.b_2.WARN
            val logger = v9.d_2.a.a()
            if (logger.b(priority)) {
                logger.a(priority, "StatisticsLog", v9.e_2.a(exception))
            }
        }
    }
}
