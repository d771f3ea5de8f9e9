/*
 * Takes the first sentence of the first beam of the first translation, and throws on any empty
 * list.
 */
package app.jalletor

import app.splittext.HandleJobsResponseDto

fun HandleJobsResponseDto.extractFirstResult(): Suggestions {
    val sentence = result.translations.first().beams.first().sentences.first()
    return Suggestions(sentence)
}
