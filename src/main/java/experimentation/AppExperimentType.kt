/*
 * Lists the three ways an experiment can be implemented, each tied to a fixed wire integer 0, 1 or
 * 2, and provides the proto3 adapter that turns those integers back into constants through
 * fromValue.
 */
package experimentation

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Defines how an experiment is implemented in the app.
 */
enum class AppExperimentType(
  override val `value`: Int,
) : WireEnum {
  /**
   * Default value
   */
  APP_EXPERIMENT_TYPE_UNSPECIFIED(0),
  /**
   * Native experiment
   */
  APP_EXPERIMENT_TYPE_NATIVE(1),
  /**
   * Webview experiment
   */
  APP_EXPERIMENT_TYPE_WEBVIEW(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AppExperimentType> = object : EnumAdapter<AppExperimentType>(
      AppExperimentType::class,
      Syntax.PROTO_3,
      APP_EXPERIMENT_TYPE_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): AppExperimentType? = AppExperimentType.fromValue(value)
    }

    /**
     * Any other number, such as 3, yields null, which the EnumAdapter reports as an unknown enum
     * constant rather than returning a value.
     */
    fun fromValue(`value`: Int): AppExperimentType? = when (value) {
      0 -> APP_EXPERIMENT_TYPE_UNSPECIFIED
      1 -> APP_EXPERIMENT_TYPE_NATIVE
      2 -> APP_EXPERIMENT_TYPE_WEBVIEW
      else -> null
    }
  }
}
