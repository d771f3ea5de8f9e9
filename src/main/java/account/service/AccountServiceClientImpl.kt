// The account gRPC service's calls on a Wire GrpcClient.
package account.service

import com.squareup.wire.GrpcCall
import com.squareup.wire.GrpcClient
import com.squareup.wire.GrpcMethod
import com.squareup.wire.ProtoAdapter

/**
 * Builds each account call on the injected GrpcClient by pairing a fixed AccountService method
 * path with the adapters for that method's request and response. Every method makes a new GrpcCall
 * on each invocation, and a Wire GrpcCall can be executed only once, so a retry needs a fresh call
 * from the factory. The status and delete methods use ProtoAdapter.EMPTY on both sides, so they
 * send and expect empty messages surfaced as Unit.
 */
class AccountServiceClientImpl(
  private val client: GrpcClient
) : AccountServiceClient {
  override fun getAccountStatus(): GrpcCall<Unit, Unit> =
      client.newCall(GrpcMethod(
          path = "/deepl.pb.account_service.AccountService/GetAccountStatus",
          requestAdapter = ProtoAdapter.EMPTY,
          responseAdapter = ProtoAdapter.EMPTY
      ))

  override fun getAccountInformation(): GrpcCall<GetAccountInformationRequest, GetAccountInformationResponse> =
      client.newCall(GrpcMethod(
          path = "/deepl.pb.account_service.AccountService/GetAccountInformation",
          requestAdapter = GetAccountInformationRequest.ADAPTER,
          responseAdapter = GetAccountInformationResponse.ADAPTER
      ))

  /**
   * Built the same way as its siblings, against the GetUserFeatures method, despite the extra Call
   * suffix in its name.
   */
  override fun getUserFeaturesCall(): GrpcCall<GetUserFeaturesRequest, GetUserFeaturesResponse> =
      client.newCall(GrpcMethod(
          path = "/deepl.pb.account_service.AccountService/GetUserFeatures",
          requestAdapter = GetUserFeaturesRequest.ADAPTER,
          responseAdapter = GetUserFeaturesResponse.ADAPTER
      ))

  override fun deleteAccount(): GrpcCall<Unit, Unit> =
      client.newCall(GrpcMethod(
          path = "/deepl.pb.account_service.AccountService/DeleteAccount",
          requestAdapter = ProtoAdapter.EMPTY,
          responseAdapter = ProtoAdapter.EMPTY
      ))
}
