package com.norlazo.mobiletranslator.common.model

import app.annotation.ItaTranslatorState
import app.glossary.model.GlossaryMessage
import app.translate.model.ChangedText
import app.translate.model.Formality
import app.translate.model.Languages
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.TextWithChanges
import app.translate.model.joinText
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.plus

interface TranslationScreenState : TranslationState {
   override val sourceText: SourceLanguage

   override val component: TextState2

   override val style: TargetLanguage

   override val target: SourceLanguage?

   override val isReady: Boolean

   val formality: Formality?

   // Ignores the state and returns every SourceLanguage entry.
   val alternatives: List<SourceLanguage>
      get() = SourceLanguage.entries

   val resultState: TranslationResult

   // Always throws, so callers must never reach it.
   val position: ItaTranslatorState.AlternativesState
      get() = throw IllegalStateException()

   // Staged text and a ready state both make the screen read-only.
   val isBusy: Boolean
      get() = component is TextState2.StagedText || isReady

   val selection: GlossaryMessage?

   /**
    * Returns null for an error result, or when no sentence has glossary highlights.
    */
   val highlights: TextWithChanges?
      get() = when (val result = resultState) {
         is TranslationResult.TranslationError -> null
         is TranslationResult.Translated -> {
            val changes = mutableListOf<ChangedText>()
            var offset = 0
            // Highlight ranges are relative to their sentence, so shift them by the preceding sentences' length.
            result.outputSentences.forEach { sentence ->
               sentence.glossaryHighlights?.forEach { highlight ->
                  changes.add(ChangedText(highlight.sourceText, highlight.range + offset))
               }
               // Example: with sentences of length 10 and 7, a highlight at 2..5 in the second
               // sentence becomes 12..15.
               offset += sentence.length
            }
            // The text is joined from the same sentences the offsets were computed over.
            changes.takeIf { it.isNotEmpty() }?.let { TextWithChanges(result.outputSentences.joinText(), it) }
         }
      }

   val suggestions: List<*>
      get() = emptyList<Any>()

   /**
    * True only when the result is ready and is a Translated with at least one output sentence.
    */
   val isExpanded: Boolean
      get() = isResultReady && (resultState as? TranslationResult.Translated)?.outputSentences?.isNotEmpty() == true

   // Fixed order: AUTOMATIC, FORMAL, INFORMAL.
   val history: List<Formality>
      get() = listOf(Formality.AUTOMATIC, Formality.FORMAL, Formality.INFORMAL)

   val notes: List<*>
      get() = emptyList<Any>()

   // The last flag is true only for a non-blank transcription.
   override val snapshot: Languages
      get() = Languages(sourceText, style, target, formality, !resultState.transcription.isNullOrBlank())

   /**
    * An error maps to Result.Error. Translated maps to Success with the text and the total
    * glossary highlight count; a null highlight list adds zero.
    */
   override val result: Result<SuccessfulTextTransformation, ApiError>
      get() = when (val result = resultState) {
         is TranslationResult.TranslationError -> Result.Error(result.error)
         is TranslationResult.Translated -> Result.Success(
            SuccessfulTextTransformation(result.text, result.outputSentences.sumOf { it.glossaryHighlights?.size ?: 0 })
         )
      }
}

/** The translator screen state under the name the saved-translations code uses. */
typealias TranslatorState = TranslationScreenState
