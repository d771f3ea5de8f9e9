package com.norlazo.mobiletranslator.write.service

import analytics.mapper.EditEvent
import analytics.EventData
import analytics.mapper.TranslatorEvent.LanguageEvent
import analytics.mapper.WriteEvent
import analytics.wrapMostSpecific
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorButtonPosition
import com.norlazo.mobiletranslator.dap.proto.android.WriteCopyResultData
import com.norlazo.mobiletranslator.dap.proto.android.WriteDictationRecordingData
import com.norlazo.mobiletranslator.dap.proto.android.WriteFullRephraseData
import com.norlazo.mobiletranslator.dap.proto.android.WritePartialRephraseData
import com.norlazo.mobiletranslator.dap.proto.android.WriteShareSuccessData
import com.norlazo.mobiletranslator.dap.proto.android.WriteSourceTextBoxSelectionData
import com.norlazo.mobiletranslator.dap.proto.android.WriteSpeakerButtonData
import app.translate.model.Languages
import writemodel.toWriteLanguage

/**
 * Turns a Write event into its analytics ID and payload; null means nothing is sent. The when has
 * no else branch, so a new WriteEvent subtype must be handled here before it compiles. Among these
 * events only DictationStop uses position. Source and target speaker clicks share one ID and
 * differ only in the button position in their data. PasteButton sends its ID with no payload.
 */
fun WriteEvent.mapToEventPair(
    position: Int,
    languages: Languages,
): Pair<EventID, EventData?>? =
    when (this) {
        is WriteEvent.DeletePreImprovedText ->
            EventID.EVENT_ID_WRITE_DELETE_PRE_IMPROVED_TEXT_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapMostSpecific()

        is WriteEvent.BackButtonClicked ->
            EventID.EVENT_ID_WRITE_BACK_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapMostSpecific()

        is WriteEvent.LanguageChanged ->
            EventID.EVENT_ID_WRITE_LANGUAGE_CHANGED to
                languages.toWriteLanguage().wrapMostSpecific()

        is WriteEvent.ShareResult ->
            EventID.EVENT_ID_WRITE_SHARE_RESULT to
                WriteCopyResultData(
                    writeLanguage = languages.toWriteLanguage(),
                    resultType = resultType,
                ).wrapMostSpecific()

        is WriteEvent.ShareSuccess ->
            EventID.EVENT_ID_WRITE_SHARE_SUCCESS to
                WriteShareSuccessData(
                    writeLanguage = languages.toWriteLanguage(),
                    shareType = shareType,
                    shareTarget = shareTarget,
                ).wrapMostSpecific()

        is WriteEvent.CopyResult ->
            EventID.EVENT_ID_WRITE_COPY_RESULT to
                WriteCopyResultData(
                    writeLanguage = languages.toWriteLanguage(),
                    resultType = resultType,
                ).wrapMostSpecific()

        is WriteEvent.SpeakerButtonSource ->
            EventID.EVENT_ID_WRITE_SPEAKER_BUTTON_CLICKED to
                WriteSpeakerButtonData(
                    writeLanguage = languages.toWriteLanguage(),
                    translatorButtonPosition = TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_SOURCE,
                ).wrapMostSpecific()

        is WriteEvent.SpeakerButtonTarget ->
            EventID.EVENT_ID_WRITE_SPEAKER_BUTTON_CLICKED to
                WriteSpeakerButtonData(
                    writeLanguage = languages.toWriteLanguage(),
                    translatorButtonPosition = TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_TARGET,
                ).wrapMostSpecific()

        is WriteEvent.IgnoredSecond,
        is WriteEvent.Ignored,
        -> {
            // Ignored events, like the group of lifecycle and mode events below, produce no
            // analytics event.
            null
        }

        is WriteEvent.Microphone ->
            EventID.EVENT_ID_WRITE_MICROPHONE_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapMostSpecific()

        is WriteEvent.DictationStop ->
            EventID.EVENT_ID_DICTATION_MODAL_STOP_CLICKED to
                WritePartialRephraseData(
                    writeLanguage = languages.toWriteLanguage(),
                    writeLanguagePosition = position,
                    textLength = text,
                ).wrapMostSpecific()

        is WriteEvent.DictationRecordingCompleted ->
            EventID.EVENT_ID_WRITE_DICTATION_RECORDING_COMPLETED to
                WriteDictationRecordingData(
                    writeLanguage = languages.toWriteLanguage(),
                    durationSeconds = duration,
                ).wrapMostSpecific()

        is WriteEvent.PasteButton ->
            EventID.EVENT_ID_WRITE_PASTE_BUTTON_CLICKED to null

        is WriteEvent.SourceTextBoxSelected ->
            EventID.EVENT_ID_WRITE_SOURCE_TEXT_BOX_SELECTED to
                WriteSourceTextBoxSelectionData(
                    sourceTextBoxSelection = selection,
                ).wrapMostSpecific()

        is WriteEvent.ModeChanged,
        is WriteEvent.ToneChanged,
        is WriteEvent.RephraseStarted,
        is WriteEvent.Dismissed,
        is WriteEvent.Opened,
        is WriteEvent.Scrolled,
        is WriteEvent.Closed,
        -> null
    }

/**
 * Only the target-language button is reported, with the current Write language. Source-language
 * clicks produce nothing, and cancel sends its ID without data.
 */
fun LanguageEvent.mapToEventPair(languages: Languages): Pair<EventID, EventData?>? =
    when (this) {
        is LanguageEvent.CancelButtonClicked ->
            EventID.EVENT_ID_LANGUAGE_SELECTION_CANCEL_BUTTON_CLICKED to null

        is LanguageEvent.TargetLanguageSelectionButtonClicked ->
            EventID.EVENT_ID_WRITE_LANGUAGE_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapMostSpecific()

        is LanguageEvent.SourceLanguageSelectionButtonClicked -> null
    }

/**
 * Unlike the other mappers, the payload here is never null: both rephrase events always carry the
 * Write language and the new text length.
 */
@Suppress("CyclomaticComplexMethod")
fun EditEvent.mapToEventPair(
    position: Int,
    languages: Languages,
): Pair<EventID, EventData>? =
    when (this) {
        is EditEvent.FullTranslationEvent ->
            EventID.EVENT_ID_WRITE_FULL_REPHRASE to
                WriteFullRephraseData(
                    writeLanguage = languages.toWriteLanguage(),
                    textLength = newTextLength,
                    inputSource = inputSource,
                ).wrapMostSpecific()

        is EditEvent.EditedEvent ->
            EventID.EVENT_ID_WRITE_PARTIAL_REPHRASE to
                WritePartialRephraseData(
                    writeLanguage = languages.toWriteLanguage(),
                    writeLanguagePosition = position,
                    textLength = newTextLength,
                ).wrapMostSpecific()
    }
