/*
 * Holds an account's feature entitlements as an immutable protobuf message tree and converts it to
 * and from the proto3 wire format through Wire adapters. Each nested message class pairs a value
 * class (equals, a cached hashCode, toString, copy) with a companion ADAPTER that sizes, encodes
 * forward and in reverse, decodes and redacts it, plus a CREATOR that lets Android pass it through
 * a Parcel. Decoding walks the tags with forEachTag, fills local variables that start at their
 * defaults, and builds the instance once at the end. Unrecognized tags and unrecognized enum
 * numbers are collected into unknownFields and written back out on encode, so they survive a round
 * trip. The root ADAPTER hands each of its thirteen optional sections to that section's own
 * ADAPTER, so a field added to a section has to be carried through its constructor, equals,
 * hashCode, toString, copy and all five adapter methods together.
 */
package com.norlazo.mobiletranslator.model.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString
import account.AccessRight
import account.ServiceLevel

/**
 * Root message whose thirteen sections are all nullable and default to null. A null section is not
 * written at all. A present section whose fields are all at their defaults still writes its tag
 * and a zero-length body, so UserFeatureSet(subscription = Subscription()) encodes to two bytes
 * and decodes back to a non-null Subscription. Field numbers run 1 to 5 and 7 to 14; tag 6 has no
 * field here, so any tag 6 data that arrives is kept in unknownFields.
 */
class UserFeatureSet(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Subscription#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val subscription: Subscription? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Support#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val support: Support? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Translator#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val translator: Translator? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}DocumentTranslation#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "documentTranslation"
    )
    val document_translation: DocumentTranslation? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Glossary#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val glossary: Glossary? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Speech#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val speech: Speech? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}OCR#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val ocr: OCR? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}SavedTranslations#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "savedTranslations"
    )
    val saved_translations: SavedTranslations? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}TranslationHistory#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "translationHistory"
    )
    val translation_history: TranslationHistory? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}QuickTranslator#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "quickTranslator"
    )
    val quick_translator: QuickTranslator? = null,
    @field:WireField(
        tag = 12,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Virality#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val virality: Virality? = null,
    @field:WireField(
        tag = 13,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Write#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val write: Write? = null,
    @field:WireField(
        tag = 14,
        adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Voice#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val voice: Voice? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<UserFeatureSet, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, and the Nothing return type tells the compiler that this call
    // never returns. To get a changed instance, call copy with the fields to replace.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Identity is checked first as a shortcut. unknownFields takes part in equality, so two
    // instances with the same sections but different unrecognized bytes are not equal. Each
    // section is compared through its own equals, which walks down into the nested classes below.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserFeatureSet) return false
        if (unknownFields != other.unknownFields) return false
        if (subscription != other.subscription) return false
        if (support != other.support) return false
        if (translator != other.translator) return false
        if (document_translation != other.document_translation) return false
        if (glossary != other.glossary) return false
        if (speech != other.speech) return false
        if (ocr != other.ocr) return false
        if (saved_translations != other.saved_translations) return false
        if (translation_history != other.translation_history) return false
        if (quick_translator != other.quick_translator) return false
        if (virality != other.virality) return false
        if (write != other.write) return false
        if (voice != other.voice) return false
        return true
    }

    // The result is cached in the inherited hashCode slot, with 0 meaning "not computed yet". If a
    // value really hashes to 0, it is recomputed on every call, which is still correct, only
    // slower. Each step multiplies the running value by 37 and adds the next field's hash, with 0
    // for a null section. For example, a running value of 2 followed by a field hash of 5 gives 2
    // * 37 + 5 = 79. The cache is only sound because every field is a val.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (subscription?.hashCode() ?: 0)
            result = result * 37 + (support?.hashCode() ?: 0)
            result = result * 37 + (translator?.hashCode() ?: 0)
            result = result * 37 + (document_translation?.hashCode() ?: 0)
            result = result * 37 + (glossary?.hashCode() ?: 0)
            result = result * 37 + (speech?.hashCode() ?: 0)
            result = result * 37 + (ocr?.hashCode() ?: 0)
            result = result * 37 + (saved_translations?.hashCode() ?: 0)
            result = result * 37 + (translation_history?.hashCode() ?: 0)
            result = result * 37 + (quick_translator?.hashCode() ?: 0)
            result = result * 37 + (virality?.hashCode() ?: 0)
            result = result * 37 + (write?.hashCode() ?: 0)
            result = result * 37 + (voice?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    // Only non-null sections are listed, in tag order, and unknownFields are never printed. For
    // example, UserFeatureSet(virality = Virality(true)) prints as
    // UserFeatureSet{virality=Virality{add_footer_to_copied_or_shared_text=true}}, and an instance
    // with no sections prints as UserFeatureSet{}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (subscription != null) result += """subscription=$subscription"""
        if (support != null) result += """support=$support"""
        if (translator != null) result += """translator=$translator"""
        if (document_translation != null) result +=
            """document_translation=$document_translation"""
        if (glossary != null) result += """glossary=$glossary"""
        if (speech != null) result += """speech=$speech"""
        if (ocr != null) result += """ocr=$ocr"""
        if (saved_translations != null) result += """saved_translations=$saved_translations"""
        if (translation_history != null) result += """translation_history=$translation_history"""
        if (quick_translator != null) result += """quick_translator=$quick_translator"""
        if (virality != null) result += """virality=$virality"""
        if (write != null) result += """write=$write"""
        if (voice != null) result += """voice=$voice"""
        return result.joinToString(prefix = "UserFeatureSet{", separator = ", ", postfix = "}")
    }

    // Every parameter defaults to the current value, so named arguments change only what they
    // name. copy(ocr = null) drops the OCR section but keeps the other sections and the
    // unrecognized bytes. Pass unknownFields = ByteString.EMPTY as well to drop those bytes, which
    // is what redact does.
    fun copy(
        subscription: Subscription? = this.subscription,
        support: Support? = this.support,
        translator: Translator? = this.translator,
        document_translation: DocumentTranslation? = this.document_translation,
        glossary: Glossary? = this.glossary,
        speech: Speech? = this.speech,
        ocr: OCR? = this.ocr,
        saved_translations: SavedTranslations? = this.saved_translations,
        translation_history: TranslationHistory? = this.translation_history,
        quick_translator: QuickTranslator? = this.quick_translator,
        virality: Virality? = this.virality,
        write: Write? = this.write,
        voice: Voice? = this.voice,
        unknownFields: ByteString = this.unknownFields
    ): UserFeatureSet = UserFeatureSet(subscription, support, translator, document_translation,
            glossary, speech, ocr, saved_translations, translation_history, quick_translator,
            virality, write, voice, unknownFields)

    // Glossary limits and switches. The two limits use the Int32Value wrapper adapter, so null
    // (not sent) stays distinct from an explicit 0. The three booleans use implicit presence:
    // false is the identity value, is never written, and is what decoding yields when the tag is
    // missing.
    class Glossary(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
            jsonName = "maxEntriesPerGlossary"
        )
        val max_entries_per_glossary: Int? = null,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
            jsonName = "maxGlossaries"
        )
        val max_glossaries: Int? = null,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "termbaseService"
        )
        val termbase_service: Boolean = false,
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val sharing: Boolean = false,
        @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "uploadAndDownload"
        )
        val upload_and_download: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Glossary, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // The limits are compared as nullable Ints, so a null max_glossaries and a max_glossaries
        // of 0 are unequal, even though both contribute 0 to hashCode. That keeps equals and
        // hashCode consistent: equal values still hash alike.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Glossary) return false
            if (unknownFields != other.unknownFields) return false
            if (max_entries_per_glossary != other.max_entries_per_glossary) return false
            if (max_glossaries != other.max_glossaries) return false
            if (termbase_service != other.termbase_service) return false
            if (sharing != other.sharing) return false
            if (upload_and_download != other.upload_and_download) return false
            return true
        }

        // Boolean hashes follow the JVM rule of 1231 for true and 1237 for false, so turning on
        // sharing changes the value added at that step from 1237 to 1231. Null limits add 0, the
        // same as a limit of 0, and equals tells those two apart.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (max_entries_per_glossary?.hashCode() ?: 0)
                result = result * 37 + (max_glossaries?.hashCode() ?: 0)
                result = result * 37 + termbase_service.hashCode()
                result = result * 37 + sharing.hashCode()
                result = result * 37 + upload_and_download.hashCode()
                super.hashCode = result
            }
            return result
        }

        // The limits are listed only when non-null, while the three flags are always printed. For
        // example, Glossary(max_glossaries = 3) prints as Glossary{max_glossaries=3,
        // termbase_service=false, sharing=false, upload_and_download=false}.
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (max_entries_per_glossary != null) result +=
                """max_entries_per_glossary=$max_entries_per_glossary"""
            if (max_glossaries != null) result += """max_glossaries=$max_glossaries"""
            result += """termbase_service=$termbase_service"""
            result += """sharing=$sharing"""
            result += """upload_and_download=$upload_and_download"""
            return result.joinToString(prefix = "Glossary{", separator = ", ", postfix = "}")
        }

        // Every argument defaults to this instance's value. The adapter's redact relies on this to
        // replace the two limits and unknownFields while keeping the three flags.
        fun copy(
            max_entries_per_glossary: Int? = this.max_entries_per_glossary,
            max_glossaries: Int? = this.max_glossaries,
            termbase_service: Boolean = this.termbase_service,
            sharing: Boolean = this.sharing,
            upload_and_download: Boolean = this.upload_and_download,
            unknownFields: ByteString = this.unknownFields
        ): Glossary = Glossary(max_entries_per_glossary, max_glossaries, termbase_service, sharing,
                upload_and_download, unknownFields)

        companion object {
            // The adapter is built with length-delimited field encoding, the Kotlin class, a type
            // URL, proto3 syntax, a null identity (a message has no default instance that may be
            // left out) and the name of the source .proto file. The message type's identity comes
            // from the type URL and the class, so keep both in step with the schema when renaming.
            @JvmField
            val ADAPTER: ProtoAdapter<Glossary> = object : ProtoAdapter<Glossary>(
                FieldEncoding.LENGTH_DELIMITED, 
                Glossary::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Glossary", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // Must add bytes under exactly the same conditions that encode uses to write them,
                // because the writer relies on this size as the length prefix when the message is
                // nested. For example, max_glossaries = 3 costs 1 key byte, 1 length byte and a
                // 2-byte wrapper body (inner key plus varint 3), 4 bytes in all. sharing = true
                // adds 2 bytes (key plus a 1-byte varint). Those two fields together come to 6
                // bytes plus unknownFields.size.
                override fun encodedSize(value: Glossary): Int {
                    var size = value.unknownFields.size
                    if (value.max_entries_per_glossary != null) size +=
                            ProtoAdapter.INT32_VALUE.encodedSizeWithTag(1,
                            value.max_entries_per_glossary)
                    if (value.max_glossaries != null) size +=
                            ProtoAdapter.INT32_VALUE.encodedSizeWithTag(2, value.max_glossaries)
                    if (value.termbase_service != false) size +=
                            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.termbase_service)
                    if (value.sharing != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                            value.sharing)
                    if (value.upload_and_download != false) size +=
                            ProtoAdapter.BOOL.encodedSizeWithTag(5, value.upload_and_download)
                    return size
                }

                // Writes the fields in ascending tag order and appends the unrecognized bytes
                // last. A false flag or a null limit is skipped, which matches encodedSize.
                override fun encode(writer: ProtoWriter, value: Glossary) {
                    if (value.max_entries_per_glossary != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1,
                            value.max_entries_per_glossary)
                    if (value.max_glossaries != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer,
                            2, value.max_glossaries)
                    if (value.termbase_service != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.termbase_service)
                    if (value.sharing != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                            value.sharing)
                    if (value.upload_and_download != false) ProtoAdapter.BOOL.encodeWithTag(writer,
                            5, value.upload_and_download)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end toward the front. That is why
                // unknownFields goes in first and the tags follow in descending order: the
                // finished bytes come out in the same order as the forward encode. Any field added
                // to one encode method must be added to the other, in mirrored position.
                override fun encode(writer: ReverseProtoWriter, value: Glossary) {
                    writer.writeBytes(value.unknownFields)
                    if (value.upload_and_download != false) ProtoAdapter.BOOL.encodeWithTag(writer,
                            5, value.upload_and_download)
                    if (value.sharing != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                            value.sharing)
                    if (value.termbase_service != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.termbase_service)
                    if (value.max_glossaries != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer,
                            2, value.max_glossaries)
                    if (value.max_entries_per_glossary != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1,
                            value.max_entries_per_glossary)
                }

                // Starts from the defaults and overwrites a variable for each matching tag, so if
                // a tag repeats, the last value wins. forEachTag returns the bytes collected by
                // readUnknownField for every tag outside 1 to 5. A message with no bytes decodes
                // to Glossary() with null limits and false flags.
                override fun decode(reader: ProtoReader): Glossary {
                    var max_entries_per_glossary: Int? = null
                    var max_glossaries: Int? = null
                    var termbase_service: Boolean = false
                    var sharing: Boolean = false
                    var upload_and_download: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> max_entries_per_glossary = ProtoAdapter.INT32_VALUE.decode(reader)
                            2 -> max_glossaries = ProtoAdapter.INT32_VALUE.decode(reader)
                            3 -> termbase_service = ProtoAdapter.BOOL.decode(reader)
                            4 -> sharing = ProtoAdapter.BOOL.decode(reader)
                            5 -> upload_and_download = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Glossary(
                        max_entries_per_glossary = max_entries_per_glossary,
                        max_glossaries = max_glossaries,
                        termbase_service = termbase_service,
                        sharing = sharing,
                        upload_and_download = upload_and_download,
                        unknownFields = unknownFields
                    )
                }

                // Returns a copy without the unrecognized bytes. A non-null limit is passed
                // through INT32_VALUE's redact, a null limit stays null, and the three flags are
                // kept as they are.
                override fun redact(value: Glossary): Glossary = value.copy(
                    max_entries_per_glossary = value.max_entries_per_glossary?.let(ProtoAdapter.INT32_VALUE::redact),
                    max_glossaries = value.max_glossaries?.let(ProtoAdapter.INT32_VALUE::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            // Gives Android a Parcelable.Creator that rebuilds a Glossary from a Parcel through
            // ADAPTER. It depends on ADAPTER, so it has to be declared after ADAPTER in this
            // companion.
            @JvmField
            val CREATOR: Parcelable.Creator<Glossary> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Speech rights. Both fields are AccessRight values that default to ACCESS_RIGHT_UNSPECIFIED.
    // That value is the identity here: it is not written and it is what a missing tag decodes to.
    class Speech(
        @field:WireField(
            tag = 1,
            adapter = "account.AccessRight#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "textToSpeech"
        )
        val text_to_speech: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED,
        @field:WireField(
            tag = 2,
            adapter = "account.AccessRight#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "speechRecognition"
        )
        val speech_recognition: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Speech, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Speech) return false
            if (unknownFields != other.unknownFields) return false
            if (text_to_speech != other.text_to_speech) return false
            if (speech_recognition != other.speech_recognition) return false
            return true
        }

        /**
         * Folds both rights into the cached hash in declaration order, text_to_speech first, after
         * the unrecognized bytes. Swapping the order of these steps changes the value but not its
         * correctness.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + text_to_speech.hashCode()
                result = result * 37 + speech_recognition.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * Both rights are always printed, even when they are ACCESS_RIGHT_UNSPECIFIED, because
         * they are not nullable.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """text_to_speech=$text_to_speech"""
            result += """speech_recognition=$speech_recognition"""
            return result.joinToString(prefix = "Speech{", separator = ", ", postfix = "}")
        }

        fun copy(
            text_to_speech: AccessRight = this.text_to_speech,
            speech_recognition: AccessRight = this.speech_recognition,
            unknownFields: ByteString = this.unknownFields
        ): Speech = Speech(text_to_speech, speech_recognition, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Speech> = object : ProtoAdapter<Speech>(
                FieldEncoding.LENGTH_DELIMITED, 
                Speech::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Speech", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // Adds a tagged varint for each right that is not ACCESS_RIGHT_UNSPECIFIED. A
                // Speech with both rights unspecified and no unknown bytes has size 0, which is
                // why it still costs only a key and a zero length byte inside its parent.
                override fun encodedSize(value: Speech): Int {
                    var size = value.unknownFields.size
                    if (value.text_to_speech != AccessRight.ACCESS_RIGHT_UNSPECIFIED) size +=
                            AccessRight.ADAPTER.encodedSizeWithTag(1, value.text_to_speech)
                    if (value.speech_recognition != AccessRight.ACCESS_RIGHT_UNSPECIFIED) size +=
                            AccessRight.ADAPTER.encodedSizeWithTag(2, value.speech_recognition)
                    return size
                }

                // Tag 1 comes before tag 2, then the preserved bytes. The skip conditions are the
                // same as in encodedSize.
                override fun encode(writer: ProtoWriter, value: Speech) {
                    if (value.text_to_speech != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 1, value.text_to_speech)
                    if (value.speech_recognition != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 2, value.speech_recognition)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirror of the forward encode. The unrecognized bytes go first and tag 2 precedes
                // tag 1, because the reverse writer builds the output from back to front.
                override fun encode(writer: ReverseProtoWriter, value: Speech) {
                    writer.writeBytes(value.unknownFields)
                    if (value.speech_recognition != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 2, value.speech_recognition)
                    if (value.text_to_speech != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 1, value.text_to_speech)
                }

                // A known number sets the field. A number AccessRight does not recognize makes its
                // adapter throw EnumConstantNotFoundException. The catch blocks below store the
                // raw number as a varint unknown field for that tag, and the right stays
                // ACCESS_RIGHT_UNSPECIFIED.
                override fun decode(reader: ProtoReader): Speech {
                    var text_to_speech: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED
                    var speech_recognition: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // Because the unrecognized number is kept under its original tag,
                            // re-encoding writes it back: the field itself is skipped as
                            // unspecified, and the same tag and number come out through
                            // unknownFields. That preserves values from a newer schema.
                            1 -> try {
                                text_to_speech = AccessRight.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            2 -> try {
                                speech_recognition = AccessRight.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Speech(
                        text_to_speech = text_to_speech,
                        speech_recognition = speech_recognition,
                        unknownFields = unknownFields
                    )
                }

                // Keeps both rights and drops only the unrecognized bytes, including any unknown
                // enum numbers caught during decode.
                override fun redact(value: Speech): Speech = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Speech> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // OCR holds a single AccessRight under tag 1. ACCESS_RIGHT_UNSPECIFIED is both the default and
    // the value left out on the wire.
    class OCR(
        @field:WireField(
            tag = 1,
            adapter = "account.AccessRight#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val ocr: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<OCR, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is OCR) return false
            if (unknownFields != other.unknownFields) return false
            if (ocr != other.ocr) return false
            return true
        }

        /**
         * With a single field, the hash is the unrecognized bytes' hash times 37 plus the right's
         * hash, cached in the same way as the other messages.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + ocr.hashCode()
                super.hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """ocr=$ocr"""
            return result.joinToString(prefix = "OCR{", separator = ", ", postfix = "}")
        }

        fun copy(ocr: AccessRight = this.ocr, unknownFields: ByteString = this.unknownFields):
                OCR = OCR(ocr, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<OCR> = object : ProtoAdapter<OCR>(
                FieldEncoding.LENGTH_DELIMITED, 
                OCR::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.OCR", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // Either zero bytes for the field, when the right is unspecified, or the size of
                // one tagged varint. To this it adds whatever unknown bytes are held.
                override fun encodedSize(value: OCR): Int {
                    var size = value.unknownFields.size
                    if (value.ocr != AccessRight.ACCESS_RIGHT_UNSPECIFIED) size +=
                            AccessRight.ADAPTER.encodedSizeWithTag(1, value.ocr)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: OCR) {
                    if (value.ocr != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 1, value.ocr)
                    writer.writeBytes(value.unknownFields)
                }

                // Unknown bytes go first because the reverse writer puts them at the end of the
                // output, matching the forward encode's order.
                override fun encode(writer: ReverseProtoWriter, value: OCR) {
                    writer.writeBytes(value.unknownFields)
                    if (value.ocr != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 1, value.ocr)
                }

                // A missing tag 1 leaves ocr unspecified. An unrecognized number leaves it
                // unspecified as well, but the number is kept in unknownFields under tag 1.
                override fun decode(reader: ProtoReader): OCR {
                    var ocr: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> try {
                                ocr = AccessRight.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return OCR(
                        ocr = ocr,
                        unknownFields = unknownFields
                    )
                }

                // Drops only the unrecognized bytes; the right is kept.
                override fun redact(value: OCR): OCR = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OCR> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // SavedTranslations pairs an on/off flag (implicit presence, false left out) with an optional
    // entry count carried in an Int32Value wrapper, where null means no count was sent.
    class SavedTranslations(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val enabled: Boolean = false,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
            jsonName = "savedTranslationsEntryCount"
        )
        val saved_translations_entry_count: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<SavedTranslations, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * enabled is compared as a plain Boolean, and the count as a nullable Int, so a null count
         * and a count of 0 are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is SavedTranslations) return false
            if (unknownFields != other.unknownFields) return false
            if (enabled != other.enabled) return false
            if (saved_translations_entry_count != other.saved_translations_entry_count) return false
            return true
        }

        /**
         * The flag contributes 1231 or 1237, and a null count contributes 0.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + enabled.hashCode()
                result = result * 37 + (saved_translations_entry_count?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * enabled is always printed. The count appears only when non-null, for example
         * SavedTranslations{enabled=true, saved_translations_entry_count=200}.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """enabled=$enabled"""
            if (saved_translations_entry_count != null) result +=
                """saved_translations_entry_count=$saved_translations_entry_count"""
            return result.joinToString(prefix = "SavedTranslations{", separator = ", ", postfix =
                    "}")
        }

        fun copy(
            enabled: Boolean = this.enabled,
            saved_translations_entry_count: Int? = this.saved_translations_entry_count,
            unknownFields: ByteString = this.unknownFields
        ): SavedTranslations = SavedTranslations(enabled, saved_translations_entry_count,
                unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<SavedTranslations> = object :
                    ProtoAdapter<SavedTranslations>(
                FieldEncoding.LENGTH_DELIMITED, 
                SavedTranslations::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.SavedTranslations", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // For enabled = true and a count of 200, the flag costs 2 bytes. The count costs 1
                // key byte, 1 length byte and a 3-byte wrapper body (inner key plus a 2-byte
                // varint, because 200 is above 127), for 7 bytes plus unknownFields.size.
                override fun encodedSize(value: SavedTranslations): Int {
                    var size = value.unknownFields.size
                    if (value.enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
                            value.enabled)
                    if (value.saved_translations_entry_count != null) size +=
                            ProtoAdapter.INT32_VALUE.encodedSizeWithTag(2,
                            value.saved_translations_entry_count)
                    return size
                }

                // The flag is written only when true, and the count only when non-null. Tag 1
                // precedes tag 2, and the preserved bytes come last.
                override fun encode(writer: ProtoWriter, value: SavedTranslations) {
                    if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.enabled)
                    if (value.saved_translations_entry_count != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 2,
                            value.saved_translations_entry_count)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse order of the forward encode: the preserved bytes first, then the count,
                // then the flag.
                override fun encode(writer: ReverseProtoWriter, value: SavedTranslations) {
                    writer.writeBytes(value.unknownFields)
                    if (value.saved_translations_entry_count != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 2,
                            value.saved_translations_entry_count)
                    if (value.enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.enabled)
                }

                // Tag 2 is read through the wrapper adapter, so an empty wrapper body still
                // produces a non-null Int rather than null. Only a missing tag 2 leaves the count
                // null.
                override fun decode(reader: ProtoReader): SavedTranslations {
                    var enabled: Boolean = false
                    var saved_translations_entry_count: Int? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> enabled = ProtoAdapter.BOOL.decode(reader)
                            2 -> saved_translations_entry_count =
                                    ProtoAdapter.INT32_VALUE.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return SavedTranslations(
                        enabled = enabled,
                        saved_translations_entry_count = saved_translations_entry_count,
                        unknownFields = unknownFields
                    )
                }

                // Only the count is passed through INT32_VALUE's redact. The flag is copied
                // unchanged, and the unrecognized bytes are removed.
                override fun redact(value: SavedTranslations): SavedTranslations = value.copy(
                    saved_translations_entry_count = value.saved_translations_entry_count?.let(ProtoAdapter.INT32_VALUE::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SavedTranslations> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // TranslationHistory has an optional Int32Value under tag 1, where null means not sent, and its
    // access right under tag 2.
    class TranslationHistory(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
            jsonName = "historyEntryDurationSec"
        )
        val history_entry_duration_sec: Int? = null,
        @field:WireField(
            tag = 2,
            adapter = "account.AccessRight#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "accessRight"
        )
        val access_right: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<TranslationHistory, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * The duration is compared as a nullable Int and the right by equality, after the
         * unrecognized bytes have been compared.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is TranslationHistory) return false
            if (unknownFields != other.unknownFields) return false
            if (history_entry_duration_sec != other.history_entry_duration_sec) return false
            if (access_right != other.access_right) return false
            return true
        }

        /**
         * A null duration contributes 0 before the right's hash is folded in with another multiply
         * by 37.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (history_entry_duration_sec?.hashCode() ?: 0)
                result = result * 37 + access_right.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * The duration is printed only when non-null. access_right is always printed.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (history_entry_duration_sec != null) result +=
                """history_entry_duration_sec=$history_entry_duration_sec"""
            result += """access_right=$access_right"""
            return result.joinToString(prefix = "TranslationHistory{", separator = ", ", postfix =
                    "}")
        }

        fun copy(
            history_entry_duration_sec: Int? = this.history_entry_duration_sec,
            access_right: AccessRight = this.access_right,
            unknownFields: ByteString = this.unknownFields
        ): TranslationHistory = TranslationHistory(history_entry_duration_sec, access_right,
                unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TranslationHistory> = object :
                    ProtoAdapter<TranslationHistory>(
                FieldEncoding.LENGTH_DELIMITED, 
                TranslationHistory::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.TranslationHistory", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // A duration of 86400 costs 1 key byte, 1 length byte and a 4-byte wrapper body
                // (inner key plus a 3-byte varint, since 86400 is between 16384 and 2097151), 6
                // bytes in all. The right adds a tagged varint only when it is not unspecified.
                override fun encodedSize(value: TranslationHistory): Int {
                    var size = value.unknownFields.size
                    if (value.history_entry_duration_sec != null) size +=
                            ProtoAdapter.INT32_VALUE.encodedSizeWithTag(1,
                            value.history_entry_duration_sec)
                    if (value.access_right != AccessRight.ACCESS_RIGHT_UNSPECIFIED) size +=
                            AccessRight.ADAPTER.encodedSizeWithTag(2, value.access_right)
                    return size
                }

                // Tag 1 goes before tag 2. Both skip conditions match encodedSize: null for the
                // duration and unspecified for the right.
                override fun encode(writer: ProtoWriter, value: TranslationHistory) {
                    if (value.history_entry_duration_sec != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1,
                            value.history_entry_duration_sec)
                    if (value.access_right != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 2, value.access_right)
                    writer.writeBytes(value.unknownFields)
                }

                // The right is written before the duration, because the reverse writer fills the
                // buffer from the back.
                override fun encode(writer: ReverseProtoWriter, value: TranslationHistory) {
                    writer.writeBytes(value.unknownFields)
                    if (value.access_right != AccessRight.ACCESS_RIGHT_UNSPECIFIED)
                            AccessRight.ADAPTER.encodeWithTag(writer, 2, value.access_right)
                    if (value.history_entry_duration_sec != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1,
                            value.history_entry_duration_sec)
                }

                // Tag 1 needs no try block because the wrapper decode has no enum lookup. Tag 2
                // catches an unknown AccessRight number and keeps it under tag 2 in unknownFields.
                override fun decode(reader: ProtoReader): TranslationHistory {
                    var history_entry_duration_sec: Int? = null
                    var access_right: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> history_entry_duration_sec = ProtoAdapter.INT32_VALUE.decode(reader)
                            2 -> try {
                                access_right = AccessRight.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return TranslationHistory(
                        history_entry_duration_sec = history_entry_duration_sec,
                        access_right = access_right,
                        unknownFields = unknownFields
                    )
                }

                // The duration goes through INT32_VALUE's redact when present. The right is kept,
                // and the unrecognized bytes are dropped.
                override fun redact(value: TranslationHistory): TranslationHistory = value.copy(
                    history_entry_duration_sec = value.history_entry_duration_sec?.let(ProtoAdapter.INT32_VALUE::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<TranslationHistory> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // QuickTranslator holds one optional character limit in an Int32Value wrapper under tag 1.
    // Null means no limit was sent, which is different from a limit of 0.
    class QuickTranslator(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
            jsonName = "maxCharactersPerRequest"
        )
        val max_characters_per_request: Int? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<QuickTranslator, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is QuickTranslator) return false
            if (unknownFields != other.unknownFields) return false
            if (max_characters_per_request != other.max_characters_per_request) return false
            return true
        }

        /**
         * Only the unrecognized bytes and the limit feed the hash, and a null limit adds 0.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (max_characters_per_request?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * With a null limit this prints as QuickTranslator{}.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (max_characters_per_request != null) result +=
                """max_characters_per_request=$max_characters_per_request"""
            return result.joinToString(prefix = "QuickTranslator{", separator = ", ", postfix = "}")
        }

        fun copy(
            max_characters_per_request: Int? = this.max_characters_per_request,
            unknownFields: ByteString = this.unknownFields
        ): QuickTranslator = QuickTranslator(max_characters_per_request, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<QuickTranslator> = object : ProtoAdapter<QuickTranslator>(
                FieldEncoding.LENGTH_DELIMITED, 
                QuickTranslator::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.QuickTranslator", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // A limit of 1500 costs 5 bytes: key, length, inner key and a 2-byte varint. A
                // null limit costs nothing.
                override fun encodedSize(value: QuickTranslator): Int {
                    var size = value.unknownFields.size
                    if (value.max_characters_per_request != null) size +=
                            ProtoAdapter.INT32_VALUE.encodedSizeWithTag(1,
                            value.max_characters_per_request)
                    return size
                }

                // The single field is written before the preserved bytes, so known data always
                // leads the output.
                override fun encode(writer: ProtoWriter, value: QuickTranslator) {
                    if (value.max_characters_per_request != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1,
                            value.max_characters_per_request)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: QuickTranslator) {
                    writer.writeBytes(value.unknownFields)
                    if (value.max_characters_per_request != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 1,
                            value.max_characters_per_request)
                }

                // If tag 1 appears more than once, the last occurrence replaces the earlier ones.
                // Other tags are kept as unknown bytes.
                override fun decode(reader: ProtoReader): QuickTranslator {
                    var max_characters_per_request: Int? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> max_characters_per_request = ProtoAdapter.INT32_VALUE.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return QuickTranslator(
                        max_characters_per_request = max_characters_per_request,
                        unknownFields = unknownFields
                    )
                }

                // Passes a present limit through INT32_VALUE's redact and clears unknownFields.
                override fun redact(value: QuickTranslator): QuickTranslator = value.copy(
                    max_characters_per_request = value.max_characters_per_request?.let(ProtoAdapter.INT32_VALUE::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<QuickTranslator> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // DocumentTranslation is the document translation section. service and pdf are enums whose
    // UNSPECIFIED value is left out on the wire. formality is an implicit-presence flag. max_quota
    // is a plain int32, so a quota of 0 is never written and can't be told apart from an absent
    // one. size_limits is a repeated message.
    class DocumentTranslation(
        @field:WireField(
            tag = 1,
            adapter = "account.ServiceLevel2#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
        @field:WireField(
            tag = 2,
            adapter =
                    "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}DocumentTranslation${'$'}PdfStatus#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val pdf: PdfStatus = PdfStatus.PDF_STATUS_UNSPECIFIED,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val formality: Boolean = false,
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "maxQuota"
        )
        val max_quota: Int = 0,
        size_limits: List<DocumentSizeLimit> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<DocumentTranslation, Nothing>(ADAPTER, unknownFields) {
        /**
         * The annotation sits on this body property rather than on the constructor parameter. The
         * parameter is a plain argument that gets copied here, and the adapter metadata belongs to
         * the stored property.
         */
        @field:WireField(
            tag = 5,
            adapter =
                    "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}DocumentTranslation${'$'}DocumentSizeLimit#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "sizeLimits"
        )
        /**
         * Stores an immutable copy taken with Wire's immutableCopyOf, named "size_limits" for its
         * error messages. Callers such as decode can pass a mutable list without later changes
         * showing through.
         */
        val size_limits: List<DocumentSizeLimit> = immutableCopyOf("size_limits", size_limits)

        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * The lists are compared element by element and in order, so the same limits in a
         * different order make two instances unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is DocumentTranslation) return false
            if (unknownFields != other.unknownFields) return false
            if (service != other.service) return false
            if (pdf != other.pdf) return false
            if (formality != other.formality) return false
            if (max_quota != other.max_quota) return false
            if (size_limits != other.size_limits) return false
            return true
        }

        /**
         * The list's hash depends on element order, just as equals does. An empty list hashes to 1
         * under the List contract.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + service.hashCode()
                result = result * 37 + pdf.hashCode()
                result = result * 37 + formality.hashCode()
                result = result * 37 + max_quota.hashCode()
                result = result * 37 + size_limits.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * The four scalar fields are always printed. size_limits appears only when the list has at
         * least one element.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """service=$service"""
            result += """pdf=$pdf"""
            result += """formality=$formality"""
            result += """max_quota=$max_quota"""
            if (size_limits.isNotEmpty()) result += """size_limits=$size_limits"""
            return result.joinToString(prefix = "DocumentTranslation{", separator = ", ", postfix =
                    "}")
        }

        /**
         * The list given here goes through the constructor again and is copied once more. Passing
         * this.size_limits unchanged is allowed.
         */
        fun copy(
            service: ServiceLevel = this.service,
            pdf: PdfStatus = this.pdf,
            formality: Boolean = this.formality,
            max_quota: Int = this.max_quota,
            size_limits: List<DocumentSizeLimit> = this.size_limits,
            unknownFields: ByteString = this.unknownFields
        ): DocumentTranslation = DocumentTranslation(service, pdf, formality, max_quota, size_limits,
                unknownFields)

        /**
         * One upload limit: a DocumentType under tag 1 and a size under tag 2. Both use implicit
         * presence, so DOCUMENT_TYPE_UNSPECIFIED and 0 are left out on the wire and are what a
         * missing tag decodes to.
         */
        class DocumentSizeLimit(
            @field:WireField(
                tag = 1,
                adapter =
                        "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}DocumentTranslation${'$'}DocumentType#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY
            )
            val type: DocumentType = DocumentType.DOCUMENT_TYPE_UNSPECIFIED,
            @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#INT32",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "sizeKb"
            )
            val size_kb: Int = 0,
            unknownFields: ByteString = ByteString.EMPTY
        ) : AndroidMessage<DocumentSizeLimit, Nothing>(ADAPTER, unknownFields) {
            override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is DocumentSizeLimit) return false
                if (unknownFields != other.unknownFields) return false
                if (type != other.type) return false
                if (size_kb != other.size_kb) return false
                return true
            }

            // DocumentType is a Kotlin enum, whose hashCode is based on identity on the JVM. This
            // hash can therefore differ from one process to the next and should not be stored or
            // compared across runs.
            override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + type.hashCode()
                    result = result * 37 + size_kb.hashCode()
                    super.hashCode = result
                }
                return result
            }

            // Both fields are always printed, for example
            // DocumentSizeLimit{type=DOCUMENT_TYPE_PDF, size_kb=10240}.
            override fun toString(): String {
                val result = mutableListOf<String>()
                result += """type=$type"""
                result += """size_kb=$size_kb"""
                return result.joinToString(prefix = "DocumentSizeLimit{", separator = ", ", postfix
                        = "}")
            }

            fun copy(
                type: DocumentType = this.type,
                size_kb: Int = this.size_kb,
                unknownFields: ByteString = this.unknownFields
            ): DocumentSizeLimit = DocumentSizeLimit(type, size_kb, unknownFields)

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<DocumentSizeLimit> = object :
                        ProtoAdapter<DocumentSizeLimit>(
                    FieldEncoding.LENGTH_DELIMITED, 
                    DocumentSizeLimit::class, 
                    "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.DocumentTranslation.DocumentSizeLimit", 
                    Syntax.PROTO_3, 
                    null, 
                    "user_features.proto"
                ) {
                    // For DOCUMENT_TYPE_DOCX (1) and size_kb 10240, the type costs 2 bytes (key
                    // plus varint 1) and the size 3 bytes (key plus a 2-byte varint, since 10240
                    // is below 16384), 5 bytes in all. A negative size_kb would cost 11 bytes,
                    // because int32 sign-extends to a 10-byte varint.
                    override fun encodedSize(value: DocumentSizeLimit): Int {
                        var size = value.unknownFields.size
                        if (value.type != DocumentType.DOCUMENT_TYPE_UNSPECIFIED) size +=
                                DocumentType.ADAPTER.encodedSizeWithTag(1, value.type)
                        if (value.size_kb != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
                                value.size_kb)
                        return size
                    }

                    // The type is written under tag 1 and the size under tag 2, each only when it
                    // is not its default, and then the preserved bytes.
                    override fun encode(writer: ProtoWriter, value: DocumentSizeLimit) {
                        if (value.type != DocumentType.DOCUMENT_TYPE_UNSPECIFIED)
                                DocumentType.ADAPTER.encodeWithTag(writer, 1, value.type)
                        if (value.size_kb != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
                                value.size_kb)
                        writer.writeBytes(value.unknownFields)
                    }

                    // Mirror of the forward encode: the preserved bytes, then size_kb, then type.
                    override fun encode(writer: ReverseProtoWriter, value: DocumentSizeLimit) {
                        writer.writeBytes(value.unknownFields)
                        if (value.size_kb != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
                                value.size_kb)
                        if (value.type != DocumentType.DOCUMENT_TYPE_UNSPECIFIED)
                                DocumentType.ADAPTER.encodeWithTag(writer, 1, value.type)
                    }

                    // An unrecognized type number, such as 9, makes DocumentType.ADAPTER throw.
                    // The catch keeps 9 under tag 1 in unknownFields and leaves type as
                    // DOCUMENT_TYPE_UNSPECIFIED, so re-encoding still emits tag 1 with 9.
                    override fun decode(reader: ProtoReader): DocumentSizeLimit {
                        var type: DocumentType = DocumentType.DOCUMENT_TYPE_UNSPECIFIED
                        var size_kb: Int = 0
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> try {
                                    type = DocumentType.ADAPTER.decode(reader)
                                } catch (e: EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT,
                                            e.value.toLong())
                                }
                                2 -> size_kb = ProtoAdapter.INT32.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return DocumentSizeLimit(
                            type = type,
                            size_kb = size_kb,
                            unknownFields = unknownFields
                        )
                    }

                    // Both fields are kept, and only the unrecognized bytes, including any
                    // preserved type numbers, are dropped.
                    override fun redact(value: DocumentSizeLimit): DocumentSizeLimit = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }

                @JvmField
                val CREATOR: Parcelable.Creator<DocumentSizeLimit> =
                        AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        /**
         * The document kinds a size limit can apply to. Each constant's value is the number sent
         * on the wire, so renumbering a constant changes how existing data decodes.
         */
        enum class DocumentType(
            override val `value`: Int,
        ) : WireEnum {
            DOCUMENT_TYPE_UNSPECIFIED(0),
            DOCUMENT_TYPE_DOCX(1),
            DOCUMENT_TYPE_PPTX(2),
            DOCUMENT_TYPE_PDF(3),
            DOCUMENT_TYPE_HTML(4),
            DOCUMENT_TYPE_TXT(5),
            ;

            companion object {
                /**
                 * EnumAdapter is given DOCUMENT_TYPE_UNSPECIFIED as its identity, so that constant
                 * is the one left out under proto3 rules. Number lookup is delegated to the
                 * companion's fromValue.
                 */
                @JvmField
                val ADAPTER: ProtoAdapter<DocumentType> = object :
                        EnumAdapter<DocumentType>(DocumentType::class,
                        Syntax.PROTO_3, DOCUMENT_TYPE_UNSPECIFIED) {
                    override fun fromValue(`value`: Int): DocumentType? = DocumentType.fromValue(
                            value)
                }

                /**
                 * Maps 0 to 5 to their constants and returns null for any other number. The
                 * adapter turns that null into the EnumConstantNotFoundException that
                 * DocumentSizeLimit's decode catches. A new constant must be added both to the
                 * enum list and to this when.
                 */
                @JvmStatic
                fun fromValue(`value`: Int): DocumentType? = when (value) {
                    0 -> DOCUMENT_TYPE_UNSPECIFIED
                    1 -> DOCUMENT_TYPE_DOCX
                    2 -> DOCUMENT_TYPE_PPTX
                    3 -> DOCUMENT_TYPE_PDF
                    4 -> DOCUMENT_TYPE_HTML
                    5 -> DOCUMENT_TYPE_TXT
                    else -> null
                }
            }
        }

        /**
         * Status values for PDF handling. The numbers are the wire values, and 0 is the
         * unspecified identity.
         */
        enum class PdfStatus(
            override val `value`: Int,
        ) : WireEnum {
            PDF_STATUS_UNSPECIFIED(0),
            PDF_STATUS_HIDDEN(1),
            PDF_STATUS_TEAM_APPROVAL_MISSING(2),
            PDF_STATUS_NO_ACCOUNT_CONSENT(3),
            PDF_STATUS_OK(4),
            ;

            companion object {
                /**
                 * Built like DocumentType's adapter, with PDF_STATUS_UNSPECIFIED as the value left
                 * out on the wire.
                 */
                @JvmField
                val ADAPTER: ProtoAdapter<PdfStatus> = object :
                        EnumAdapter<PdfStatus>(PdfStatus::class, Syntax.PROTO_3,
                        PDF_STATUS_UNSPECIFIED) {
                    override fun fromValue(`value`: Int): PdfStatus? = PdfStatus.fromValue(value)
                }

                /**
                 * Accepts 0 to 4. A number such as 5 returns null, which leads decode to keep it
                 * as an unknown varint under tag 2.
                 */
                @JvmStatic
                fun fromValue(`value`: Int): PdfStatus? = when (value) {
                    0 -> PDF_STATUS_UNSPECIFIED
                    1 -> PDF_STATUS_HIDDEN
                    2 -> PDF_STATUS_TEAM_APPROVAL_MISSING
                    3 -> PDF_STATUS_NO_ACCOUNT_CONSENT
                    4 -> PDF_STATUS_OK
                    else -> null
                }
            }
        }

        companion object {
            /**
             * Uses the same constructor settings as the other message adapters, with this
             * message's own type URL.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<DocumentTranslation> = object :
                    ProtoAdapter<DocumentTranslation>(
                FieldEncoding.LENGTH_DELIMITED, 
                DocumentTranslation::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.DocumentTranslation", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // A size_limits list adds one tagged, length-delimited entry per element, and an
                // empty list adds 0. One limit with a 5-byte body costs 7 bytes (key, length and
                // body). max_quota counts only when it is non-zero.
                override fun encodedSize(value: DocumentTranslation): Int {
                    var size = value.unknownFields.size
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) size +=
                            ServiceLevel.ADAPTER.encodedSizeWithTag(1, value.service)
                    if (value.pdf != PdfStatus.PDF_STATUS_UNSPECIFIED) size +=
                            PdfStatus.ADAPTER.encodedSizeWithTag(2, value.pdf)
                    if (value.formality != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                            value.formality)
                    if (value.max_quota != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
                            value.max_quota)
                    // Repeated messages are never packed, so each element carries its own tag 5
                    // key and length.
                    size += DocumentSizeLimit.ADAPTER.asRepeated().encodedSizeWithTag(5,
                            value.size_limits)
                    return size
                }

                // Tags 1 to 4 are written when they are not their defaults, then every size limit
                // in list order, then the preserved bytes.
                override fun encode(writer: ProtoWriter, value: DocumentTranslation) {
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
                            ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                    if (value.pdf != PdfStatus.PDF_STATUS_UNSPECIFIED)
                            PdfStatus.ADAPTER.encodeWithTag(writer, 2, value.pdf)
                    if (value.formality != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.formality)
                    if (value.max_quota != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                            value.max_quota)
                    DocumentSizeLimit.ADAPTER.asRepeated().encodeWithTag(writer, 5,
                            value.size_limits)
                    writer.writeBytes(value.unknownFields)
                }

                // The repeated field is written right after the preserved bytes. That puts it just
                // before them in the final output, matching its place as the highest tag in the
                // forward encode.
                override fun encode(writer: ReverseProtoWriter, value: DocumentTranslation) {
                    writer.writeBytes(value.unknownFields)
                    DocumentSizeLimit.ADAPTER.asRepeated().encodeWithTag(writer, 5,
                            value.size_limits)
                    if (value.max_quota != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                            value.max_quota)
                    if (value.formality != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.formality)
                    if (value.pdf != PdfStatus.PDF_STATUS_UNSPECIFIED)
                            PdfStatus.ADAPTER.encodeWithTag(writer, 2, value.pdf)
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
                            ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                }

                // Tags may arrive in any order and may be interleaved. Scalars keep their last
                // value, and each tag 5 adds one more limit to the local mutable list, which the
                // constructor then copies.
                override fun decode(reader: ProtoReader): DocumentTranslation {
                    var service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
                    var pdf: PdfStatus = PdfStatus.PDF_STATUS_UNSPECIFIED
                    var formality: Boolean = false
                    var max_quota: Int = 0
                    val size_limits = mutableListOf<DocumentSizeLimit>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // An unknown ServiceLevel number is kept under tag 1 instead of
                            // failing the whole message, and service stays
                            // SERVICE_LEVEL_UNSPECIFIED.
                            1 -> try {
                                service = ServiceLevel.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            2 -> try {
                                pdf = PdfStatus.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> formality = ProtoAdapter.BOOL.decode(reader)
                            4 -> max_quota = ProtoAdapter.INT32.decode(reader)
                            // Appends rather than assigns, so limits keep the order in which they
                            // arrived and none is lost when tag 5 repeats.
                            5 -> size_limits.add(DocumentSizeLimit.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return DocumentTranslation(
                        service = service,
                        pdf = pdf,
                        formality = formality,
                        max_quota = max_quota,
                        size_limits = size_limits,
                        unknownFields = unknownFields
                    )
                }

                // Every size limit is passed through DocumentSizeLimit's redact by redactElements,
                // so each element also loses its own unknown bytes. The scalar fields are kept,
                // and this message's unrecognized bytes are dropped.
                override fun redact(value: DocumentTranslation): DocumentTranslation = value.copy(
                    size_limits = value.size_limits.redactElements(DocumentSizeLimit.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<DocumentTranslation> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Subscription holds seven implicit-presence flags under tags 1 to 5, 7 and 8, plus a repeated
    // string list under tag 6. Each flag defaults to false, and false is never written.
    class Subscription(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "inactiveSubscriptionWarning"
        )
        val inactive_subscription_warning: Boolean = false,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val billing: Boolean = false,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val usage: Boolean = false,
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val api: Boolean = false,
        @field:WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "isSubaccount"
        )
        val is_subaccount: Boolean = false,
        upgrade_options: List<String> = emptyList(),
        @field:WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val signup: Boolean = false,
        @field:WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val management: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Subscription, Nothing>(ADAPTER, unknownFields) {
        // The annotation is on the body property because the constructor parameter of the same
        // name is only copied in. Tag 6 is repeated, so each string takes its own tagged entry.
        @field:WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            jsonName = "upgradeOptions"
        )
        // Wire's immutableCopyOf keeps an immutable copy, so the list decode builds, or any list a
        // caller passes, can't change this message afterward.
        val upgrade_options: List<String> = immutableCopyOf("upgrade_options", upgrade_options)

        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // upgrade_options is compared in order, so ["a", "b"] and ["b", "a"] make two
        // Subscriptions unequal.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Subscription) return false
            if (unknownFields != other.unknownFields) return false
            if (inactive_subscription_warning != other.inactive_subscription_warning) return false
            if (billing != other.billing) return false
            if (usage != other.usage) return false
            if (api != other.api) return false
            if (is_subaccount != other.is_subaccount) return false
            if (upgrade_options != other.upgrade_options) return false
            if (signup != other.signup) return false
            if (management != other.management) return false
            return true
        }

        // Seven flag hashes, each 1231 or 1237, and the order-sensitive list hash are folded in
        // declaration order. The list step sits between is_subaccount and signup, matching the
        // constructor.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + inactive_subscription_warning.hashCode()
                result = result * 37 + billing.hashCode()
                result = result * 37 + usage.hashCode()
                result = result * 37 + api.hashCode()
                result = result * 37 + is_subaccount.hashCode()
                result = result * 37 + upgrade_options.hashCode()
                result = result * 37 + signup.hashCode()
                result = result * 37 + management.hashCode()
                super.hashCode = result
            }
            return result
        }

        // Flags are always printed. The list is printed only when it is not empty, and it goes
        // through Wire's sanitize helper before being added.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """inactive_subscription_warning=$inactive_subscription_warning"""
            result += """billing=$billing"""
            result += """usage=$usage"""
            result += """api=$api"""
            result += """is_subaccount=$is_subaccount"""
            if (upgrade_options.isNotEmpty()) result += """upgrade_options=${sanitize(upgrade_options)}"""
            result += """signup=$signup"""
            result += """management=$management"""
            return result.joinToString(prefix = "Subscription{", separator = ", ", postfix = "}")
        }

        fun copy(
            inactive_subscription_warning: Boolean = this.inactive_subscription_warning,
            billing: Boolean = this.billing,
            usage: Boolean = this.usage,
            api: Boolean = this.api,
            is_subaccount: Boolean = this.is_subaccount,
            upgrade_options: List<String> = this.upgrade_options,
            signup: Boolean = this.signup,
            management: Boolean = this.management,
            unknownFields: ByteString = this.unknownFields
        ): Subscription = Subscription(inactive_subscription_warning, billing, usage, api,
                is_subaccount, upgrade_options, signup, management, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Subscription> = object : ProtoAdapter<Subscription>(
                FieldEncoding.LENGTH_DELIMITED, 
                Subscription::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Subscription", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // Each true flag costs 2 bytes (key and a 1-byte varint). Each string costs a key
                // byte, a length varint and its UTF-8 bytes, so ["pro"] adds 5 bytes and an empty
                // list adds 0. With billing = true and ["pro"], the size is 7 bytes plus
                // unknownFields.size.
                override fun encodedSize(value: Subscription): Int {
                    var size = value.unknownFields.size
                    if (value.inactive_subscription_warning != false) size +=
                            ProtoAdapter.BOOL.encodedSizeWithTag(1,
                            value.inactive_subscription_warning)
                    if (value.billing != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
                            value.billing)
                    if (value.usage != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                            value.usage)
                    if (value.api != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                            value.api)
                    if (value.is_subaccount != false) size +=
                            ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_subaccount)
                    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6,
                            value.upgrade_options)
                    if (value.signup != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7,
                            value.signup)
                    if (value.management != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
                            value.management)
                    return size
                }

                // The list is written between tags 5 and 7 to keep ascending tag order. Every
                // string in it is emitted even when it is empty, because only the list as a whole
                // can be empty.
                override fun encode(writer: ProtoWriter, value: Subscription) {
                    if (value.inactive_subscription_warning != false)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.inactive_subscription_warning)
                    if (value.billing != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                            value.billing)
                    if (value.usage != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.usage)
                    if (value.api != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.api)
                    if (value.is_subaccount != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
                            value.is_subaccount)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.upgrade_options)
                    if (value.signup != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
                            value.signup)
                    if (value.management != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
                            value.management)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirrored order: the preserved bytes, then management and signup, then the list,
                // then tags 5 down to 1.
                override fun encode(writer: ReverseProtoWriter, value: Subscription) {
                    writer.writeBytes(value.unknownFields)
                    if (value.management != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
                            value.management)
                    if (value.signup != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
                            value.signup)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.upgrade_options)
                    if (value.is_subaccount != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
                            value.is_subaccount)
                    if (value.api != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.api)
                    if (value.usage != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.usage)
                    if (value.billing != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                            value.billing)
                    if (value.inactive_subscription_warning != false)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.inactive_subscription_warning)
                }

                // Each tag 6 adds one string to the local list, so repeats accumulate in arrival
                // order. The flags keep whichever value arrives last.
                override fun decode(reader: ProtoReader): Subscription {
                    var inactive_subscription_warning: Boolean = false
                    var billing: Boolean = false
                    var usage: Boolean = false
                    var api: Boolean = false
                    var is_subaccount: Boolean = false
                    val upgrade_options = mutableListOf<String>()
                    var signup: Boolean = false
                    var management: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> inactive_subscription_warning = ProtoAdapter.BOOL.decode(reader)
                            2 -> billing = ProtoAdapter.BOOL.decode(reader)
                            3 -> usage = ProtoAdapter.BOOL.decode(reader)
                            4 -> api = ProtoAdapter.BOOL.decode(reader)
                            5 -> is_subaccount = ProtoAdapter.BOOL.decode(reader)
                            6 -> upgrade_options.add(ProtoAdapter.STRING.decode(reader))
                            7 -> signup = ProtoAdapter.BOOL.decode(reader)
                            8 -> management = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Subscription(
                        inactive_subscription_warning = inactive_subscription_warning,
                        billing = billing,
                        usage = usage,
                        api = api,
                        is_subaccount = is_subaccount,
                        upgrade_options = upgrade_options,
                        signup = signup,
                        management = management,
                        unknownFields = unknownFields
                    )
                }

                // The flags and the list are kept as they are, and only the unrecognized bytes are
                // removed.
                override fun redact(value: Subscription): Subscription = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Subscription> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Support section: a contact form flag under tag 1, a repeated string list under tag 2, and a
    // second flag under tag 3. The list sits in the middle of the constructor, matching its tag.
    class Support(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "contactForm"
        )
        val contact_form: Boolean = false,
        tags: List<String> = emptyList(),
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "openToAnyLoggedIn"
        )
        val open_to_any_logged_in: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Support, Nothing>(ADAPTER, unknownFields) {
        /**
         * The annotation is placed on the stored property, which is built from the constructor
         * argument of the same name.
         */
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
        )
        /**
         * An immutable copy, labelled "tags" for Wire's checks, so the message can't change after
         * it is built.
         */
        val tags: List<String> = immutableCopyOf("tags", tags)

        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * tags is compared in order. A missing list and an empty list can't be told apart, since
         * both decode to an empty list.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Support) return false
            if (unknownFields != other.unknownFields) return false
            if (contact_form != other.contact_form) return false
            if (tags != other.tags) return false
            if (open_to_any_logged_in != other.open_to_any_logged_in) return false
            return true
        }

        /**
         * The list's hash is folded between the two flags, following declaration order.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + contact_form.hashCode()
                result = result * 37 + tags.hashCode()
                result = result * 37 + open_to_any_logged_in.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * For example, Support(contact_form = true, tags = listOf("x")) prints with contact_form,
         * then tags passed through sanitize, then open_to_any_logged_in.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """contact_form=$contact_form"""
            if (tags.isNotEmpty()) result += """tags=${sanitize(tags)}"""
            result += """open_to_any_logged_in=$open_to_any_logged_in"""
            return result.joinToString(prefix = "Support{", separator = ", ", postfix = "}")
        }

        fun copy(
            contact_form: Boolean = this.contact_form,
            tags: List<String> = this.tags,
            open_to_any_logged_in: Boolean = this.open_to_any_logged_in,
            unknownFields: ByteString = this.unknownFields
        ): Support = Support(contact_form, tags, open_to_any_logged_in, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Support> = object : ProtoAdapter<Support>(
                FieldEncoding.LENGTH_DELIMITED, 
                Support::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Support", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // For tags ["a", "bc"], the list costs (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes: key,
                // length and UTF-8 bytes for each string. Each true flag adds 2 more.
                override fun encodedSize(value: Support): Int {
                    var size = value.unknownFields.size
                    if (value.contact_form != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
                            value.contact_form)
                    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.tags)
                    if (value.open_to_any_logged_in != false) size +=
                            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.open_to_any_logged_in)
                    return size
                }

                // The list is written between the two flags because its tag, 2, lies between
                // theirs.
                override fun encode(writer: ProtoWriter, value: Support) {
                    if (value.contact_form != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.contact_form)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.tags)
                    if (value.open_to_any_logged_in != false) ProtoAdapter.BOOL.encodeWithTag(writer,
                            3, value.open_to_any_logged_in)
                    writer.writeBytes(value.unknownFields)
                }

                // Written from the back: the preserved bytes, then tag 3, then the list, then tag
                // 1.
                override fun encode(writer: ReverseProtoWriter, value: Support) {
                    writer.writeBytes(value.unknownFields)
                    if (value.open_to_any_logged_in != false) ProtoAdapter.BOOL.encodeWithTag(writer,
                            3, value.open_to_any_logged_in)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.tags)
                    if (value.contact_form != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.contact_form)
                }

                // Each tag 2 adds a string, and the two flags take their last value. Any other tag
                // is kept as an unknown field.
                override fun decode(reader: ProtoReader): Support {
                    var contact_form: Boolean = false
                    val tags = mutableListOf<String>()
                    var open_to_any_logged_in: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> contact_form = ProtoAdapter.BOOL.decode(reader)
                            2 -> tags.add(ProtoAdapter.STRING.decode(reader))
                            3 -> open_to_any_logged_in = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Support(
                        contact_form = contact_form,
                        tags = tags,
                        open_to_any_logged_in = open_to_any_logged_in,
                        unknownFields = unknownFields
                    )
                }

                // Drops the unrecognized bytes and keeps both flags and every tag string.
                override fun redact(value: Support): Support = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Support> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Translator section: a ServiceLevel under tag 1 (SERVICE_LEVEL_UNSPECIFIED left out), an
    // optional character limit in an Int32Value wrapper under tag 2 (null means not sent), and an
    // implicit-presence formality flag under tag 3.
    class Translator(
        @field:WireField(
            tag = 1,
            adapter = "account.ServiceLevel2#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
            jsonName = "maxCharactersPerRequest"
        )
        val max_characters_per_request: Int? = null,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY
        )
        val formality: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Translator, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * The limit is compared as a nullable Int, so null and 0 are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Translator) return false
            if (unknownFields != other.unknownFields) return false
            if (service != other.service) return false
            if (max_characters_per_request != other.max_characters_per_request) return false
            if (formality != other.formality) return false
            return true
        }

        /**
         * A null limit contributes 0, and formality contributes 1231 or 1237.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + service.hashCode()
                result = result * 37 + (max_characters_per_request?.hashCode() ?: 0)
                result = result * 37 + formality.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * service and formality are always printed. The limit appears only when it is non-null.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """service=$service"""
            if (max_characters_per_request != null) result +=
                """max_characters_per_request=$max_characters_per_request"""
            result += """formality=$formality"""
            return result.joinToString(prefix = "Translator{", separator = ", ", postfix = "}")
        }

        fun copy(
            service: ServiceLevel = this.service,
            max_characters_per_request: Int? = this.max_characters_per_request,
            formality: Boolean = this.formality,
            unknownFields: ByteString = this.unknownFields
        ): Translator = Translator(service, max_characters_per_request, formality, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Translator> = object : ProtoAdapter<Translator>(
                FieldEncoding.LENGTH_DELIMITED, 
                Translator::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Translator", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // A limit of 5000 costs 5 bytes: key, length, inner key and a 2-byte varint, since
                // 5000 is below 16384. A true formality flag adds 2 more. An unspecified service
                // adds nothing.
                override fun encodedSize(value: Translator): Int {
                    var size = value.unknownFields.size
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) size +=
                            ServiceLevel.ADAPTER.encodedSizeWithTag(1, value.service)
                    if (value.max_characters_per_request != null) size +=
                            ProtoAdapter.INT32_VALUE.encodedSizeWithTag(2,
                            value.max_characters_per_request)
                    if (value.formality != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                            value.formality)
                    return size
                }

                // Tags are written in ascending order, each under the same condition that
                // encodedSize uses to count it.
                override fun encode(writer: ProtoWriter, value: Translator) {
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
                            ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                    if (value.max_characters_per_request != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 2,
                            value.max_characters_per_request)
                    if (value.formality != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.formality)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer sees formality first and service last, so the finished bytes
                // read service, limit, formality, then the preserved bytes.
                override fun encode(writer: ReverseProtoWriter, value: Translator) {
                    writer.writeBytes(value.unknownFields)
                    if (value.formality != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                            value.formality)
                    if (value.max_characters_per_request != null)
                            ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 2,
                            value.max_characters_per_request)
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED)
                            ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                }

                // Only tag 1 is guarded, since it is the only enum here. An unknown ServiceLevel
                // number is kept in unknownFields, and service stays unspecified.
                override fun decode(reader: ProtoReader): Translator {
                    var service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
                    var max_characters_per_request: Int? = null
                    var formality: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> try {
                                service = ServiceLevel.ADAPTER.decode(reader)
                            } catch (e: EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            2 -> max_characters_per_request =
                                    ProtoAdapter.INT32_VALUE.decode(reader)
                            3 -> formality = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Translator(
                        service = service,
                        max_characters_per_request = max_characters_per_request,
                        formality = formality,
                        unknownFields = unknownFields
                    )
                }

                // The limit is passed through INT32_VALUE's redact when present. service and
                // formality are kept, and the unrecognized bytes are dropped.
                override fun redact(value: Translator): Translator = value.copy(
                    max_characters_per_request = value.max_characters_per_request?.let(ProtoAdapter.INT32_VALUE::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Translator> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Virality holds a single implicit-presence flag under tag 1. false is the default and is
    // never written.
    class Virality(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "addFooterToCopiedOrSharedText"
        )
        val add_footer_to_copied_or_shared_text: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Virality, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Apart from the identity and type checks, equality comes down to the unrecognized bytes
         * and this one flag.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Virality) return false
            if (unknownFields != other.unknownFields) return false
            if (add_footer_to_copied_or_shared_text != other.add_footer_to_copied_or_shared_text)
                    return false
            return true
        }

        /**
         * The unrecognized bytes' hash times 37, plus 1231 for true or 1237 for false.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + add_footer_to_copied_or_shared_text.hashCode()
                super.hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """add_footer_to_copied_or_shared_text=$add_footer_to_copied_or_shared_text"""
            return result.joinToString(prefix = "Virality{", separator = ", ", postfix = "}")
        }

        fun copy(
            add_footer_to_copied_or_shared_text: Boolean = this.add_footer_to_copied_or_shared_text,
            unknownFields: ByteString = this.unknownFields
        ): Virality = Virality(add_footer_to_copied_or_shared_text, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Virality> = object : ProtoAdapter<Virality>(
                FieldEncoding.LENGTH_DELIMITED, 
                Virality::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Virality", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // A true flag costs 2 bytes. false costs nothing, so Virality() with no unknown
                // bytes has size 0.
                override fun encodedSize(value: Virality): Int {
                    var size = value.unknownFields.size
                    if (value.add_footer_to_copied_or_shared_text != false) size +=
                            ProtoAdapter.BOOL.encodedSizeWithTag(1,
                            value.add_footer_to_copied_or_shared_text)
                    return size
                }

                // The flag is written only when true, then the preserved bytes.
                override fun encode(writer: ProtoWriter, value: Virality) {
                    if (value.add_footer_to_copied_or_shared_text != false)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.add_footer_to_copied_or_shared_text)
                    writer.writeBytes(value.unknownFields)
                }

                // The preserved bytes go in first so that they end up last in the output.
                override fun encode(writer: ReverseProtoWriter, value: Virality) {
                    writer.writeBytes(value.unknownFields)
                    if (value.add_footer_to_copied_or_shared_text != false)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 1,
                            value.add_footer_to_copied_or_shared_text)
                }

                // A missing tag 1 leaves the flag false. If tag 1 repeats, the last value is used.
                override fun decode(reader: ProtoReader): Virality {
                    var add_footer_to_copied_or_shared_text: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> add_footer_to_copied_or_shared_text =
                                    ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Virality(
                        add_footer_to_copied_or_shared_text = add_footer_to_copied_or_shared_text,
                        unknownFields = unknownFields
                    )
                }

                // Keeps the flag and drops the unrecognized bytes.
                override fun redact(value: Virality): Virality = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Virality> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Write holds the Write feature's service level, its request limit and the writing styles flag.
    class Write(
        @field:WireField(
            tag = 1,
            adapter = "account.ServiceLevel2#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32_VALUE",
            jsonName = "maxCharactersPerRequest"
        )
        val max_characters_per_request: Int? = null,
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "writingStyles"
        )
        val writing_styles: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Write, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * The limit is compared as a nullable Int and service by equality, after the unrecognized
         * bytes have been compared.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Write) return false
            if (unknownFields != other.unknownFields) return false
            if (service != other.service) return false
            if (max_characters_per_request != other.max_characters_per_request) return false
            if (writing_styles != other.writing_styles) return false
            return true
        }

        /**
         * Hash order is the unrecognized bytes, then service, then the limit (0 when null), then
         * writing_styles.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + service.hashCode()
                result = result * 37 + (max_characters_per_request?.hashCode() ?: 0)
                result = result * 37 + writing_styles.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * service and writing_styles are always printed. The limit is added only when it is
         * non-null.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """service=$service"""
            if (max_characters_per_request != null) result += """max_characters_per_request=$max_characters_per_request"""
            result += """writing_styles=$writing_styles"""
            return result.joinToString(prefix = "Write{", separator = ", ", postfix = "}")
        }

        fun copy(
            service: ServiceLevel = this.service,
            max_characters_per_request: Int? = this.max_characters_per_request,
            writing_styles: Boolean = this.writing_styles,
            unknownFields: ByteString = this.unknownFields
        ): Write = Write(service, max_characters_per_request, writing_styles, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Write> = object : ProtoAdapter<Write>(
                FieldEncoding.LENGTH_DELIMITED, 
                Write::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Write", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // Counts service only when it is not unspecified, the limit only when it is
                // non-null (a wrapper, so 5 bytes for a limit of 2000), and writing_styles only
                // when it is true.
                override fun encodedSize(value: Write): Int {
                    var size = value.unknownFields.size
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) size += ServiceLevel.ADAPTER.encodedSizeWithTag(1, value.service)
                    if (value.max_characters_per_request != null) size += ProtoAdapter.INT32_VALUE.encodedSizeWithTag(2, value.max_characters_per_request)
                    if (value.writing_styles != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.writing_styles)
                    return size
                }

                // Ascending tags 1, 2, 3, then the preserved bytes, under the same conditions as
                // encodedSize.
                override fun encode(writer: ProtoWriter, value: Write) {
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                    if (value.max_characters_per_request != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 2, value.max_characters_per_request)
                    if (value.writing_styles != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.writing_styles)
                    writer.writeBytes(value.unknownFields)
                }

                // Written in reverse: the preserved bytes, writing_styles, the limit, then
                // service.
                override fun encode(writer: ReverseProtoWriter, value: Write) {
                    writer.writeBytes(value.unknownFields)
                    if (value.writing_styles != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.writing_styles)
                    if (value.max_characters_per_request != null) ProtoAdapter.INT32_VALUE.encodeWithTag(writer, 2, value.max_characters_per_request)
                    if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                }

                // An unknown ServiceLevel number under tag 1 is caught and kept as an unknown
                // varint. Tags 2 and 3 assign directly, and the last occurrence wins.
                override fun decode(reader: ProtoReader): Write {
                    var service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
                    var max_characters_per_request: Int? = null
                    var writing_styles: Boolean = false
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> try {
                                service = ServiceLevel.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            2 -> max_characters_per_request = ProtoAdapter.INT32_VALUE.decode(reader)
                            3 -> writing_styles = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Write(
                        service = service,
                        max_characters_per_request = max_characters_per_request,
                        writing_styles = writing_styles,
                        unknownFields = unknownFields
                    )
                }

                // Returns a copy that differs only by dropping unknownFields. service, the limit
                // and writing_styles are kept.
                override fun redact(value: Write): Write = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Write> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Voice holds the voice features; conversations is absent when the account has none.
    class Voice(
        @field:WireField(
            tag = 1,
            adapter = "com.norlazo.mobiletranslator.model.proto.UserFeatureSet${'$'}Voice${'$'}Conversations#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val conversations: Conversations? = null,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Voice, Nothing>(ADAPTER, unknownFields) {
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * The nested Conversations values are compared through their own equals, so a null one and
         * a default Conversations() are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Voice) return false
            if (unknownFields != other.unknownFields) return false
            if (conversations != other.conversations) return false
            return true
        }

        /**
         * A null conversations contributes 0. A present one contributes its own cached hash.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (conversations?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * With conversations null this prints as Voice{}. Otherwise it prints the nested toString,
         * for example Voice{conversations=Conversations{...}}.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (conversations != null) result += """conversations=$conversations"""
            return result.joinToString(prefix = "Voice{", separator = ", ", postfix = "}")
        }

        /**
         * copy(conversations = null) removes the nested message but keeps any unrecognized bytes.
         */
        fun copy(
            conversations: Conversations? = this.conversations,
            unknownFields: ByteString = this.unknownFields
        ): Voice = Voice(conversations, unknownFields)

        // Conversations holds the conversation mode's levels, with and without voice, and its access right.
        class Conversations(
            @field:WireField(
                tag = 1,
                adapter = "account.ServiceLevel2#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY
            )
            val service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
            @field:WireField(
                tag = 2,
                adapter = "account.ServiceLevel2#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "serviceTextTranslate"
            )
            val service_text_translate: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED,
            @field:WireField(
                tag = 3,
                adapter = "account.AccessRight#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "accessRight"
            )
            val access_right: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED,
            unknownFields: ByteString = ByteString.EMPTY
        ) : AndroidMessage<Conversations, Nothing>(ADAPTER, unknownFields) {
            override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

            // All three enum fields and the unrecognized bytes must match for two instances to be
            // equal.
            override fun equals(other: Any?): Boolean {
                if (other === this) return true
                if (other !is Conversations) return false
                if (unknownFields != other.unknownFields) return false
                if (service != other.service) return false
                if (service_text_translate != other.service_text_translate) return false
                if (access_right != other.access_right) return false
                return true
            }

            // The three enum hashes are folded in tag order after the unrecognized bytes.
            override fun hashCode(): Int {
                var result = super.hashCode
                if (result == 0) {
                    result = unknownFields.hashCode()
                    result = result * 37 + service.hashCode()
                    result = result * 37 + service_text_translate.hashCode()
                    result = result * 37 + access_right.hashCode()
                    super.hashCode = result
                }
                return result
            }

            // All three fields are always printed, unspecified values included.
            override fun toString(): String {
                val result = mutableListOf<String>()
                result += """service=$service"""
                result += """service_text_translate=$service_text_translate"""
                result += """access_right=$access_right"""
                return result.joinToString(prefix = "Conversations{", separator = ", ", postfix = "}")
            }

            fun copy(
                service: ServiceLevel = this.service,
                service_text_translate: ServiceLevel = this.service_text_translate,
                access_right: AccessRight = this.access_right,
                unknownFields: ByteString = this.unknownFields
            ): Conversations = Conversations(service, service_text_translate, access_right, unknownFields)

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<Conversations> = object : ProtoAdapter<Conversations>(
                    FieldEncoding.LENGTH_DELIMITED, 
                    Conversations::class, 
                    "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Voice.Conversations", 
                    Syntax.PROTO_3, 
                    null, 
                    "user_features.proto"
                ) {
                    // Each field adds a tagged varint only when it is not its unspecified value.
                    // With all three unspecified and no unknown bytes, the size is 0.
                    override fun encodedSize(value: Conversations): Int {
                        var size = value.unknownFields.size
                        if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) size += ServiceLevel.ADAPTER.encodedSizeWithTag(1, value.service)
                        if (value.service_text_translate != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) size += ServiceLevel.ADAPTER.encodedSizeWithTag(2, value.service_text_translate)
                        if (value.access_right != AccessRight.ACCESS_RIGHT_UNSPECIFIED) size += AccessRight.ADAPTER.encodedSizeWithTag(3, value.access_right)
                        return size
                    }

                    // Tags 1 to 3 in ascending order, then the preserved bytes.
                    override fun encode(writer: ProtoWriter, value: Conversations) {
                        if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                        if (value.service_text_translate != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) ServiceLevel.ADAPTER.encodeWithTag(writer, 2, value.service_text_translate)
                        if (value.access_right != AccessRight.ACCESS_RIGHT_UNSPECIFIED) AccessRight.ADAPTER.encodeWithTag(writer, 3, value.access_right)
                        writer.writeBytes(value.unknownFields)
                    }

                    // Tag 3 first and tag 1 last, so that the reverse writer's output matches the
                    // forward order.
                    override fun encode(writer: ReverseProtoWriter, value: Conversations) {
                        writer.writeBytes(value.unknownFields)
                        if (value.access_right != AccessRight.ACCESS_RIGHT_UNSPECIFIED) AccessRight.ADAPTER.encodeWithTag(writer, 3, value.access_right)
                        if (value.service_text_translate != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) ServiceLevel.ADAPTER.encodeWithTag(writer, 2, value.service_text_translate)
                        if (value.service != ServiceLevel.SERVICE_LEVEL_UNSPECIFIED) ServiceLevel.ADAPTER.encodeWithTag(writer, 1, value.service)
                    }

                    // Each of the three enum tags has its own guard. An unknown number, such as 42
                    // under tag 2, is kept in unknownFields under that tag, and the field stays
                    // unspecified, so a later encode writes tag 2 with 42 again.
                    override fun decode(reader: ProtoReader): Conversations {
                        var service: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
                        var service_text_translate: ServiceLevel = ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
                        var access_right: AccessRight = AccessRight.ACCESS_RIGHT_UNSPECIFIED
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> try {
                                    service = ServiceLevel.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                2 -> try {
                                    service_text_translate = ServiceLevel.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                3 -> try {
                                    access_right = AccessRight.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        return Conversations(
                            service = service,
                            service_text_translate = service_text_translate,
                            access_right = access_right,
                            unknownFields = unknownFields
                        )
                    }

                    // Keeps the two service levels and the access right, and drops only the
                    // unrecognized bytes.
                    override fun redact(value: Conversations): Conversations = value.copy(
                        unknownFields = ByteString.EMPTY
                    )
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Conversations> = AndroidMessage.newCreator(ADAPTER)

                private const val serialVersionUID: Long = 0L
            }
        }

        companion object {
            /**
             * Voice's adapter, with this message's own type URL and the same syntax, encoding and
             * source file as its siblings.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Voice> = object : ProtoAdapter<Voice>(
                FieldEncoding.LENGTH_DELIMITED, 
                Voice::class, 
                "type.googleapis.com/deepl.pb.account_management.UserFeatureSet.Voice", 
                Syntax.PROTO_3, 
                null, 
                "user_features.proto"
            ) {
                // A non-null Conversations is counted as a tagged, length-delimited entry even
                // when all its fields are unspecified. In that case it costs 2 bytes: key and a
                // zero length.
                override fun encodedSize(value: Voice): Int {
                    var size = value.unknownFields.size
                    if (value.conversations != null) size += Conversations.ADAPTER.encodedSizeWithTag(1, value.conversations)
                    return size
                }

                // The nested message is written under tag 1 only when it is present, then Voice's
                // own preserved bytes.
                override fun encode(writer: ProtoWriter, value: Voice) {
                    if (value.conversations != null) Conversations.ADAPTER.encodeWithTag(writer, 1, value.conversations)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse order: the preserved bytes first, then the nested message, which the
                // reverse writer places before them.
                override fun encode(writer: ReverseProtoWriter, value: Voice) {
                    writer.writeBytes(value.unknownFields)
                    if (value.conversations != null) Conversations.ADAPTER.encodeWithTag(writer, 1, value.conversations)
                }

                // Each tag 1 decodes a fresh Conversations and replaces the earlier one; the two
                // are not merged.
                override fun decode(reader: ProtoReader): Voice {
                    var conversations: Conversations? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> conversations = Conversations.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Voice(
                        conversations = conversations,
                        unknownFields = unknownFields
                    )
                }

                // Redacts the nested Conversations through its own adapter, so its unknown bytes
                // are cleared too, and then clears Voice's own.
                override fun redact(value: Voice): Voice = value.copy(
                    conversations = value.conversations?.let(Conversations.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Voice> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * The root adapter. It has the same constructor settings as the nested ones, with the root
         * type URL and no identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<UserFeatureSet> = object : ProtoAdapter<UserFeatureSet>(
            FieldEncoding.LENGTH_DELIMITED, 
            UserFeatureSet::class, 
            "type.googleapis.com/deepl.pb.account_management.UserFeatureSet", 
            Syntax.PROTO_3, 
            null, 
            "user_features.proto"
        ) {
            // The total is unknownFields.size plus, for each non-null section, its key, its length
            // varint and its own encodedSize. A lone empty Subscription() gives 2 bytes. Each
            // section is sized by its own adapter, so the per-section sizes here are only as
            // correct as those adapters.
            override fun encodedSize(value: UserFeatureSet): Int {
                var size = value.unknownFields.size
                if (value.subscription != null) size += Subscription.ADAPTER.encodedSizeWithTag(1,
                        value.subscription)
                if (value.support != null) size += Support.ADAPTER.encodedSizeWithTag(2,
                        value.support)
                if (value.translator != null) size += Translator.ADAPTER.encodedSizeWithTag(3,
                        value.translator)
                if (value.document_translation != null) size +=
                        DocumentTranslation.ADAPTER.encodedSizeWithTag(4, value.document_translation)
                if (value.glossary != null) size += Glossary.ADAPTER.encodedSizeWithTag(5,
                        value.glossary)
                // Tag 6 is skipped, so speech follows glossary directly as tag 7.
                if (value.speech != null) size += Speech.ADAPTER.encodedSizeWithTag(7, value.speech)
                if (value.ocr != null) size += OCR.ADAPTER.encodedSizeWithTag(8, value.ocr)
                if (value.saved_translations != null) size +=
                        SavedTranslations.ADAPTER.encodedSizeWithTag(9, value.saved_translations)
                if (value.translation_history != null) size +=
                        TranslationHistory.ADAPTER.encodedSizeWithTag(10,
                        value.translation_history)
                if (value.quick_translator != null) size +=
                        QuickTranslator.ADAPTER.encodedSizeWithTag(11, value.quick_translator)
                if (value.virality != null) size += Virality.ADAPTER.encodedSizeWithTag(12,
                        value.virality)
                if (value.write != null) size += Write.ADAPTER.encodedSizeWithTag(13, value.write)
                if (value.voice != null) size += Voice.ADAPTER.encodedSizeWithTag(14, value.voice)
                return size
            }

            // Sections are written in ascending tag order, each only when non-null, and the root's
            // preserved bytes come last.
            override fun encode(writer: ProtoWriter, value: UserFeatureSet) {
                if (value.subscription != null) Subscription.ADAPTER.encodeWithTag(writer, 1,
                        value.subscription)
                if (value.support != null) Support.ADAPTER.encodeWithTag(writer, 2, value.support)
                if (value.translator != null) Translator.ADAPTER.encodeWithTag(writer, 3,
                        value.translator)
                if (value.document_translation != null)
                        DocumentTranslation.ADAPTER.encodeWithTag(writer, 4,
                        value.document_translation)
                if (value.glossary != null) Glossary.ADAPTER.encodeWithTag(writer, 5, value.glossary)
                if (value.speech != null) Speech.ADAPTER.encodeWithTag(writer, 7, value.speech)
                if (value.ocr != null) OCR.ADAPTER.encodeWithTag(writer, 8, value.ocr)
                if (value.saved_translations != null) SavedTranslations.ADAPTER.encodeWithTag(writer,
                        9, value.saved_translations)
                if (value.translation_history != null) TranslationHistory.ADAPTER.encodeWithTag(
                        writer, 10, value.translation_history)
                if (value.quick_translator != null) QuickTranslator.ADAPTER.encodeWithTag(writer, 11,
                        value.quick_translator)
                if (value.virality != null) Virality.ADAPTER.encodeWithTag(writer, 12,
                        value.virality)
                if (value.write != null) Write.ADAPTER.encodeWithTag(writer, 13, value.write)
                if (value.voice != null) Voice.ADAPTER.encodeWithTag(writer, 14, value.voice)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer gets the preserved bytes first, then the sections from tag 14
            // down to 1, so its output matches the forward encode byte for byte.
            override fun encode(writer: ReverseProtoWriter, value: UserFeatureSet) {
                writer.writeBytes(value.unknownFields)
                if (value.voice != null) Voice.ADAPTER.encodeWithTag(writer, 14, value.voice)
                if (value.write != null) Write.ADAPTER.encodeWithTag(writer, 13, value.write)
                if (value.virality != null) Virality.ADAPTER.encodeWithTag(writer, 12,
                        value.virality)
                if (value.quick_translator != null) QuickTranslator.ADAPTER.encodeWithTag(writer, 11,
                        value.quick_translator)
                if (value.translation_history != null) TranslationHistory.ADAPTER.encodeWithTag(
                        writer, 10, value.translation_history)
                if (value.saved_translations != null) SavedTranslations.ADAPTER.encodeWithTag(writer,
                        9, value.saved_translations)
                if (value.ocr != null) OCR.ADAPTER.encodeWithTag(writer, 8, value.ocr)
                if (value.speech != null) Speech.ADAPTER.encodeWithTag(writer, 7, value.speech)
                if (value.glossary != null) Glossary.ADAPTER.encodeWithTag(writer, 5, value.glossary)
                if (value.document_translation != null)
                        DocumentTranslation.ADAPTER.encodeWithTag(writer, 4,
                        value.document_translation)
                if (value.translator != null) Translator.ADAPTER.encodeWithTag(writer, 3,
                        value.translator)
                if (value.support != null) Support.ADAPTER.encodeWithTag(writer, 2, value.support)
                if (value.subscription != null) Subscription.ADAPTER.encodeWithTag(writer, 1,
                        value.subscription)
            }

            // Every section starts null and is set only when its tag appears. If a section's tag
            // repeats, the later decode replaces the earlier one. Any tag without a branch,
            // including 6, is read into unknownFields.
            override fun decode(reader: ProtoReader): UserFeatureSet {
                var subscription: Subscription? = null
                var support: Support? = null
                var translator: Translator? = null
                var document_translation: DocumentTranslation? = null
                var glossary: Glossary? = null
                var speech: Speech? = null
                var ocr: OCR? = null
                var saved_translations: SavedTranslations? = null
                var translation_history: TranslationHistory? = null
                var quick_translator: QuickTranslator? = null
                var virality: Virality? = null
                var write: Write? = null
                var voice: Voice? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A nested decode failure, such as truncated bytes inside the Subscription
                        // body, propagates out of this decode, and no partial UserFeatureSet is
                        // returned.
                        1 -> subscription = Subscription.ADAPTER.decode(reader)
                        2 -> support = Support.ADAPTER.decode(reader)
                        3 -> translator = Translator.ADAPTER.decode(reader)
                        4 -> document_translation = DocumentTranslation.ADAPTER.decode(reader)
                        5 -> glossary = Glossary.ADAPTER.decode(reader)
                        7 -> speech = Speech.ADAPTER.decode(reader)
                        8 -> ocr = OCR.ADAPTER.decode(reader)
                        9 -> saved_translations = SavedTranslations.ADAPTER.decode(reader)
                        10 -> translation_history = TranslationHistory.ADAPTER.decode(reader)
                        11 -> quick_translator = QuickTranslator.ADAPTER.decode(reader)
                        12 -> virality = Virality.ADAPTER.decode(reader)
                        13 -> write = Write.ADAPTER.decode(reader)
                        14 -> voice = Voice.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UserFeatureSet(
                    subscription = subscription,
                    support = support,
                    translator = translator,
                    document_translation = document_translation,
                    glossary = glossary,
                    speech = speech,
                    ocr = ocr,
                    saved_translations = saved_translations,
                    translation_history = translation_history,
                    quick_translator = quick_translator,
                    virality = virality,
                    write = write,
                    voice = voice,
                    unknownFields = unknownFields
                )
            }

            // Each present section is redacted through its own adapter, and null sections stay
            // null. What is cleared inside a section depends on that section's redact: for
            // example, DocumentTranslation also redacts each size limit, while Speech only drops
            // unknown bytes. The root's own unrecognized bytes are always cleared.
            override fun redact(value: UserFeatureSet): UserFeatureSet = value.copy(
                subscription = value.subscription?.let(Subscription.ADAPTER::redact),
                support = value.support?.let(Support.ADAPTER::redact),
                translator = value.translator?.let(Translator.ADAPTER::redact),
                document_translation = value.document_translation?.let(DocumentTranslation.ADAPTER::redact),
                glossary = value.glossary?.let(Glossary.ADAPTER::redact),
                speech = value.speech?.let(Speech.ADAPTER::redact),
                ocr = value.ocr?.let(OCR.ADAPTER::redact),
                saved_translations = value.saved_translations?.let(SavedTranslations.ADAPTER::redact),
                translation_history = value.translation_history?.let(TranslationHistory.ADAPTER::redact),
                quick_translator = value.quick_translator?.let(QuickTranslator.ADAPTER::redact),
                virality = value.virality?.let(Virality.ADAPTER::redact),
                write = value.write?.let(Write.ADAPTER::redact),
                voice = value.voice?.let(Voice.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Lets the whole feature set travel through a Parcel. The bytes are encoded and decoded
         * with the root ADAPTER, so a Parcel round trip keeps the unknownFields as well.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserFeatureSet> = AndroidMessage.newCreator(ADAPTER)
    }
}
