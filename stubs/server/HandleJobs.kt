// Stand-in for the translation service, for tests and the start command: the answer to LMT_handle_jobs.
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class HandleJobs(
    private val words: WordList,
    private val charLimit: Int,
    private val glossaries: (termbaseId: String, dictionaryId: Int) -> List<String>? = { _, _ -> null },
) {
    private val translator = WordByWord(words)

    /** [terms]: the chosen glossary's entries, source term to target term. */
    private class Ctx(val source: String, val target: String, val formal: Boolean, val improve: Boolean, val style: String?,
                      val terms: Map<String, String> = emptyMap())

    fun answer(params: JsonObject, write: Boolean): JsonObject {
        val jobs = params.arr("jobs").map { it.jsonObject }
        val lang = params["lang"]?.jsonObject ?: throw StubError(400, "lang missing")
        val formal = params["commonJobParams"]?.jsonObject?.str("formality") == "formal"
        val termbase = (params["commonJobParams"] as? JsonObject)?.get("termbase") as? JsonObject
        val terms = termbase?.let { tb ->
            val entries = glossaries(tb.str("id").orEmpty(), tb["dictionaryId"]?.jsonPrimitive?.intOrNull ?: -1)
                ?: throw StubError(400, "unknown termbase ${tb.str("id")}")
            entries.associate { it.substringBefore('\t') to it.substringAfter('\t') }
        }.orEmpty()
        val texts = jobs.flatMap { job -> job.arr("sentences").map { it.jsonObject.str("text").orEmpty() } }
        if (texts.sumOf { it.length } > charLimit) throw StubError(413, "text longer than $charLimit characters")
        val targetLang = lang.str("target_lang") ?: throw StubError(400, "target_lang missing")
        val target = baseLang(targetLang)
        if (target !in words.languages) throw StubError(400, "unsupported target language $targetLang")
        val selected = lang.str("source_lang_user_selected")?.let(::baseLang)
        val detected = words.detect(texts.joinToString(" "))
        val source = selected ?: detected ?: lang.str("source_lang_computed")?.let(::baseLang) ?: "EN"
        return buildJsonObject {
            put("source_lang", source)
            put("source_lang_is_confident", selected != null || detected != null)
            put("target_lang", targetLang.uppercase())
            putJsonArray("translations") {
                jobs.forEach { job ->
                    val style = job.str("style_variant")
                    add(translation(job, Ctx(source, target, formal, write || style != null || job["write_variant_requests"] is JsonArray, style, terms)))
                }
            }
        }
    }

    private fun translation(job: JsonObject, ctx: Ctx): JsonObject {
        val sentences = job.arr("sentences").map { it.jsonObject }
        val beams = if (job.str("kind") == "alternatives_at_position") {
            val count = job["preferred_num_beams"]?.jsonPrimitive?.intOrNull ?: 3
            (0 until count).map { b -> sentences.map { it to alternative(it, ctx, b) } }.distinctBy { beam -> beam.map { it.second } }
        } else {
            listOf(sentences.map { it to edited(it, ctx) })
        }
        return buildJsonObject {
            putJsonArray("beams") {
                beams.forEach { beam ->
                    add(buildJsonObject {
                        putJsonArray("sentences") {
                            beam.forEach { (s, text) ->
                                add(buildJsonObject {
                                    putJsonArray("ids") { add(s["id"] ?: JsonNull) }
                                    put("text", text)
                                    put("prefix", s.str("prefix").orEmpty())
                                    put("transcription", JsonNull)
                                    if (ctx.terms.isNotEmpty()) put("glossary_highlights", highlights(s.str("text").orEmpty(), text, ctx.terms))
                                })
                            }
                        }
                    })
                }
            }
        }
    }

    private fun full(s: JsonObject, ctx: Ctx, altWord: Int = -1, alt: Int = 0): String {
        val text = translator.translate(s.str("text").orEmpty(), ctx.source, ctx.target, ctx.formal, altWord, alt, ctx.terms)
        return if (ctx.improve) WriteImprover.improve(text, ctx.style) else text
    }

    /** An edit job keeps partial_translation up to cursor_offset and translates the rest. */
    private fun edited(s: JsonObject, ctx: Ctx): String {
        val partial = s.str("partial_translation") ?: return full(s, ctx)
        val cursor = s["cursor_offset"]?.jsonPrimitive?.intOrNull ?: partial.length
        return translator.continueFrom(partial.take(cursor.coerceIn(0, partial.length)), full(s, ctx))
    }

    /**
     * Beam [b] keeps the translation before the word at cursor_offset (without it, the word after complete_translation,
     * which the app sends as the translation before the tapped word) and takes that word's b-th alternative.
     */
    private fun alternative(s: JsonObject, ctx: Ctx, b: Int): String {
        val base = s.str("complete_translation") ?: s.str("partial_translation") ?: full(s, ctx)
        val cursor = s["cursor_offset"]?.jsonPrimitive?.intOrNull
        val (word, start) = if (cursor == null && s.str("complete_translation") != null) WordList.WORD.findAll(base).count() to base.length
            else translator.wordAt(base, (cursor ?: 0).coerceIn(0, base.length))
        return translator.continueFrom(base.take(start), full(s, ctx, word, b))
    }

    /** The glossary terms of [input] and where their target terms stand in [output] (end exclusive). */
    private fun highlights(input: String, output: String, terms: Map<String, String>) = buildJsonArray {
        terms.forEach { (source, target) ->
            if (!Regex("\\b${Regex.escape(source)}\\b", RegexOption.IGNORE_CASE).containsMatchIn(input)) return@forEach
            Regex("\\b${Regex.escape(target)}\\b").findAll(output).forEach { m ->
                add(buildJsonObject {
                    put("tag_l1", source)
                    put("tag_l2", target)
                    putJsonArray("highlight_chr_ranges") { add(buildJsonArray { add(m.range.first); add(m.range.last + 1) }) }
                })
            }
        }
    }
}
