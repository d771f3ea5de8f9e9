package com.norlazo.mobiletranslator.translator.service

import analytics.mapper.EditEvent
import analytics.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import analytics.cameraTranslationEventData
import analytics.copyResultEventData
import analytics.dictationRecordingEventData
import analytics.formalityDropdownEventData
import analytics.fullTranslationEventData
import analytics.languageEventData
import analytics.partialTranslationEventData
import analytics.saveTranslationEventData
import analytics.shareSuccessEventData
import analytics.sourceTextBoxSelectionEventData
import analytics.speakerButtonEventData
import analytics.toTranslatorFormality
import analytics.toTranslatorLanguage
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
    override fun mapEvent(
        trackingEvent: TranslatorEvent,
        index: Int,
        textLength: Int,
        languages: Languages,
    ) = when (trackingEvent) {
        is TranslatorActionEvent -> editorEvent(trackingEvent, index, languages, textLength)
        is EditEvent -> partialTranslationEvent(trackingEvent, index, languages, textLength)
        is TranslatorEvent.LanguageEvent -> languageSelectionEvent(trackingEvent, languages)
        is TranslatorEvent.ImageInputEvent -> cameraEvent(trackingEvent, languages, textLength)
    }

    /**
     * Reads the current glossary settings on every call, so each event carries the glossary state
     * at the moment it is mapped, not when the mapper was created.
     */
    fun buildGlossaryData(textLength: Int, languages: Languages): GlossaryData =
        toGlossaryData(textLength, languages, glossarySettingsProvider.currentSettings())

    /**
     * The when has no else branch, so any new TranslatorActionEvent subtype must get a mapping
     * here before the code compiles. Branches that pair an EventID with null send only the ID,
     * with no payload. Both speaker branches share one EventID and differ only by the button
     * position. index is used only by DictationStopClicked; inputTextLength feeds only the
     * glossary data.
     */
    private fun editorEvent(
        event: TranslatorActionEvent,
        index: Int,
        languages: Languages,
        inputTextLength: Int,
    ) = when (event) {
        is TranslatorActionEvent.DeleteButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_DELETE_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorActionEvent.BackButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_BACK_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorActionEvent.SourceLanguageChanged ->
            EventID.EVENT_ID_TRANSLATOR_SOURCE_LANGUAGE_CHANGED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorActionEvent.TargetLanguageChanged ->
            EventID.EVENT_ID_TRANSLATOR_TARGET_LANGUAGE_CHANGED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorActionEvent.SwitchLanguageClicked ->
            EventID.EVENT_ID_TRANSLATOR_SWITCH_LANG_CLICKED to
                fullTranslationEventData(
                    TranslatorFullTranslationData(
                        toTranslatorLanguage(languages),
                        event.text,
                        toTranslatorFormality(languages.formality),
                        languages.languageState,
                        glossary_data = buildGlossaryData(inputTextLength, languages),
                    ),
                )

        is TranslatorActionEvent.ShareResult ->
            EventID.EVENT_ID_TRANSLATOR_SHARE_RESULT to
                copyResultEventData(
                    TranslatorCopyResultData(
                        toTranslatorLanguage(languages),
                        event.text,
                    ),
                )

        is TranslatorActionEvent.ShareSuccess ->
            EventID.EVENT_ID_TRANSLATOR_SHARE_SUCCESS to
                shareSuccessEventData(
                    TranslatorShareSuccessData(
                        toTranslatorLanguage(languages),
                        event.shareText,
                        event.shareTarget,
                    ),
                )

        is TranslatorActionEvent.CopyResult ->
            EventID.EVENT_ID_TRANSLATOR_COPY_RESULT to
                copyResultEventData(
                    TranslatorCopyResultData(
                        toTranslatorLanguage(languages),
                        event.text,
                    ),
                )

        is TranslatorActionEvent.SpeakerButtonSource ->
            EventID.EVENT_ID_TRANSLATOR_SPEAKER_BUTTON_CLICKED to
                speakerButtonEventData(
                    TranslatorSpeakerButtonData(
                        toTranslatorLanguage(languages),
                        TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_SOURCE,
                    ),
                )

        is TranslatorActionEvent.SpeakerButtonTarget ->
            EventID.EVENT_ID_TRANSLATOR_SPEAKER_BUTTON_CLICKED to
                speakerButtonEventData(
                    TranslatorSpeakerButtonData(
                        toTranslatorLanguage(languages),
                        TranslatorButtonPosition.TRANSLATOR_BUTTON_POSITION_TARGET,
                    ),
                )

        is TranslatorActionEvent.SaveTranslationClicked ->
            EventID.EVENT_ID_TRANSLATOR_SAVE_TRANSLATION_CLICKED to
                saveTranslationEventData(
                    SaveTranslationData(
                        toTranslatorLanguage(languages),
                        event.text,
                    ),
                )

        is TranslatorActionEvent.OpenSavedTranslationClicked ->
            EventID.EVENT_ID_SAVED_TRANSLATIONS_OPEN_TRANSLATION_CLICKED to null

        is TranslatorActionEvent.HistoryEntryClicked -> EventID.EVENT_ID_HISTORY_ENTRY_CLICKED to null

        is TranslatorActionEvent.UndoClicked ->
            EventID.EVENT_ID_TRANSLATOR_UNDO_CLICKED to null

        is TranslatorActionEvent.RedoClicked ->
            EventID.EVENT_ID_TRANSLATOR_REDO_CLICKED to null

        is TranslatorActionEvent.MicrophoneButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_MICROPHONE_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorActionEvent.DictationStopClicked ->
            EventID.EVENT_ID_DICTATION_MODAL_STOP_CLICKED to
                partialTranslationEventData(
                    TranslatorPartialTranslationData(
                        toTranslatorLanguage(languages),
                        index,
                        event.text,
                        toTranslatorFormality(languages.formality),
                        languages.languageState,
                        buildGlossaryData(inputTextLength, languages),
                    ),
                )

        is TranslatorActionEvent.DictationRecordingCompleted ->
            EventID.EVENT_ID_DICTATION_RECORDING_COMPLETED to
                dictationRecordingEventData(
                    DictationRecordingData(
                        toTranslatorLanguage(languages),
                        event.recordingId,
                    ),
                )

        is TranslatorActionEvent.FormalityDropdownClicked ->
            EventID.EVENT_ID_TRANSLATOR_FORMALITY_DROPDOWN_CLICKED to
                formalityDropdownEventData(
                    TranslatorFormalityDropdownClickedData(
                        toTranslatorLanguage(languages),
                        toTranslatorFormality(event.formality),
                    ),
                )

        is TranslatorActionEvent.PasteButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_PASTE_BUTTON_CLICKED to null

        is TranslatorActionEvent.SourceTextBoxSelected ->
            EventID.EVENT_ID_TRANSLATOR_SOURCE_TEXT_BOX_SELECTED to
                sourceTextBoxSelectionEventData(TranslatorSourceTextBoxSelectionData(event.selection))

        is TranslatorActionEvent.PreferencesButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_PREFERENCES_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))
    }

    /**
     * Full translations report the translated text length and no index. Edits report the index
     * instead. In both, event.newTextLength is the reported text length, while the textLength
     * argument only feeds the glossary data.
     */
    private fun partialTranslationEvent(
        event: EditEvent,
        index: Int,
        languages: Languages,
        textLength: Int,
    ) = when (event) {
        is EditEvent.FullTranslationEvent -> {
            // Same EventID as the camera TextTranslated branch, so typed and camera full
            // translations are reported under one ID.
            EventID.EVENT_ID_TRANSLATOR_FULL_TRANSLATION to
                fullTranslationEventData(
                    TranslatorFullTranslationData(
                        toTranslatorLanguage(languages),
                        event.newTextLength,
                        toTranslatorFormality(languages.formality),
                        languages.languageState,
                        event.translatedTextLength,
                        buildGlossaryData(textLength, languages),
                    ),
                )
        }

        is EditEvent.EditedEvent -> {
            // index is passed through unchanged from mapEvent.
            EventID.EVENT_ID_TRANSLATOR_PARTIAL_TRANSLATION to
                partialTranslationEventData(
                    TranslatorPartialTranslationData(
                        toTranslatorLanguage(languages),
                        index,
                        event.newTextLength,
                        toTranslatorFormality(languages.formality),
                        languages.languageState,
                        buildGlossaryData(textLength, languages),
                    ),
                )
        }
    }

    /**
     * Cancel sends no payload; the two selection buttons send only the current language pair.
     */
    private fun languageSelectionEvent(
        event: TranslatorEvent.LanguageEvent,
        languages: Languages,
    ) = when (event) {
        is TranslatorEvent.LanguageEvent.CancelButtonClicked ->
            EventID.EVENT_ID_LANGUAGE_SELECTION_CANCEL_BUTTON_CLICKED to null

        is TranslatorEvent.LanguageEvent.SourceLanguageSelectionButtonClicked ->
            EventID.EVENT_ID_SOURCE_LANGUAGE_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.LanguageEvent.TargetLanguageSelectionButtonClicked ->
            EventID.EVENT_ID_TARGET_LANGUAGE_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))
    }

    /**
     * Every branch except TextTranslated and TranslateAllText sends only the language pair.
     * TextTranslated takes its character counts from the event, but its glossary data still uses
     * the textLength argument.
     */
    private fun cameraEvent(
        event: TranslatorEvent.ImageInputEvent,
        languages: Languages,
        textLength: Int,
    ) = when (event) {
        is TranslatorEvent.ImageInputEvent.ImagesClicked ->
            EventID.EVENT_ID_TRANSLATOR_PHOTO_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.GalleryPhotoSelected ->
            EventID.EVENT_ID_TRANSLATOR_PHOTO_TRANSLATION_STARTED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.CameraClicked ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.DocumentClicked ->
            EventID.EVENT_ID_TRANSLATOR_DOCUMENT_BUTTON_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.CameraPictureCaptured ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_STARTED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.GalleryClicked ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_GALLERY to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.FlashlightToggled ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_FLASHLIGHT to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.ImageRotated ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_ROTATE to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.NavigatedBack ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_BACK to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.CameraEventBase ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_RETRY to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.TranslationOverlayClicked ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_OVERLAY_CLICKED to
                languageEventData(toTranslatorLanguage(languages))

        is TranslatorEvent.ImageInputEvent.TextTranslated ->
            EventID.EVENT_ID_TRANSLATOR_FULL_TRANSLATION to
                fullTranslationEventData(
                    TranslatorFullTranslationData(
                        toTranslatorLanguage(languages),
                        event.numberOfInputCharacters,
                        toTranslatorFormality(languages.formality),
                        languages.languageState,
                        event.numberOfOutputCharacters,
                        buildGlossaryData(textLength, languages),
                    ),
                )

        is TranslatorEvent.ImageInputEvent.TranslateAllText ->
            EventID.EVENT_ID_TRANSLATOR_CAMERA_TRANSLATION_TRANSLATE_ALL to
                cameraTranslationEventData(
                    TranslatorCameraTranslationData(
                        toTranslatorLanguage(languages),
                        event.numberOfCharacters,
                    ),
                )
    }
}
