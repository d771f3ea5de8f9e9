/*
 * Defines the closed set of UI analytics events as one sealed hierarchy, grouped by screen or
 * feature under nested sealed interfaces that each extend UiEvent. Events without details are data
 * objects, so each is a single shared instance with value equality and a toString of its simple
 * name. Events with details are data classes, compared field by field. Because every level is
 * sealed, an exhaustive when over UiEvent or any group must handle each subtype, so adding a
 * subtype forces those expressions to change.
 */
package analytics.mapper

import app.translate.model.SourceLanguage
import app.translate.model.WriteStyle
import com.norlazo.mobiletranslator.core.model.RecoveryAction
import com.norlazo.mobiletranslator.dap.proto.android.ConversationParticipant
import com.norlazo.mobiletranslator.dap.proto.android.PageID

sealed interface UiEvent {
    /**
     * LoginPrompt.LoginClicked, AuthClick.LoginClicked, MenuEvent.LoginClicked and
     * AccountPrompt.LoginClicked are separate objects that are never equal to each other, so code
     * must name the enclosing group to pick one.
     */
    sealed interface LoginPrompt : UiEvent {
        data object DialogShown : LoginPrompt
        data object LoginClicked : LoginPrompt
        data object SignUpClicked : LoginPrompt
    }

    sealed interface AuthClick : UiEvent {
        data object LoginClicked : AuthClick
        data object SignUpClicked : AuthClick
    }

    sealed interface MenuEvent : UiEvent {
        data object LoginClicked : MenuEvent
        data object SavedTranslationsClicked : MenuEvent
        data object SettingsClicked : MenuEvent
    }

    sealed interface MainTabEvent : UiEvent {
        data object TranslateTabSelected : MainTabEvent
        data object WriteTabSelected : MainTabEvent
        data object ConversationsTabSelected : MainTabEvent
    }

    sealed interface ConversationEvent : UiEvent {
        data object FaceToFaceModeActivated : ConversationEvent
        data object SideBySideModeActivated : ConversationEvent
        /**
         * The participant is the only payload, so clicks by different participants are unequal
         * events, while repeated clicks by the same participant are equal.
         */
        data class LanguageButtonClicked(val conversationParticipant: ConversationParticipant) :
            ConversationEvent

        data class MicrophoneButtonClicked(val conversationParticipant: ConversationParticipant) :
            ConversationEvent

        data class KeyboardButtonClicked(val conversationParticipant: ConversationParticipant) :
            ConversationEvent

        /**
         * One data class carries both states through its flag, so true and false give two unequal
         * values of the same type; FloatingIconEvent instead uses separate Enabled and Disabled
         * objects.
         */
        data class SilenceDetectionToggled(val isSilenceDetectionEnabled: Boolean) :
            ConversationEvent

        data class AutoPlaybackToggled(val isAutoPlaybackEnabled: Boolean) : ConversationEvent

        /**
         * Equality and hashCode cover all eight fields including conversationId and
         * conversationStep, so two turns differ even when their languages and counts match.
         */
        data class VoiceInputDone(
            val conversationParticipant: ConversationParticipant,
            val inputLanguage: SourceLanguage,
            val translatedTo: SourceLanguage,
            val audioInputLengthInSec: Int,
            val inputCharacterCount: Int,
            val translationCharacterCount: Int,
            val conversationStep: Int,
            val conversationId: String,
        ) : ConversationEvent

        /**
         * Has the same fields as VoiceInputDone minus audioInputLengthInSec; the two are distinct
         * types, so a voice turn and a text turn with equal shared fields are never equal.
         */
        data class TextInputDone(
            val conversationParticipant: ConversationParticipant,
            val inputLanguage: SourceLanguage,
            val translatedTo: SourceLanguage,
            val inputCharacterCount: Int,
            val translationCharacterCount: Int,
            val conversationStep: Int,
            val conversationId: String,
        ) : ConversationEvent
    }

    sealed interface AccountPrompt : UiEvent {
        data object DialogShown : AccountPrompt
        data object LoginClicked : AccountPrompt
        data object SignUpClicked : AccountPrompt
    }

    sealed interface WriteEvent : UiEvent {
        data object ImproveTextButtonClicked : WriteEvent
        data object ToggleClickedToShowImproved : WriteEvent
        data object ToggleClickedToShowOriginal : WriteEvent
        data object UnsupportedLanguageDialogShown : WriteEvent
        data object CharacterLimitReachedDialogShown : WriteEvent
        data object DeleteImprovedTextButtonPressed : WriteEvent
        data object WriteStylesMenuOpened : WriteEvent
        /**
         * WriteStyleSelected and WriteToneSelected both wrap a WriteStyle but are separate types,
         * so the same style value produces two unequal events depending on which one is raised.
         */
        data class WriteStyleSelected(val writeStyle: WriteStyle) : WriteEvent
        data class WriteToneSelected(val writeStyle: WriteStyle) : WriteEvent
    }

    sealed interface ResultAction : UiEvent {
        data object ShareButtonClicked : ResultAction
        data object RemovedFavoriteStatus : ResultAction
        data object FavoriteDeleted : ResultAction
        data object CopyButtonClicked : ResultAction
        /**
         * Not the same type as HistoryEvent.TabClicked despite the matching name.
         */
        data object TabClicked : ResultAction
        data object TtsButtonClicked : ResultAction
        /**
         * The count is part of equality, so openings with counts 3 and 4 are different events.
         */
        data class SavedTranslationOpened(val savedTranslationCount: Int) : ResultAction
    }

    sealed interface ScreenEvent : UiEvent {
        data object BackButtonPressed : ScreenEvent
        data object Paused : ScreenEvent
        data object Resumed : ScreenEvent
        /**
         * Carries the PageID value, so page views for different pages compare unequal while Paused
         * and Resumed have no payload.
         */
        data class PageView(val pageID: PageID) : ScreenEvent
    }

    sealed interface HistoryEvent : UiEvent {
        data object TabClicked : HistoryEvent
        data object FavoriteCreated : HistoryEvent
        data object FavoriteRemoved : HistoryEvent
        data object PrivacyDialogShown : HistoryEvent
        data object PrivacyConsentGiven : HistoryEvent
        data object PrivacyConsentDeclined : HistoryEvent
        data object HistoryEntryDeleted : HistoryEvent
        data object ClearedHistory : HistoryEvent
        data class TranslationHistoryOpened(val historyEntriesCount: Int) : HistoryEvent
    }

    sealed interface SessionEvent : UiEvent {
        /**
         * The generated toString of these data classes includes accountId in its text, for example
         * SessionStarted(accountId=...), so printing one of these events also prints the
         * identifier.
         */
        data class SessionStarted(val accountId: String) : SessionEvent
        data class LoggedIn(val accountId: String) : SessionEvent
        data class LoggedOut(val accountId: String) : SessionEvent
    }

    sealed interface DocumentEvent : UiEvent {
        /**
         * fileSizeBytes is an Int, so the largest size it can hold is 2,147,483,647 bytes, a
         * little under 2 GiB.
         */
        data class DocumentStarted(val fileType: String, val fileSizeBytes: Int) : DocumentEvent
    }

    sealed interface TargetTextEvent : UiEvent {
        /**
         * Both the length and the keyboard visibility flag take part in equality, so the same
         * length with and without a visible keyboard gives two different events.
         */
        data class TargetTextBoxClicked(val translatedTextLength: Int, val isImeVisible: Boolean) :
            TargetTextEvent
    }

    sealed interface SuggestionEvent : UiEvent {

        /**
         * Sentence and word clicks are separate types, so index 0 in each list yields two unequal
         * events.
         */
        data class SentenceSuggestionClicked(val listIndex: Int) : SuggestionEvent
        data class WordSuggestionClicked(val listIndex: Int) : SuggestionEvent
        data object Close : SuggestionEvent
        data object WordSuggestionsDisplayed : SuggestionEvent
        data object SentenceSuggestionsDisplayed : SuggestionEvent
        data object Activated : SuggestionEvent
        data object Deactivated : SuggestionEvent
    }

    sealed interface OnboardingEvent : UiEvent {
        data object SignUpClicked : OnboardingEvent
    }

    sealed interface GlossaryEvent : UiEvent {
        data object GlossarySelected : GlossaryEvent
        data object GlossaryButtonClicked : GlossaryEvent
        data object GlossaryDisabled : GlossaryEvent
    }

    sealed interface FloatingIconEvent : UiEvent {
        data object NotificationShowIconClicked : FloatingIconEvent
        data object NotificationHideIconClicked : FloatingIconEvent
        data object FloatingIconClicked : FloatingIconEvent
        data object AnnouncementCloseClicked : FloatingIconEvent
        data object AnnouncementButtonClicked : FloatingIconEvent

        data object Enabled : FloatingIconEvent

        data object Disabled : FloatingIconEvent
    }

    sealed interface SettingsEvent : UiEvent {
        data object SignUp : SettingsEvent
        data object Login : SettingsEvent
        data object Logout : SettingsEvent
        data object Privacy : SettingsEvent
        data object Terms : SettingsEvent
        data object OpenSource : SettingsEvent
        data object VoiceSpeed : SettingsEvent
        data object Rate : SettingsEvent
        data object ShareWithFriends : SettingsEvent
        data object PriteZo : SettingsEvent
        data object AccountDeletion : SettingsEvent
        data object HelpCenter : SettingsEvent
        data object Publisher : SettingsEvent
        data object PrivacySettings : SettingsEvent
        data object SignUpSuccessDialog : SettingsEvent
        data object TranslationHistory : SettingsEvent
    }

    sealed interface UpdateEvent : UiEvent {
        data object RestartButtonClicked : UpdateEvent
        data object UpdateAvailableButtonClicked : UpdateEvent
        data object StartUpdateButtonClicked : UpdateEvent
        data object ExitUpdateButtonClicked : UpdateEvent
        data object UpdateError : UpdateEvent
    }

    sealed interface ErrorEvent : UiEvent {
        /**
         * AuthorizationRequestError and TokenRequestError both wrap a non-null Int code but stay
         * distinct types.
         */
        data class AuthorizationRequestError(val errorCode: Int) : ErrorEvent

        /**
         * sessionId is nullable while code is not, so this event can be built without a session
         * but always carries a code.
         */
        data class ItaError(val sessionId: String?, val code: Int) : ErrorEvent

        data class TokenRequestError(val errorCode: Int) : ErrorEvent

        /**
         * The nullable errorCode lets this event be raised when no code is available; a null code
         * and any numeric code give unequal events.
         */
        data class TemporaryTranslationApiOutage(val errorCode: Int?) : ErrorEvent

        /**
         * The field is a nullable RecoveryAction, so the event can be raised with or without a
         * recovery action.
         */
        data class NoIntegrity(val integrityError: RecoveryAction?) : ErrorEvent

        data object UserBlocked : ErrorEvent

        data object UnsupportedInputLanguage : ErrorEvent

        data object TranslationCharacterLimitReached : ErrorEvent

        data object InputCharacterLimitReached : ErrorEvent

        data object ClientServerTimeMismatch : ErrorEvent
    }

    sealed interface CardEvent : UiEvent {
        data object NavigationButtonClicked : CardEvent
        /**
         * cardId is the only payload, so clicks on the same card are equal events while
         * NavigationButtonClicked carries no card at all.
         */
        data class CtaClicked(val cardId: String) : CardEvent
    }

    sealed interface AccountDeletionResult : UiEvent {
        /**
         * Success and failure are two objects under one sealed interface, so a when over
         * AccountDeletionResult needs exactly these two branches.
         */
        data object AccountDeletionSucceeded : AccountDeletionResult
        data object AccountDeletionFailed : AccountDeletionResult
    }

    sealed interface TranscriptionEvent : UiEvent {
        /**
         * Show and hide are separate objects, not one toggle with a flag.
         */
        data object TranscriptionShowClicked : TranscriptionEvent
        data object TranscriptionHideClicked : TranscriptionEvent
    }
}
