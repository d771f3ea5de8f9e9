/*
 * Maps the wire integers 0, 1 and 2 to enum constants so Wire can read and write an origin field
 * as a proto3 enum. ADAPTER passes each lookup to fromValue, and UNSPECIFIED (0) is the identity
 * value that message encoders skip.
 */
package albeza.translator

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class CalculatedSourceLanguageOrigin(
  override val `value`: Int
) : WireEnum {
  CALCULATED_SOURCE_LANGUAGE_ORIGIN_UNSPECIFIED(0),
  CALCULATED_SOURCE_LANGUAGE_ORIGIN_REQUESTED_LANGUAGE(1),
  CALCULATED_SOURCE_LANGUAGE_ORIGIN_LANGUAGE_DETECTION(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CalculatedSourceLanguageOrigin> = object :
        EnumAdapter<CalculatedSourceLanguageOrigin>(
      CalculatedSourceLanguageOrigin::class,
      Syntax.PROTO_3,
      CALCULATED_SOURCE_LANGUAGE_ORIGIN_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): CalculatedSourceLanguageOrigin? =
          CalculatedSourceLanguageOrigin.fromValue(value)
    }

    /**
     * Any other integer, for example 7, yields null, which makes the adapter's decode throw
     * EnumConstantNotFoundException instead of returning a constant.
     */
    public fun fromValue(`value`: Int): CalculatedSourceLanguageOrigin? = when (value) {
      0 -> CALCULATED_SOURCE_LANGUAGE_ORIGIN_UNSPECIFIED
      1 -> CALCULATED_SOURCE_LANGUAGE_ORIGIN_REQUESTED_LANGUAGE
      2 -> CALCULATED_SOURCE_LANGUAGE_ORIGIN_LANGUAGE_DETECTION
      else -> null
    }
  }
}
