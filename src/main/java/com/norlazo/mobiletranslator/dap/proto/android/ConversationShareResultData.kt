/*
 * Carries two strings, conversation_id under tag 1 and destination_app under tag 2, as an
 * immutable proto3 message read and written through the Wire library. The companion ADAPTER
 * handles size, encoding in both writer directions, decoding and redaction, and CREATOR builds on
 * it so the message can be passed in an Android Parcel. Both field values, together with any
 * unrecognised tags kept in unknownFields, take part in equality, hashing, copy and re-encoding.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ConversationShareResultData(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "conversationId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val conversation_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "destinationApp",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val destination_app: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ConversationShareResultData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; derive changed messages with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConversationShareResultData) return false
        if (unknownFields != other.unknownFields) return false
        if (conversation_id != other.conversation_id) return false
        if (destination_app != other.destination_app) return false
        return true
    }

    /**
     * Mixes in unknownFields, conversation_id and destination_app in that order with multiplier
     * 37, so swapping the two strings changes the hash; the result is cached, and a result of 0 is
     * recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + conversation_id.hashCode()
            result = result * 37 + destination_app.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """conversation_id=${sanitize(conversation_id)}"""
        result += """destination_app=${sanitize(destination_app)}"""
        return result.joinToString(prefix = "ConversationShareResultData{", separator = ", ", postfix = "}")
    }

    fun copy(
        conversation_id: String = this.conversation_id,
        destination_app: String = this.destination_app,
        unknownFields: ByteString = this.unknownFields
    ): ConversationShareResultData = ConversationShareResultData(conversation_id, destination_app, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConversationShareResultData> = object : ProtoAdapter<ConversationShareResultData>(
            FieldEncoding.LENGTH_DELIMITED, 
            ConversationShareResultData::class, 
            "type.googleapis.com/deepl.pb.analytics.android.ConversationShareResultData", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            override fun encodedSize(value: ConversationShareResultData): Int {
                var size = value.unknownFields.size
                if (value.conversation_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
                // Each non-empty string costs a one-byte key plus a varint length plus its UTF-8
                // bytes: a 20-byte destination_app adds 22, while a 200-byte one needs a two-byte
                // length and adds 203.
                if (value.destination_app != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.destination_app)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ConversationShareResultData) {
                if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id)
                if (value.destination_app != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.destination_app)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writing prepends, so the steps are mirrored (unknown fields, then tag 2,
            // then tag 1), giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ConversationShareResultData) {
                writer.writeBytes(value.unknownFields)
                if (value.destination_app != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.destination_app)
                if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id)
            }

            override fun decode(reader: ProtoReader): ConversationShareResultData {
                var conversation_id: String = ""
                var destination_app: String = ""
                // Tags may arrive in any order; a repeated tag overwrites the earlier value, and a
                // tag that never appears leaves its string empty.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> conversation_id = ProtoAdapter.STRING.decode(reader)
                        2 -> destination_app = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConversationShareResultData(
                    conversation_id = conversation_id,
                    destination_app = destination_app,
                    unknownFields = unknownFields
                )
            }

            // Neither string is marked for redaction, so both values are kept and only
            // unknownFields is cleared.
            override fun redact(value: ConversationShareResultData): ConversationShareResultData = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Lets Android rebuild the message from a Parcel through ADAPTER, so parcel contents use
        // the same protobuf encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationShareResultData> = AndroidMessage.newCreator(ADAPTER)
    }
}
