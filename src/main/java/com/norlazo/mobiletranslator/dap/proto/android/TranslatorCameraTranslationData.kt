/*
 * Holds one camera-translation record, made of an optional TranslatorLanguageData and a character
 * count, as an immutable Wire proto3 message that can also be passed through an Android Parcel.
 * The companion ADAPTER does all the wire-format work. encodedSize and both encode methods skip
 * fields that hold their proto3 default, decode rebuilds an instance tag by tag, and redact clears
 * unknown bytes. Equality, hashing and toString read the same two fields along with any unknown
 * fields kept by decode, so tags this class does not recognize survive a decode followed by an
 * encode. CREATOR is built from ADAPTER, so ADAPTER must be initialized first, which its
 * declaration order guarantees.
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
 * Message for Android camera translations.
 */
class TranslatorCameraTranslationData(
    @field:WireField(tag = 1, adapter = "com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData#ADAPTER", jsonName = "languageData", schemaIndex = 0, label = WireField.Label.OMIT_IDENTITY)
    val language_data: TranslatorLanguageData? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", jsonName = "numberOfCharacters", schemaIndex = 1, label = WireField.Label.OMIT_IDENTITY)
    val number_of_characters: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<TranslatorCameraTranslationData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a modified instance has to come from copy(). The Nothing return type tells
     * the compiler that no value ever comes back.
     */
    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields count toward equality, so two messages with the same known fields but
     * different unrecognized bytes from decoding are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TranslatorCameraTranslationData) return false
        if (unknownFields != other.unknownFields) return false
        if (language_data != other.language_data) return false
        if (number_of_characters != other.number_of_characters) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed; a result
     * that really is 0 is recomputed on each call, which gives the same answer because the fields
     * are immutable. For a null language_data, Kotlin's nullable hashCode() gives 0, so with a
     * count of 5 the result is (u*37 + 0)*37 + 5, where u is the unknown-fields hash.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + language_data.hashCode()
            result = result * 37 + number_of_characters.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * A null language_data is left out, while number_of_characters is printed even when it is 0;
     * unknown fields are never printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (language_data != null) result += """language_data=$language_data"""
        result += """number_of_characters=$number_of_characters"""
        return result.joinToString(prefix = "TranslatorCameraTranslationData{", separator = ", ", postfix = "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(number_of_characters = 3) keeps
     * language_data and the unknown fields as they are.
     */
    fun copy(
        language_data: TranslatorLanguageData? = this.language_data,
        number_of_characters: Int = this.number_of_characters,
        unknownFields: ByteString = this.unknownFields
    ): TranslatorCameraTranslationData = TranslatorCameraTranslationData(language_data, number_of_characters, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TranslatorCameraTranslationData> = object : ProtoAdapter<TranslatorCameraTranslationData>(
            FieldEncoding.LENGTH_DELIMITED,
            TranslatorCameraTranslationData::class,
            "type.googleapis.com/deepl.pb.analytics.android.TranslatorCameraTranslationData",
            Syntax.PROTO_3,
            null,
            "statistics/android/android_statistic.proto"
        ) {
            // The result must match exactly what encode writes. For example, a count of 5 costs 2
            // bytes (a one-byte key and a one-byte varint), a count of 0 costs nothing, and a
            // negative count costs 11 bytes because INT32 sign-extends to a ten-byte varint.
            override fun encodedSize(value: TranslatorCameraTranslationData): Int {
                var size = value.unknownFields.size
                if (value.language_data != null) size += TranslatorLanguageData.ADAPTER.encodedSizeWithTag(1, value.language_data)
                if (value.number_of_characters != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.number_of_characters)
                return size
            }

            // Writes the fields in ascending tag order and appends the unknown bytes last. Default
            // values are skipped, and decode restores them as defaults anyway.
            override fun encode(writer: ProtoWriter, value: TranslatorCameraTranslationData) {
                if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
                if (value.number_of_characters != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so these steps run in the mirror
            // order of the forward encode and produce the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: TranslatorCameraTranslationData) {
                writer.writeBytes(value.unknownFields)
                if (value.number_of_characters != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number_of_characters)
                if (value.language_data != null) TranslatorLanguageData.ADAPTER.encodeWithTag(writer, 1, value.language_data)
            }

            // Starts from the proto3 defaults, so a missing tag leaves null or 0. If a tag appears
            // twice, the later value replaces the earlier one. forEachTag returns the bytes of
            // every tag passed to readUnknownField.
            override fun decode(reader: ProtoReader): TranslatorCameraTranslationData {
                var language_data: TranslatorLanguageData? = null
                var number_of_characters: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> language_data = TranslatorLanguageData.ADAPTER.decode(reader)
                        2 -> number_of_characters = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TranslatorCameraTranslationData(
                    language_data = language_data,
                    number_of_characters = number_of_characters,
                    unknownFields = unknownFields
                )
            }

            // Clears all unknown bytes and runs language_data through its own adapter's redact.
            // The count stays as it is, because its WireField annotation carries no redaction
            // marker.
            override fun redact(value: TranslatorCameraTranslationData): TranslatorCameraTranslationData = value.copy(
                language_data = value.language_data?.let(TranslatorLanguageData.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        @JvmField
        val CREATOR = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
