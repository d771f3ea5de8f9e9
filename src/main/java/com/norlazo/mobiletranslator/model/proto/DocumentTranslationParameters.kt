/*
 * Holds the settings of one document translation request as an immutable proto3 message and moves
 * it to and from bytes through the Wire runtime. The constructor properties hold the data. equals,
 * hashCode and toString cover all ten fields plus the preserved unknown bytes, and copy is the way
 * to derive a changed instance. The companion ADAPTER does the byte work: encodedSize and both
 * encode overloads skip the proto3 default values of fields 1 to 8, and decode rebuilds an
 * instance starting from those same defaults, so a round trip gives back an equal object. CREATOR
 * sends Android Parcel transport through that same ADAPTER.
 */
package com.norlazo.mobiletranslator.model.proto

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
import dk.JavaInteropOnly
import hg.Formality
import hg.TranslationLanguage
import hg.TranslationLanguage.TRANSLATION_LANGUAGE_UNSPECIFIED
import ig.Termbase
import okio.ByteString

/**
 * Each WireField annotation fixes a field's tag, value adapter and JSON name. OMIT_IDENTITY on
 * fields 1 to 8 means a field is left off the wire when it equals its default, such as an empty
 * string, 0, FILE_SOURCE_FILE_CHOOSER or TRANSLATION_LANGUAGE_UNSPECIFIED. formality and termbase
 * have no such label and are nullable, so null marks them absent, and a set value is always
 * written.
 */
public class DocumentTranslationParameters(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "workerTag",
        schemaIndex = 0,
    )
    @JvmField
    public val worker_tag: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sourceFileUri",
        schemaIndex = 1,
    )
    @JvmField
    public val source_file_uri: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sourceFileName",
        schemaIndex = 2,
    )
    @JvmField
    public val source_file_name: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sourceFileSize",
        schemaIndex = 3,
    )
    @JvmField
    public val source_file_size: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.norlazo.mobiletranslator.model.proto.FileSource#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sourceFileSource",
        schemaIndex = 4,
    )
    @JvmField
    public val source_file_source: FileSource = FileSource.FILE_SOURCE_FILE_CHOOSER,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetFileUri",
        schemaIndex = 5,
    )
    @JvmField
    public val target_file_uri: String = "",
    @field:WireField(
        tag = 7,
        adapter = "deepl.pb.document_translation.common.TranslationLanguage#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sourceLanguage",
        schemaIndex = 6,
    )
    @JvmField
    public val source_language: TranslationLanguage = TRANSLATION_LANGUAGE_UNSPECIFIED,
    @field:WireField(
        tag = 8,
        adapter = "deepl.pb.document_translation.common.TranslationLanguage#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "targetLanguage",
        schemaIndex = 7,
    )
    @JvmField
    public val target_language: TranslationLanguage = TRANSLATION_LANGUAGE_UNSPECIFIED,
    @field:WireField(
        tag = 9,
        adapter = "deepl.pb.document_translation.common.Formality#ADAPTER",
        schemaIndex = 8,
    )
    @JvmField
    public val formality: Formality? = null,
    @field:WireField(
        tag = 10,
        adapter = "deepl.pb.document_translation.v2.Termbase#ADAPTER",
        schemaIndex = 9,
    )
    @JvmField
    public val termbase: Termbase? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DocumentTranslationParameters, Nothing>(ADAPTER, unknownFields) {
    // Always throws an AssertionError. Callers derive changed instances with copy instead.
    @JavaInteropOnly
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared first, so two messages with the same known fields but different
    // preserved unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DocumentTranslationParameters) return false
        if (unknownFields != other.unknownFields) return false
        if (worker_tag != other.worker_tag) return false
        if (source_file_uri != other.source_file_uri) return false
        if (source_file_name != other.source_file_name) return false
        if (source_file_size != other.source_file_size) return false
        if (source_file_source != other.source_file_source) return false
        if (target_file_uri != other.target_file_uri) return false
        if (source_language != other.source_language) return false
        if (target_language != other.target_language) return false
        if (formality != other.formality) return false
        if (termbase != other.termbase) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode here is the cache field from the Wire message base, where 0 means not yet
        // computed. A real result of 0 is simply recomputed on each call, which is still correct.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, so the
            // field order changes the result.
            result = result * 37 + worker_tag.hashCode()
            result = result * 37 + source_file_uri.hashCode()
            result = result * 37 + source_file_name.hashCode()
            result = result * 37 + source_file_size.hashCode()
            result = result * 37 + source_file_source.hashCode()
            result = result * 37 + target_file_uri.hashCode()
            result = result * 37 + source_language.hashCode()
            result = result * 37 + target_language.hashCode()
            // A null formality or termbase adds 0, in line with equals treating two nulls as
            // equal.
            result = result * 37 + (formality?.hashCode() ?: 0)
            result = result * 37 + (termbase?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // String fields go through sanitize before printing. Fields 1 to 8 are printed even at their
    // defaults, while formality and termbase appear only when non-null.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """worker_tag=${sanitize(worker_tag)}"""
        result += """source_file_uri=${sanitize(source_file_uri)}"""
        result += """source_file_name=${sanitize(source_file_name)}"""
        result += """source_file_size=$source_file_size"""
        result += """source_file_source=$source_file_source"""
        result += """target_file_uri=${sanitize(target_file_uri)}"""
        result += """source_language=$source_language"""
        result += """target_language=$target_language"""
        if (formality != null) result += """formality=$formality"""
        if (termbase != null) result += """termbase=$termbase"""
        return result.joinToString(prefix = "DocumentTranslationParameters{", separator = ", ",
            postfix = "}")
    }

    // Every parameter defaults to the current value, so unknownFields carries over unless it is
    // passed in explicitly.
    public fun copy(
        worker_tag: String = this.worker_tag,
        source_file_uri: String = this.source_file_uri,
        source_file_name: String = this.source_file_name,
        source_file_size: Int = this.source_file_size,
        source_file_source: FileSource = this.source_file_source,
        target_file_uri: String = this.target_file_uri,
        source_language: TranslationLanguage = this.source_language,
        target_language: TranslationLanguage = this.target_language,
        formality: Formality? = this.formality,
        termbase: Termbase? = this.termbase,
        unknownFields: ByteString = this.unknownFields,
    ): DocumentTranslationParameters = DocumentTranslationParameters(worker_tag, source_file_uri,
            source_file_name, source_file_size, source_file_source, target_file_uri, source_language,
            target_language, formality, termbase, unknownFields)

    public companion object {
        // LENGTH_DELIMITED is the wire type used when this message is nested inside another. The
        // type URL and PROTO_3 syntax identify the schema, and the last argument names the source
        // proto file.
        @JvmField
        public val ADAPTER: ProtoAdapter<DocumentTranslationParameters> = object :
                ProtoAdapter<DocumentTranslationParameters>(
            FieldEncoding.LENGTH_DELIMITED, 
            DocumentTranslationParameters::class, 
            "type.googleapis.com/DocumentTranslationParameters", 
            Syntax.PROTO_3, 
            null, 
            "document_translation_parameters.proto"
        ) {
            // Must predict exactly the bytes that encode writes, so it uses the same skip
            // conditions. For example, a worker_tag of "ab" adds 4 bytes: a one-byte key for tag
            // 1, a one-byte length and the two characters.
            override fun encodedSize(`value`: DocumentTranslationParameters): Int {
                var size = value.unknownFields.size
                if (value.worker_tag != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.worker_tag)
                if (value.source_file_uri != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.source_file_uri)
                if (value.source_file_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.source_file_name)
                // The Int holds the raw 32 bits of an unsigned value, so sizes above Int.MAX_VALUE
                // appear here as negative Ints and encode as a 5-byte varint.
                if (value.source_file_size != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
                        value.source_file_size)
                if (value.source_file_source != FileSource.FILE_SOURCE_FILE_CHOOSER) size +=
                        FileSource.ADAPTER.encodedSizeWithTag(5, value.source_file_source)
                if (value.target_file_uri != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
                        value.target_file_uri)
                if (value.source_language != TRANSLATION_LANGUAGE_UNSPECIFIED) size +=
                        TranslationLanguage.ADAPTER.encodedSizeWithTag(7, value.source_language)
                if (value.target_language != TRANSLATION_LANGUAGE_UNSPECIFIED) size +=
                        TranslationLanguage.ADAPTER.encodedSizeWithTag(8, value.target_language)
                // There is no default check here because these two fields track presence by
                // nullability. Wire's encodedSizeWithTag gives 0 for null, and a non-null value is
                // counted even if it equals its type's default.
                size += Formality.ADAPTER.encodedSizeWithTag(9, value.formality)
                size += Termbase.ADAPTER.encodedSizeWithTag(10, value.termbase)
                return size
            }

            // Writes the fields in ascending tag order and appends the preserved unknown bytes
            // last, keeping fields this code does not know for a later reader.
            override fun encode(writer: ProtoWriter, `value`: DocumentTranslationParameters) {
                if (value.worker_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.worker_tag)
                if (value.source_file_uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.source_file_uri)
                if (value.source_file_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.source_file_name)
                if (value.source_file_size != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.source_file_size)
                if (value.source_file_source != FileSource.FILE_SOURCE_FILE_CHOOSER)
                        FileSource.ADAPTER.encodeWithTag(writer, 5, value.source_file_source)
                if (value.target_file_uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.target_file_uri)
                if (value.source_language != TRANSLATION_LANGUAGE_UNSPECIFIED)
                        TranslationLanguage.ADAPTER.encodeWithTag(writer, 7, value.source_language)
                if (value.target_language != TRANSLATION_LANGUAGE_UNSPECIFIED)
                        TranslationLanguage.ADAPTER.encodeWithTag(writer, 8, value.target_language)
                Formality.ADAPTER.encodeWithTag(writer, 9, value.formality)
                Termbase.ADAPTER.encodeWithTag(writer, 10, value.termbase)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards, so the steps run in
            // reverse. Unknown bytes go in first so they land last, and the final bytes match the
            // forward overload.
            override fun encode(writer: ReverseProtoWriter, `value`: DocumentTranslationParameters) {
                writer.writeBytes(value.unknownFields)
                Termbase.ADAPTER.encodeWithTag(writer, 10, value.termbase)
                Formality.ADAPTER.encodeWithTag(writer, 9, value.formality)
                if (value.target_language != TRANSLATION_LANGUAGE_UNSPECIFIED)
                        TranslationLanguage.ADAPTER.encodeWithTag(writer, 8, value.target_language)
                if (value.source_language != TRANSLATION_LANGUAGE_UNSPECIFIED)
                        TranslationLanguage.ADAPTER.encodeWithTag(writer, 7, value.source_language)
                if (value.target_file_uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
                        value.target_file_uri)
                if (value.source_file_source != FileSource.FILE_SOURCE_FILE_CHOOSER)
                        FileSource.ADAPTER.encodeWithTag(writer, 5, value.source_file_source)
                if (value.source_file_size != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.source_file_size)
                if (value.source_file_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.source_file_name)
                if (value.source_file_uri != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.source_file_uri)
                if (value.worker_tag != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.worker_tag)
            }

            // Each local starts at the value that encode leaves off the wire, so an absent tag
            // decodes to the same default it was skipped for.
            override fun decode(reader: ProtoReader): DocumentTranslationParameters {
                var worker_tag: String = ""
                var source_file_uri: String = ""
                var source_file_name: String = ""
                var source_file_size: Int = 0
                var source_file_source: FileSource = FileSource.FILE_SOURCE_FILE_CHOOSER
                var target_file_uri: String = ""
                var source_language: TranslationLanguage = TRANSLATION_LANGUAGE_UNSPECIFIED
                var target_language: TranslationLanguage = TRANSLATION_LANGUAGE_UNSPECIFIED
                var formality: Formality? = null
                var termbase: Termbase? = null
                // forEachTag calls the block once per tag read and returns the collected
                // unknown-field bytes. If a tag repeats, the last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> worker_tag = ProtoAdapter.STRING.decode(reader)
                        2 -> source_file_uri = ProtoAdapter.STRING.decode(reader)
                        3 -> source_file_name = ProtoAdapter.STRING.decode(reader)
                        // Reads the varint back into an Int bit for bit, so values above
                        // Int.MAX_VALUE come back negative.
                        4 -> source_file_size = ProtoAdapter.UINT32.decode(reader)
                        // An enum number with no FileSource constant leaves the field at its
                        // default. The raw number is kept as an unknown VARINT field, so
                        // re-encoding still emits it.
                        5 -> try {
                            source_file_source = FileSource.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> target_file_uri = ProtoAdapter.STRING.decode(reader)
                        // Same fallback as tag 5. An unrecognised language number stays in the
                        // unknown bytes and source_language keeps
                        // TRANSLATION_LANGUAGE_UNSPECIFIED.
                        7 -> try {
                            source_language = TranslationLanguage.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        8 -> try {
                            target_language = TranslationLanguage.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Here an unrecognised number leaves formality null, while the number
                        // itself survives in the unknown bytes.
                        9 -> try {
                            formality = Formality.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // Termbase is decoded with its own ADAPTER, so there is no enum fallback
                        // for this tag.
                        10 -> termbase = Termbase.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DocumentTranslationParameters(
                  worker_tag = worker_tag,
                  source_file_uri = source_file_uri,
                  source_file_name = source_file_name,
                  source_file_size = source_file_size,
                  source_file_source = source_file_source,
                  target_file_uri = target_file_uri,
                  source_language = source_language,
                  target_language = target_language,
                  formality = formality,
                  termbase = termbase,
                  unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes, since their contents cannot be checked field by field, and
            // passes a non-null termbase through its own adapter's redact. None of this message's
            // own WireField annotations sets a redacted flag, so the other fields are copied
            // unchanged.
            override fun redact(`value`: DocumentTranslationParameters): DocumentTranslationParameters = value.copy(
              termbase = value.termbase?.let(Termbase.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }

        // This is the serial version for Java serialization of the message.
        private const val serialVersionUID: Long = 0L

        // Android looks up a static CREATOR field on Parcelable classes, and @JvmField exposes it
        // as one. newCreator builds it on ADAPTER, so parceling uses the same encode and decode as
        // the wire path.
        @JvmField
        public val CREATOR: Parcelable.Creator<DocumentTranslationParameters> = AndroidMessage.newCreator(ADAPTER)
    }
}
