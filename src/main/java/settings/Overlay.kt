/*
 * Holds one immutable proto3 record of overlay settings: whether the overlay is visible, which
 * side it sits on and a float position. It is serialized with Wire and also exposed as an Android
 * Parcelable through CREATOR. The companion ADAPTER does all the byte work. encodedSize and both
 * encode methods skip any field still at its default, while decode starts from those defaults,
 * overwrites them tag by tag and collects every tag or enum number it cannot map into
 * unknownFields. Those bytes are written back on encode, so data this schema does not know
 * survives a read, a copy and a write.
 */
package settings

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Each default is the proto3 zero value that the adapter omits, so Overlay() encodes to nothing
 * beyond its unknownFields.
 */
class Overlay(
  @WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.pritezo.model.proto.Overlay${'$'}Visibility#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val visibility: Visibility = Visibility.VISIBLE,
  @WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.pritezo.model.proto.Overlay${'$'}Side#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val side: Side = Side.RIGHT,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "positionPercent",
    schemaIndex = 2
  )
  val position_percent: Float = 0.0f,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Overlay, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; make changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * position_percent is compared as a primitive float here, so 0.0f and -0.0f count as equal even
   * though the adapter writes one and skips the other.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Overlay) return false
    if (unknownFields != other.unknownFields) return false
    if (visibility != other.visibility) return false
    if (side != other.side) return false
    if (position_percent != other.position_percent) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so an
   * instance whose hash happens to be 0 recomputes it on every call; all fields are immutable, so
   * the cached value cannot go stale.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + visibility.hashCode()
      result = result * 37 + side.hashCode()
      result = result * 37 + position_percent.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * All three fields are printed even at their defaults, while unknownFields are left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """visibility=$visibility"""
    result += """side=$side"""
    result += """position_percent=$position_percent"""
    return result.joinToString(prefix = "Overlay{", separator = ", ", postfix = "}")
  }

  /**
   * Unknown fields carry over unless replaced, so an edited copy still re-encodes data this schema
   * does not understand.
   */
  fun copy(
    visibility: Visibility = this.visibility,
    side: Side = this.side,
    position_percent: Float = this.position_percent,
    unknownFields: ByteString = this.unknownFields
  ): Overlay = Overlay(visibility, side, position_percent, unknownFields)

  /**
   * Wire numbers are 0 and 1, and VISIBLE, being 0, is the default that is never written.
   */
  enum class Visibility(
    override val `value`: Int
  ) : WireEnum {
    VISIBLE(0),
    INVISIBLE(1);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Visibility> = object : EnumAdapter<Visibility>(
        Visibility::class,
        Syntax.PROTO_3,
        VISIBLE
      ) {
        override fun fromValue(`value`: Int): Visibility? = Visibility.fromValue(value)
      }

      /**
       * Any other number yields null, which makes the EnumAdapter throw
       * EnumConstantNotFoundException; decode catches that.
       */
      fun fromValue(`value`: Int): Visibility? = when (value) {
        0 -> VISIBLE
        1 -> INVISIBLE
        else -> null
      }
    }
  }

  /**
   * Same scheme as Visibility: RIGHT, being 0, is the default and is never written.
   */
  enum class Side(
    override val `value`: Int
  ) : WireEnum {
    RIGHT(0),
    LEFT(1);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Side> = object : EnumAdapter<Side>(
        Side::class,
        Syntax.PROTO_3,
        RIGHT
      ) {
        override fun fromValue(`value`: Int): Side? = Side.fromValue(value)
      }

      fun fromValue(`value`: Int): Side? = when (value) {
        0 -> RIGHT
        1 -> LEFT
        else -> null
      }
    }
  }

  /**
   * The adapter uses LENGTH_DELIMITED encoding because the message is nested inside another
   * message, as TranslationResultState does with its field 3.
   */
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Overlay> = object : ProtoAdapter<Overlay>(
      FieldEncoding.LENGTH_DELIMITED, 
      Overlay::class, 
      "type.googleapis.com/Overlay", 
      Syntax.PROTO_3, 
      null, 
      "settings.proto"
    ) {
      // Boxed equals() so that -0.0f still counts as a value to write.
      override fun encodedSize(`value`: Overlay): Int {
        // This must equal exactly what encode emits, because an enclosing message writes it as the
        // length prefix. For example, visibility INVISIBLE with position 50f and side RIGHT gives
        // 2 bytes (key and varint) plus 5 bytes (key and fixed32), which is 7.
        var size = value.unknownFields.size
        if (value.visibility != Visibility.VISIBLE) size += Visibility.ADAPTER.encodedSizeWithTag(1,
            value.visibility)
        if (value.side != Side.RIGHT) size += Side.ADAPTER.encodedSizeWithTag(2, value.side)
        // NaN also differs from 0.0f under this check, so a NaN position is written.
        if (!value.position_percent.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(3,
            value.position_percent)
        return size
      }

      // Known fields go out in ascending tag order, followed by the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: Overlay) {
        if (value.visibility != Visibility.VISIBLE) Visibility.ADAPTER.encodeWithTag(writer, 1,
            value.visibility)
        if (value.side != Side.RIGHT) Side.ADAPTER.encodeWithTag(writer, 2, value.side)
        if (!value.position_percent.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3,
            value.position_percent)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in reverse to produce
      // the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Overlay) {
        writer.writeBytes(value.unknownFields)
        if (!value.position_percent.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 3,
            value.position_percent)
        if (value.side != Side.RIGHT) Side.ADAPTER.encodeWithTag(writer, 2, value.side)
        if (value.visibility != Visibility.VISIBLE) Visibility.ADAPTER.encodeWithTag(writer, 1,
            value.visibility)
      }

      // Fields absent from the input keep these defaults, and if a tag repeats, the last value
      // read wins.
      override fun decode(reader: ProtoReader): Overlay {
        var visibility: Visibility = Visibility.VISIBLE
        var side: Side = Side.RIGHT
        var positionPercent: Float = 0.0f
        // forEachTag returns whatever addUnknownField and readUnknownField collected, and that
        // becomes the new instance's unknownFields; tags other than 1 to 3 are copied there raw.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              visibility = Visibility.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number other than 0 or 1 is kept as a raw varint under the same tag, so
              // re-encoding writes it back while visibility keeps its previous value.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> try {
              side = Side.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // The decoded float is stored as read, with no range check.
            3 -> positionPercent = ProtoAdapter.FLOAT.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Overlay(
          visibility = visibility,
          side = side,
          position_percent = positionPercent,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped, because none of the three fields is marked for redaction.
      override fun redact(`value`: Overlay): Overlay = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels carry the message as the bytes ADAPTER encodes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Overlay> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
