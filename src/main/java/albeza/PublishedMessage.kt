/*
 * Holds a protobuf message carrying a list of field events and an optional current version, plus
 * unrecognised bytes. The companion ADAPTER writes each event under tag 1, then the version under
 * tag 2 when present, then the unrecognised bytes. decode reverses this by appending every tag-1
 * occurrence to a list and keeping the last tag-2 value. equals, hashCode and toString cover the
 * same three parts, and redact passes each event and the version through their own adapters.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class PublishedMessage(
    events: List<FieldEvent>,
    @field:WireField(
        tag = 2,
        adapter = "deepl.pb.albeza.EventVersion#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentVersion",
        schemaIndex = 1
    )
    val current_version: EventVersion?,
    unknownFields: ByteString
) : Message<PublishedMessage, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.albeza.FieldEvent#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * Declared in the body rather than the constructor so the incoming list is passed through
     * immutableCopyOf, under the name events, before it is stored.
     */
    val events: List<FieldEvent> = immutableCopyOf("events", events)

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every argument is required, and the events list goes through the constructor again.
     */
    fun copy(events: List<FieldEvent>, current_version: EventVersion?, unknownFields: ByteString): PublishedMessage
        = PublishedMessage(events, current_version, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PublishedMessage) return false
        // Equality requires identical unrecognised bytes and the same events in the same order,
        // because List equality is order-sensitive.
        if (unknownFields != other.unknownFields) return false
        if (events != other.events) return false
        if (current_version != other.current_version) return false
        return true
    }

    override fun hashCode(): Int {
        // Zero marks the cached hash as not yet computed on the Message base. With no version, the
        // result is (u*37+e)*37 for unknownFields hash u and events hash e.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + events.hashCode()
            result = result * 37 + (current_version?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty event list and a null version are both left out, so a message with neither
        // prints PublishedMessage{}.
        if (events.isNotEmpty()) result += """events=$events"""
        if (current_version != null) result += """current_version=$current_version"""
        return result.joinToString(prefix = "PublishedMessage{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PublishedMessage> = object : ProtoAdapter<PublishedMessage>(
            FieldEncoding.LENGTH_DELIMITED, 
            PublishedMessage::class, 
            "type.googleapis.com/deepl.pb.albeza.PublishedMessage", 
            Syntax.PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            override fun encodedSize(`value`: PublishedMessage): Int {
                var size = value.unknownFields.size
                // Events are message-typed, so the repeated adapter counts one tag and length
                // prefix per element; an empty list adds 0.
                size += FieldEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
                // The version is counted only when present, matching the OMIT_IDENTITY label and
                // the same guard in both encode overloads.
                if (value.current_version != null) size += EventVersion.ADAPTER.encodedSizeWithTag(2, value.current_version)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PublishedMessage) {
                FieldEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
                if (value.current_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 2, value.current_version)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: PublishedMessage) {
                writer.writeBytes(value.unknownFields)
                if (value.current_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 2, value.current_version)
                // Written last because the reverse writer prepends, which leaves the events first
                // in the final bytes, as in the forward encode.
                FieldEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
            }

            override fun decode(reader: ProtoReader): PublishedMessage {
                val events = mutableListOf<FieldEvent>()
                var current_version: EventVersion? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 field appends one event, so the list keeps wire order, and
                        // events interleaved with the version are still all collected.
                        1 -> events.add(FieldEvent.ADAPTER.decode(reader))
                        // If tag 2 appears more than once, only the last decoded version is kept.
                        2 -> current_version = EventVersion.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PublishedMessage(
                    events = events,
                    current_version = current_version,
                    unknownFields = unknownFields
                )
            }

            // Every event is redacted individually through redactElements with FieldEvent's
            // adapter. A null version stays null and the unrecognised bytes are discarded.
            override fun redact(`value`: PublishedMessage): PublishedMessage = value.copy(
                events = value.events.redactElements(FieldEvent.ADAPTER),
                current_version = value.current_version?.let(EventVersion.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        private const val serialVersionUID: Long = 0L
    }
}
