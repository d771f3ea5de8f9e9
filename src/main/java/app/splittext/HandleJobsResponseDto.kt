/*
 * Maps a JSON-RPC style reply (an id, a jsonrpc string and a result) onto data classes, and
 * converts each level to and from kotlinx.serialization formats by hand. The result nests
 * translations, beams, sentences and glossary highlights. Each class pairs a companion write,
 * which emits its fields by element index, with a serializer object whose descriptor names the
 * keys in that same index order. serialize wraps write between beginStructure and endStructure.
 * deserialize reads fields either in order or by key, records each one in a bit mask, and throws
 * if a required bit is clear. Outer serializers call the inner ones directly, so one top-level
 * decode walks the whole tree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.splittext

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * All three fields are required keys with no defaults, so a decode that does not see id, jsonrpc
 * and result ends in a missing-field exception.
 */
data class HandleJobsResponseDto(
    val id: Int,
    val jsonrpc: String,
    val result: Result,
) {
    companion object {
        /**
         * Exposes the single HandleJobsResponseDtoSerializer object, which callers pass to a
         * format's encode or decode call to handle the whole reply.
         */
        fun serializer(): KSerializer<HandleJobsResponseDto> = HandleJobsResponseDtoSerializer

        /**
         * Writes the three fields in index order 0, 1, 2 into an encoder that is already open. It
         * does not call beginStructure or endStructure itself, so callers must wrap it the way
         * serialize does.
         */
        @JvmStatic
        fun write(self: HandleJobsResponseDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.jsonrpc)
            // result is handed to Result.ResultSerializer, which opens and closes its own nested
            // structure inside this one.
            output.encodeSerializableElement(serialDesc, 2, Result.ResultSerializer, self.result)
        }
    }

    /**
     * Stateless singleton shared by every encode and decode of the reply; all per-call state lives
     * in the locals of deserialize.
     */
    object HandleJobsResponseDtoSerializer : GeneratedSerializer<HandleJobsResponseDto> {
        /**
         * The last argument, 3, equals the number of names added below. A name's position here is
         * the index that write and deserialize use for that field.
         */
        override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto", this, 3).apply {
                    // The false flag marks each element as not optional, which is why the full
                    // mask checked after decoding is 7, made of bits 1, 2 and 4.
                    addElement("id", false)
                    addElement("jsonrpc", false)
                    addElement("result", false)
                }

        /**
         * Entries follow field index order: Int.serializer() for the Int id, String.serializer() for the String jsonrpc, and
         * ResultSerializer for result.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(Int.serializer(), String.serializer(), Result.ResultSerializer)

        /**
         * Fills locals from the decoder and builds the data class only after every required bit is
         * set. For a JSON object whose keys arrive as jsonrpc, id, result, the loop sees indices
         * 1, 0, 2 and ends with seen = 2|1|4 = 7.
         */
        override fun deserialize(decoder: Decoder): HandleJobsResponseDto {
            val desc = descriptor
            val input = decoder.beginStructure(desc)
            var index: Int
            // id is an Int and cannot hold an unread marker, so only bit 1 of seen shows whether
            // it was read; if it was not, the mask check throws before the 0 set in the loop
            // branch could be returned.
            var id: Int
            // The String and Result locals start as null. The casts at the end run only after the
            // mask check shows both were assigned.
            var jsonrpc: String? = null
            var result: Result? = null
            // Bit mask of the fields read so far.
            var seen: Int
            // decodeSequentially is true only for formats that promise every element in index
            // order. This branch therefore reads 0, 1, 2 directly and sets the full mask 7 without
            // looking at keys.
            if (input.decodeSequentially()) {
                id = input.decodeIntElement(desc, 0)
                jsonrpc = input.decodeStringElement(desc, 1)
                result = input.decodeSerializableElement(desc, 2, Result.ResultSerializer, null) as Result
                seen = 7
            } else {
                id = 0
                seen = 0
                var reading = 1
                // Fields may arrive in any order. Any index outside 0..2 throws UnknownFieldException instead of
                // being skipped.
                while (reading != 0) {
                    // decodeElementIndex maps the next key to its descriptor index, or returns -1
                    // (CompositeDecoder.DECODE_DONE) when the object ends; that value takes the
                    // else branch and stops the loop.
                    index = input.decodeElementIndex(desc)
                    when {
                        index != -1 -> {
                            when (index) {
                                0 -> {
                                    id = input.decodeIntElement(desc, 0)
                                    // OR-ing the bit makes a repeated key harmless for the mask:
                                    // the later value overwrites id and bit 1 stays set.
                                    seen = seen or 1
                                }
                                1 -> {
                                    jsonrpc = input.decodeStringElement(desc, 1)
                                    seen = seen or 2
                                }
                                2 -> {
                                    // The value read so far, null on the first read, is passed to
                                    // the decoder as previousValue; how a repeated key uses it is
                                    // up to the format.
                                    result =
                                            input.decodeSerializableElement(desc, 2, Result.ResultSerializer, result) as
                                                    Result
                                    seen = seen or 4
                                }
                                else -> throw UnknownFieldException(index)
                            }
                        }
                        else -> reading = 0
                    }
                }
            }
            // endStructure runs after all keys are consumed and before the mask check, so a
            // missing field is reported only once the whole object has been read.
            input.endStructure(desc)
            // Fails when a required field was missing.
            if (7 != (seen and 7)) {
                // Example: a reply without result leaves seen = 1|2 = 3, and 3 and 7 = 3, not 7,
                // so this throws. It passes the seen mask, the expected mask 7 and the descriptor,
                // whose element names identify the absent key.
                throwMissingFieldException(seen, 7, descriptor)
            }
            // These casts cannot fail: reaching this line means bits 2 and 4 were set, and both
            // decode calls that set them return non-null values.
            return HandleJobsResponseDto(id, jsonrpc as String, result as Result)
        }

        /**
         * Writes the fields through write between the beginStructure and endStructure calls on the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: HandleJobsResponseDto) {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            // write supplies the fields; this method owns the begin and end calls around it.
            write(value, output, desc)
            output.endStructure(desc)
        }
    }

    /**
     * One beam holds its sentences. An empty list is accepted, since nothing here checks its
     * length.
     */
    data class Beam(val sentences: List<Sentence>) {
        companion object {
            /**
             * Holds the list serializer once, so write, childSerializers and deserialize all use
             * the same instance; slot 0 is filled when the companion is created and is never null.
             */
            private val childSerializers: Array<KSerializer<*>?> =
                    arrayOf(ListSerializer(Sentence.SentenceSerializer))

            fun serializer(): KSerializer<Beam> = BeamSerializer

            /**
             * The unchecked cast restores the element type that the Array<KSerializer<*>?> storage
             * erased. It matches because slot 0 was built from Sentence.SentenceSerializer.
             */
            @JvmStatic
            fun write(self: Beam, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0] as KSerializer<List<Sentence>>, self.sentences)
            }
        }

        object BeamSerializer : GeneratedSerializer<Beam> {
            /**
             * The serial name is the reply's name plus ".Beam" as a fixed literal, so renaming or
             * moving the Kotlin class leaves it unchanged.
             */
            override val descriptor: SerialDescriptor =
                    PluginGeneratedSerialDescriptor(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Beam",
                                    this,
                                    1
                            )
                            .apply { addElement("sentences", false) }

            /**
             * Returns the shared list serializer instead of building a new one; the !! holds
             * because slot 0 is set at construction.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                    arrayOf(Beam.Companion.childSerializers[0]!!)

            /**
             * A single required field means a full mask of just 1. Each sentence in the list is
             * decoded by SentenceSerializer.
             */
            override fun deserialize(decoder: Decoder): Beam {
                val desc = descriptor
                val input = decoder.beginStructure(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var sentences: List<Sentence>? = null
                // Bit mask of the fields read so far.
                var seen = 1
                if (input.decodeSequentially()) {
                    sentences = input.decodeSerializableElement(desc, 0, childSerializers[0]!!, null) as List<Sentence>
                } else {
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        index = input.decodeElementIndex(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        sentences =
                                                input.decodeSerializableElement(desc, 0, childSerializers[0]!!, sentences)
                                                        as List<Sentence>
                                        // With only one field, assigning 1 has the same effect as
                                        // OR-ing bit 1, and a repeated sentences key keeps it at
                                        // 1.
                                        seen = 1
                                    }
                                    else -> throw UnknownFieldException(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.endStructure(desc)
                // Fails when a required field was missing.
                if (1 != (seen and 1)) {
                    // Reached when the object ends without a sentences key: seen stays 0, and 0
                    // and 1 = 0.
                    throwMissingFieldException(seen, 1, descriptor)
                }
                return Beam(sentences as List<Sentence>)
            }

            override fun serialize(encoder: Encoder, value: Beam) {
                val desc = descriptor
                val output = encoder.beginStructure(desc)
                write(value, output, desc)
                output.endStructure(desc)
            }
        }
    }

    /**
     * Properties are read from keys with different names, set in the descriptor. highlightRanges
     * keeps the nested lists exactly as read, with no check on the length or order of the inner
     * lists.
     */
    data class GlossaryHighlightDto(
        val sourceText: String,
        val targetText: String,
        val highlightRanges: List<List<Int>>,
    ) {
        companion object {
            /**
             * Indices 0 and 1 stay null because the two String fields need no list serializer;  childSerializers()
             * uses String.serializer() for them. Index 2 is a list of lists of Int.serializer().
             */
            private val childSerializers: Array<KSerializer<*>?> =
                    arrayOf(
                            null,
                            null,
                            ListSerializer(ListSerializer(Int.serializer())),
                    )

            fun serializer(): KSerializer<GlossaryHighlightDto> = GlossaryHighlightDtoSerializer

            /**
             * Indices 0 and 1 are written with encodeStringElement, which is why their
             * childSerializers slots can stay null.
             */
            @JvmStatic
            fun write(self: GlossaryHighlightDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.sourceText)
                output.encodeStringElement(serialDesc, 1, self.targetText)
                output.encodeSerializableElement(
                        serialDesc,
                        2,
                        childSerializers[2] as KSerializer<List<List<Int>>>,
                        self.highlightRanges
                )
            }
        }

        object GlossaryHighlightDtoSerializer : GeneratedSerializer<GlossaryHighlightDto> {
            override val descriptor: SerialDescriptor =
                    PluginGeneratedSerialDescriptor(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".GlossaryHighlightDto",
                                    this,
                                    3
                            )
                            .apply {
                                // Renaming these keys changes which input keys are accepted. Their
                                // order fixes indices 0..2 used by write and deserialize.
                                addElement("tag_l1", false)
                                addElement("tag_l2", false)
                                // This key is read through the two-level list serializer in slot
                                // 2, so each of its elements must itself be an array of integers.
                                addElement("highlight_chr_ranges", false)
                            }

            /**
             * Builds a new array on every call; only slot 2 is the shared companion instance.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                    arrayOf(String.serializer(), String.serializer(), Companion.childSerializers[2]!!)

            /**
             * Uses the same mask scheme as the reply. Bits 1, 2 and 4 stand for tag_l1, tag_l2 and
             * highlight_chr_ranges, all required, for a full mask of 7.
             */
            override fun deserialize(decoder: Decoder): GlossaryHighlightDto {
                val desc = descriptor
                val input = decoder.beginStructure(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var sourceText: String? = null
                var targetText: String? = null
                var highlightRanges: List<List<Int>>? = null
                // Bit mask of the fields read so far.
                var seen: Int
                if (input.decodeSequentially()) {
                    sourceText = input.decodeStringElement(desc, 0)
                    targetText = input.decodeStringElement(desc, 1)
                    highlightRanges =
                            input.decodeSerializableElement(desc, 2, childSerializers[2]!!, null) as List<List<Int>>
                    // The sequential branch reads all three in order, so it sets every bit at
                    // once.
                    seen = 7
                } else {
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        index = input.decodeElementIndex(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        sourceText = input.decodeStringElement(desc, 0)
                                        seen = seen or 1
                                    }
                                    1 -> {
                                        targetText = input.decodeStringElement(desc, 1)
                                        seen = seen or 2
                                    }
                                    2 -> {
                                        highlightRanges =
                                                input.decodeSerializableElement(desc, 2, childSerializers[2]!!, highlightRanges) as
                                                        List<List<Int>>
                                        // A repeated highlight_chr_ranges key passes its earlier
                                        // list as previousValue, and the bit stays set.
                                        seen = seen or 4
                                    }
                                    else -> throw UnknownFieldException(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.endStructure(desc)
                // Fails when a required field was missing.
                if (7 != (seen and 7)) {
                    // Example: an object with tag_l1 and highlight_chr_ranges but no tag_l2 gives
                    // seen = 1|4 = 5, and 5 and 7 = 5, so this throws for the absent index 1.
                    throwMissingFieldException(seen, 7, descriptor)
                }
                // Every cast is backed by a set bit. highlightRanges may still be an empty list.
                return GlossaryHighlightDto(
                        sourceText as String,
                        targetText as String,
                        highlightRanges as List<List<Int>>
                )
            }

            override fun serialize(encoder: Encoder, value: GlossaryHighlightDto) {
                val desc = descriptor
                val output = encoder.beginStructure(desc)
                write(value, output, desc)
                output.endStructure(desc)
            }
        }
    }

    /**
     * Each of the four fields is a required key. sourceLangIsConfident is the only one not held as
     * a nullable local while decoding.
     */
    data class Result(
        val sourceLang: String,
        val sourceLangIsConfident: Boolean,
        val targetLang: String,
        val translations: List<Translation>,
    ) {
        companion object {
            /**
             * Only slot 3 is filled. Slots 0 to 2 stay null because write and deserialize handle
             * those fields with string and boolean element calls and never read them from this
             * array.
             */
            private val childSerializers: Array<KSerializer<*>?> =
                    arrayOf(null, null, null, ListSerializer(Translation.TranslationSerializer))

            fun serializer(): KSerializer<Result> = ResultSerializer

            /**
             * Writes indices 0 to 3 in descriptor order. translations goes through the shared list
             * serializer, which calls TranslationSerializer for each entry.
             */
            @JvmStatic
            fun write(self: Result, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeStringElement(serialDesc, 0, self.sourceLang)
                // Index 1 is the Boolean field. It uses Boolean.serializer() in childSerializers(), not String.serializer().
                output.encodeBooleanElement(serialDesc, 1, self.sourceLangIsConfident)
                output.encodeStringElement(serialDesc, 2, self.targetLang)
                output.encodeSerializableElement(
                        serialDesc,
                        3,
                        childSerializers[3] as KSerializer<List<Translation>>,
                        self.translations
                )
            }
        }

        object ResultSerializer : GeneratedSerializer<Result> {
            /**
             * The serial name is the reply's name plus ".Result" as a fixed literal.
             */
            override val descriptor: SerialDescriptor =
                    PluginGeneratedSerialDescriptor(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Result",
                                    this,
                                    4
                            )
                            .apply {
                                // These spellings are the keys matched on decode and written on
                                // encode; they differ from the camelCase property names, and only
                                // the descriptor ties the two together.
                                addElement("source_lang", false)
                                addElement("source_lang_is_confident", false)
                                addElement("target_lang", false)
                                addElement("translations", false)
                            }

            override fun childSerializers(): Array<KSerializer<*>> =
                    arrayOf(String.serializer(), Boolean.serializer(), String.serializer(), Companion.childSerializers[3]!!)

            /**
             * Four required fields give a full mask of 15 (1|2|4|8).
             */
            override fun deserialize(decoder: Decoder): Result {
                val desc = descriptor
                val input = decoder.beginStructure(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var sourceLang: String? = null
                // This local starts as false rather than null because a Boolean has no unread
                // state; only bit 2 of seen records whether it was read.
                var sourceLangIsConfident = false
                var targetLang: String? = null
                var translations: List<Translation>? = null
                // Bit mask of the fields read so far.
                var seen: Int
                if (input.decodeSequentially()) {
                    sourceLang = input.decodeStringElement(desc, 0)
                    sourceLangIsConfident = input.decodeBooleanElement(desc, 1)
                    targetLang = input.decodeStringElement(desc, 2)
                    translations =
                            input.decodeSerializableElement(desc, 3, childSerializers[3]!!, null) as List<Translation>
                    // 15 is every bit for the four fields, all read in order by the lines above.
                    seen = 15
                } else {
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        // Keys outside 0..3 throw UnknownFieldException.
                        index = input.decodeElementIndex(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        sourceLang = input.decodeStringElement(desc, 0)
                                        seen = seen or 1
                                    }
                                    1 -> {
                                        sourceLangIsConfident = input.decodeBooleanElement(desc, 1)
                                        seen = seen or 2
                                    }
                                    2 -> {
                                        targetLang = input.decodeStringElement(desc, 2)
                                        seen = seen or 4
                                    }
                                    3 -> {
                                        translations =
                                                input.decodeSerializableElement(desc, 3, childSerializers[3]!!, translations) as
                                                        List<Translation>
                                        // bit 8 for translations, the last of the four.
                                        seen = seen or 8
                                    }
                                    else -> throw UnknownFieldException(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.endStructure(desc)
                // Fails when a required field was missing.
                if (15 != (seen and 0xf)) {
                    // Example: keys source_lang, target_lang and translations without
                    // source_lang_is_confident give seen = 1|4|8 = 13, and 13 and 15 = 13. The
                    // call throws instead of returning false for the flag.
                    throwMissingFieldException(seen, 15, descriptor)
                }
                // sourceLangIsConfident needs no cast because it was never nullable.
                return Result(
                        sourceLang as String,
                        sourceLangIsConfident,
                        targetLang as String,
                        translations as List<Translation>
                )
            }

            override fun serialize(encoder: Encoder, value: Result) {
                val desc = descriptor
                val output = encoder.beginStructure(desc)
                write(value, output, desc)
                output.endStructure(desc)
            }
        }
    }

    /**
     * prefix and transcription are nullable but still required keys, so a null value is accepted
     * while an absent key is not. glossaryHighlights is the only field that may be left out, and
     * it then stays null.
     */
    data class Sentence(
        val ids: List<Int>,
        val text: String,
        val prefix: String?,
        val transcription: String?,
        val glossaryHighlights: List<GlossaryHighlightDto>? = null,
    ) {
        companion object {
            /**
             * Slots 0 and 4 hold list serializers. Slots 1 to 3 are null because write and
             * deserialize pass String.serializer() for those fields directly.
             */
            private val childSerializers: Array<KSerializer<*>?> =
                    arrayOf(
                            ListSerializer(Int.serializer()),
                            null,
                            null,
                            null,
                            ListSerializer(GlossaryHighlightDto.GlossaryHighlightDtoSerializer),
                    )

            fun serializer(): KSerializer<Sentence> = SentenceSerializer

            @JvmStatic
            fun write(self: Sentence, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0] as KSerializer<List<Int>>, self.ids)
                output.encodeStringElement(serialDesc, 1, self.text)
                // encodeNullableSerializableElement hands a null prefix or transcription to the
                // format as null rather than skipping the element here.
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.prefix)
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.transcription)
                // The optional field is written only when it is set or defaults are encoded.
                if (output.shouldEncodeElementDefault(serialDesc, 4) || self.glossaryHighlights != null) {
                    output.encodeNullableSerializableElement(
                            serialDesc,
                            4,
                            childSerializers[4] as KSerializer<List<GlossaryHighlightDto>>,
                            self.glossaryHighlights
                    )
                }
            }
        }

        object SentenceSerializer : GeneratedSerializer<Sentence> {
            /**
             * The serial name is the reply's name plus ".Sentence" as a fixed literal.
             */
            override val descriptor: SerialDescriptor =
                    PluginGeneratedSerialDescriptor(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Sentence",
                                    this,
                                    5
                            )
                            .apply {
                                addElement("ids", false)
                                addElement("text", false)
                                addElement("prefix", false)
                                addElement("transcription", false)
                                // true marks glossary_highlights as optional, which matches its =
                                // null default. It is the only element in this file added as
                                // optional.
                                addElement("glossary_highlights", true)
                            }

            /**
             * The three entries made nullable are exactly the three fields declared
             * nullable (indices 2, 3, 4).
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                    arrayOf(
                            Companion.childSerializers[0]!!,
                            String.serializer(),
                            String.serializer().nullable,
                            String.serializer().nullable,
                            (Companion.childSerializers[4] as
                                            KSerializer<List<GlossaryHighlightDto>>).nullable
                    )

            /**
             * There are five fields but the required mask is 15: bit 16, for glossary_highlights,
             * may be set or not, and the check below removes it with 0xf.
             */
            override fun deserialize(decoder: Decoder): Sentence {
                val desc = descriptor
                val input = decoder.beginStructure(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var ids: List<Int>? = null
                var text: String? = null
                var prefix: String? = null
                var transcription: String? = null
                var glossaryHighlights: List<GlossaryHighlightDto>? = null
                // Bit mask of the fields read so far.
                var seen: Int
                when {
                    input.decodeSequentially() -> {
                        // The sequential branch reads all five elements, the optional one
                        // included, and sets seen to 31 = 1|2|4|8|16.
                        ids = input.decodeSerializableElement(desc, 0, childSerializers[0]!!, null) as List<Int>
                        text = input.decodeStringElement(desc, 1)
                        // The nullable decode lets a JSON null through as a Kotlin null, which the
                        // String? cast accepts.
                        prefix = input.decodeNullableSerializableElement(desc, 2, String.serializer(), null) as String?
                        transcription = input.decodeNullableSerializableElement(desc, 3, String.serializer(), null) as String?
                        glossaryHighlights =
                                input.decodeNullableSerializableElement(desc, 4, childSerializers[4]!!, null) as
                                        List<GlossaryHighlightDto>?
                        seen = 31
                    }
                    else -> {
                        seen = 0
                        var reading = 1
                        while (reading != 0) {
                            index = input.decodeElementIndex(desc)
                            when {
                                index != -1 -> {
                                    when (index) {
                                        0 -> {
                                            ids =
                                                    input.decodeSerializableElement(desc, 0, childSerializers[0]!!, ids) as
                                                            List<Int>
                                            seen = seen or 1
                                        }
                                        1 -> {
                                            text = input.decodeStringElement(desc, 1)
                                            seen = seen or 2
                                        }
                                        2 -> {
                                            prefix = input.decodeNullableSerializableElement(desc, 2, String.serializer(), prefix) as String?
                                            seen = seen or 4
                                        }
                                        3 -> {
                                            transcription =
                                                    input.decodeNullableSerializableElement(desc, 3, String.serializer(), transcription) as String?
                                            seen = seen or 8
                                        }
                                        // Bit 16 (0x10) is recorded for the optional field, but
                                        // the check below masks it off.
                                        4 -> {
                                            glossaryHighlights =
                                                    input.decodeNullableSerializableElement(
                                                            desc,
                                                            4,
                                                            childSerializers[4]!!,
                                                            glossaryHighlights
                                                    ) as List<GlossaryHighlightDto>?
                                            seen = seen or 0x10
                                        }
                                        else -> throw UnknownFieldException(index)
                                    }
                                }
                                else -> reading = 0
                            }
                        }
                    }
                }
                input.endStructure(desc)
                // Fails when a required field was missing.
                if (15 != (seen and 0xf)) {
                    // Example: an object with ids, text and prefix but no transcription key gives
                    // seen = 7, and 7 and 15 = 7. It throws even though transcription is nullable.
                    throwMissingFieldException(seen, 15, descriptor)
                }
                // glossaryHighlights is passed through even when its key was absent; it is then
                // null, the same as the constructor default.
                return Sentence(
                        ids as List<Int>,
                        text as String,
                        prefix,
                        transcription,
                        glossaryHighlights
                )
            }

            override fun serialize(encoder: Encoder, value: Sentence) {
                val desc = descriptor
                val output = encoder.beginStructure(desc)
                write(value, output, desc)
                output.endStructure(desc)
            }
        }
    }

    /**
     * Each translation holds its beams, decoded element by element through BeamSerializer.
     */
    data class Translation(val beams: List<Beam>) {
        companion object {
            private val childSerializers: Array<KSerializer<*>?> =
                    arrayOf(ListSerializer(Beam.BeamSerializer))

            fun serializer(): KSerializer<Translation> = TranslationSerializer

            /**
             * Writes the single beams element at index 0; the cast recovers the element type from
             * slot 0, built from Beam.BeamSerializer.
             */
            @JvmStatic
            fun write(self: Translation, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0] as KSerializer<List<Beam>>, self.beams)
            }
        }

        object TranslationSerializer : GeneratedSerializer<Translation> {
            /**
             * The serial name is the reply's name plus ".Translation" as a fixed literal.
             */
            override val descriptor: SerialDescriptor =
                    PluginGeneratedSerialDescriptor(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Translation",
                                    this,
                                    1
                            )
                            .apply { addElement("beams", false) }

            override fun childSerializers(): Array<KSerializer<*>> =
                    arrayOf(Translation.Companion.childSerializers[0]!!)

            /**
             * Follows the same single-field scheme as Beam, with a full mask of 1 for the required
             * beams key.
             */
            override fun deserialize(decoder: Decoder): Translation {
                val desc = descriptor
                val input = decoder.beginStructure(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var beams: List<Beam>? = null
                // Bit mask of the fields read so far.
                var seen = 1
                if (input.decodeSequentially()) {
                    beams = input.decodeSerializableElement(desc, 0, childSerializers[0]!!, null) as List<Beam>
                } else {
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        // Any index other than 0 throws UnknownFieldException.
                        index = input.decodeElementIndex(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        beams =
                                                input.decodeSerializableElement(desc, 0, childSerializers[0]!!, beams) as
                                                        List<Beam>
                                        seen = 1
                                    }
                                    else -> throw UnknownFieldException(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.endStructure(desc)
                // Fails when a required field was missing.
                if (1 != (seen and 1)) {
                    // Reached only when the loop ended without a beams key, leaving seen at 0.
                    throwMissingFieldException(seen, 1, descriptor)
                }
                return Translation(beams as List<Beam>)
            }

            override fun serialize(encoder: Encoder, value: Translation) {
                val desc = descriptor
                val output = encoder.beginStructure(desc)
                // Encodes beams inside this structure; each Beam then opens its own nested
                // structure through BeamSerializer.
                write(value, output, desc)
                output.endStructure(desc)
            }
        }
    }
}
