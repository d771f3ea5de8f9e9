/*
 * Holds the details of one file translation as an immutable proto3 message and converts it to and
 * from protobuf wire bytes. The nested ADAPTER does all the byte work. encodedSize and both encode
 * methods apply the same rules for skipping fields, decode rebuilds an instance from a
 * ProtoReader, and redact strips data. The nested info_file is sized, written, read and redacted
 * by FileInfo.ADAPTER. Instances are compared, hashed and printed by value, including any unknown
 * bytes kept from decoding, and CREATOR lets them cross an Android Parcel.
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

/**
 * A field labelled OMIT_IDENTITY is left out of the encoding when it equals its default (null,
 * empty string or false), so a decoded message cannot tell an empty language from a missing one.
 * translation_duration_seconds has no such label and is nullable, so 0 is written and null is not.
 * unknownFields keeps the bytes of tags this class does not know, and encode writes them back.
 */
class FileTranslationData(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.FileInfo#ADAPTER",
        jsonName = "infoFile",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val info_file: FileInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "sourceLang",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val source_lang: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "targetLang",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val target_lang: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "detectedLang",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val detected_lang: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "notificationsPermissionGranted",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val notifications_permission_granted: Boolean = false,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "translationDurationSeconds",
        schemaIndex = 5,
    )
    val translation_duration_seconds: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FileTranslationData, Nothing>(ADAPTER, unknownFields) {
    companion object {
        /**
         * Used by the superclass call in the constructor, by CREATOR and by any message that nests
         * this one.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<FileTranslationData> = object : ProtoAdapter<FileTranslationData>(
            FieldEncoding.LENGTH_DELIMITED,
            FileTranslationData::class,
            "type.googleapis.com/deepl.pb.analytics.android.FileTranslationData",
            Syntax.PROTO_3,
            null,
            "statistics/android/android_statistic.proto"
        ) {
            // The result must match what encode writes byte for byte. Example: source_lang "en",
            // notifications true and duration 30 with nothing else set give 4 bytes for tag 2
            // (key, length, two chars), 2 for tag 5 and 2 for tag 6, so 8 in all.
            override fun encodedSize(value: FileTranslationData): Int {
                var size = value.unknownFields.size
                if (value.info_file != null) size += FileInfo.ADAPTER.encodedSizeWithTag(1, value.info_file)
                if (value.source_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.source_lang)
                if (value.target_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.target_lang)
                if (value.detected_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.detected_lang)
                if (value.notifications_permission_granted) size +=
                    ProtoAdapter.BOOL.encodedSizeWithTag(5, value.notifications_permission_granted)
                // There is no identity check here. A non-null 0 still counts its key and value,
                // while a null is left to the adapter, which adds nothing for it.
                size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.translation_duration_seconds)
                return size
            }

            // Writes the fields in ascending tag order, followed by the unknown bytes kept from
            // decoding.
            override fun encode(writer: ProtoWriter, value: FileTranslationData) {
                if (value.info_file != null) FileInfo.ADAPTER.encodeWithTag(writer, 1, value.info_file)
                if (value.source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_lang)
                if (value.target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_lang)
                if (value.detected_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.detected_lang)
                if (value.notifications_permission_granted) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.notifications_permission_granted)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.translation_duration_seconds)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end. Writing unknown bytes first and
            // tags in descending order therefore gives the same final bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: FileTranslationData) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.translation_duration_seconds)
                if (value.notifications_permission_granted) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.notifications_permission_granted)
                if (value.detected_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.detected_lang)
                if (value.target_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target_lang)
                if (value.source_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_lang)
                if (value.info_file != null) FileInfo.ADAPTER.encodeWithTag(writer, 1, value.info_file)
            }

            // The locals start at the field defaults, so a tag missing from the input leaves that
            // default in the result. When a tag repeats, the last value read replaces the earlier
            // one, and this includes info_file.
            override fun decode(reader: ProtoReader): FileTranslationData {
                var info_file: FileInfo? = null
                var source_lang: String? = ""
                var target_lang: String? = ""
                var detected_lang: String? = ""
                var notifications_permission_granted: Boolean? = false
                var translation_duration_seconds: Int? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> {
                            info_file = FileInfo.ADAPTER.decode(reader)
                            continue
                        }
                        2 -> {
                            source_lang = ProtoAdapter.STRING.decode(reader)
                            continue
                        }
                        3 -> {
                            target_lang = ProtoAdapter.STRING.decode(reader)
                            continue
                        }
                        4 -> {
                            detected_lang = ProtoAdapter.STRING.decode(reader)
                            continue
                        }
                        5 -> {
                            notifications_permission_granted = ProtoAdapter.BOOL.decode(reader)
                            continue
                        }
                        6 -> {
                            translation_duration_seconds = ProtoAdapter.UINT32.decode(reader)
                            continue
                        }
                    }
                    // Any tag without a case reaches this line. Its bytes are kept and returned by
                    // endMessageAndGetUnknownFields with the same token.
                    reader.readUnknownField(tag)
                }
                return FileTranslationData(
                    info_file = info_file,
                    source_lang = source_lang!!,
                    target_lang = target_lang!!,
                    detected_lang = detected_lang!!,
                    notifications_permission_granted = notifications_permission_granted!!,
                    translation_duration_seconds = translation_duration_seconds,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only the nested info_file is redacted, through its own adapter. The language
            // strings, the flag and the duration are kept as they are, and the unknown bytes are
            // dropped.
            override fun redact(value: FileTranslationData): FileTranslationData = value.copy(
                info_file = value.info_file?.let(FileInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
        /**
         * Parcelable support goes through ADAPTER, so a parcel carries this message in encoded
         * form.
         */
        @JvmField val CREATOR: Parcelable.Creator<FileTranslationData> = AndroidMessage.newCreator<FileTranslationData>(ADAPTER)
    }

    // Every argument defaults to the current value, so a caller changes only the fields it names.
    // redact relies on this.
    fun copy(
        info_file: FileInfo? = this.info_file,
        source_lang: String = this.source_lang,
        target_lang: String = this.target_lang,
        detected_lang: String = this.detected_lang,
        notifications_permission_granted: Boolean = this.notifications_permission_granted,
        translation_duration_seconds: Int? = this.translation_duration_seconds,
        unknownFields: ByteString = this.unknownFields
    ): FileTranslationData = FileTranslationData(info_file, source_lang, target_lang, detected_lang, notifications_permission_granted, translation_duration_seconds, unknownFields)

    // Two messages are equal only if their unknown bytes also match. A decoded message that
    // carried an extra tag therefore differs from one built with the same named fields.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileTranslationData) return false
        if (unknownFields != other.unknownFields) return false
        if (info_file != other.info_file) return false
        if (source_lang != other.source_lang) return false
        if (target_lang != other.target_lang) return false
        if (detected_lang != other.detected_lang) return false
        if (notifications_permission_granted != other.notifications_permission_granted) return false
        if (translation_duration_seconds != other.translation_duration_seconds) return false
        return true
    }

    // hashCode is a cache field inherited from the superclass, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on each call. Caching holds because every field
    // here is a val.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (info_file?.hashCode() ?: 0)
            result = result * 37 + source_lang.hashCode()
            result = result * 37 + target_lang.hashCode()
            result = result * 37 + detected_lang.hashCode()
            result = result * 37 + notifications_permission_granted.hashCode()
            result = result * 37 + (translation_duration_seconds?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // The strings always appear, passed through sanitize. info_file and the duration appear only
    // when non-null, so a null duration prints nothing while 0 prints
    // translation_duration_seconds=0.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (info_file != null) result += """info_file=$info_file"""
        result += """source_lang=${sanitize(source_lang)}"""
        result += """target_lang=${sanitize(target_lang)}"""
        result += """detected_lang=${sanitize(detected_lang)}"""
        result += """notifications_permission_granted=$notifications_permission_granted"""
        if (translation_duration_seconds != null) result += """translation_duration_seconds=$translation_duration_seconds"""
        return result.joinToString(prefix = "FileTranslationData{", separator = ", ", postfix = "}")
    }

    // This always throws, so instances have to be built with the constructor or copy.
    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
