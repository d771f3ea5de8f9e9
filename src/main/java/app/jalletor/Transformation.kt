/*
 * Describes two ways to build translation jobs and map the response back into texts.
 * FullTransformation numbers and sends every sentence of every text. PartialTransformation sends
 * only the changed sentences, with the unchanged neighbours as context, and reuses the previous
 * outputs for those neighbours. The transformations property yields the jobs. createResult expects
 * the translations in the same order as those jobs, with one first-beam sentence per transformed
 * input sentence.
 */
package app.jalletor

import app.splittext.HandleJobsRequestDto
import app.splittext.TranslationJobFactory
import app.translate.model.Sentence
import com.norlazo.mobiletranslator.deeplapi.util.joinSentences

sealed interface Transformation {
    val transformations: List<HandleJobsRequestDto.Job>

    fun createResult(response: TransformSentencesResponse): TextTransformationResponse

    data class FullTransformation(
        val mode: TranslationMode,
        val sentencesOfTexts: List<List<Sentence>>,
        val languageParameters: LanguageParameters,
    ) : Transformation {
        /**
         * Ids run on across all texts, so they are unique within the request. For texts of 2 and 3
         * sentences, the ids are 0–1 and 2–4. The counter is local to the getter, so every access
         * starts again at 0.
         */
        override val transformations: List<HandleJobsRequestDto.Job>
            get() {
                var firstId = 0

                return sentencesOfTexts.flatMap { sentences ->
                    val events = sentences.map { sentence ->
                        sentence.text to firstId++
                    }

                    // Each text's numbered sentences go to the factory in a separate call.
                    TranslationJobFactory.buildContextualJobs(mode, events)
                }
            }

        /**
         * Flattens the first-beam sentences of all translations, then splits them back into texts
         * using each text's sentence count.
         */
        override fun createResult(response: TransformSentencesResponse) = TextTransformationResponse(
            transformedTexts = response.result.flatMap { it.beams.first().sentences }.let {
                TransformationUtils.mapTransformedSentences(it, sentencesOfTexts)
            },
            detectedInputLang = response.sourceLanguage,
            languageParameters = languageParameters,
            mode = mode,
        )
    }

    data class PartialTransformation(
        val mode: TranslationMode,
        val changedSentences: List<Sentence>,
        val sentencesBeforeChange: List<InputAndOutputSentence>,
        val sentencesAfterChange: List<InputAndOutputSentence>,
        val languageParameters: LanguageParameters,
    ) : Transformation {
        /**
         * Ids are positions in combinedTexts. With 2 sentences before the change and 3 changed,
         * the range passed is 2 until 5.
         */
        override val transformations: List<HandleJobsRequestDto.Job>
            get() {
                val events = combinedTexts.mapIndexed { index, sentence ->
                    sentence.text to index
                }

                // Only the changed sentences are transformed, the surrounding ones serve as context
                return TranslationJobFactory.buildContextualJobs(mode, events, sentencesBeforeChange.count() until sentencesBeforeChange.count() + changedSentences.count()
                )
            }

        /**
         * Before, changed and after input sentences, in that order. Job building and createResult
         * share this list, so ids match positions.
         */
        private val combinedTexts: List<Sentence>
            get() = listOf(
                sentencesBeforeChange.map { it.inputSentence },
                changedSentences,
                sentencesAfterChange.map { it.inputSentence },
            ).flatten()

        override fun createResult(response: TransformSentencesResponse): TextTransformationResponse {
            val outputSentences = response.result.flatMap { it.beams.first().sentences }
            // zip pairs by position and stops at the shorter list, so at most one transformed
            // sentence is kept per changed sentence.
            val transformedSentences = outputSentences
                .zip(changedSentences) { translatedSentence, originalSentence ->
                    TransformationUtils.transformSentence(translatedSentence, originalSentence)
                }

            val inputSentences = combinedTexts

            // Unchanged neighbours keep their previous outputs, not content from this response.
            val allSentences = listOf(
                sentencesBeforeChange.map { it.outputSentence },
                transformedSentences,
                sentencesAfterChange.map { it.outputSentence },
            ).flatten()

            val joinedSentences = allSentences.joinSentences(inputSentences)

            // Always a single text, which matches the single-text condition under which a partial
            // transformation is created.
            return TextTransformationResponse(
                transformedTexts = listOf(
                    TextTransformationResponse.TransformationResult(inputSentences, joinedSentences)
                ),
                detectedInputLang = response.sourceLanguage,
                languageParameters = languageParameters,
                mode = mode
            )
        }
    }
}
