/*
 * Holds one conversation identifier as an immutable proto3 message and converts it to and from
 * protobuf bytes through the Wire library. The companion ADAPTER does size calculation, encoding,
 * decoding and redaction, and CREATOR reuses it so the message can be passed in an Android Parcel.
 * Tags the decoder does not recognise are kept as raw bytes in unknownFields, written back out on
 * encode, and included in equality, hashing and copy.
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

class ConversationShareData(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "conversationId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val conversation_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ConversationShareData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a message with changed values has to come from copy or the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConversationShareData) return false
        if (unknownFields != other.unknownFields) return false
        if (conversation_id != other.conversation_id) return false
        return true
    }

    /**
     * Caches the hash in the inherited hashCode field, where 0 means not yet computed; a message
     * whose hash happens to come out as 0 recomputes it on every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + conversation_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes separator characters in the id so the printed form keeps its
        // brace-and-comma layout.
        result += """conversation_id=${sanitize(conversation_id)}"""
        return result.joinToString(prefix = "ConversationShareData{", separator = ", ", postfix = "}")
    }

    fun copy(
        conversation_id: String = this.conversation_id,
        unknownFields: ByteString = this.unknownFields
    ): ConversationShareData = ConversationShareData(conversation_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConversationShareData> = object : ProtoAdapter<ConversationShareData>(
            FieldEncoding.LENGTH_DELIMITED, 
            ConversationShareData::class, 
            "type.googleapis.com/deepl.pb.analytics.android.ConversationShareData", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            override fun encodedSize(value: ConversationShareData): Int {
                var size = value.unknownFields.size
                // An empty id is the proto3 default and adds nothing; for example, id "abc" adds
                // one key byte for tag 1, one length byte and three data bytes, 5 bytes in all.
                if (value.conversation_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ConversationShareData) {
                if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so the steps run in reverse: unknown
            // fields written first land after field 1, which matches the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ConversationShareData) {
                writer.writeBytes(value.unknownFields)
                if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id)
            }

            override fun decode(reader: ProtoReader): ConversationShareData {
                var conversation_id: String = ""
                // forEachTag reads until the message ends and returns the bytes of every tag
                // handed to readUnknownField; a repeated tag 1 keeps its last value, and a missing
                // one leaves the empty default.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> conversation_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConversationShareData(
                    conversation_id = conversation_id,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only the unknown bytes are dropped and
            // conversation_id survives unchanged.
            override fun redact(value: ConversationShareData): ConversationShareData = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ConversationShareData> = AndroidMessage.newCreator(ADAPTER)
    }
}
