/*
 * Turns UI analytics events into the pair an AndroidStatistic record needs: an EventID naming what
 * happened and, when the event carries data, a Wire OneOf holding one Additional_data case. Each
 * function is an extension on one UiEvent branch and works the same way. A when over the receiver
 * picks the EventID, and branches with fields build a proto message such as AccountData or
 * ErrorData and pass it through the matching wrap helper to get the OneOf. A null second element
 * means the record carries no additional data. Apart from two lookups in mapErrorAction, the whens
 * have no else branch, so adding a case to one of these event types needs a new branch here or the
 * build fails. The functions keep no state and read only their receiver, so they can be called in
 * any order.
 */
package analytics.mapper

import com.norlazo.mobiletranslator.core.model.RecoveryAction
import com.norlazo.mobiletranslator.dap.proto.android.AccountData
import com.norlazo.mobiletranslator.dap.proto.android.AlternativeClickedData
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AlternativeType
import com.norlazo.mobiletranslator.dap.proto.android.AlternativesDisplayedData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationSettingsAutoPlaybackData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationSettingsDetectSilenceData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationTextInputData
import com.norlazo.mobiletranslator.dap.proto.android.ConversationVoiceInputData
import com.norlazo.mobiletranslator.dap.proto.android.DocumentMetaData
import com.norlazo.mobiletranslator.dap.proto.android.ErrorData
import com.norlazo.mobiletranslator.dap.proto.android.ErrorType
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.HomeScreenTab
import com.norlazo.mobiletranslator.dap.proto.android.HomeScreenTabSelectionData
import com.norlazo.mobiletranslator.dap.proto.android.IntegrityErrorType
import com.norlazo.mobiletranslator.dap.proto.android.SavedTranslationsData
import com.norlazo.mobiletranslator.dap.proto.android.TranslationHistoryData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorTargetTextBoxClickData
import com.norlazo.mobiletranslator.dap.proto.android.WhatsNewCTAClickedData
import com.norlazo.mobiletranslator.dap.proto.android.WriteStyleSelectedData
import com.squareup.wire.OneOf

/**
 * Login, logout and session start all carry the same AccountData built from the event's accountId,
 * so the three records differ only in their EventID.
 */
internal fun UiEvent.SessionEvent.mapSessionAuthState(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.SessionEvent.LoggedIn -> EventID.EVENT_ID_LOGGED_IN to AccountData(accountId).wrapAccount()
        is UiEvent.SessionEvent.LoggedOut ->
            EventID.EVENT_ID_LOGGED_OUT to AccountData(accountId).wrapAccount()

        is UiEvent.SessionEvent.SessionStarted ->
            EventID.EVENT_ID_SESSION_STARTED to AccountData(accountId).wrapAccount()
    }
}

/**
 * The when yields only the EventID, and the pair is formed after it with `to null`, so no settings
 * click carries a payload. Giving one branch data means building the pair inside each branch
 * instead, as mapGlossaryAction does.
 */
internal fun UiEvent.SettingsEvent.mapSettingsAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.SettingsEvent.Login -> EventID.EVENT_ID_SETTINGS_LOGIN_CLICKED
        UiEvent.SettingsEvent.Logout -> EventID.EVENT_ID_SETTINGS_LOGOUT_CLICKED
        UiEvent.SettingsEvent.SignUp -> EventID.EVENT_ID_SETTINGS_SIGNUP_CLICKED
        // SignUpSuccessDialog sits among the settings clicks but maps to a FREE_ACCOUNTS display
        // ID rather than a SETTINGS one.
        UiEvent.SettingsEvent.SignUpSuccessDialog -> EventID.EVENT_ID_FREE_ACCOUNTS_SIGNUP_SUCCESS_DISPLAYED

        UiEvent.SettingsEvent.VoiceSpeed -> EventID.EVENT_ID_SETTINGS_VOICE_SPEED_CLICKED
        UiEvent.SettingsEvent.PrivacySettings -> EventID.EVENT_ID_SETTINGS_PRIVACY_SETTINGS_CLICKED

        UiEvent.SettingsEvent.Privacy -> EventID.EVENT_ID_SETTINGS_PRIVACY_CLICKED
        UiEvent.SettingsEvent.Terms -> EventID.EVENT_ID_SETTINGS_TERMS_CLICKED
        UiEvent.SettingsEvent.Publisher -> EventID.EVENT_ID_SETTINGS_PUBLISHER_CLICKED
        UiEvent.SettingsEvent.Rate -> EventID.EVENT_ID_SETTINGS_RATE_CLICKED
        UiEvent.SettingsEvent.HelpCenter -> EventID.EVENT_ID_SETTINGS_HELPCENTER_CLICKED
        UiEvent.SettingsEvent.ShareWithFriends -> EventID.EVENT_ID_SETTINGS_SHARE_WITH_FRIENDS_CLICKED
        UiEvent.SettingsEvent.OpenSource -> EventID.EVENT_ID_SETTINGS_OPEN_SOURCE_LICENSES_CLICKED
        UiEvent.SettingsEvent.TranslationHistory -> EventID.EVENT_ID_SETTINGS_TRANSLATION_HISTORY_CLICKED
        // PriteZo maps into the TRANSLATE_ANYWHERE family of IDs, the same family mapPriteZoAction
        // emits for floating icon events.
        UiEvent.SettingsEvent.PriteZo -> EventID.EVENT_ID_SETTINGS_TRANSLATE_ANYWHERE_CLICKED
        // This is the deletion click only; whether the deletion then succeeded or failed is
        // recorded separately by mapAccountDeletionResult.
        UiEvent.SettingsEvent.AccountDeletion -> EventID.EVENT_ID_SETTINGS_ACCOUNT_DELETION
    } to null
}

/**
 * Records the translated text length as number_of_characters and whether the input method (IME) is
 * visible as is_keyboard_open. TargetTextBoxClicked is the only branch, so every target text event
 * produces this ID with this payload.
 */
internal fun UiEvent.TargetTextEvent.mapTargetTextBoxAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.TargetTextEvent.TargetTextBoxClicked ->
            EventID.EVENT_ID_TRANSLATOR_TARGET_TEXT_BOX_CLICKED to
                TranslatorTargetTextBoxClickData(number_of_characters = translatedTextLength, is_keyboard_open = isImeVisible).wrapTranslatorTargetTextBoxClick()
    }
}

/**
 * fileType and fileSizeBytes are copied into DocumentMetaData unchanged, with no unit conversion
 * here, so the event must already hold a byte count for file_size_bytes to be right.
 */
internal fun UiEvent.DocumentEvent.mapOcrDocumentAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.DocumentEvent.DocumentStarted ->
            EventID.EVENT_ID_TRANSLATOR_OCR_DOCUMENT_TRANSLATION_STARTED to
                DocumentMetaData(file_type = this.fileType, file_size_bytes = this.fileSizeBytes).wrapDocumentMeta()
    }
}

/**
 * Glossary actions carry no data, and each branch pairs its EventID with null directly rather than
 * through a shared trailing `to null`.
 */
internal fun UiEvent.GlossaryEvent.mapGlossaryAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.GlossaryEvent.GlossaryButtonClicked ->
            EventID.EVENT_ID_TRANSLATOR_GLOSSARY_BUTTON_CLICKED to null

        UiEvent.GlossaryEvent.GlossarySelected ->
            EventID.EVENT_ID_TRANSLATOR_GLOSSARY_SELECTED to null

        UiEvent.GlossaryEvent.GlossaryDisabled ->
            EventID.EVENT_ID_TRANSLATOR_GLOSSARY_DISABLED to null
    }
}

/**
 * Seven floating icon events map one to one onto TRANSLATE_ANYWHERE IDs. The mapping is built like
 * mapSettingsAction: the when returns only the EventID, and the `to null` after it applies to
 * every branch.
 */
internal fun UiEvent.FloatingIconEvent.mapPriteZoAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        // The announcement's button and close clicks both map to STICKY_FOOTER IDs.
        UiEvent.FloatingIconEvent.AnnouncementButtonClicked -> EventID.EVENT_ID_TRANSLATE_ANYWHERE_STICKY_FOOTER_BUTTON_CLICKED
        UiEvent.FloatingIconEvent.AnnouncementCloseClicked -> EventID.EVENT_ID_TRANSLATE_ANYWHERE_STICKY_FOOTER_EXIT_CLICKED
        UiEvent.FloatingIconEvent.Enabled -> EventID.EVENT_ID_TRANSLATE_ANYWHERE_ENABLED
        UiEvent.FloatingIconEvent.Disabled -> EventID.EVENT_ID_TRANSLATE_ANYWHERE_DISABLED
        UiEvent.FloatingIconEvent.FloatingIconClicked -> EventID.EVENT_ID_TRANSLATE_ANYWHERE_FLOATING_BUTTON_CLICKED
        UiEvent.FloatingIconEvent.NotificationHideIconClicked -> EventID.EVENT_ID_TRANSLATE_ANYWHERE_NOTIFICATION_HIDE_ICON
        UiEvent.FloatingIconEvent.NotificationShowIconClicked -> EventID.EVENT_ID_TRANSLATE_ANYWHERE_NOTIFICATION_SHOW_ICON
    } to null
}

/**
 * Show and hide are separate EventIDs rather than one toggle with a state flag, so the chosen
 * state is read from the ID alone.
 */
internal fun UiEvent.TranscriptionEvent.mapTranscriptionAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.TranscriptionEvent.TranscriptionShowClicked ->
            EventID.EVENT_ID_TRANSLATOR_SHOW_TRANSCRIPTION_CLICKED to null

        is UiEvent.TranscriptionEvent.TranscriptionHideClicked ->
            EventID.EVENT_ID_TRANSLATOR_HIDE_TRANSCRIPTION_CLICKED to null
    }
}

/**
 * Display and click events each share one EventID for sentence and word suggestions, and the
 * AlternativeType in the payload tells them apart. For example, WordSuggestionsDisplayed yields
 * EVENT_ID_TRANSLATOR_ALTERNATIVES_DISPLAYED with ALTERNATIVE_TYPE_WORD. SentenceSuggestionClicked
 * with listIndex 2 yields EVENT_ID_TRANSLATOR_ALTERNATIVES_ALTERNATIVE_CLICKED with
 * ALTERNATIVE_TYPE_SENTENCE and list_index 2. Activated, Deactivated and Close carry no payload.
 */
internal fun UiEvent.SuggestionEvent.mapAlternativesAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.SuggestionEvent.Activated ->
            EventID.EVENT_ID_TRANSLATOR_ALTERNATIVES_ACTIVATED to null

        is UiEvent.SuggestionEvent.Deactivated ->
            EventID.EVENT_ID_TRANSLATOR_ALTERNATIVES_DEACTIVATED to null

        is UiEvent.SuggestionEvent.Close ->
            EventID.EVENT_ID_TRANSLATOR_ALTERNATIVES_CLOSE_CLICKED to null

        is UiEvent.SuggestionEvent.SentenceSuggestionsDisplayed ->
            EventID.EVENT_ID_TRANSLATOR_ALTERNATIVES_DISPLAYED to
                AlternativesDisplayedData(AlternativeType.ALTERNATIVE_TYPE_SENTENCE).wrapAlternativesDisplayed()

        is UiEvent.SuggestionEvent.WordSuggestionsDisplayed ->
            EventID.EVENT_ID_TRANSLATOR_ALTERNATIVES_DISPLAYED to
                AlternativesDisplayedData(AlternativeType.ALTERNATIVE_TYPE_WORD).wrapAlternativesDisplayed()

        is UiEvent.SuggestionEvent.SentenceSuggestionClicked ->
            EventID.EVENT_ID_TRANSLATOR_ALTERNATIVES_ALTERNATIVE_CLICKED to
                AlternativeClickedData(
                    alternative_type =
                        AlternativeType.ALTERNATIVE_TYPE_SENTENCE,
                    list_index = this.listIndex,
                ).wrapAlternativeClicked()

        is UiEvent.SuggestionEvent.WordSuggestionClicked ->
            EventID.EVENT_ID_TRANSLATOR_ALTERNATIVES_ALTERNATIVE_CLICKED to
                AlternativeClickedData(
                    alternative_type =
                        AlternativeType.ALTERNATIVE_TYPE_WORD,
                    list_index = this.listIndex,
                ).wrapAlternativeClicked()
    }
}

/**
 * Only TranslationHistoryOpened carries data, the event's historyEntriesCount, and the other eight
 * branches send their EventID alone. FavoriteCreated and FavoriteRemoved are recorded as
 * HISTORY_ENTRY_SAVED and HISTORY_ENTRY_UNSAVED.
 */
internal fun UiEvent.HistoryEvent.mapTranslationHistoryAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.HistoryEvent.HistoryEntryDeleted ->
            EventID.EVENT_ID_HISTORY_ENTRY_DELETED to null

        is UiEvent.HistoryEvent.ClearedHistory ->
            EventID.EVENT_ID_HISTORY_CLEARED to null

        is UiEvent.HistoryEvent.FavoriteCreated ->
            EventID.EVENT_ID_HISTORY_ENTRY_SAVED to null

        is UiEvent.HistoryEvent.FavoriteRemoved ->
            EventID.EVENT_ID_HISTORY_ENTRY_UNSAVED to null

        is UiEvent.HistoryEvent.TabClicked ->
            EventID.EVENT_ID_HISTORY_TAB_CLICKED to null

        is UiEvent.HistoryEvent.PrivacyDialogShown ->
            EventID.EVENT_ID_HISTORY_PRIVACY_HINT_SHOWN to null

        is UiEvent.HistoryEvent.PrivacyConsentDeclined ->
            EventID.EVENT_ID_HISTORY_PRIVACY_CONSENT_DECLINED to null

        is UiEvent.HistoryEvent.PrivacyConsentGiven ->
            EventID.EVENT_ID_HISTORY_PRIVACY_CONSENT_GIVEN to null

        is UiEvent.HistoryEvent.TranslationHistoryOpened ->
            EventID.EVENT_ID_TRANSLATION_HISTORY_OPENED to
                TranslationHistoryData(
                    history_entries_count =
                        historyEntriesCount,
                ).wrapTranslationHistory()
    }
}

/**
 * Only SavedTranslationOpened carries data. Its savedTranslationCount is passed positionally as
 * the first argument of SavedTranslationsData, so it depends on that field staying first in the
 * generated constructor. TabClicked maps to a FAVORITES ID and RemovedFavoriteStatus to a
 * TRANSLATOR ID, not to SAVED_TRANSLATIONS ones.
 */
internal fun UiEvent.ResultAction.mapSavedTranslationsAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.ResultAction.FavoriteDeleted ->
            EventID.EVENT_ID_SAVED_TRANSLATIONS_DELETED to null

        is UiEvent.ResultAction.TabClicked ->
            EventID.EVENT_ID_FAVORITES_TAB_CLICKED to null

        is UiEvent.ResultAction.RemovedFavoriteStatus ->
            EventID.EVENT_ID_TRANSLATOR_SAVE_TRANSLATION_DELETED to null

        is UiEvent.ResultAction.SavedTranslationOpened ->
            EventID.EVENT_ID_SAVED_TRANSLATIONS_OPENED to
                SavedTranslationsData(this.savedTranslationCount).wrapSavedTranslations()

        is UiEvent.ResultAction.CopyButtonClicked ->
            EventID.EVENT_ID_SAVED_TRANSLATIONS_COPY_BUTTON_CLICKED to null

        is UiEvent.ResultAction.ShareButtonClicked ->
            EventID.EVENT_ID_SAVED_TRANSLATIONS_SHARE_BUTTON_CLICKED to null

        is UiEvent.ResultAction.TtsButtonClicked ->
            EventID.EVENT_ID_SAVED_TRANSLATIONS_SPEAKER_BUTTON_CLICKED to null
    }
}

/**
 * Keyboard, language and microphone clicks record only the conversation participant. Text and
 * voice steps record the participant, both languages by their name property, character counts, the
 * conversation step and the conversation id. The voice step also sends audioInputLengthInSec and
 * stores inputCharacterCount as transcription_number_of_characters. The two toggles send their new
 * enabled state, and the two mode switches send nothing.
 */
internal fun UiEvent.ConversationEvent.mapConversationAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.ConversationEvent.KeyboardButtonClicked ->
            EventID.EVENT_ID_CONVERSATION_KEYBOARD_BUTTON_CLICKED to
                ConversationData(conversationParticipant).wrapConversation()
        is UiEvent.ConversationEvent.LanguageButtonClicked ->
            EventID.EVENT_ID_CONVERSATION_LANGUAGE_BUTTON_CLICKED to
                ConversationData(conversationParticipant).wrapConversation()
        is UiEvent.ConversationEvent.MicrophoneButtonClicked ->
            EventID.EVENT_ID_CONVERSATION_MICROPHONE_BUTTON_CLICKED to
                ConversationData(conversationParticipant).wrapConversation()
        is UiEvent.ConversationEvent.TextInputDone ->
            EventID.EVENT_ID_CONVERSATION_STEP_TEXT to
                ConversationTextInputData(
                    conversation_participant = this.conversationParticipant,
                    input_lang = this.inputLanguage.name,
                    output_lang = this.translatedTo.name,
                    input_number_of_characters = this.inputCharacterCount,
                    translation_number_of_characters = this.translationCharacterCount,
                    conversation_step = this.conversationStep,
                    conversation_id = this.conversationId,
                ).wrapConversationTextInput()

        is UiEvent.ConversationEvent.VoiceInputDone ->
            EventID.EVENT_ID_CONVERSATION_STEP_VOICE to
                ConversationVoiceInputData(
                    conversation_participant = this.conversationParticipant,
                    input_lang = this.inputLanguage.name,
                    output_lang = this.translatedTo.name,
                    audio_input_length_sec = this.audioInputLengthInSec,
                    transcription_number_of_characters = this.inputCharacterCount,
                    translation_number_of_characters = this.translationCharacterCount,
                    conversation_step = this.conversationStep,
                    conversation_id = this.conversationId,
                ).wrapConversationVoiceInput()

        is UiEvent.ConversationEvent.AutoPlaybackToggled ->
            EventID.EVENT_ID_CONVERSATION_AUTO_PLAYBACK_TOGGLED to
                ConversationSettingsAutoPlaybackData(
                    auto_playback_enabled = this.isAutoPlaybackEnabled,
                ).wrapConversationSettingsAutoPlayback()

        is UiEvent.ConversationEvent.SilenceDetectionToggled ->
            EventID.EVENT_ID_CONVERSATION_DETECT_SILENCE_TOGGLED to
                ConversationSettingsDetectSilenceData(
                    detect_silence_enabled = this.isSilenceDetectionEnabled,
                ).wrapConversationSettingsDetectSilence()
        is UiEvent.ConversationEvent.FaceToFaceModeActivated ->
            EventID.EVENT_ID_CONVERSATION_FACE_TO_FACE_MODE_CLICKED to null

        is UiEvent.ConversationEvent.SideBySideModeActivated ->
            EventID.EVENT_ID_CONVERSATION_SIDE_BY_SIDE_MODE_CLICKED to null
    }
}

/**
 * The three tab selections share one EventID, and the HomeScreenTab in the payload names the tab.
 * For example, WriteTabSelected yields EVENT_ID_HOME_SCREEN_TAB_SELECTED with
 * HOME_SCREEN_TAB_WRITE.
 */
internal fun UiEvent.MainTabEvent.mapHomeTabAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.MainTabEvent.TranslateTabSelected ->
            EventID.EVENT_ID_HOME_SCREEN_TAB_SELECTED to
                HomeScreenTabSelectionData(
                    HomeScreenTab.HOME_SCREEN_TAB_TEXT_TRANSLATION,
                ).wrapHomeScreenTabSelection()

        UiEvent.MainTabEvent.WriteTabSelected ->
            EventID.EVENT_ID_HOME_SCREEN_TAB_SELECTED to
                HomeScreenTabSelectionData(
                    HomeScreenTab.HOME_SCREEN_TAB_WRITE,
                ).wrapHomeScreenTabSelection()

        UiEvent.MainTabEvent.ConversationsTabSelected ->
            EventID.EVENT_ID_HOME_SCREEN_TAB_SELECTED to
                HomeScreenTabSelectionData(
                    HomeScreenTab.HOME_SCREEN_TAB_CONVERSATIONS,
                ).wrapHomeScreenTabSelection()
    }
}

/**
 * Every error event becomes EVENT_ID_USER_ENCOUNTERED_ERROR, and its specifics go into one
 * ErrorData built from four separate lookups on the receiver. For example, NoIntegrity with
 * integrityError UpdatePlayStore gives ERROR_TYPE_NO_INTEGRITY, a null code,
 * INTEGRITY_ERROR_TYPE_UPDATE_PLAY_STORE and a null session id. ItaError gives
 * ERROR_TYPE_ITA_CLIENT_ERROR with its code and sessionId, and INTEGRITY_ERROR_TYPE_UNSPECIFIED.
 */
internal fun UiEvent.ErrorEvent.mapErrorAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    // The ErrorType names do not always mirror the event names. UserBlocked is recorded as
    // REQUEST_LIMIT_EXCEEDED, InputCharacterLimitReached as TRANSLATION_CHARACTER_LIMIT_EXCEEDED,
    // and TranslationCharacterLimitReached as EDITED_TRANSLATION_CHARACTER_LIMIT_EXCEEDED.
    val errorType =
        when (this) {
            is UiEvent.ErrorEvent.ClientServerTimeMismatch -> ErrorType.ERROR_TYPE_OIDC_CLIENT_SERVER_TIME_MISMATCH
            is UiEvent.ErrorEvent.InputCharacterLimitReached -> ErrorType.ERROR_TYPE_TRANSLATION_CHARACTER_LIMIT_EXCEEDED
            is UiEvent.ErrorEvent.TranslationCharacterLimitReached ->
                ErrorType.ERROR_TYPE_EDITED_TRANSLATION_CHARACTER_LIMIT_EXCEEDED
            is UiEvent.ErrorEvent.UnsupportedInputLanguage -> ErrorType.ERROR_TYPE_UNSUPPORTED_INPUT_LANGUAGE
            is UiEvent.ErrorEvent.UserBlocked -> ErrorType.ERROR_TYPE_REQUEST_LIMIT_EXCEEDED
            is UiEvent.ErrorEvent.TemporaryTranslationApiOutage ->
                ErrorType.ERROR_TYPE_TEMPORARY_TRANSLATION_API_OUTAGE
            is UiEvent.ErrorEvent.AuthorizationRequestError -> ErrorType.ERROR_TYPE_OIDC_AUTHORIZATION_REQUEST_ERROR
            is UiEvent.ErrorEvent.TokenRequestError -> ErrorType.ERROR_TYPE_OIDC_TOKEN_REQUEST_ERROR
            is UiEvent.ErrorEvent.NoIntegrity -> ErrorType.ERROR_TYPE_NO_INTEGRITY
            is UiEvent.ErrorEvent.ItaError -> ErrorType.ERROR_TYPE_ITA_CLIENT_ERROR
        }

    // Four error types carry a code. The two OIDC request errors and the API outage read
    // errorCode, and ItaError reads its field named code. The other six pass null as error_code.
    // Every case is listed with no else, so a new error type must decide here whether it has a
    // code.
    val errorCode =
        when (this) {
            is UiEvent.ErrorEvent.AuthorizationRequestError -> this.errorCode
            is UiEvent.ErrorEvent.TokenRequestError -> this.errorCode
            is UiEvent.ErrorEvent.UserBlocked -> null
            is UiEvent.ErrorEvent.ClientServerTimeMismatch -> null
            is UiEvent.ErrorEvent.UnsupportedInputLanguage -> null
            is UiEvent.ErrorEvent.InputCharacterLimitReached -> null
            is UiEvent.ErrorEvent.TranslationCharacterLimitReached -> null
            is UiEvent.ErrorEvent.NoIntegrity -> null
            is UiEvent.ErrorEvent.TemporaryTranslationApiOutage -> this.errorCode
            is UiEvent.ErrorEvent.ItaError -> this.code
        }

    // Only NoIntegrity carries a RecoveryAction; every other error gives null, which the next
    // lookup turns into UNSPECIFIED.
    val integrityError =
        when (this) {
            is UiEvent.ErrorEvent.NoIntegrity -> this.integrityError
            else -> null
        }

    // Maps each RecoveryAction one to one onto the proto's IntegrityErrorType. The when covers
    // null plus each case and has no else, so adding a RecoveryAction requires a branch here.
    val integrityErrorType =
        when (integrityError) {
            // Because of this null case, integrity_error_type is always given a value: errors
            // without integrity data send UNSPECIFIED rather than a null field.
            null -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_UNSPECIFIED
            RecoveryAction.TryAgainLater -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_TRY_AGAIN_LATER
            RecoveryAction.InstallPlayServices -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_INSTALL_PLAY_SERVICES
            RecoveryAction.UpdatePlayServices -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_UPDATE_PLAY_SERVICES
            RecoveryAction.InstallPlayStore -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_INSTALL_PLAY_STORE
            RecoveryAction.UpdatePlayStore -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_UPDATE_PLAY_STORE
            RecoveryAction.GoogleUnavailable -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_GOOGLE_UNAVAILABLE
            RecoveryAction.Unavailable -> IntegrityErrorType.INTEGRITY_ERROR_TYPE_UNAVAILABLE
        }

    // ItaError is the only error whose session id is recorded; every other error passes null as
    // ita_session_id.
    val sessionId =
        when (this) {
            is UiEvent.ErrorEvent.ItaError -> this.sessionId
            else -> null
        }

    return EventID.EVENT_ID_USER_ENCOUNTERED_ERROR to
        ErrorData(
            error_type = errorType,
            error_code = errorCode,
            integrity_error_type = integrityErrorType,
            ita_session_id = sessionId,
        ).wrapError()
}

/**
 * Resumed and Paused map to application-level IDs, DID_BECOME_ACTIVE and DID_ENTER_BACKGROUND,
 * even though the receiver is a screen event. None of the four cases carries data.
 */
internal fun UiEvent.ScreenEvent.mapAppLifecycleEvent(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.ScreenEvent.Resumed -> EventID.EVENT_ID_APPLICATION_DID_BECOME_ACTIVE to null
        is UiEvent.ScreenEvent.Paused -> EventID.EVENT_ID_APPLICATION_DID_ENTER_BACKGROUND to null
        is UiEvent.ScreenEvent.PageView -> EventID.EVENT_ID_PAGEVIEW to null
        is UiEvent.ScreenEvent.BackButtonPressed -> EventID.EVENT_ID_BACK_BUTTON_CLICKED to null
    }
}

/**
 * The single OnboardingEvent case, SignUpClicked, is reported under the
 * USER_ENCOUNTERED_ERROR_SIGN_UP_CLICKED ID with no data.
 */
internal fun UiEvent.OnboardingEvent.mapErrorSignUpAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.OnboardingEvent.SignUpClicked -> EventID.EVENT_ID_USER_ENCOUNTERED_ERROR_SIGN_UP_CLICKED to null
    }
}

/**
 * Menu clicks map to TRANSLATOR IDs and carry no data. LoginClicked here is a different case from
 * the AuthClick and LoginPrompt cases of the same name, which map to account wall and modal IDs.
 */
internal fun UiEvent.MenuEvent.mapTranslatorLoginAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.MenuEvent.LoginClicked -> EventID.EVENT_ID_TRANSLATOR_LOGIN_BUTTON_CLICKED to null
        UiEvent.MenuEvent.SettingsClicked -> EventID.EVENT_ID_TRANSLATOR_SETTINGS_CLICKED to null
        UiEvent.MenuEvent.SavedTranslationsClicked -> EventID.EVENT_ID_TRANSLATOR_SAVED_TRANSLATIONS_BUTTON_CLICKED to null
    }
}

/**
 * Login and sign-up clicks on the account wall each get their own ID and no payload.
 */
internal fun UiEvent.AuthClick.mapAccountWallAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.AuthClick.LoginClicked ->
            EventID.EVENT_ID_ACCOUNT_WALL_LOGIN_CLICKED to null

        UiEvent.AuthClick.SignUpClicked ->
            EventID.EVENT_ID_ACCOUNT_WALL_SIGN_UP_CLICKED to null
    }
}

/**
 * Records the target text modal flow: the dialog being shown, then which of its two buttons was
 * clicked, each under a distinct TARGET_TEXT_MODAL ID.
 */
internal fun UiEvent.LoginPrompt.mapTargetTextModalAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.LoginPrompt.DialogShown ->
            EventID.EVENT_ID_TARGET_TEXT_MODAL_DISPLAYED to null

        UiEvent.LoginPrompt.LoginClicked ->
            EventID.EVENT_ID_TARGET_TEXT_MODAL_LOGIN_CLICKED to null

        UiEvent.LoginPrompt.SignUpClicked ->
            EventID.EVENT_ID_TARGET_TEXT_MODAL_SIGN_UP_CLICKED to null
    }
}

/**
 * Records the same three steps for the free accounts modal on saved translations, with shown,
 * login and sign up mapped to three distinct IDs and no data.
 */
internal fun UiEvent.AccountPrompt.mapFreeAccountsModalAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.AccountPrompt.DialogShown ->
            EventID.EVENT_ID_FREE_ACCOUNTS_MODAL_SAVED_TRANSLATIONS_DISPLAYED to null

        UiEvent.AccountPrompt.LoginClicked ->
            EventID.EVENT_ID_FREE_ACCOUNTS_MODAL_SAVED_TRANSLATIONS_LOGIN_CLICKED to null

        UiEvent.AccountPrompt.SignUpClicked ->
            EventID.EVENT_ID_FREE_ACCOUNTS_MODAL_SAVED_TRANSLATIONS_SIGN_UP_CLICKED to null
    }
}

/**
 * The deletion outcome is its own event type, with separate success and failure IDs, apart from
 * the SETTINGS_ACCOUNT_DELETION click in mapSettingsAction.
 */
internal fun UiEvent.AccountDeletionResult.mapAccountDeletionResult(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.AccountDeletionResult.AccountDeletionSucceeded -> EventID.EVENT_ID_SETTINGS_ACCOUNT_DELETED_SUCCESS to null
        UiEvent.AccountDeletionResult.AccountDeletionFailed -> EventID.EVENT_ID_SETTINGS_ACCOUNT_DELETED_FAILED to null
    }
}

/**
 * Each in-app update step maps to its own ID without data.
 */
internal fun UiEvent.UpdateEvent.mapInAppUpdateAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        UiEvent.UpdateEvent.ExitUpdateButtonClicked -> EventID.EVENT_ID_IN_APP_UPDATE_EXIT_BUTTON_CLICKED to null
        UiEvent.UpdateEvent.RestartButtonClicked -> EventID.EVENT_ID_IN_APP_UPDATE_RESTART_BUTTON_CLICKED to null
        UiEvent.UpdateEvent.StartUpdateButtonClicked -> EventID.EVENT_ID_IN_APP_UPDATE_START_BUTTON_CLICKED to null
        UiEvent.UpdateEvent.UpdateAvailableButtonClicked ->
            EventID.EVENT_ID_IN_APP_UPDATE_AVAILABLE_BUTTON_CLICKED to null
        // UpdateError sends only its ID, so no detail about the failure reaches the record, unlike
        // the ErrorData built in mapErrorAction.
        UiEvent.UpdateEvent.UpdateError -> EventID.EVENT_ID_IN_APP_UPDATE_ERROR to null
    }
}

/**
 * Only a CTA click records which card was clicked, through cardId in WhatsNewCTAClickedData.
 */
internal fun UiEvent.CardEvent.mapWhatsNewAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.CardEvent.CtaClicked -> {
            EventID.EVENT_ID_WHATS_NEW_CTA_CLICKED to
                WhatsNewCTAClickedData(this.cardId).wrapWhatsNewCTAClicked()
        }
        is UiEvent.CardEvent.NavigationButtonClicked -> {
            // A click on the navigation button sends the TRANSLATOR_WHATS_NEW_CLICKED ID alone,
            // with no card id.
            EventID.EVENT_ID_TRANSLATOR_WHATS_NEW_CLICKED to null
        }
    }
}

/**
 * Write screen events carry no payload except style and tone selection, which both send the
 * selected writeStyle's name.
 */
internal fun UiEvent.WriteEvent.mapWriteAction(): Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?> {
    return when (this) {
        is UiEvent.WriteEvent.DeleteImprovedTextButtonPressed -> {
            EventID.EVENT_ID_WRITE_DELETE_IMPROVED_TEXT_BUTTON_CLICKED to null
        }
        is UiEvent.WriteEvent.ImproveTextButtonClicked -> {
            EventID.EVENT_ID_WRITE_IMPROVE_TEXT_BUTTON_CLICKED to null
        }
        is UiEvent.WriteEvent.ToggleClickedToShowOriginal -> {
            // Show original and show improved are separate IDs, so the direction of the toggle is
            // read from the ID rather than from a payload.
            EventID.EVENT_ID_WRITE_SHOW_ORIGINAL_TOGGLE_CLICKED to null
        }
        is UiEvent.WriteEvent.ToggleClickedToShowImproved -> {
            EventID.EVENT_ID_WRITE_SHOW_IMPROVED_TOGGLE_CLICKED to null
        }
        is UiEvent.WriteEvent.CharacterLimitReachedDialogShown -> {
            // These two cases record the dialog being shown under WRITE IDs. No ErrorData is
            // attached, unlike the character limit and unsupported language cases in
            // mapErrorAction.
            EventID.EVENT_ID_WRITE_CHARACTER_LIMIT_REACHED to null
        }
        is UiEvent.WriteEvent.UnsupportedLanguageDialogShown -> {
            EventID.EVENT_ID_WRITE_UNSUPPORTED_LANGUAGE to null
        }
        is UiEvent.WriteEvent.WriteStylesMenuOpened -> {
            EventID.EVENT_ID_WRITE_TEXT_STYLES_MENU_OPENED to null
        }
        is UiEvent.WriteEvent.WriteStyleSelected -> {
            // Style and tone selection build the same WriteStyleSelectedData from writeStyle.name.
            // Only the EventID, TEXT_STYLES_STYLE_SELECTED versus TEXT_STYLES_TONE_SELECTED, tells
            // them apart in the record.
            EventID.EVENT_ID_WRITE_TEXT_STYLES_STYLE_SELECTED to
                WriteStyleSelectedData(this.writeStyle.name).wrapWriteStyleSelected()
        }
        is UiEvent.WriteEvent.WriteToneSelected -> {
            EventID.EVENT_ID_WRITE_TEXT_STYLES_TONE_SELECTED to
                WriteStyleSelectedData(this.writeStyle.name).wrapWriteStyleSelected()
        }
    }
}
