/*
 * Builds calls to a gRPC statistics Push method that sends one AndroidStatistic and receives a
 * Response, both converted through their ADAPTERs.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod

class GrpcStatisticsServiceClient(
    private val client: GrpcClient
) : StatisticsServiceClient {
    /**
     * Each invocation returns a new GrpcCall that has not yet been executed.
     */
    override fun Push(): GrpcCall<AndroidStatistic, Response> = client.newCall(GrpcMethod(
            path = "/deepl.pb.analytics.android.StatisticsService/Push",
            requestAdapter = AndroidStatistic.ADAPTER,
            responseAdapter = Response.ADAPTER
        ))
}
