/*
 * Holds the record written when a translation result is copied, made of an optional
 * TranslatorLanguageData and the character count of the target field, as an immutable Wire proto3
 * message that can be parcelled on Android. Only the companion ADAPTER encodes and decodes. Fields
 * equal to their proto3 default, null or 0, are left out of the bytes and come back as those
 * defaults after decoding. Unrecognized tags are kept in unknownFields through decode, equality,
 * hashing and re-encoding, and redact is the one place that discards them.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import okio.ByteString

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField

/**
 * Both properties are fixed at construction, and the field names double as the proto field names
 * that toString prints.
 */
class TranslatorCopyResultData(
    @field:WireField(tag = 1, adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER", jsonName = "languageData", schemaIndex = 0, label = WireField.Label.OMIT_IDENTITY)
    val language_data: TranslatorLanguageData? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "numberOfCharactersTargetField", schemaIndex = 1, label = WireField.Label.OMIT_IDENTITY)
    val number_of_characters_target_field: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<TranslatorCopyResultData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Throws an AssertionError on every call; copy() is the supported way to derive a changed
     * message.
     */
    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknown bytes first, then each declared field, so an instance decoded with extra
     * tags never equals one built directly with the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TranslatorCopyResultData) return false
        if (unknownFields != other.unknownFields) return false
        if (language_data != other.language_data) return false
        if (number_of_characters_target_field != other.number_of_characters_target_field) return false
        return true
    }

    /**
     * Computes the hash lazily once and stores it in the inherited field, which is safe because no
     * property can change after construction; a null language_data contributes 0 to the product.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + language_data.hashCode()
            result = result * 37 + number_of_characters_target_field.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * The count is always printed, so a default message prints as
     * TranslatorCopyResultData{number_of_characters_target_field=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (language_data != null) result += """language_data=$language_data"""
        result += """number_of_characters_target_field=$number_of_characters_target_field"""
        return result.joinToString(prefix = "TranslatorCopyResultData{", separator = ", ", postfix = "}")
    }

    fun copy(
        language_data: TranslatorLanguageData? = this.language_data,
        number_of_characters_target_field: Int = this.number_of_characters_target_field,
        unknownFields: ByteString = this.unknownFields
    ): TranslatorCopyResultData = TranslatorCopyResultData(language_data, number_of_characters_target_field, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TranslatorCopyResultData> = object : ProtoAdapter<TranslatorCopyResultData>(
            FieldEncoding.LENGTH_DELIMITED,
            TranslatorCopyResultData::class,
            "type.googleapis.com/deepl.pb.analytics.android.TranslatorCopyResultData",
            Syntax.PROTO_3,
            null,
            "statistics/android/android_statistic.proto"
        ) {
            // Adds the unknown bytes to the tagged size of each non-default field. For example, a
            // target-field count of 300 takes 3 bytes: one key byte plus a two-byte varint, since
            // 300 exceeds 127.
            override fun encodedSize(value: TranslatorCopyResultData): Int {
                var size = value.unknownFields.size
                if (value.language_data != null) size += TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
                if (value.number_of_characters_target_field != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.number_of_characters_target_field)
                return size
            }

            // Known fields go first in tag order, followed by the retained unknown bytes
            // unchanged.
            override fun encode(writer: ProtoWriter, value: TranslatorCopyResultData) {
                if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
                if (value.number_of_characters_target_field != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_target_field)
                writer.writeBytes(value.unknownFields)
            }

            // Runs in reverse order because the reverse writer prepends. The bytes match the
            // ProtoWriter path.
            override fun encode(writer: ReverseProtoWriter, value: TranslatorCopyResultData) {
                writer.writeBytes(value.unknownFields)
                if (value.number_of_characters_target_field != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters_target_field)
                if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
            }

            // Locals start at the proto3 defaults, so an empty input decodes to a message equal to
            // TranslatorCopyResultData(). Any tag other than 1 or 2 is routed to readUnknownField
            // and ends up in the returned unknownFields.
            override fun decode(reader: ProtoReader): TranslatorCopyResultData {
                var language_data: TranslatorLanguageData? = null
                var number_of_characters_target_field: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
                        2 -> number_of_characters_target_field = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TranslatorCopyResultData(
                    language_data = language_data,
                    number_of_characters_target_field = number_of_characters_target_field,
                    unknownFields = unknownFields
                )
            }

            // Keeps the count, redacts the nested language data through its adapter, and empties
            // unknownFields.
            override fun redact(value: TranslatorCopyResultData): TranslatorCopyResultData = value.copy(
                language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        // Lets Android rebuild the message from a Parcel using ADAPTER's encoding, so ADAPTER has
        // to be declared before CREATOR.
        @JvmField
        val CREATOR = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
