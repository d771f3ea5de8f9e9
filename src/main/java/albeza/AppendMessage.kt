// Wire message AppendMessage of albeza/protocol.proto: events a participant appends at a version.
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

/**
 * Carries an ordered list of field events and an optional event version, encoded as repeated field
 * 1 and message field 2. The constructor stores an immutable copy of the events, and decode
 * collects each field-1 entry in arrival order before building the message. Equality, the cached
 * hash, toString and redact all cover both fields; the hash, equality and copy also cover the
 * unknown bytes. An absent version stays null rather than becoming an empty message.
 */
class AppendMessage(
    events: List<FieldEvent> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "deepl.pb.albeza.EventVersion#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventVersion",
        schemaIndex = 1
    )
    val event_version: EventVersion? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AppendMessage, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "deepl.pb.albeza.FieldEvent#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * immutableCopyOf detaches the stored list from the caller's list, so later changes to a
     * mutable argument do not reach the message; the name "events" labels the error raised for a
     * null element.
     */
    val events: List<FieldEvent> = immutableCopyOf("events", events)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Omitted arguments keep the current values; redact builds its result through this method.
     */
    fun copy(
        events: List<FieldEvent> = this.events,
        event_version: EventVersion? = this.event_version,
        unknownFields: ByteString = this.unknownFields
    ): AppendMessage = AppendMessage(events, event_version, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AppendMessage) return false
        if (unknownFields != other.unknownFields) return false
        if (events != other.events) return false
        if (event_version != other.event_version) return false
        return true
    }

    /**
     * Caches the hash in Message's hashCode field, with 0 meaning not yet computed; a null version
     * contributes 0. Example: unknown bytes hashing to 1, events to 5 and no version give
     * (1*37+5)*37+0 = 1554.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + events.hashCode()
            result = result * 37 + (event_version?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Leaves out an empty list and a null version, so a default message prints as AppendMessage{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (events.isNotEmpty()) result += """events=$events"""
        if (event_version != null) result += """event_version=$event_version"""
        return result.joinToString(prefix = "AppendMessage{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AppendMessage> = object : ProtoAdapter<AppendMessage>(
            FieldEncoding.LENGTH_DELIMITED, 
            AppendMessage::class, 
            "type.googleapis.com/deepl.pb.albeza.AppendMessage", 
            Syntax.PROTO_3, 
            null, 
            "albeza/protocol.proto"
        ) {
            // The repeated adapter counts one tagged, length-prefixed entry per event, so an empty
            // list adds nothing; the version counts only when present.
            override fun encodedSize(`value`: AppendMessage): Int {
                var size = value.unknownFields.size
                size += FieldEvent.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
                if (value.event_version != null) size += EventVersion.ADAPTER.encodedSizeWithTag(2, value.event_version)
                return size
            }

            // Writes events in list order, then the version, then the unknown bytes; encodedSize
            // must cover exactly these parts.
            override fun encode(writer: ProtoWriter, `value`: AppendMessage) {
                FieldEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
                if (value.event_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 2, value.event_version)
                writer.writeBytes(value.unknownFields)
            }

            // Reverses the forward order, unknown bytes first and events last, because
            // ReverseProtoWriter prepends, so the output still starts with the events.
            override fun encode(writer: ReverseProtoWriter, `value`: AppendMessage) {
                writer.writeBytes(value.unknownFields)
                if (value.event_version != null) EventVersion.ADAPTER.encodeWithTag(writer, 2, value.event_version)
                FieldEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
            }

            // Each field-1 entry is appended, so the events keep their wire order; a missing field
            // 2 leaves the version null, and a repeated field 2 keeps the last value read.
            override fun decode(reader: ProtoReader): AppendMessage {
                val events = mutableListOf<FieldEvent>()
                var event_version: EventVersion? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> events.add(FieldEvent.ADAPTER.decode(reader))
                        2 -> event_version = EventVersion.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AppendMessage(
                    events = events,
                    event_version = event_version,
                    unknownFields = unknownFields
                )
            }

            // Redacts each event and the version through their own adapters and clears the unknown
            // bytes.
            override fun redact(`value`: AppendMessage): AppendMessage = value.copy(
                events = value.events.redactElements(FieldEvent.ADAPTER),
                event_version = value.event_version?.let(EventVersion.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        /**
         * Fixed id for Java serialization of the message.
         */
        private const val serialVersionUID: Long = 0L
    }
}
