/*
 * Builds client-side gRPC calls for an experimentation service by wrapping a Wire GrpcClient. The
 * single method returns a GrpcCall that the caller must still execute, and its request and
 * response bytes pass through the two message adapters.
 */
package experimentation

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod

class ExperimentationClient : ExperimentationService {
    private val client: GrpcClient

    constructor(client: GrpcClient) {
        this.client = client
    }
    override fun GetExperiments(): GrpcCall<ExperimentsRequest, ExperimentsResponse> {
        return client.newCall(GrpcMethod(
                path = "/deepl.pb.analytics.experimentation.ExperimentationService/GetExperiments",
                requestAdapter = ExperimentsRequest.ADAPTER,
                responseAdapter = ExperimentsResponse.ADAPTER,
        )
        )
    }

}
