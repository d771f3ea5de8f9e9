/*
 * Wraps a GrpcClient in a GrpcStatisticsServiceClient; each call returns a newly constructed
 * client.
 */
package statistics.di

import com.norlazo.mobiletranslator.dap.proto.android.GrpcStatisticsServiceClient
import com.norlazo.mobiletranslator.dap.proto.android.StatisticsServiceClient
import com.squareup.wire.GrpcClient

object StatisticsServiceModule {

    fun createClient(grpcClient: GrpcClient): StatisticsServiceClient =
        GrpcStatisticsServiceClient(grpcClient)
}
