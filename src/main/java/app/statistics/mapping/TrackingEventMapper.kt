package app.statistics.mapping

import analytics.mapper.Event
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

class TrackingEventMapper : EventConverter {

    /**
     * The is checks run top to bottom and the first match wins, so order matters only if one
     * subtype extends another. Any Event subtype not listed falls to else and throws
     * IllegalArgumentException, so each new subtype needs its own branch here.
     */
    override fun convert(trackingEvent: Event) = when (trackingEvent) {
        is Event.AuthClick -> trackingEvent.mapAccountWallAction()
        is Event.ScreenEvent -> trackingEvent.mapAppLifecycleEvent()
        is Event.LoginPrompt -> trackingEvent.mapTargetTextModalAction()
        is Event.TargetTextEvent -> trackingEvent.mapTargetTextBoxAction()
        is Event.ResultAction -> trackingEvent.mapSavedTranslationsAction()
        is Event.UpdateEvent -> trackingEvent.mapInAppUpdateAction()
        is Event.SessionEvent -> trackingEvent.mapSessionAuthState()
        is Event.SettingsEvent -> trackingEvent.mapSettingsAction()
        is Event.SuggestionEvent -> trackingEvent.mapAlternativesAction()
        is Event.FloatingIconEvent -> trackingEvent.mapPriteZoAction()
        is Event.HistoryEvent -> trackingEvent.mapTranslationHistoryAction()
        is Event.ErrorEvent -> trackingEvent.mapErrorAction()
        is Event.AccountPrompt -> trackingEvent.mapFreeAccountsModalAction()
        is Event.MenuEvent -> trackingEvent.mapTranslatorLoginAction()
        is Event.AccountDeletionResult -> trackingEvent.mapAccountDeletionResult()

        is Event.OnboardingEvent -> trackingEvent.mapErrorSignUpAction()
        is Event.MainTabEvent -> trackingEvent.mapHomeTabAction()

        is Event.TranscriptionEvent -> trackingEvent.mapTranscriptionAction()

        is Event.DocumentEvent -> trackingEvent.mapOcrDocumentAction()
        is Event.WriteEvent -> trackingEvent.mapWriteAction()

        is Event.GlossaryEvent -> trackingEvent.mapGlossaryAction()
        is Event.ConversationEvent -> trackingEvent.mapConversationAction()
        is Event.CardEvent -> trackingEvent.mapWhatsNewAction()

        else -> throw IllegalArgumentException("Unknown tracking event: $trackingEvent")
    }
}
