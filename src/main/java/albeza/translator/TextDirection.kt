/*
 * Maps three proto3 text-direction constants to the wire numbers 0, 1 and 2, with 0 as the
 * adapter's default. fromValue returns null for any other number, and the adapter treats that as
 * an unknown constant rather than a value.
 */
package albeza.translator

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Possible text directions
 */
public enum class TextDirection(
  override val `value`: Int,
) : WireEnum {
  TEXT_DIRECTION_UNSPECIFIED(0),
  /**
   * Left-to-right text direction
   */
  TEXT_DIRECTION_LEFT_TO_RIGHT(1),
  /**
   * Right-to-left text direction
   */
  TEXT_DIRECTION_RIGHT_TO_LEFT(2),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TextDirection> = object : EnumAdapter<TextDirection>(
      TextDirection::class, 
      Syntax.PROTO_3,
      TEXT_DIRECTION_UNSPECIFIED
    ) {
      override fun fromValue(`value`: Int): TextDirection? = TextDirection.fromValue(value)
    }

    /**
     * Any number outside 0..2, such as 5, yields null.
     */
    public fun fromValue(`value`: Int): TextDirection? = when (value) {
      0 -> TEXT_DIRECTION_UNSPECIFIED
      1 -> TEXT_DIRECTION_LEFT_TO_RIGHT
      2 -> TEXT_DIRECTION_RIGHT_TO_LEFT
      else -> null
    }
  }
}
