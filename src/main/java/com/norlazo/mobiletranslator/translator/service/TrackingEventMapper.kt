/*
 * Turns each translator tracking event into a pair of an analytics EventID and a wrapped payload,
 * or null when the id alone is recorded. convert dispatches the four event families to one private
 * mapper each, and each mapper switches on the concrete subtype. Payloads are built from the
 * Languages plus fields of the event. Payloads that describe a translation also embed glossary
 * data from buildGlossaryData, which reads the glossary settings at the moment of each call. The
 * counts given to convert are passed on by position: characterCount becomes the index argument and
 * numGlossaryHighlights becomes the text-length argument.
 */
package com.norlazo.mobiletranslator.translator.service

import analytics.mapper.EditEvent
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import analytics.mapper.toFormalityMode
import analytics.mapper.toTranslatorLanguage
import analytics.mapper.wrapDictationRecording
import analytics.mapper.wrapSaveTranslation
import analytics.mapper.wrapTranslatorCameraTranslation
import analytics.mapper.wrapTranslatorCopyResult
import analytics.mapper.wrapTranslatorFormalityDropdownClicked
import analytics.mapper.wrapTranslatorFullTranslation
import analytics.mapper.wrapTranslatorLanguage
import analytics.mapper.wrapTranslatorPartialTranslation
import analytics.mapper.wrapTranslatorShareSuccess
import analytics.mapper.wrapTranslatorSourceTextBoxSelection
import analytics.mapper.wrapTranslatorSpeakerButton
import com.norlazo.mobiletranslator.dap.proto.android.DictationRecordingData
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.GlossaryData
import com.norlazo.mobiletranslator.dap.proto.android.SaveTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorButtonPosition
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorCameraTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorCopyResultData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorFormalityDropdownClickedData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorFullTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorPartialTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorShareSuccessData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorSourceTextBoxSelectionData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorSpeakerButtonData
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import app.statistics.mapping.TrackingEventConverter
import app.translate.model.Languages

/**
 * Converts [TranslatorEvent]s to [Pair]s of [EventID] and the event's tracking data.
 */
class TrackingEventMapper(
    private val glossarySettingsProvider: GlossarySettingsProvider,
) : TrackingEventConverter {

    /**
     * Mapping function for converting [TranslatorEvent]s to [Pair] of [EventID] and the event's tracking data
     */
    override fun convert(
        trackingEvent: TranslatorEvent,
        characterCount: Int,
        numGlossaryHighlights: Int,
        languages: Languages,
    ) = when (trackingEvent) {
        is TranslatorActionEvent -> editorEvent(trackingEvent, characterCount, languages, numGlossaryHighlights)
        is EditEvent -> partialTranslationEvent(trackingEvent, characterCount, languages, numGlossaryHighlights)
        is TranslatorEvent.LanguageEvent -> languageSelectionEvent(trackingEvent, languages)
        is TranslatorEvent.ImageInputEvent -> cameraEvent(trackingEvent, languages, numGlossaryHighlights)
    }

    /**
     * Calls currentValue() on every use rather than caching it, so each payload reflects the
     * glossary selection at mapping time. The textLength passed here ends up as the glossary
     * highlight count, not a text length.
     */
    fun buildGlossaryData(textLength: Int, languages: Languages): GlossaryData =
        toGlossaryData(textLength, languages, glossarySettingsProvider.currentValue())

    /**
     * index receives convert's characterCount and inputTextLength receives numGlossaryHighlights.
     * Only SwitchLanguageClicked and DictationStopClicked read glossary settings. Both speaker
     * buttons share one EventID and differ only in TranslatorButtonPosition. ShareResult and
     * CopyResult build the same payload type under different ids. OpenSavedTranslation,
     * HistoryEntry, Undo, Redo and Paste send no payload. FormalityDropdownClicked reports the
     * formality carried by the event, not languages.formality. SourceTextBoxSelected sends only
     * the selection, without the language pair.
     */
    private fun editorEvent(
        event: TranslatorActionEvent,
        index: Int,
        languages: Languages,
        inputTextLength: Int,
    ) = when (event) {
        is TranslatorActionEvent.DeleteButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_DELETE_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorActionEvent.BackButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_BACK_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorActionEvent.SourceLanguageChanged ->
            EventID.EVENT_ID_TRANSLATOR_SOURCE_LANGUAGE_CHANGED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorActionEvent.TargetLanguageChanged ->
            EventID.EVENT_ID_TRANSLATOR_TARGET_LANGUAGE_CHANGED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorActionEvent.SwitchLanguageClicked ->
            EventID.EVENT_ID_TRANSLATOR_SWITCH_LANG_CLICKED to
                TranslatorFullTranslationData(
                    languages.toTranslatorLanguage(),
                    event.text,
                    languages.formality.toFormalityMode(),
                    languages.transcriptionAvailable,
                    glossary_data = buildGlossaryData(inputTextLength, languages),
                ).wrapTranslatorFullTranslation()

        is TranslatorActionEvent.ShareResult ->
            EventID.EVENT_ID_TRANSLATOR_SHARE_RESULT to
                TranslatorCopyResultData(
                    languages.toTranslatorLanguage(),
                    event.text,
                ).wrapTranslatorCopyResult()

        is TranslatorActionEvent.ShareSuccess ->
            EventID.EVENT_ID_TRANSLATOR_SHARE_SUCCESS to
                TranslatorShareSuccessData(
                    languages.toTranslatorLanguage(),
                    event.shareText,
                    event.shareTarget,
                ).wrapTranslatorShareSuccess()

        is TranslatorActionEvent.CopyResult ->
            EventID.EVENT_ID_TRANSLATOR_COPY_RESULT to
                TranslatorCopyResultData(
                    languages.toTranslatorLanguage(),
                    event.text,
                ).wrapTranslatorCopyResult()

        is TranslatorActionEvent.SpeakerButtonSource ->
            EventID.EVENT_ID_TRANSLATOR_SPEAKER_BUTTON_CLICKED to
                TranslatorSpeakerButtonData(
                    languages.toTranslatorLanguage(),
                    TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_SOURCE,
                ).wrapTranslatorSpeakerButton()

        is TranslatorActionEvent.SpeakerButtonTarget ->
            EventID.EVENT_ID_TRANSLATOR_SPEAKER_BUTTON_CLICKED to
                TranslatorSpeakerButtonData(
                    languages.toTranslatorLanguage(),
                    TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_TARGET,
                ).wrapTranslatorSpeakerButton()

        is TranslatorActionEvent.SaveTranslationClicked ->
            EventID.EVENT_ID_TRANSLATOR_SAVE_TRANSLATION_CLICKED to
                SaveTranslationData(
                    languages.toTranslatorLanguage(),
                    event.text,
                ).wrapSaveTranslation()

        is TranslatorActionEvent.OpenSavedTranslationClicked ->
            EventID.EVENT_ID_SAVED_TRANSLATIONS_OPEN_TRANSLATION_CLICKED to null

        is TranslatorActionEvent.HistoryEntryClicked -> EventID.EVENT_ID_HISTORY_ENTRY_CLICKED to null

        is TranslatorActionEvent.UndoClicked ->
            EventID.EVENT_ID_TRANSLATOR_UNDO_CLICKED to null

        is TranslatorActionEvent.RedoClicked ->
            EventID.EVENT_ID_TRANSLATOR_REDO_CLICKED to null

        is TranslatorActionEvent.MicrophoneButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_MICROPHONE_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorActionEvent.DictationStopClicked ->
            EventID.EVENT_ID_DICTATION_MODAL_STOP_CLICKED to
                TranslatorPartialTranslationData(
                    languages.toTranslatorLanguage(),
                    index,
                    event.text,
                    languages.formality.toFormalityMode(),
                    languages.transcriptionAvailable,
                    buildGlossaryData(inputTextLength, languages),
                ).wrapTranslatorPartialTranslation()

        is TranslatorActionEvent.DictationRecordingCompleted ->
            EventID.EVENT_ID_DICTATION_RECORDING_COMPLETED to
                DictationRecordingData(
                    languages.toTranslatorLanguage(),
                    event.recordingId,
                ).wrapDictationRecording()

        is TranslatorActionEvent.FormalityDropdownClicked ->
            EventID.EVENT_ID_TRANSLATOR_FORMALITY_DROPDOWN_CLICKED to
                TranslatorFormalityDropdownClickedData(
                    languages.toTranslatorLanguage(),
                    event.formality.toFormalityMode(),
                ).wrapTranslatorFormalityDropdownClicked()

        is TranslatorActionEvent.PasteButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_PASTE_BUTTON_CLICKED to null

        is TranslatorActionEvent.SourceTextBoxSelected ->
            EventID.EVENT_ID_TRANSLATOR_SOURCE_TEXT_BOX_SELECTED to
                TranslatorSourceTextBoxSelectionData(event.selection).wrapTranslatorSourceTextBoxSelection()

        is TranslatorActionEvent.PreferencesButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_PREFERENCES_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()
    }

    /**
     * Splits text edits into full and partial translation events. Here index is convert's
     * characterCount and textLength is its numGlossaryHighlights. Both branches attach glossary
     * data built from that highlight count.
     */
    private fun partialTranslationEvent(
        event: EditEvent,
        index: Int,
        languages: Languages,
        textLength: Int,
    ) = when (event) {
        is EditEvent.FullTranslationEvent -> {
            // A full translation records the event's newTextLength and inputSource and carries no
            // index.
            EventID.EVENT_ID_TRANSLATOR_FULL_TRANSLATION to
                TranslatorFullTranslationData(
                    languages.toTranslatorLanguage(),
                    event.newTextLength,
                    languages.formality.toFormalityMode(),
                    languages.transcriptionAvailable,
                    event.inputSource,
                    buildGlossaryData(textLength, languages),
                ).wrapTranslatorFullTranslation()
        }

        is EditEvent.EditedEvent -> {
            // A partial translation puts index before newTextLength. For example, convert called
            // with characterCount 12 and numGlossaryHighlights 3 yields index 12 here and a
            // glossary highlight count of 3.
            EventID.EVENT_ID_TRANSLATOR_PARTIAL_TRANSLATION to
                TranslatorPartialTranslationData(
                    languages.toTranslatorLanguage(),
                    index,
                    event.newTextLength,
                    languages.formality.toFormalityMode(),
                    languages.transcriptionAvailable,
                    buildGlossaryData(textLength, languages),
                ).wrapTranslatorPartialTranslation()
        }
    }

    /**
     * Language picker events carry no glossary data. Cancel sends the id alone, and the source and
     * target buttons send only the current language pair.
     */
    private fun languageSelectionEvent(
        event: TranslatorEvent.LanguageEvent,
        languages: Languages,
    ) = when (event) {
        is TranslatorEvent.LanguageEvent.CancelButtonClicked ->
            EventID.EVENT_ID_LANGUAGE_SELECTION_CANCEL_BUTTON_CLICKED to null

        is TranslatorEvent.LanguageEvent.SourceLanguageSelectionButtonClicked ->
            EventID.EVENT_ID_SOURCE_LANGUAGE_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.LanguageEvent.TargetLanguageSelectionButtonClicked ->
            EventID.EVENT_ID_TARGET_LANGUAGE_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()
    }

    /**
     * Most image-input events send just the language pair under their own id. Branches are tested
     * top to bottom, so an event that is a CameraEventBase gets the retry id unless an earlier
     * branch matched it first. TextTranslated reuses the full-translation EventID used for text
     * edits, putting numberOfInputCharacters in the text-length slot and adding glossary data from
     * the highlight count. TranslateAllText reports only its character count.
     */
    private fun cameraEvent(
        event: TranslatorEvent.ImageInputEvent,
        languages: Languages,
        textLength: Int,
    ) = when (event) {
        is TranslatorEvent.ImageInputEvent.ImagesClicked ->
            EventID.EVENT_ID_TRANSLATOR_PHOTO_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.GalleryPhotoSelected ->
            EventID.EVENT_ID_TRANSLATOR_PHOTO_TRANSLATION_STARTED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.CameraClicked ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.DocumentClicked ->
            EventID.EVENT_ID_TRANSLATOR_DOCUMENT_BUTTON_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.CameraPictureCaptured ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_STARTED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.GalleryClicked ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_GALLERY to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.FlashlightToggled ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_FLASHLIGHT to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.ImageRotated ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_ROTATE to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.NavigatedBack ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_BACK to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.CameraEventBase ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_RETRY to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.TranslationOverlayClicked ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_OVERLAY_CLICKED to
                languages.toTranslatorLanguage().wrapTranslatorLanguage()

        is TranslatorEvent.ImageInputEvent.TextTranslated ->
            EventID.EVENT_ID_TRANSLATOR_FULL_TRANSLATION to
                TranslatorFullTranslationData(
                    languages.toTranslatorLanguage(),
                    event.numberOfInputCharacters,
                    languages.formality.toFormalityMode(),
                    languages.transcriptionAvailable,
                    event.inputSource,
                    buildGlossaryData(textLength, languages),
                ).wrapTranslatorFullTranslation()

        is TranslatorEvent.ImageInputEvent.TranslateAllText ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_TRANSLATE_ALL to
                TranslatorCameraTranslationData(
                    languages.toTranslatorLanguage(),
                    event.numberOfCharacters,
                ).wrapTranslatorCameraTranslation()
    }
}
