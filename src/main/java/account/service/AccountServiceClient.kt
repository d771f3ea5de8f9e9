// Calls of the account gRPC service.
package account.service

import com.squareup.wire.GrpcCall

/**
 * Declares one factory per account operation, each returning a Wire GrpcCall typed by its request
 * and response; the status and delete calls exchange Unit.
 */
interface AccountServiceClient {
  fun getAccountStatus(): GrpcCall<Unit, Unit>

  fun getAccountInformation(): GrpcCall<GetAccountInformationRequest, GetAccountInformationResponse>

  fun getUserFeaturesCall(): GrpcCall<GetUserFeaturesRequest, GetUserFeaturesResponse>

  fun deleteAccount(): GrpcCall<Unit, Unit>
}
