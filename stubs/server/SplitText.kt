// Stand-in for the translation service, for tests and the start command: the answer to LMT_split_text.
package stubs.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Guesses the language from the word list's scores: over charLimit total characters it throws
 * StubError 413, a user-selected language wins, a tie at the top score is not confident, and each
 * text becomes one chunk of regex-split sentences, each with its leading whitespace as prefix.
 */
class SplitText(private val words: WordList, private val charLimit: Int) {
    private val sentence = Regex("""(\s*)(\S.*?(?:[.!?]+(?=\s|\z)|(?=[\r\n])|\z))""")

    fun answer(params: JsonObject): JsonObject {
        val texts = params.arr("texts").map { it.jsonPrimitive.content }
        if (texts.sumOf { it.length } > charLimit) throw StubError(413, "text longer than $charLimit characters")
        val lang = params["lang"]?.jsonObject
        val selected = lang?.str("lang_user_selected")?.takeUnless { it.equals("auto", ignoreCase = true) }?.let(::baseLang)
        val all = texts.joinToString("\n")
        val scores = words.scores(all)
        val best = scores.maxByOrNull { it.value }
        // Text with words of which none is known counts as a language the service does not support.
        val unsupported = selected == null && best == null && WordList.WORD.containsMatchIn(all)
        return buildJsonObject {
            putJsonObject("lang") {
                put("detected", selected ?: best?.key ?: lang?.str("source_lang_computed")?.let(::baseLang) ?: "EN")
                put("isConfident", selected != null || (best != null && scores.values.count { it == best.value } == 1))
                putJsonObject("detectedLanguages") {
                    if (unsupported) put("unsupported", 1.0f) else scores.forEach { (l, n) -> put(l, n.toFloat() / scores.values.sum()) }
                }
            }
            putJsonArray("texts") {
                texts.forEach { text ->
                    add(buildJsonObject {
                        putJsonArray("chunks") {
                            add(buildJsonObject {
                                putJsonArray("sentences") {
                                    sentence.findAll(text).forEach { m ->
                                        add(buildJsonObject { put("prefix", m.groupValues[1]); put("text", m.groupValues[2]) })
                                    }
                                }
                            })
                        }
                    })
                }
            }
        }
    }
}
