/*
 * Turns a stream of text-improvement responses into pairs of an aligned EditableText and the
 * response itself. improveText takes the flow from transformAsFlow and wraps it in
 * ImproveTextFlow, whose collector sends each result through mapSuccess with alignSentences.
 * alignSentences diffs the sentences pairwise and builds an input and an output text whose change
 * ranges are moved into positions in the joined text. The wrappers keep no state between
 * emissions.
 */
package com.norlazo.mobiletranslator.write.usecase

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccess
import com.norlazo.mobiletranslator.core.util.plus
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.deeplapi.usecase.transformAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sentence.diff.diffSentences
import app.jalletor.ImproveTextRequest
import app.jalletor.ImproveTextResponse
import app.translate.model.ChangedText
import app.translate.model.EditableText
import app.translate.model.Sentence
import app.translate.model.TargetLanguage
import app.translate.model.TextWithChanges
import app.translate.model.joinText

class ImproveTextUseCase(
    private val textTransformationUseCase: TextTransformationUseCase,

) {
    /**
     * Each collect of the returned flow calls upstream.collect once more, with a new collector.
     */
    fun improveText(
        improveTextRequest: ImproveTextRequest,
        response: ImproveTextResponse?,
    ): Flow<Result<Pair<EditableText, ImproveTextResponse>, ApiError>> {
        return ImproveTextFlow(
            upstream = textTransformationUseCase.transformAsFlow(improveTextRequest, response),
            improveTextRequest = improveTextRequest,
        )
    }

    /**
     * Every collect creates a fresh ImproveTextFlowCollector bound to the downstream collector, so
     * nothing is shared between collections.
     */
    private class ImproveTextFlow(
        private val upstream: Flow<Result<ImproveTextResponse, ApiError>>,
        private val improveTextRequest: ImproveTextRequest,
    ) : Flow<Result<Pair<EditableText, ImproveTextResponse>, ApiError>> {
        override suspend fun collect(collector: FlowCollector<Result<Pair<EditableText, ImproveTextResponse>, ApiError>>) {
            upstream.collect(
                ImproveTextFlowCollector(
                    collector = collector,
                    improveTextRequest = improveTextRequest,
                )
            )
        }

        private class ImproveTextFlowCollector(
            private val collector: FlowCollector<Result<Pair<EditableText, ImproveTextResponse>, ApiError>>,
            private val improveTextRequest: ImproveTextRequest,
        ) : FlowCollector<Result<ImproveTextResponse, ApiError>> {
            /**
             * Each upstream value gives exactly one downstream emit, and the request's
             * outputLanguage, fixed at construction, is used for every response.
             */
            override suspend fun emit(value: Result<ImproveTextResponse, ApiError>) {
                collector.emit(value.mapSuccess { response ->
                    val editableText = alignSentences(
                        inputSentences = response.result.inputSentences,
                        outputSentences = response.result.outputSentences,
                        outputLanguage = improveTextRequest.outputLanguage,
                    )
                    // The response travels unmodified beside the aligned text.
                    editableText to response
                })
            }
        }
    }

    companion object {
        // Diffs each input/output sentence pair and shifts the changes to positions in the joined text
        fun alignSentences(
            inputSentences: List<Sentence>,
            outputSentences: List<Sentence>,
            outputLanguage: TargetLanguage,
        ): EditableText {
            val local = outputLanguage.locale
            // zip pairs sentences by index and stops at the shorter list, so with 3 input and 2
            // output sentences only the first 2 are diffed.
            val sentenceDifferences = inputSentences.zip(outputSentences) { input, output ->
                diffSentences(input, output, local)
            }

            // buildAlignment reads one difference list per sentence; a sentence past the last pair
            // has none and gets no changes.
            val input = buildAlignment(
                inputSentences,
                sentenceDifferences.map { differenceList -> differenceList.map { it.source } },
            )

            // The same difference lists are used again, this time their target side, so the output
            // changes line up with the input changes pair by pair.
            val output = buildAlignment(
                outputSentences,
                sentenceDifferences.map { differenceList -> differenceList.map { it.target } },
            )

            return EditableText.Raw(input, output)
        }

        /**
         * Joins the sentences into one text and turns each sentence's changes into changes on the
         * joined text.
         */
        private fun buildAlignment(
            sentences: List<Sentence>,
            differencesPerSentence: List<List<ChangedText>>,
        ): TextWithChanges {
            // Running sum of the lengths of all sentences before the current one.
            var charIndex = 0
            val changesList = sentences.mapIndexed { index, sentence ->
                val sentenceOffset = charIndex

                // Advanced only after sentenceOffset is captured, so the offset is where this
                // sentence starts: sentences of length 5 and 7 get offsets 0 and 5.
                charIndex += sentence.length

                // Changes with empty ranges are dropped, and each remaining range is offset by its
                // sentence's start, so a change in the second sentence above is moved by 5.
                differencesPerSentence.getOrElse(index) { emptyList() }.filter { !it.range.isEmpty() }
                    .map { ChangedText(it.text, it.range + sentenceOffset) }
            }.flatten()

            // Offsets come from sentence.length alone, so they match this text only if joinText
            // puts nothing between sentences.
            val text = sentences.joinText()

            return TextWithChanges(text, changesList)
        }
    }
}
