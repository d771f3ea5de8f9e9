/*
 * Holds one analytics field, the conversation participant, as an immutable Wire proto3 message
 * that can also travel in an Android Parcel. The companion ADAPTER does all the byte work.
 * encodedSize and both encode overloads leave the field out when it is
 * CONVERSATION_PARTICIPANT_UNSPECIFIED. decode rebuilds an instance and collects any unrecognized
 * tags into unknownFields. equals, hashCode and toString cover the participant, and equals and
 * hashCode also cover the retained unknown bytes, so two messages compare equal only if their
 * unknown tails match too.
 */
package com.norlazo.mobiletranslator.dap.proto.android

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
 * Analytics payload naming the conversation participant.
 */
class ConversationData(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.ConversationParticipant#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "conversationParticipant",
        schemaIndex = 0
    )
    val conversation_participant: ConversationParticipant = ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ConversationData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; build instances through the constructor, or through copy to
     * change a field.
     */
    @Deprecated("Builders are deprecated and only available in a javaInterop build")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConversationData) return false
        return unknownFields == other.unknownFields &&
                conversation_participant == other.conversation_participant
    }

    /**
     * Caches the hash in the base class field, where 0 means not yet computed; a hash that happens
     * to come out as 0 is simply recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + conversation_participant.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString() = ArrayList<String>().apply {
        add("conversation_participant=$conversation_participant")
    }.joinToString(", ", "ConversationData{", "}")

    fun copy(
        conversation_participant: ConversationParticipant = this.conversation_participant,
        unknownFields: ByteString = this.unknownFields
    ): ConversationData = ConversationData(conversation_participant, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConversationData> = object :
            ProtoAdapter<ConversationData>(
                FieldEncoding.LENGTH_DELIMITED, 
                ConversationData::class, 
                "type.googleapis.com/deepl.pb.analytics.android.ConversationData", 
                Syntax.PROTO_3, 
                null, 
                "statistics/android/android_statistic.proto"
            ) {
            // Example: SPEAKER_1 costs one tag byte (field 1, varint, 0x08) plus one value byte,
            // so the size is unknownFields.size + 2; UNSPECIFIED adds nothing.
            override fun encodedSize(`value`: ConversationData): Int {
                var size = value.unknownFields.size
                if (value.conversation_participant != ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED) size += ConversationParticipant.ADAPTER.encodedSizeWithTag(1, value.conversation_participant)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ConversationData) {
                if (value.conversation_participant != ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED) ConversationParticipant.ADAPTER.encodeWithTag(writer, 1, value.conversation_participant)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing unknownFields first
            // here places them after field 1, giving the same byte order as the forward encode
            // above.
            override fun encode(writer: ReverseProtoWriter, `value`: ConversationData) {
                writer.writeBytes(value.unknownFields)
                if (value.conversation_participant != ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED) ConversationParticipant.ADAPTER.encodeWithTag(writer, 1, value.conversation_participant)
            }

            // Starts from the proto3 default, so a message without tag 1 decodes as UNSPECIFIED;
            // if tag 1 repeats, the last value read wins.
            override fun decode(reader: ProtoReader): ConversationData {
                var conversation_participant: ConversationParticipant = ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            conversation_participant = ConversationParticipant.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An enum number the app does not know, such as 7, is kept as a raw
                            // varint under tag 1 in unknownFields, so re-encoding passes it on
                            // unchanged while the field itself keeps its previous value.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConversationData(
                    conversation_participant = conversation_participant,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops the retained unknown fields; the participant is kept as it is.
            override fun redact(`value`: ConversationData): ConversationData = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Lets the message be written to and read from Android Parcels by encoding and decoding it
        // through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationData> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
