/*
 * Maps the proto3 numbers that select which text field an event targets onto constants, with 0 as
 * the default. No constant exists for 3 or for anything above 4.
 */
package albeza

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class FieldName(
  override val `value`: Int,
) : WireEnum {
  FIELD_NAME_UNSPECIFIED(0),
  FIELD_NAME_TRANSLATOR_SOURCE_TEXT(1),
  FIELD_NAME_TRANSLATOR_TARGET_TEXT(2),
  FIELD_NAME_TRANSLATOR_TARGET_TRANSCRIPTION_TEXT(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FieldName> = object : EnumAdapter<FieldName>(
      FieldName::class, 
      Syntax.PROTO_3, 
      FIELD_NAME_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): FieldName? = FieldName.fromValue(value)
    }

    /**
     * Unmapped numbers return null, which makes the adapter throw EnumConstantNotFoundException
     * during decoding; FieldEvent.decode catches that exception.
     */
    public fun fromValue(`value`: Int): FieldName? = when (value) {
      0 -> FIELD_NAME_UNSPECIFIED
      1 -> FIELD_NAME_TRANSLATOR_SOURCE_TEXT
      2 -> FIELD_NAME_TRANSLATOR_TARGET_TEXT
      4 -> FIELD_NAME_TRANSLATOR_TARGET_TRANSCRIPTION_TEXT
      else -> null
    }
  }
}
