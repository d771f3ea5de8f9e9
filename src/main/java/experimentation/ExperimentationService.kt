// Wire gRPC service interface of the experimentation service.
package experimentation

import com.squareup.wire.GrpcCall
import com.squareup.wire.Service

interface ExperimentationService : Service {
  fun GetExperiments(): GrpcCall<ExperimentsRequest, ExperimentsResponse>
}
