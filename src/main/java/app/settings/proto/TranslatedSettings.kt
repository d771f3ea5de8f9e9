/*
 * Holds a proto3 settings message with a copy counter and a dialog-shown flag. Its ProtoAdapter
 * sizes, encodes, decodes and redacts the message, and a Parcelable creator is built on that
 * adapter. Fields equal to their default (0 or false) are left off the wire, which keeps
 * encodedSize and both encode methods in step. Tags the decoder does not recognise are kept in
 * unknownFields and written back after the known fields.
 */
package app.settings.proto

import okio.ByteString
import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

class TranslatedSettings(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "copyCount",
        schemaIndex = 0,
    ) val copy_count: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "editTargetTextDialogShown",
        schemaIndex = 1,
    ) val edit_target_text_dialog_shown: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatedSettings, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TranslatedSettings) return false
        // Preserved unknown bytes take part in equality, so two messages with identical known
        // fields can still differ.
        if (unknownFields != other.unknownFields) return false
        if (copy_count != other.copy_count) return false
        if (edit_target_text_dialog_shown != other.edit_target_text_dialog_shown) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in an inherited field where 0 means not yet computed, so a message
        // whose hash really is 0 recomputes it on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + copy_count.hashCode()
            result = result * 37 + edit_target_text_dialog_shown.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Always throws; use copy to derive modified instances.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    override fun toString(): String {
        val result = mutableListOf<String>()
        // unknownFields are left out of the text form.
        result += """copy_count=$copy_count"""
        result += """edit_target_text_dialog_shown=$edit_target_text_dialog_shown"""
        return result.joinToString(prefix = "TranslatedSettings{", separator = ", ", postfix = "}")
    }

    fun copy(
        copyCount: Int = this.copy_count,
        editTargetTextDialogShown: Boolean = this.edit_target_text_dialog_shown,
        unknownFields: ByteString = this.unknownFields
    ): TranslatedSettings = TranslatedSettings(copyCount, editTargetTextDialogShown, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<TranslatedSettings> = object : ProtoAdapter<TranslatedSettings>(
            FieldEncoding.LENGTH_DELIMITED,
            TranslatedSettings::class,
            "type.googleapis.com/TranslatedSettings",
            Syntax.PROTO_3,
            null,
            "settings.proto"
        ) {
            override fun encodedSize(`value`: TranslatedSettings): Int {
                // Starts from the raw length of the unknown bytes and adds each known field only
                // when it is not the default, mirroring encode exactly.
                var size = value.unknownFields.size
                if (value.copy_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1,
                        value.copy_count)
                if (value.edit_target_text_dialog_shown != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(2, value.edit_target_text_dialog_shown)
                return size
            }

            override fun encode(writer: ProtoWriter, value: TranslatedSettings) {
                if (value.copy_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                        value.copy_count)
                if (value.edit_target_text_dialog_shown != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                        value.edit_target_text_dialog_shown)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end, so the steps run opposite to the
            // forward encode: unknown bytes, then tag 2, then tag 1. Both encoders produce the
            // same byte order.
            override fun encode(writer: ReverseProtoWriter, value: TranslatedSettings) {
                writer.writeBytes(value.unknownFields)
                if (value.edit_target_text_dialog_shown != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                        value.edit_target_text_dialog_shown)
                if (value.copy_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
                        value.copy_count)
            }

            override fun decode(reader: ProtoReader): TranslatedSettings {
                // Absent fields keep their proto3 defaults. If a tag repeats, the last value read
                // wins.
                var copy_count: Int = 0
                var edit_target_text_dialog_shown: Boolean = false
                // forEachTag returns the bytes of every field that was routed to readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> copy_count = ProtoAdapter.INT32.decode(reader)
                        2 -> edit_target_text_dialog_shown = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TranslatedSettings(
                  copy_count = copy_count,
                  edit_target_text_dialog_shown = edit_target_text_dialog_shown,
                  unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; the count and the flag are kept.
            override fun redact(`value`: TranslatedSettings): TranslatedSettings = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TranslatedSettings> = AndroidMessage.newCreator(ADAPTER)
    }
}
