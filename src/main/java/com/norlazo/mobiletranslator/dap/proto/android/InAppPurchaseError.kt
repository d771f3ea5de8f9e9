/*
 * Lists the failure codes a purchase flow can report, each tied to a fixed protobuf integer. The
 * companion ADAPTER and fromValue turn a decoded integer back into a constant, with null for any
 * number outside 0 to 10.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class InAppPurchaseError(
  override val `value`: Int,
) : WireEnum {
  /**
   * Value 0 is the proto3 default, so a field holding it is not written to the wire.
   */
  IN_APP_PURCHASE_ERROR_UNSPECIFIED(0),
  IN_APP_PURCHASE_ERROR_GENERIC(1),
  IN_APP_PURCHASE_ERROR_BILLING_SERVICE_ERROR(2),
  IN_APP_PURCHASE_ERROR_BILLING_SERVICE_DISCONNECTED(3),
  IN_APP_PURCHASE_ERROR_BILLING_USER_CANCELLED(4),
  IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PLAN_NOT_AVAILABLE(5),
  IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PURCHASE_IGNORED(6),
  IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PURCHASE_FAILED(7),
  IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PURCHASE_STATUS_TIMED_OUT(8),
  IN_APP_PURCHASE_ERROR_USER_FEATURE_SET_LOADING_FAILED(9),
  IN_APP_PURCHASE_ERROR_CONNECTION(10),
  ;

  /**
   * EnumAdapter is given the 0 constant as the proto3 identity value and looks up constants
   * through fromValue.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<InAppPurchaseError> = object : EnumAdapter<InAppPurchaseError>(
      InAppPurchaseError::class, 
      Syntax.PROTO_3, 
      IN_APP_PURCHASE_ERROR_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): InAppPurchaseError? = InAppPurchaseError.Companion.fromValue(value)
    }

    /**
     * Maps each number to its constant, for example 4 to
     * IN_APP_PURCHASE_ERROR_BILLING_USER_CANCELLED. A number such as 11 falls to else and gives
     * null, so callers must handle a missing constant.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): InAppPurchaseError? = when (value) {
      0 -> IN_APP_PURCHASE_ERROR_UNSPECIFIED
      1 -> IN_APP_PURCHASE_ERROR_GENERIC
      2 -> IN_APP_PURCHASE_ERROR_BILLING_SERVICE_ERROR
      3 -> IN_APP_PURCHASE_ERROR_BILLING_SERVICE_DISCONNECTED
      4 -> IN_APP_PURCHASE_ERROR_BILLING_USER_CANCELLED
      5 -> IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PLAN_NOT_AVAILABLE
      6 -> IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PURCHASE_IGNORED
      7 -> IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PURCHASE_FAILED
      8 -> IN_APP_PURCHASE_ERROR_MOBILE_SUBSCRIPTIONS_PURCHASE_STATUS_TIMED_OUT
      9 -> IN_APP_PURCHASE_ERROR_USER_FEATURE_SET_LOADING_FAILED
      10 -> IN_APP_PURCHASE_ERROR_CONNECTION
      else -> null
    }
  }
}
