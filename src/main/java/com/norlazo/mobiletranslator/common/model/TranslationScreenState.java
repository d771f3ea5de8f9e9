package com.norlazo.mobiletranslator.common.model;

import app.annotation.ItaTranslatorState;

import com.norlazo.mobiletranslator.core.model.Result;
import com.norlazo.mobiletranslator.core.util.TextRangeKt;

import app.glossary.model.GlossaryMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.translate.model.ChangedText;
import app.translate.model.Formality;
import app.translate.model.Languages;
import app.translate.model.Sentence;
import app.translate.model.SentenceDiffKt;
import app.translate.model.SourceLanguage;
import app.translate.model.TargetLanguage;
import app.translate.model.TextWithChanges;

public interface TranslationScreenState extends TranslationState {
   @Override
   SourceLanguage getSourceText();

   @Override
   TextState2 getComponent();

   @Override
   TargetLanguage getStyle();

   @Override
   SourceLanguage getTarget();

   @Override
   boolean isReady();

   Formality getFormality();

   List getAlternatives();

   TranslationResult getResultState();

   ItaTranslatorState.AlternativesState getPosition();

   boolean isBusy();

   GlossaryMessage getSelection();

   TextWithChanges getHighlights();

   List getSuggestions();

   boolean isExpanded();

   List getHistory();

   List getNotes();

   @Override
   Languages getSnapshot();

   /**
    * Static helpers that take the state as a parameter and compute a value from its own getters.
    */
   public abstract static class TranslationStateDefaults {
      public static List defaultAlternatives(TranslationScreenState state) {
         // Ignores the state and returns every SourceLanguage entry.
         return SourceLanguage.Companion.getEntries();
      }

      /**
       * True only when the result is ready and is a Translated with at least one output sentence.
       * An error result or a null sentence list gives false.
       */
      public static boolean hasSegments(TranslationScreenState state) {
         boolean ready = TranslationStateKt.isResultReady(state);
         boolean hasSegments = false;
         if (ready) {
            TranslationResult result = state.getResultState();
            TranslationResult.Translated translated;
            if (result instanceof TranslationResult.Translated) {
               translated = (TranslationResult.Translated)result;
            } else {
               translated = null;
            }

            Collection sentences;
            boolean notEmpty;
            if (translated != null && (sentences = translated.getOutputSentences()) != null) {
               notEmpty = !sentences.isEmpty();
            } else {
               notEmpty = false;
            }

            if (notEmpty) {
               hasSegments = true;
            }
         }

         return hasSegments;
      }

      public static boolean isReadOnly(TranslationScreenState state) {
         // Staged text and a ready state both make the screen read-only.
         return state.getComponent() instanceof TextState2.StagedText || state.isReady();
      }

      public static ItaTranslatorState.AlternativesState unsupported(TranslationScreenState state) {
         // Always throws, so callers must never reach it.
         throw new IllegalStateException();
      }

      /**
       * Returns null for an error result, or when no sentence has glossary highlights. A result
       * that is neither Translated nor TranslationError throws NoWhenBranchMatchedException.
       */
      public static TextWithChanges buildHighlightSet(TranslationScreenState state) {
         TranslationResult result = state.getResultState();
         boolean isError = result instanceof TranslationResult.TranslationError;
         TextWithChanges highlightSet = null;
         if (!isError) {
            if (!(result instanceof TranslationResult.Translated)) {
               throw new NoWhenBranchMatchedException();
            }

            List changes = new ArrayList<>();
            TranslationResult.Translated translated = (TranslationResult.Translated)result;
            Iterator iterator = translated.getOutputSentences().iterator();
            int offset = 0;

            // Highlight ranges are relative to their sentence, so shift them by the preceding sentences' length.
            while(iterator.hasNext()) {
               Sentence sentence = (Sentence)iterator.next();
               Iterable glossaryHighlights = sentence.getGlossaryHighlights();
               if (glossaryHighlights != null) {
                  for (Sentence.GlossaryHighlight highlight : (Iterable<Sentence.GlossaryHighlight>)glossaryHighlights) {
                     changes.add(new ChangedText(highlight.getSourceText(), TextRangeKt.offsetBy(highlight.getRange(), offset)));
                  }
               }

               // Example: with sentences of length 10 and 7, a highlight at 2..5 in the second
               // sentence becomes 12..15.
               offset += sentence.getLength();
            }

            if (!changes.isEmpty()) {
               // The text is joined from the same sentences the offsets were computed over.
               highlightSet = new TextWithChanges(SentenceDiffKt.joinText(translated.getOutputSentences()), changes);
            }
         }

         return highlightSet;
      }

      public static Languages buildSnapshot(TranslationScreenState state) {
         String transcription;
         // The last flag is true only for a non-blank transcription. Null, empty or
         // whitespace-only gives false.
         return new Languages(state.getSourceText(), state.getStyle(), state.getTarget(), state.getFormality(),
               !((transcription = state.getResultState().getTranscription()) == null || StringsKt.isBlank(transcription)));
      }

      public static Result buildResultState(TranslationScreenState state) {
         TranslationResult result = state.getResultState();
         Result outcome;
         // An error maps to Result.Error. Translated maps to Success with the text and the total
         // glossary highlight count.
         if (result instanceof TranslationResult.TranslationError) {
            outcome = new Result.Error(((TranslationResult.TranslationError)result).getError());
         } else {
            if (!(result instanceof TranslationResult.Translated)) {
               throw new NoWhenBranchMatchedException();
            }

            TranslationResult.Translated translated = (TranslationResult.Translated)result;
            String text = translated.getText();
            Iterator iterator = translated.getOutputSentences().iterator();
            int highlightCount = 0;

            while(iterator.hasNext()) {
               List highlights = ((Sentence)iterator.next()).getGlossaryHighlights();
               // A null highlight list adds zero. Example: counts 2, null and 3 give 5.
               highlightCount += highlights != null ? highlights.size() : 0;
            }

            SuccessfulTextTransformation transformation = new SuccessfulTextTransformation(text, highlightCount);
            outcome = new Result.Success(transformation);
         }

         return outcome;
      }

      public static List emptyHighlights(TranslationScreenState state) {
         return CollectionsKt.emptyList();
      }

      public static List formalityOptions(TranslationScreenState state) {
         // Fixed order: AUTOMATIC, FORMAL, INFORMAL.
         return CollectionsKt.listOf(new Formality[]{Formality.AUTOMATIC, Formality.FORMAL, Formality.INFORMAL});
      }

      public static List emptySegments(TranslationScreenState state) {
         return CollectionsKt.emptyList();
      }
   }
}
