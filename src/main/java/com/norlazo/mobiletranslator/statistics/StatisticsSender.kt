/*
 * Sends each AndroidStatistic to the statistics service over gRPC and mirrors it to local logs
 * first. track writes the statistic to logcat and to the debug EventLogger, then enqueues an
 * asynchronous Push call whose PushCallback reacts only to failures.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.util.EventLogger
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.Response
import com.norlazo.mobiletranslator.dap.proto.android.StatisticsServiceClient
import com.squareup.wire.GrpcCall
import java.io.IOException
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

class StatisticsSender(
    private val client: StatisticsServiceClient,
    private val debugTrackingLogger: EventLogger
) : StatisticsSink {

    override fun track(event: AndroidStatistic) {
        logStatistic(event)
        // enqueue returns without waiting; the outcome arrives later on a new PushCallback, and a
        // failed push is not retried here.
        client.Push().enqueue(event, PushCallback())
    }

    private fun logStatistic(statistic: AndroidStatistic) {
        // statistic.toString() is built only when VERBOSE is loggable.
        logcat("StatisticsLog", LogPriority.VERBOSE) { statistic.toString() }

        // Apart from the two ids, each field is passed with a name= prefix.
        debugTrackingLogger.logEvent(
            eventId = statistic.event_id.toString(),
            pageId = statistic.page_id.toString(),
            instanceId = "instance_id=${statistic.instance_id}",
            sessionId = "session_id=${statistic.session_id}",
            clientInfo = "client_infos=${statistic.client_infos}",
            userInfo = "user_infos=${statistic.user_infos}",
            clientExperiments = "client_experiments=${statistic.client_experiments}",
            additionalData = statistic.additional_data.takeIf { it.isNotNull() }?.toString() ?: ""
        )
    }

    class PushCallback : GrpcCall.Callback<AndroidStatistic, Response> {
        override fun onSuccess(call: GrpcCall<AndroidStatistic, Response>, response: Response) {
            // Nothing to handle.
        }

        /**
         * Failures are written to logcat at WARN level with the exception's log text, and nothing
         * else is done with the statistic.
         */
        override fun onFailure(call: GrpcCall<AndroidStatistic, Response>, exception: IOException) {
            logcat("StatisticsLog", LogPriority.WARN) { exception.asLog() }
        }
    }
}
