/*
 * Carries a single analytics flag telling whether conversation auto playback is on, as an
 * immutable Wire proto3 message that is also an Android Parcelable. Its companion ADAPTER computes
 * the size, encodes forward or in reverse, and decodes. Every encode path leaves the flag off the
 * wire when it is false, the proto3 default. Any tags other than 1 met while decoding are kept in
 * unknownFields and written back out after the flag, and equality and hashing include those bytes.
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
 * Analytics payload: whether conversation auto playback is enabled.
 */
class ConversationSettingsAutoPlaybackData(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "autoPlaybackEnabled",
        schemaIndex = 0
    )
    val auto_playback_enabled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ConversationSettingsAutoPlaybackData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; use the constructor, or copy, to get modified instances.
     */
    @Deprecated("Builders are deprecated and only available in a javaInterop build")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConversationSettingsAutoPlaybackData) return false
        return unknownFields == other.unknownFields &&
                auto_playback_enabled == other.auto_playback_enabled
    }

    /**
     * Computed once and cached in the base class field; 0 marks the cache as empty.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + auto_playback_enabled.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString() = ArrayList<String>().apply {
        add("auto_playback_enabled=$auto_playback_enabled")
    }.joinToString(", ", "ConversationSettingsAutoPlaybackData{", "}")

    fun copy(
        auto_playback_enabled: Boolean = this.auto_playback_enabled,
        unknownFields: ByteString = this.unknownFields
    ): ConversationSettingsAutoPlaybackData = ConversationSettingsAutoPlaybackData(auto_playback_enabled, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ConversationSettingsAutoPlaybackData> = object :
            ProtoAdapter<ConversationSettingsAutoPlaybackData>(
                FieldEncoding.LENGTH_DELIMITED, 
                ConversationSettingsAutoPlaybackData::class, 
                "type.googleapis.com/deepl.pb.analytics.android.ConversationSettingsAutoPlaybackData", 
                Syntax.PROTO_3, 
                null, 
                "statistics/android/android_statistic.proto"
            ) {
            // Example: true encodes as the tag byte 0x08 and the value byte 0x01, so the size is
            // unknownFields.size + 2, while false adds 0.
            override fun encodedSize(`value`: ConversationSettingsAutoPlaybackData): Int {
                var size = value.unknownFields.size
                if (value.auto_playback_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.auto_playback_enabled)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ConversationSettingsAutoPlaybackData) {
                if (value.auto_playback_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.auto_playback_enabled)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown fields go in first because the reverse writer builds output back to front,
            // leaving them after field 1 just as the forward encode does.
            override fun encode(writer: ReverseProtoWriter, `value`: ConversationSettingsAutoPlaybackData) {
                writer.writeBytes(value.unknownFields)
                if (value.auto_playback_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.auto_playback_enabled)
            }

            // Begins at false, so an absent tag 1 yields the proto3 default; a repeated tag 1
            // overwrites, so the last value wins.
            override fun decode(reader: ProtoReader): ConversationSettingsAutoPlaybackData {
                var auto_playback_enabled: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> auto_playback_enabled = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ConversationSettingsAutoPlaybackData(
                    auto_playback_enabled = auto_playback_enabled,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are stripped; the flag itself stays.
            override fun redact(`value`: ConversationSettingsAutoPlaybackData): ConversationSettingsAutoPlaybackData = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcel support, which round-trips the message through the byte encoding of ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<ConversationSettingsAutoPlaybackData> = AndroidMessage.newCreator(ADAPTER)

        // Fixed version id for Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
