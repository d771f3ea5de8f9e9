/*
 * Turns an improve-text request into a text transformation request, using a locale-aware word
 * count to decide whether the requested writing style is kept.
 */
package app.jalletor

import android.icu.text.BreakIterator
import app.translate.model.toDetectedLanguage

/**
 * Counts word segments using the output language's word break rules and returns true as soon as
 * the third is seen; empty text returns false.
 */
fun ImproveTextRequest.hasAtLeastThreeWords(): Boolean {
    val wordIterator =
        BreakIterator.getWordInstance(outputLanguage.locale)
    wordIterator.setText(text)

    wordIterator.first()
    var end = wordIterator.next()
    var count = 0
    while (end != BreakIterator.DONE) {
        // Segments with status WORD_NONE are spaces and punctuation, so "Hi, you" counts only "Hi"
        // and "you", giving 2.
        if (wordIterator.ruleStatus != BreakIterator.WORD_NONE) {
            count++
        }

        if (count >= 3) {
            return true
        }

        end = wordIterator.next()
    }
    return false
}


/**
 * Maps an improve-text request to a request for the text transformation endpoint.
 */
fun ImproveTextRequest.toRequestBody(): TextTransformationRequest {

    val text = this.text
    val languageParameters = this.outputLanguage.toDetectedLanguage()

    // The style is only applied to texts with at least three words
    val writingStyle = this.style
        ?.takeIf { hasAtLeastThreeWords() }

    return TextTransformationRequest(
        texts = listOf(text),
        languageParameters = LanguageParameters(
            inputLanguage = languageParameters,
            outputLanguage = outputLanguage,
            formality = null
        ),
        mode = TranslationMode.ExplicitMode(writeStyle = writingStyle),
    )

}
