/*
 * Wraps each analytics payload message in a Wire OneOf tagged with its AndroidStatistic
 * additional-data key, so a caller can fill a statistic's one-of field from the payload alone.
 * Every function is a pure extension on one payload type and returns a new OneOf whose value is
 * the receiver itself, with no checks. A OneOf holds one key and one value, so each result stands
 * for a single case of that field. The two language payloads are the ones toTranslatorLanguage and
 * toWriteLanguage build.
 */
package analytics.mapper

import com.norlazo.mobiletranslator.dap.proto.android.AccountData
import com.norlazo.mobiletranslator.dap.proto.android.AlternativeClickedData
import com.norlazo.mobiletranslator.dap.proto.android.AlternativesDisplayedData
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.ConversationData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationSettingsAutoPlaybackData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationSettingsDetectSilenceData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationTextInputData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationVoiceInputData
import com.norlazo.mobiletranslator.dap.proto.android.DictationRecordingData
import com.norlazo.mobiletranslator.dap.proto.android.DocumentMetaData
import com.norlazo.mobiletranslator.dap.proto.android.ErrorData
import com.norlazo.mobiletranslator.dap.proto.android.HomeScreenTabSelectionData
import com.norlazo.mobiletranslator.dap.proto.android.SaveTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.SavedTranslationsData
import com.norlazo.mobiletranslator.dap.proto.android.TranslationHistoryData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorCameraTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorCopyResultData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorFormalityDropdownClickedData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorFullTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorPartialTranslationData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorShareSuccessData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorSourceTextBoxSelectionData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorSpeakerButtonData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorTargetTextBoxClickData
import com.norlazo.mobiletranslator.dap.proto.android.WhatsNewCTAClickedData
import com.norlazo.mobiletranslator.dap.proto.android.WriteCopyResultData
import com.norlazo.mobiletranslator.dap.proto.android.WriteDictationRecordingData
import com.norlazo.mobiletranslator.dap.proto.android.WriteFullRephraseData
import com.norlazo.mobiletranslator.dap.proto.android.WriteLanguageData
import com.norlazo.mobiletranslator.dap.proto.android.WritePartialRephraseData
import com.norlazo.mobiletranslator.dap.proto.android.WriteShareSuccessData
import com.norlazo.mobiletranslator.dap.proto.android.WriteSourceTextBoxSelectionData
import com.norlazo.mobiletranslator.dap.proto.android.WriteSpeakerButtonData
import com.norlazo.mobiletranslator.dap.proto.android.WriteStyleSelectedData
import com.squareup.wire.OneOf

/**
 * The Write wrappers use WRITE_ keys. Copy result, share success, speaker button, source text box
 * and language also exist as Translator payloads below under other keys, so the payload type, not
 * the screen, decides which case is set.
 */
fun WriteCopyResultData.wrapWriteCopyResult() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_COPY_RESULT_DATA,
    this
)

/**
 * WriteDictationRecordingData and DictationRecordingData further down are separate types with
 * separate keys, so wrapping one never yields the other's case.
 */
fun WriteDictationRecordingData.wrapWriteDictationRecording() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_DICTATION_RECORDING_DATA,
    this
)

/**
 * Full and partial rephrase payloads go under two keys, so a reader tells them apart by which case
 * is set.
 */
fun WriteFullRephraseData.wrapWriteFullRephrase() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_FULL_REPHRASE_DATA,
    this
)

/**
 * Expects the payload from toWriteLanguage, which carries only the output language name.
 */
fun WriteLanguageData.wrapWriteLanguage() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_LANGUAGE_DATA,
    this
)

fun WritePartialRephraseData.wrapWritePartialRephrase() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_PARTIAL_REPHRASE_DATA,
    this
)

fun WriteShareSuccessData.wrapWriteShareSuccess() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_SHARE_SUCCESS_DATA,
    this
)

fun WriteSourceTextBoxSelectionData.wrapWriteSourceTextBoxSelection() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_SOURCE_TEXT_BOX_SELECTION_DATA,
    this
)

fun WriteSpeakerButtonData.wrapWriteSpeakerButton() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_SPEAKER_BUTTON_DATA,
    this
)

/**
 * This is the last Write wrapper; the ones below use keys without the WRITE_ prefix.
 */
fun WriteStyleSelectedData.wrapWriteStyleSelected() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WRITE_STYLE_SELECTED_DATA,
    this
)

/**
 * Like every wrapper here, this sets nothing on a statistic by itself and only returns the key and
 * payload pair.
 */
fun AccountData.wrapAccount() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_ACCOUNT_DATA,
    this
)

fun AlternativeClickedData.wrapAlternativeClicked() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_ALTERNATIVE_CLICKED_DATA,
    this
)

fun AlternativesDisplayedData.wrapAlternativesDisplayed() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_ALTERNATIVES_DISPLAYED_DATA,
    this
)

/**
 * Conversation data, its two settings payloads and its text and voice input payloads each get
 * their own key, five in all.
 */
fun ConversationData.wrapConversation() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_CONVERSATION_DATA,
    this
)

fun ConversationSettingsAutoPlaybackData.wrapConversationSettingsAutoPlayback() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_CONVERSATION_SETTINGS_AUTO_PLAYBACK_DATA,
    this
)

fun ConversationSettingsDetectSilenceData.wrapConversationSettingsDetectSilence() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_CONVERSATION_SETTINGS_DETECT_SILENCE_DATA,
    this
)

fun ConversationTextInputData.wrapConversationTextInput() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_CONVERSATION_TEXT_INPUT_DATA,
    this
)

fun ConversationVoiceInputData.wrapConversationVoiceInput() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_CONVERSATION_VOICE_INPUT_DATA,
    this
)

fun DictationRecordingData.wrapDictationRecording() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_DICTATION_RECORDING_DATA,
    this
)

fun DocumentMetaData.wrapDocumentMeta() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_DOCUMENT_META_DATA,
    this
)

fun ErrorData.wrapError() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_ERROR_DATA,
    this
)

fun HomeScreenTabSelectionData.wrapHomeScreenTabSelection() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_HOME_SCREEN_TAB_SELECTION_DATA,
    this
)

/**
 * SaveTranslationData and SavedTranslationsData differ by one word in name but are separate types
 * under separate keys, so check the receiver type when choosing between them.
 */
fun SaveTranslationData.wrapSaveTranslation() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_SAVE_TRANSLATION_DATA,
    this
)

fun SavedTranslationsData.wrapSavedTranslations() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_SAVED_TRANSLATIONS_DATA,
    this
)

fun TranslationHistoryData.wrapTranslationHistory() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATION_HISTORY_DATA,
    this
)

fun TranslatorCameraTranslationData.wrapTranslatorCameraTranslation() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_CAMERA_TRANSLATION_DATA,
    this
)

fun TranslatorCopyResultData.wrapTranslatorCopyResult() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_COPY_RESULT_DATA,
    this
)

fun TranslatorFormalityDropdownClickedData.wrapTranslatorFormalityDropdownClicked() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_FORMALITY_DROPDOWN_CLICKED_DATA,
    this
)

/**
 * Full and partial translation payloads, like the Write rephrase pair, use two keys.
 */
fun TranslatorFullTranslationData.wrapTranslatorFullTranslation() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_FULL_TRANSLATION_DATA,
    this
)

/**
 * Expects the payload from toTranslatorLanguage. It holds the chosen source language name, or
 * under autodetect the detected name passed through orEmpty, then the output name and the
 * autodetect flag.
 */
fun TranslatorLanguageData.wrapTranslatorLanguage() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_LANGUAGE_DATA,
    this
)

fun TranslatorPartialTranslationData.wrapTranslatorPartialTranslation() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_PARTIAL_TRANSLATION_DATA,
    this
)

fun TranslatorShareSuccessData.wrapTranslatorShareSuccess() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_SHARE_SUCCESS_DATA,
    this
)

fun TranslatorSourceTextBoxSelectionData.wrapTranslatorSourceTextBoxSelection() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_SOURCE_TEXT_BOX_SELECTION_DATA,
    this
)

fun TranslatorSpeakerButtonData.wrapTranslatorSpeakerButton() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_SPEAKER_BUTTON_DATA,
    this
)

fun TranslatorTargetTextBoxClickData.wrapTranslatorTargetTextBoxClick() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_TRANSLATOR_TARGET_TEXT_BOX_CLICK_DATA,
    this
)

/**
 * Each payload type has one wrapper here and each wrapper its own key, so a new payload type gets
 * no key from this code until a wrapper of the same shape is added.
 */
fun WhatsNewCTAClickedData.wrapWhatsNewCTAClicked() = OneOf(
    AndroidStatistic.ADDITIONAL_DATA_WHATS_NEW_CTA_CLICKED_DATA,
    this
)
