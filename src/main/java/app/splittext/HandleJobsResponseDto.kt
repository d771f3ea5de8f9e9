package app.splittext

import o9.C_2
import o9.n_2
import s9.E0_2
import s9.J0_2
import s9.N_2
import s9.X_2
import s9.Y0_2

/**
 * Decoded reply with three required fields: id, jsonrpc and result. None has a default, so
 * decoding fails if any of them is absent.
 */
@n_2
internal data class HandleJobsResponseDto(
    val id: Int,
    val jsonrpc: String,
    val result: Result,
) {
    companion object {
        /**
         * Returns the shared serializer object, so no new instance is created per call.
         */
        fun serializer(): o9.b_2<HandleJobsResponseDto> = HandleJobsResponseDtoSerializer

        @JvmStatic
        fun write(self: HandleJobsResponseDto, output: r9.d_2, serialDesc: q9.f_2) {
            output.k(serialDesc, 0, self.id)
            output.j(serialDesc, 1, self.jsonrpc)
            output.C(serialDesc, 2, Result.ResultSerializer, self.result)
        }
    }

    object HandleJobsResponseDtoSerializer : N_2<HandleJobsResponseDto> {
        /**
         * The last argument, 3, equals the number of names added below. A name's position here is
         * the index that write and c use for that field.
         */
        private val descriptor: J0_2 =
                J0_2("com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto", this, 3).apply {
                    p("id", false)
                    p("jsonrpc", false)
                    p("result", false)
                }

        override fun b(): q9.f_2 = descriptor

        /**
         * Entries follow field index order: X_2 for the Int id, Y0_2 for the String jsonrpc, and
         * ResultSerializer for result.
         */
        override fun d(): Array<o9.b_2<*>> =
                arrayOf(X_2, Y0_2, Result.ResultSerializer)

        /**
         * Reads in one of two ways. Either all fields are taken straight in index order, or keys
         * are read one at a time by index until D returns -1.
         */
        override fun c(decoder: r9.e_2): HandleJobsResponseDto {
            val desc = descriptor
            val input = decoder.c(desc)
            var index: Int
            var id: Int
            var jsonrpc: String? = null
            var result: Result? = null
            // Bit mask of the fields read so far.
            var seen: Int
            // On this path every field is read exactly once in index order, so the mask is set
            // directly to 7 (1 | 2 | 4).
            if (input.v()) {
                id = input.t(desc, 0)
                jsonrpc = input.r(desc, 1)
                result = input.B(desc, 2, Result.ResultSerializer, null) as Result
                seen = 7
            } else {
                // The 0 only gives id a value before the loop. A missing id leaves bit 1 clear,
                // and the check below catches it.
                id = 0
                seen = 0
                var reading = 1
                // Fields may arrive in any order. Any index outside 0..2 throws C_2 instead of
                // being skipped.
                while (reading != 0) {
                    index = input.D(desc)
                    when {
                        index != -1 -> {
                            when (index) {
                                0 -> {
                                    id = input.t(desc, 0)
                                    seen = seen or 1
                                }
                                1 -> {
                                    jsonrpc = input.r(desc, 1)
                                    seen = seen or 2
                                }
                                2 -> {
                                    // If result appears more than once, the value decoded earlier
                                    // is passed back in.
                                    result =
                                            input.B(desc, 2, Result.ResultSerializer, result) as
                                                    Result
                                    seen = seen or 4
                                }
                                else -> throw C_2(index)
                            }
                        }
                        else -> reading = 0
                    }
                }
            }
            input.b(desc)
            // Fails when a required field was missing.
            if (7 != (seen and 7)) {
                // Example: id and result present but jsonrpc absent gives seen = 5. 5 and 7 = 5,
                // not 7, so bit 2 is reported missing.
                E0_2.a(seen, 7, descriptor)
            }
            // These casts depend on the mask check above having covered every required field.
            return HandleJobsResponseDto(id, jsonrpc as String, result as Result)
        }

        /**
         * Writes the fields through write between the c and b calls on the same descriptor.
         */
        override fun e(encoder: r9.f_2, value: HandleJobsResponseDto) {
            val desc = descriptor
            val output = encoder.c(desc)
            write(value, output, desc)
            output.b(desc)
        }
    }

    @n_2
    internal data class Beam(val sentences: List<Sentence>) {
        companion object {
            private val childSerializers: Array<o9.b_2<*>?> =
                    arrayOf(s9.f_2(Sentence.SentenceSerializer))

            fun serializer(): o9.b_2<Beam> = BeamSerializer

            @JvmStatic
            fun write(self: Beam, output: r9.d_2, serialDesc: q9.f_2) {
                output.C(serialDesc, 0, childSerializers[0] as o9.b_2<List<Sentence>>, self.sentences)
            }
        }

        object BeamSerializer : N_2<Beam> {
            private val descriptor: J0_2 =
                    J0_2(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Beam",
                                    this,
                                    1
                            )
                            .apply { p("sentences", false) }

            override fun b(): q9.f_2 = descriptor

            override fun d(): Array<o9.b_2<*>> =
                    arrayOf(Beam.Companion.childSerializers[0]!!)

            override fun c(decoder: r9.e_2): Beam {
                val desc = descriptor
                val input = decoder.c(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var sentences: List<Sentence>? = null
                // Bit mask of the fields read so far.
                var seen = 1
                if (input.v()) {
                    sentences = input.B(desc, 0, childSerializers[0]!!, null) as List<Sentence>
                } else {
                    // The keyed path resets to 0, so the bit is set only if "sentences" is
                    // actually read.
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        index = input.D(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        sentences =
                                                input.B(desc, 0, childSerializers[0]!!, sentences)
                                                        as List<Sentence>
                                        // Plain assignment is enough because this is the only bit.
                                        seen = 1
                                    }
                                    else -> throw C_2(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.b(desc)
                // Fails when a required field was missing.
                if (1 != (seen and 1)) {
                    E0_2.a(seen, 1, descriptor)
                }
                return Beam(sentences as List<Sentence>)
            }

            override fun e(encoder: r9.f_2, value: Beam) {
                val desc = descriptor
                val output = encoder.c(desc)
                write(value, output, desc)
                output.b(desc)
            }
        }
    }

    @n_2
    internal data class GlossaryHighlightDto(
        val sourceText: String,
        val targetText: String,
        val highlightRanges: List<List<Int>>,
    ) {
        companion object {
            /**
             * Indices 0 and 1 stay null because the two String fields need no list serializer; d()
             * uses Y0_2 for them. Index 2 is a list of lists of X_2.
             */
            private val childSerializers: Array<o9.b_2<*>?> =
                    arrayOf(
                            null,
                            null,
                            s9.f_2(s9.f_2(X_2)),
                    )

            fun serializer(): o9.b_2<GlossaryHighlightDto> = GlossaryHighlightDtoSerializer

            @JvmStatic
            fun write(self: GlossaryHighlightDto, output: r9.d_2, serialDesc: q9.f_2) {
                output.j(serialDesc, 0, self.sourceText)
                output.j(serialDesc, 1, self.targetText)
                output.C(
                        serialDesc,
                        2,
                        childSerializers[2] as o9.b_2<List<List<Int>>>,
                        self.highlightRanges
                )
            }
        }

        object GlossaryHighlightDtoSerializer : N_2<GlossaryHighlightDto> {
            private val descriptor: J0_2 =
                    J0_2(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".GlossaryHighlightDto",
                                    this,
                                    3
                            )
                            .apply {
                                // Renaming these keys changes which input keys are accepted. Their
                                // order fixes indices 0..2 used by write and c.
                                p("tag_l1", false)
                                p("tag_l2", false)
                                p("highlight_chr_ranges", false)
                            }

            override fun b(): q9.f_2 = descriptor

            override fun d(): Array<o9.b_2<*>> =
                    arrayOf(Y0_2, Y0_2, Companion.childSerializers[2]!!)

            override fun c(decoder: r9.e_2): GlossaryHighlightDto {
                val desc = descriptor
                val input = decoder.c(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var sourceText: String? = null
                var targetText: String? = null
                var highlightRanges: List<List<Int>>? = null
                // Bit mask of the fields read so far.
                var seen: Int
                if (input.v()) {
                    sourceText = input.r(desc, 0)
                    targetText = input.r(desc, 1)
                    highlightRanges =
                            input.B(desc, 2, childSerializers[2]!!, null) as List<List<Int>>
                    // All three fields are read here, so the mask is 7 (1 | 2 | 4).
                    seen = 7
                } else {
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        index = input.D(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        sourceText = input.r(desc, 0)
                                        seen = seen or 1
                                    }
                                    1 -> {
                                        targetText = input.r(desc, 1)
                                        seen = seen or 2
                                    }
                                    2 -> {
                                        highlightRanges =
                                                input.B(desc, 2, childSerializers[2]!!, highlightRanges) as
                                                        List<List<Int>>
                                        seen = seen or 4
                                    }
                                    else -> throw C_2(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.b(desc)
                // Fails when a required field was missing.
                if (7 != (seen and 7)) {
                    E0_2.a(seen, 7, descriptor)
                }
                return GlossaryHighlightDto(
                        sourceText as String,
                        targetText as String,
                        highlightRanges as List<List<Int>>
                )
            }

            override fun e(encoder: r9.f_2, value: GlossaryHighlightDto) {
                val desc = descriptor
                val output = encoder.c(desc)
                write(value, output, desc)
                output.b(desc)
            }
        }
    }

    @n_2
    internal data class Result(
        val sourceLang: String,
        val sourceLangIsConfident: Boolean,
        val targetLang: String,
        val translations: List<Translation>,
    ) {
        companion object {
            private val childSerializers: Array<o9.b_2<*>?> =
                    arrayOf(null, null, null, s9.f_2(Translation.TranslationSerializer))

            fun serializer(): o9.b_2<Result> = ResultSerializer

            @JvmStatic
            fun write(self: Result, output: r9.d_2, serialDesc: q9.f_2) {
                output.j(serialDesc, 0, self.sourceLang)
                // Index 1 is the Boolean field. It uses s9.i_2 in d(), not Y0_2.
                output.B(serialDesc, 1, self.sourceLangIsConfident)
                output.j(serialDesc, 2, self.targetLang)
                output.C(
                        serialDesc,
                        3,
                        childSerializers[3] as o9.b_2<List<Translation>>,
                        self.translations
                )
            }
        }

        object ResultSerializer : N_2<Result> {
            private val descriptor: J0_2 =
                    J0_2(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Result",
                                    this,
                                    4
                            )
                            .apply {
                                p("source_lang", false)
                                p("source_lang_is_confident", false)
                                p("target_lang", false)
                                p("translations", false)
                            }

            override fun b(): q9.f_2 = descriptor

            override fun d(): Array<o9.b_2<*>> =
                    arrayOf(Y0_2, s9.i_2, Y0_2, Companion.childSerializers[3]!!)

            override fun c(decoder: r9.e_2): Result {
                val desc = descriptor
                val input = decoder.c(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var sourceLang: String? = null
                // False only gives the Boolean a value before decoding. If the key is missing, bit
                // 2 stays clear and the check rejects the input, so this false is never returned.
                var sourceLangIsConfident = false
                var targetLang: String? = null
                var translations: List<Translation>? = null
                // Bit mask of the fields read so far.
                var seen: Int
                if (input.v()) {
                    sourceLang = input.r(desc, 0)
                    sourceLangIsConfident = input.l(desc, 1)
                    targetLang = input.r(desc, 2)
                    translations =
                            input.B(desc, 3, childSerializers[3]!!, null) as List<Translation>
                    // All four fields are read, giving 15 (1 | 2 | 4 | 8).
                    seen = 15
                } else {
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        // Keys outside 0..3 throw C_2.
                        index = input.D(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        sourceLang = input.r(desc, 0)
                                        seen = seen or 1
                                    }
                                    1 -> {
                                        sourceLangIsConfident = input.l(desc, 1)
                                        seen = seen or 2
                                    }
                                    2 -> {
                                        targetLang = input.r(desc, 2)
                                        seen = seen or 4
                                    }
                                    3 -> {
                                        translations =
                                                input.B(desc, 3, childSerializers[3]!!, translations) as
                                                        List<Translation>
                                        seen = seen or 8
                                    }
                                    else -> throw C_2(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.b(desc)
                // Fails when a required field was missing.
                if (15 != (seen and 0xf)) {
                    // Example: seen = 13 (sourceLangIsConfident missing) gives 13 and 0xf = 13,
                    // not 15, so it fails.
                    E0_2.a(seen, 15, descriptor)
                }
                return Result(
                        sourceLang as String,
                        sourceLangIsConfident,
                        targetLang as String,
                        translations as List<Translation>
                )
            }

            override fun e(encoder: r9.f_2, value: Result) {
                val desc = descriptor
                val output = encoder.c(desc)
                write(value, output, desc)
                output.b(desc)
            }
        }
    }

    @n_2
    internal data class Sentence(
        val ids: List<Int>,
        val text: String,
        val prefix: String?,
        val transcription: String?,
        val glossaryHighlights: List<GlossaryHighlightDto>? = null,
    ) {
        companion object {
            private val childSerializers: Array<o9.b_2<*>?> =
                    arrayOf(
                            s9.f_2(X_2),
                            null,
                            null,
                            null,
                            s9.f_2(GlossaryHighlightDto.GlossaryHighlightDtoSerializer),
                    )

            fun serializer(): o9.b_2<Sentence> = SentenceSerializer

            @JvmStatic
            fun write(self: Sentence, output: r9.d_2, serialDesc: q9.f_2) {
                output.C(serialDesc, 0, childSerializers[0] as o9.b_2<List<Int>>, self.ids)
                output.j(serialDesc, 1, self.text)
                output.i(serialDesc, 2, Y0_2, self.prefix)
                output.i(serialDesc, 3, Y0_2, self.transcription)
                // The optional field is written only when it is set or defaults are encoded.
                if (output.x(serialDesc, 4) || self.glossaryHighlights != null) {
                    // When it is skipped, reading the output back leaves glossaryHighlights at its
                    // null default. This still satisfies the mask check.
                    output.i(
                            serialDesc,
                            4,
                            childSerializers[4] as o9.b_2<List<GlossaryHighlightDto>>,
                            self.glossaryHighlights
                    )
                }
            }
        }

        object SentenceSerializer : N_2<Sentence> {
            private val descriptor: J0_2 =
                    J0_2(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Sentence",
                                    this,
                                    5
                            )
                            .apply {
                                p("ids", false)
                                p("text", false)
                                p("prefix", false)
                                p("transcription", false)
                                // True only here, matching the one constructor parameter with a
                                // default.
                                p("glossary_highlights", true)
                            }

            override fun b(): q9.f_2 = descriptor

            /**
             * The three entries passed through p9.a_2.u are exactly the three fields declared
             * nullable (indices 2, 3, 4).
             */
            override fun d(): Array<o9.b_2<*>> =
                    arrayOf(
                            Companion.childSerializers[0]!!,
                            Y0_2,
                            p9.a_2.u(Y0_2),
                            p9.a_2.u(Y0_2),
                            p9.a_2.u(
                                    Companion.childSerializers[4] as
                                            o9.b_2<List<GlossaryHighlightDto>>
                            )
                    )

            override fun c(decoder: r9.e_2): Sentence {
                val desc = descriptor
                val input = decoder.c(desc)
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
                    // On this path all five fields are read, so the mask is 31 (1 | 2 | 4 | 8 |
                    // 0x10).
                    input.v() -> {
                        ids = input.B(desc, 0, childSerializers[0]!!, null) as List<Int>
                        text = input.r(desc, 1)
                        prefix = input.E(desc, 2, Y0_2, null) as String?
                        transcription = input.E(desc, 3, Y0_2, null) as String?
                        glossaryHighlights =
                                input.E(desc, 4, childSerializers[4]!!, null) as
                                        List<GlossaryHighlightDto>?
                        seen = 31
                    }
                    else -> {
                        seen = 0
                        var reading = 1
                        while (reading != 0) {
                            index = input.D(desc)
                            when {
                                index != -1 -> {
                                    when (index) {
                                        0 -> {
                                            ids =
                                                    input.B(desc, 0, childSerializers[0]!!, ids) as
                                                            List<Int>
                                            seen = seen or 1
                                        }
                                        1 -> {
                                            text = input.r(desc, 1)
                                            seen = seen or 2
                                        }
                                        2 -> {
                                            // A repeated prefix key hands the earlier value back
                                            // in.
                                            prefix = input.E(desc, 2, Y0_2, prefix) as String?
                                            seen = seen or 4
                                        }
                                        3 -> {
                                            transcription =
                                                    input.E(desc, 3, Y0_2, transcription) as String?
                                            seen = seen or 8
                                        }
                                        // Bit 0x10 is recorded but never checked, so this field is
                                        // optional.
                                        4 -> {
                                            glossaryHighlights =
                                                    input.E(
                                                            desc,
                                                            4,
                                                            childSerializers[4]!!,
                                                            glossaryHighlights
                                                    ) as List<GlossaryHighlightDto>?
                                            seen = seen or 0x10
                                        }
                                        else -> throw C_2(index)
                                    }
                                }
                                else -> reading = 0
                            }
                        }
                    }
                }
                // Runs after the loop and before the mask check. The whole object is consumed
                // before any missing field is reported.
                input.b(desc)
                // Fails when a required field was missing.
                if (15 != (seen and 0xf)) {
                    // Only bits 1, 2, 4 and 8 are tested. Example: seen = 15 passes with
                    // glossaryHighlights null, but seen = 0x17 fails because bit 8 (transcription)
                    // is clear.
                    E0_2.a(seen, 15, descriptor)
                }
                // prefix and transcription pass through uncast because null is a valid value for
                // both.
                return Sentence(
                        ids as List<Int>,
                        text as String,
                        prefix,
                        transcription,
                        glossaryHighlights
                )
            }

            override fun e(encoder: r9.f_2, value: Sentence) {
                val desc = descriptor
                val output = encoder.c(desc)
                write(value, output, desc)
                output.b(desc)
            }
        }
    }

    @n_2
    internal data class Translation(val beams: List<Beam>) {
        companion object {
            private val childSerializers: Array<o9.b_2<*>?> =
                    arrayOf(s9.f_2(Beam.BeamSerializer))

            fun serializer(): o9.b_2<Translation> = TranslationSerializer

            @JvmStatic
            fun write(self: Translation, output: r9.d_2, serialDesc: q9.f_2) {
                output.C(serialDesc, 0, childSerializers[0] as o9.b_2<List<Beam>>, self.beams)
            }
        }

        object TranslationSerializer : N_2<Translation> {
            private val descriptor: J0_2 =
                    J0_2(
                                    "com.norlazo.mobiletranslator.deeplapi.dto.HandleJobsResponseDto" +
                                            ".Translation",
                                    this,
                                    1
                            )
                            .apply { p("beams", false) }

            override fun b(): q9.f_2 = descriptor

            override fun d(): Array<o9.b_2<*>> =
                    arrayOf(Translation.Companion.childSerializers[0]!!)

            override fun c(decoder: r9.e_2): Translation {
                val desc = descriptor
                val input = decoder.c(desc)
                val childSerializers = Companion.childSerializers
                var index: Int
                var beams: List<Beam>? = null
                // Bit mask of the fields read so far.
                var seen = 1
                if (input.v()) {
                    beams = input.B(desc, 0, childSerializers[0]!!, null) as List<Beam>
                } else {
                    // The keyed path resets to 0, so bit 1 is set only if "beams" is read.
                    seen = 0
                    var reading = 1
                    while (reading != 0) {
                        // Any index other than 0 throws C_2.
                        index = input.D(desc)
                        when {
                            index != -1 -> {
                                when (index) {
                                    0 -> {
                                        beams =
                                                input.B(desc, 0, childSerializers[0]!!, beams) as
                                                        List<Beam>
                                        seen = 1
                                    }
                                    else -> throw C_2(index)
                                }
                            }
                            else -> reading = 0
                        }
                    }
                }
                input.b(desc)
                // Fails when a required field was missing.
                if (1 != (seen and 1)) {
                    E0_2.a(seen, 1, descriptor)
                }
                return Translation(beams as List<Beam>)
            }

            override fun e(encoder: r9.f_2, value: Translation) {
                val desc = descriptor
                val output = encoder.c(desc)
                write(value, output, desc)
                output.b(desc)
            }
        }
    }
}
