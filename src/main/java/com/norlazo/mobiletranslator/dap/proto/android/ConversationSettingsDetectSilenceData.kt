/*
 * Carries a single analytics flag saying whether silence detection is enabled in conversations, as
 * an immutable Wire proto3 message that can also travel in an Android Parcel. The companion
 * ADAPTER handles sizing, forward and reverse encoding, and decoding. Each encode path drops the
 * flag when it is false and appends any retained unknownFields bytes after field 1. equals and
 * hashCode compare those retained bytes as well as the flag, and copy derives new instances
 * because newBuilder only throws.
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
 * Analytics payload: whether conversation silence detection is enabled.
 */
class ConversationSettingsDetectSilenceData(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "detectSilenceEnabled",
        schemaIndex = 0
    )
    val detect_silence_enabled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ConversationSettingsDetectSilenceData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws AssertionError on every call.
     */
    @Deprecated("Builders are deprecated and only available in a javaInterop build")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConversationSettingsDetectSilenceData) return false
        return unknownFields == other.unknownFields &&
                detect_silence_enabled == other.detect_silence_enabled
    }

    /**
     * The hash is computed lazily and stored in the base class; a stored 0 counts as not yet
     * computed.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + detect_silence_enabled.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString() = ArrayList<String>().apply {
        add("detect_silence_enabled=$detect_silence_enabled")
    }.joinToString(", ", "ConversationSettingsDetectSilenceData{", "}")

    fun copy(
        detect_silence_enabled: Boolean = this.detect_silence_enabled,
        unknownFields: ByteString = this.unknownFields
    ): ConversationSettingsDetectSilenceData = ConversationSettingsDetectSilenceData(detect_silence_enabled, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConversationSettingsDetectSilenceData> = object :
            ProtoAdapter<ConversationSettingsDetectSilenceData>(
                FieldEncoding.LENGTH_DELIMITED, 
                ConversationSettingsDetectSilenceData::class, 
                "type.googleapis.com/deepl.pb.analytics.android.ConversationSettingsDetectSilenceData", 
                Syntax.PROTO_3, 
                null, 
                "statistics/android/android_statistic.proto"
            ) {
            // For true the field takes two bytes, tag 0x08 then 0x01, giving unknownFields.size +
            // 2; for false only the unknown bytes count.
            override fun encodedSize(`value`: ConversationSettingsDetectSilenceData): Int {
                var size = value.unknownFields.size
                if (value.detect_silence_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.detect_silence_enabled)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ConversationSettingsDetectSilenceData) {
                if (value.detect_silence_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.detect_silence_enabled)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front: unknownFields are written first so they end up after the flag
            // in the final bytes, matching the ProtoWriter overload.
            override fun encode(writer: ReverseProtoWriter, `value`: ConversationSettingsDetectSilenceData) {
                writer.writeBytes(value.unknownFields)
                if (value.detect_silence_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.detect_silence_enabled)
            }

            // Default false covers a missing tag 1; every other tag is copied verbatim into the
            // returned unknownFields.
            override fun decode(reader: ProtoReader): ConversationSettingsDetectSilenceData {
                var detect_silence_enabled: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> detect_silence_enabled = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConversationSettingsDetectSilenceData(
                    detect_silence_enabled = detect_silence_enabled,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears the unknown fields and keeps detect_silence_enabled as it is.
            override fun redact(`value`: ConversationSettingsDetectSilenceData): ConversationSettingsDetectSilenceData = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Creator that rebuilds the message from a Parcel by decoding it with ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationSettingsDetectSilenceData> = AndroidMessage.newCreator(ADAPTER)

        // Version id used when the message goes through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
