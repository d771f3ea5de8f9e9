/*
 * Converts Write-screen analytics events into an EventID paired with optional EventData, with one
 * extension per event family, each called from TrackingEventMapper.convert. A null pair means the
 * event is not logged, while an ID paired with null data is logged with no payload. Most payloads
 * start from languages.toWriteLanguage() and either wrap it alone or place it in a typed record
 * that a wrap helper turns into EventData. Records are reused across IDs: ShareResult and
 * CopyResult both send WriteCopyResultData, and DictationStopClicked sends
 * WritePartialRephraseData, with position as the before count and its text as the after count.
 */
package com.norlazo.mobiletranslator.write.service

import analytics.mapper.EditEvent
import analytics.EventData
import analytics.mapper.TranslatorEvent.LanguageEvent
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.toWriteLanguage
import analytics.mapper.wrapWriteCopyResult
import analytics.mapper.wrapWriteDictationRecording
import analytics.mapper.wrapWriteFullRephrase
import analytics.mapper.wrapWriteLanguage
import analytics.mapper.wrapWritePartialRephrase
import analytics.mapper.wrapWriteShareSuccess
import analytics.mapper.wrapWriteSourceTextBoxSelection
import analytics.mapper.wrapWriteSpeakerButton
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

/**
 * Turns a Write event into its analytics ID and payload; null means nothing is sent. The when has
 * no else branch, so a new TranslatorActionEvent subtype must be handled here before it compiles. Among these
 * events only DictationStop uses position. Source and target speaker clicks share one ID and
 * differ only in the button position in their data. PasteButton sends its ID with no payload.
 */
fun TranslatorActionEvent.mapToEventPair(
    position: Int,
    languages: Languages,
): Pair<EventID, EventData?>? =
    when (this) {
        is TranslatorActionEvent.DeleteButtonClicked ->
            EventID.EVENT_ID_WRITE_DELETE_PRE_IMPROVED_TEXT_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapWriteLanguage()

        is TranslatorActionEvent.BackButtonClicked ->
            EventID.EVENT_ID_WRITE_BACK_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapWriteLanguage()

        is TranslatorActionEvent.TargetLanguageChanged ->
            EventID.EVENT_ID_WRITE_LANGUAGE_CHANGED to
                languages.toWriteLanguage().wrapWriteLanguage()

        is TranslatorActionEvent.ShareResult ->
            EventID.EVENT_ID_WRITE_SHARE_RESULT to
                WriteCopyResultData(
                    language_data = languages.toWriteLanguage(),
                    number_of_characters_target_field = text,
                ).wrapWriteCopyResult()

        is TranslatorActionEvent.ShareSuccess ->
            EventID.EVENT_ID_WRITE_SHARE_SUCCESS to
                WriteShareSuccessData(
                    language_data = languages.toWriteLanguage(),
                    number_of_characters_target_field = shareText,
                    destination_app = shareTarget,
                ).wrapWriteShareSuccess()

        is TranslatorActionEvent.CopyResult ->
            EventID.EVENT_ID_WRITE_COPY_RESULT to
                WriteCopyResultData(
                    language_data = languages.toWriteLanguage(),
                    number_of_characters_target_field = text,
                ).wrapWriteCopyResult()

        is TranslatorActionEvent.SpeakerButtonSource ->
            EventID.EVENT_ID_WRITE_SPEAKER_BUTTON_CLICKED to
                WriteSpeakerButtonData(
                    language_data = languages.toWriteLanguage(),
                    button_position = TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_SOURCE,
                ).wrapWriteSpeakerButton()

        is TranslatorActionEvent.SpeakerButtonTarget ->
            EventID.EVENT_ID_WRITE_SPEAKER_BUTTON_CLICKED to
                WriteSpeakerButtonData(
                    language_data = languages.toWriteLanguage(),
                    button_position = TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_TARGET,
                ).wrapWriteSpeakerButton()

        is TranslatorActionEvent.SaveTranslationClicked,
        is TranslatorActionEvent.OpenSavedTranslationClicked,
        -> {
            // SaveTranslationClicked and OpenSavedTranslationClicked produce no pair, like the
            // group in the last branch. convert therefore returns null for them and no event goes
            // out.
            null
        }

        is TranslatorActionEvent.MicrophoneButtonClicked ->
            EventID.EVENT_ID_WRITE_MICROPHONE_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapWriteLanguage()

        is TranslatorActionEvent.DictationStopClicked ->
            EventID.EVENT_ID_DICTATION_MODAL_STOP_CLICKED to
                WritePartialRephraseData(
                    language_data = languages.toWriteLanguage(),
                    number_of_characters_before = position,
                    number_of_characters_after = text,
                ).wrapWritePartialRephrase()

        is TranslatorActionEvent.DictationRecordingCompleted ->
            EventID.EVENT_ID_WRITE_DICTATION_RECORDING_COMPLETED to
                WriteDictationRecordingData(
                    language_data = languages.toWriteLanguage(),
                    recording_length_seconds = recordingId,
                ).wrapWriteDictationRecording()

        is TranslatorActionEvent.PasteButtonClicked ->
            EventID.EVENT_ID_WRITE_PASTE_BUTTON_CLICKED to null

        is TranslatorActionEvent.SourceTextBoxSelected ->
            EventID.EVENT_ID_WRITE_SOURCE_TEXT_BOX_SELECTED to
                WriteSourceTextBoxSelectionData(
                    number_of_characters = selection,
                ).wrapWriteSourceTextBoxSelection()

        is TranslatorActionEvent.SourceLanguageChanged,
        is TranslatorActionEvent.SwitchLanguageClicked,
        is TranslatorActionEvent.HistoryEntryClicked,
        is TranslatorActionEvent.UndoClicked,
        is TranslatorActionEvent.RedoClicked,
        is TranslatorActionEvent.FormalityDropdownClicked,
        is TranslatorActionEvent.PreferencesButtonClicked,
        -> null
    }

/**
 * Maps language-picker events. Cancel sends EVENT_ID_LANGUAGE_SELECTION_CANCEL_BUTTON_CLICKED with
 * no payload. The target-language button sends EVENT_ID_WRITE_LANGUAGE_BUTTON_CLICKED with the
 * current language data. The source-language button yields null, so it is not logged. Unlike the
 * other two mappers, this one takes no position. The when has no else branch, so every
 * LanguageEvent subtype must be named here before the code compiles.
 */
fun LanguageEvent.mapToEventPair(languages: Languages): Pair<EventID, EventData?>? =
    when (this) {
        is LanguageEvent.CancelButtonClicked ->
            EventID.EVENT_ID_LANGUAGE_SELECTION_CANCEL_BUTTON_CLICKED to null

        is LanguageEvent.TargetLanguageSelectionButtonClicked ->
            EventID.EVENT_ID_WRITE_LANGUAGE_BUTTON_CLICKED to
                languages.toWriteLanguage().wrapWriteLanguage()

        is LanguageEvent.SourceLanguageSelectionButtonClicked -> null
    }

/**
 * Maps text edits to rephrase events. Every branch builds a payload, so a pair returned here
 * always has non-null EventData. A full translation sends its new text length and input source. A
 * partial edit sends the position argument as the before count and newTextLength as the after
 * count; for example, position 12 and newTextLength 30 give before 12 and after 30. The Suppress
 * annotation silences the CyclomaticComplexMethod rule for this function only.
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
                    language_data = languages.toWriteLanguage(),
                    number_of_characters = newTextLength,
                    input_source = inputSource,
                ).wrapWriteFullRephrase()

        is EditEvent.EditedEvent ->
            EventID.EVENT_ID_WRITE_PARTIAL_REPHRASE to
                WritePartialRephraseData(
                    language_data = languages.toWriteLanguage(),
                    number_of_characters_before = position,
                    number_of_characters_after = newTextLength,
                ).wrapWritePartialRephrase()
    }
