/*
 * Holds one proto3 int32 counter, session_count, as a Wire message that can also be parceled on
 * Android. With implicit presence, 0 is never written, so a stored 0 and a missing field decode
 * the same. Unknown fields read by ADAPTER are kept and written back after field 1. CREATOR adds
 * Parcelable support through that same adapter.
 */
package cookie

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * session_count defaults to 0, the value that is left off the wire.
 */
class CoreSettings(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "sessionCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val session_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CoreSettings, Nothing>(ADAPTER, unknownFields) {

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance; any argument left out keeps this message's value.
   */
  fun copy(session_count: Int = this.session_count, unknownFields: ByteString = this.unknownFields): CoreSettings = CoreSettings(session_count, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CoreSettings) return false
    // Unknown bytes take part in equality, so matching counts alone are not enough.
    if (unknownFields != other.unknownFields) return false
    if (session_count != other.session_count) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class, where 0 marks "not computed". For example, empty unknown fields
    // and a count of 3 give hash(EMPTY) × 37 + 3.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + session_count.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The count is always printed, even when it is 0.
    result += "session_count=$session_count"
    return result.joinToString(prefix = "CoreSettings{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<CoreSettings> = object : ProtoAdapter<CoreSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      CoreSettings::class, 
      "type.googleapis.com/CoreSettings", 
      Syntax.PROTO_3, 
      null, 
      "core_settings.proto"
    ) {
      override fun encodedSize(value: CoreSettings): Int {
        var size = value.unknownFields.size
        // A count of 0 adds nothing. A count of 5 costs 2 bytes, one tag byte and one varint byte.
        // A negative count is sign-extended into a 10-byte varint, 11 bytes in total.
        if (value.session_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.session_count)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CoreSettings) {
        if (value.session_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.session_count)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CoreSettings) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills from the end, so the count still precedes the unknown bytes in
        // the output.
        if (value.session_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.session_count)
      }

      override fun decode(reader: ProtoReader): CoreSettings {
        // Stays 0 if tag 1 never appears; if it appears more than once, the last value wins.
        var session_count = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> session_count = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CoreSettings(
          session_count = session_count,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are cleared; session_count is kept as is.
      override fun redact(value: CoreSettings): CoreSettings = value.copy(unknownFields = ByteString.EMPTY)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CoreSettings> = AndroidMessage.newCreator(ADAPTER)
  }
}
