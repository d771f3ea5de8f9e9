/*
 * Chooses between full and partial retranslation and maps translated sentences back onto input
 * sentences. createTransformation compares the newly split sentences with the previous response's
 * sentences. When canReusePreviousResult allows, it separates the unchanged leading and trailing
 * sentences, together with their earlier outputs, from the changed middle. mapTransformedSentences
 * and transformSentence rebuild Sentence objects from response sentences. They keep each input
 * prefix and shift glossary ranges past it.
 */
package app.jalletor

import app.splittext.HandleJobsResponseDto
import app.translate.model.Sentence
import app.translate.model.countCommonAffixes
import com.norlazo.mobiletranslator.core.util.decrement
import com.norlazo.mobiletranslator.deeplapi.util.joinSentences

object TransformationUtils {
    fun createTransformation(
        request: TextTransformationRequest,
        previousResponse: TextTransformationResponse?,
        sentenceSplittingResponse: SentenceSplittingResponse,
    ): Transformation {
        // Total sentence count across all texts; reuse is refused unless it exceeds one.
        val inputSentences = sentenceSplittingResponse.sentences.sumOf { it.count() }

        return if (canReusePreviousResult(request, previousResponse, inputSentences)) {
            val previousSentences = previousResponse!!.transformedTexts.flatMap { it.inputSentences }
            val previousOutputSentences = previousResponse.transformedTexts.flatMap { it.outputSentences }
            val allInputSentences = sentenceSplittingResponse.sentences.flatten()

            // commonStart leading and commonEnd trailing sentences are treated as unchanged.
            val (commonStart, commonEnd) = countCommonAffixes(previousSentences, allInputSentences)
            // With 6 new sentences, 2 common at the start and 1 at the end, the slice is 2..4.
            // When the affixes cover every sentence, the range is empty.
            val changedRange = allInputSentences.slice(commonStart..allInputSentences.lastIndex - commonEnd)

            // Pairs the previous inputs with the previous outputs by position.
            val sentencesBeforeChange = previousSentences.take(commonStart)
                .zip(previousOutputSentences.take(commonStart)) { input, output ->
                    InputAndOutputSentence(
                        inputSentence = input,
                        outputSentence = output,
                    )
                }

            // takeLast counts from the ends of the previous lists, which may differ in length from
            // the new list.
            val sentencesAfterChange = previousSentences.takeLast(commonEnd)
                .zip(previousOutputSentences.takeLast(commonEnd)) { input, output ->
                    InputAndOutputSentence(
                        inputSentence = input,
                        outputSentence = output,
                    )
                }

            Transformation.PartialTransformation(
                mode = request.mode,
                changedSentences = changedRange,
                sentencesBeforeChange = sentencesBeforeChange,
                sentencesAfterChange = sentencesAfterChange,
                languageParameters = request.languageParameters,
            )
        } else {
            Transformation.FullTransformation(
                mode = request.mode,
                sentencesOfTexts = sentenceSplittingResponse.sentences,
                languageParameters = request.languageParameters,
            )
        }
    }

    // A previous result can only be reused for a single text with the same language parameters and mode
    fun canReusePreviousResult(
        request: TextTransformationRequest,
        previousResponse: TextTransformationResponse?,
        inputSentences: Int,
    ) = inputSentences > 1 &&
            previousResponse?.languageParameters == request.languageParameters &&
            previousResponse.mode == request.mode &&
            previousResponse.transformedTexts.count() == 1 &&
            request.texts.count() == 1

    /**
     * Splits the flat list by each text's sentence count. Counts of 2 and 3 take indices 0–1, then
     * 2–4. subList throws if the list is shorter than the total count, and zip drops any unmatched
     * sentences.
     */
    fun mapTransformedSentences(
        transformedSentences: List<HandleJobsResponseDto.Sentence>,
        inputSentences: List<List<Sentence>>,
    ): List<TextTransformationResponse.TransformationResult> {
        val result = mutableListOf<TextTransformationResponse.TransformationResult>()
        var index = 0

        inputSentences.forEach { textSentences ->
            val outputSentences = transformedSentences.subList(index, index + textSentences.count())

            index += textSentences.count()

            result.add(
                TextTransformationResponse.TransformationResult(
                    inputSentences = textSentences,
                    outputSentences = outputSentences.zip(textSentences, ::transformSentence).joinSentences(
                        textSentences,
                    ),
                )
            )
        }

        return result
    }

    /**
     * Keeps the input's prefix, but takes the text, highlights and transcription from the
     * translation. Highlight offsets are shifted by the prefix length.
     */
    fun transformSentence(
        transformedSentence: HandleJobsResponseDto.Sentence,
        inputSentence: Sentence,
    ) = Sentence(
        prefix = inputSentence.prefix,
        text = transformedSentence.text,
        glossaryHighlights = transformedSentence.glossaryHighlights?.collectChangedRanges(inputSentence.prefix.length),
        transcription = transformedSentence.transcription,
    )

    /**
     * Keeps only two-element ranges, shifts both ends by offset and passes the end through
     * decrement. The combined result is sorted by range start.
     */
    fun List<HandleJobsResponseDto.GlossaryHighlightDto>.collectChangedRanges(offset: Int) =
        mapNotNull { highlight ->
            val changedRanges = highlight.highlightRanges
                .filter { it.count() == 2 }
                .map { range -> (range[0].toInt() + offset)..(range[1].toInt().decrement() + offset) }
            // A highlight with no usable range yields null and is dropped. Every remaining range
            // becomes its own highlight that repeats the source and target text.
            changedRanges.takeUnless { it.isEmpty() }?.map { range ->
                Sentence.GlossaryHighlight(
                    sourceText = highlight.sourceText,
                    targetText = highlight.targetText,
                    range = range
                )
            }
        }.flatten().sortedBy { it.range.first }
}
