/*
 * Maps a UI tracking event to the form the EventConverter contract returns by dispatching on the
 * event's runtime type. Each event kind goes to one extension mapper. The pairings are fixed here;
 * for example, LoginPrompt is mapped by mapTargetTextModalAction and CardEvent by
 * mapWhatsNewAction. A new UiEvent kind therefore needs its own branch, or convert throws.
 */
package app.statistics.mapping

import analytics.mapper.UiEvent
import analytics.mapper.mapAccountDeletionResult
import analytics.mapper.mapAccountWallAction
import analytics.mapper.mapAppLifecycleEvent
import analytics.mapper.mapConversationAction
import analytics.mapper.mapTargetTextModalAction
import analytics.mapper.mapSavedTranslationsAction
import analytics.mapper.mapFreeAccountsModalAction
import analytics.mapper.mapGlossaryAction
import analytics.mapper.mapTranslatorLoginAction
import analytics.mapper.mapHomeTabAction
import analytics.mapper.mapInAppUpdateAction
import analytics.mapper.mapSessionAuthState
import analytics.mapper.mapOcrDocumentAction
import analytics.mapper.mapErrorSignUpAction
import analytics.mapper.mapSettingsAction
import analytics.mapper.mapAlternativesAction
import analytics.mapper.mapTargetTextBoxAction
import analytics.mapper.mapTranscriptionAction
import analytics.mapper.mapPriteZoAction
import analytics.mapper.mapTranslationHistoryAction
import analytics.mapper.mapErrorAction
import analytics.mapper.mapWhatsNewAction
import analytics.mapper.mapWriteAction

import com.norlazo.mobiletranslator.statistics.EventConverter

/**
 * Implements EventConverter with no constructor parameters or fields of its own.
 */
class TrackingEventMapper : EventConverter {

    /**
     * Branches are tested top to bottom, so an event matching two listed types would be handled by
     * the earlier branch. The return type is inferred from all the branches. Any unlisted UiEvent,
     * such as a new subtype added without a branch, reaches else and raises an
     * IllegalArgumentException naming the event.
     */
    override fun convert(trackingEvent: UiEvent) = when (trackingEvent) {
        is UiEvent.AuthClick -> trackingEvent.mapAccountWallAction()
        is UiEvent.ScreenEvent -> trackingEvent.mapAppLifecycleEvent()
        is UiEvent.LoginPrompt -> trackingEvent.mapTargetTextModalAction()
        is UiEvent.TargetTextEvent -> trackingEvent.mapTargetTextBoxAction()
        is UiEvent.ResultAction -> trackingEvent.mapSavedTranslationsAction()
        is UiEvent.UpdateEvent -> trackingEvent.mapInAppUpdateAction()
        is UiEvent.SessionEvent -> trackingEvent.mapSessionAuthState()
        is UiEvent.SettingsEvent -> trackingEvent.mapSettingsAction()
        is UiEvent.SuggestionEvent -> trackingEvent.mapAlternativesAction()
        is UiEvent.FloatingIconEvent -> trackingEvent.mapPriteZoAction()
        is UiEvent.HistoryEvent -> trackingEvent.mapTranslationHistoryAction()
        is UiEvent.ErrorEvent -> trackingEvent.mapErrorAction()
        is UiEvent.AccountPrompt -> trackingEvent.mapFreeAccountsModalAction()
        is UiEvent.MenuEvent -> trackingEvent.mapTranslatorLoginAction()
        is UiEvent.AccountDeletionResult -> trackingEvent.mapAccountDeletionResult()

        is UiEvent.OnboardingEvent -> trackingEvent.mapErrorSignUpAction()
        is UiEvent.MainTabEvent -> trackingEvent.mapHomeTabAction()

        is UiEvent.TranscriptionEvent -> trackingEvent.mapTranscriptionAction()

        is UiEvent.DocumentEvent -> trackingEvent.mapOcrDocumentAction()
        is UiEvent.WriteEvent -> trackingEvent.mapWriteAction()

        is UiEvent.GlossaryEvent -> trackingEvent.mapGlossaryAction()
        is UiEvent.ConversationEvent -> trackingEvent.mapConversationAction()
        is UiEvent.CardEvent -> trackingEvent.mapWhatsNewAction()

        else -> throw IllegalArgumentException("Unknown tracking event: $trackingEvent")
    }
}
