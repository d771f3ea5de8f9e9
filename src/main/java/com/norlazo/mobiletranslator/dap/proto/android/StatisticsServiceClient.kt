/*
 * Declares one gRPC call, Push, sending an AndroidStatistic for a Response.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.GrpcCall
import com.squareup.wire.Service

interface StatisticsServiceClient : Service {
  fun Push(): GrpcCall<AndroidStatistic, Response>
}
