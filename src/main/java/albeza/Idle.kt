/*
 * Defines a proto3 message that holds only an optional event version, together with its Wire
 * adapter for sizing, forward and reverse encoding, decoding and redaction. Unlike FieldEvent,
 * neither constructor parameter has a default, so callers must pass unknownFields explicitly.
 * hashCode is computed lazily and stored in the base class field.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

public class Idle(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.EventVersion#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventVersion",
    schemaIndex = 0,
  )
  public val event_version: EventVersion?,
  unknownFields: ByteString,
) : Message<Idle, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Idle) return false
    if (unknownFields != other.unknownFields) return false
    if (event_version != other.event_version) return false
    return true
  }

  public override fun hashCode(): Int {
    // As in other messages, 0 marks an uncomputed hash, so a genuine result of 0 is recomputed on
    // every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (event_version?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null event_version prints as Idle{}.
    if (event_version != null) result += "event_version=$event_version"
    return result.joinToString(prefix = "Idle{", separator = ", ", postfix = "}")
  }

  public fun copy(event_version: EventVersion? = this.event_version, unknownFields: ByteString =
      this.unknownFields): Idle = Idle(event_version, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Idle> = object : ProtoAdapter<Idle>(
      FieldEncoding.LENGTH_DELIMITED, 
      Idle::class, 
      "type.googleapis.com/deepl.pb.albeza.Idle", 
      Syntax.PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      public override fun encodedSize(value: Idle): Int {
        // A null event_version adds nothing, which matches encode skipping it.
        var size = value.unknownFields.size
        if (value.event_version != null) size +=
            EventVersion.ADAPTER.encodedSizeWithTag(1, value.event_version)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: Idle) {
        if (value.event_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 1,
            value.event_version)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, value: Idle) {
        // Unknown bytes are written first so that, in the back-to-front output, they end up after
        // tag 1, just as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.event_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 1,
            value.event_version)
      }

      public override fun decode(reader: ProtoReader): Idle {
        // A missing tag 1 leaves event_version null, and a repeated tag 1 keeps the last value.
        // All other tags are stored in unknownFields.
        var event_version: EventVersion? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> event_version = EventVersion.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Idle(
          event_version = event_version,
          unknownFields = unknownFields
        )
      }

      // The nested version is redacted through its own adapter, and all unknown fields are
      // dropped.
      public override fun redact(value: Idle): Idle = value.copy(
        event_version = value.event_version?.let(EventVersion.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmStatic
    private val serialVersionUID: Long = 0L
  }
}
