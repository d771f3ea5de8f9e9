/*
 * Runs text-to-speech as a reducer over an immutable State that holds the pending utterance,
 * per-locale support and the locales that should raise alerts, with effect flows derived from that
 * State. StartSpeak stores a SpeakState, but the speak flow is built only once that locale's
 * support is Supported. Progress events then mark the utterance started or clear it. Installing
 * voices moves maybeInstallableAction from ShutdownTts to WaitForRestart, and ResetWaiting clears
 * it again.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.ofMapped
import com.norlazo.flowfeedback.model.ofMappedPair
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.copyMapWith
import speech.InstallTtsLanguage
import speech.LocaleAvailability
import speech.TtsProgressState
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import com.norlazo.mobiletranslator.speech.system.TtsManagerSystem.Event.OnSpeakProgress
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import java.util.Locale

interface TtsManagerSystem : FeatureSystem<TtsManagerSystem.State, TtsManagerSystem.Event>, EventSource {
    val speechService: TtsSpeechService

    /**
     * A non-null result is returned as is by buildSpeakFlows, replacing the feedback and speak
     * flows, and getAdditionalFlows is then not added.
     */
    fun getCachedFlows(state: State): Set<EffectFlow>?

    fun getAdditionalFlows(state: State): Set<EffectFlow>

    interface Event {
        data class StartSpeak(val locale: Locale, val text: String) : Event

        data class OnSpeakProgress(val progress: TtsProgressState) : Event

        data object StopSpeaking : Event

        data class SupportReceived(val locale: Locale, val support: LocaleAvailability) : Event

        data class CheckSupport(val locale: Locale, val showAlerts: Boolean) : Event
    }

    data class State(
        val speakState: SpeakState?,
        val maybeInstallableAction: MaybeInstallableAction?,
        val support: Map<Locale, LocaleAvailability?>,
        val showAlertLocales: List<Locale>,
    ) {
        /**
         * InstallVoicesClicked sets ShutdownTts and DefaultEngineSelected sets WaitForRestart;
         * AlertDismissed and ResetWaiting clear it.
         */
        enum class MaybeInstallableAction { ShutdownTts, WaitForRestart }

        /**
         * matches ignores started, so an utterance compares equal before and after it begins.
         */
        data class SpeakState(val locale: Locale, val text: String, val started: Boolean = false) {
            fun matches(locale: Locale, text: String) = this.locale == locale && this.text == text
        }

        // True when any locale that should show an alert may be installable.
        val hasMaybeInstallable = showAlertLocales.any {
            // A locale missing from support looks up null and counts as false; for example, alert
            // locale fr with support[fr] MaybeInstallable gives true.
            support[it] == LocaleAvailability.MaybeInstallable
        }
    }

    override fun initialState() = State(null, null, emptyMap(), emptyList())

    /**
     * Any event not matched below leaves the State unchanged with no side effect.
     */
    override fun State.reduce(event: Event): StateWithSideEffect<State> = when (event) {
        is Event.StartSpeak -> copy(speakState = State.SpeakState(event.locale, event.text)).toOnlyState()
        is Event.OnSpeakProgress -> when (event.progress) {
            // With no SpeakState the safe call keeps speakState null rather than creating one.
            TtsProgressState.Started ->
                copy(speakState = speakState?.copy(started = true)).toOnlyState()

            // Done and Error are handled alike: both drop the utterance, which also drops its
            // speak flow.
            TtsProgressState.Done,
            TtsProgressState.Error,
            -> copy(speakState = null).toOnlyState()
        }

        is Event.StopSpeaking -> copy(speakState = null).toOnlyState()
        is Event.CheckSupport -> copy(
            support = support.copyMapWith { it.putIfAbsent(event.locale, null) },
            showAlertLocales = if (event.showAlerts) showAlertLocales + event.locale else showAlertLocales,
        ).toOnlyState()

        is Event.SupportReceived ->
            copy(
                support = support.copyMapWith { it.put(event.locale, event.support) },
            ).toOnlyState()

        // Dismissing the alert also cancels any pending utterance.
        AlertDismissed.INSTANCE ->
            copy(
                speakState = null,
                maybeInstallableAction = null,
                showAlertLocales = emptyList(),
            ).toOnlyState()

        InstallVoicesClicked.INSTANCE ->
            copy(
                maybeInstallableAction = State.MaybeInstallableAction.ShutdownTts,
                showAlertLocales = emptyList(),
            ).toOnlyState()

        is DefaultEngineSelected ->
            copy(maybeInstallableAction = State.MaybeInstallableAction.WaitForRestart).toStateAndEvent(
                dispatchAction(InstallTtsLanguage(event.defaultEngine)),
            )

        // Only WaitForRestart is cleared; a ShutdownTts still in progress is kept.
        ResetWaiting.INSTANCE -> when (maybeInstallableAction) {
            null -> this
            // Support entries are remapped by mapAvailability when the wait ends.
            State.MaybeInstallableAction.WaitForRestart -> copy(
                maybeInstallableAction = null,
                support = support.mapAvailability(),
            )
            State.MaybeInstallableAction.ShutdownTts -> this
        }.toOnlyState()

        else -> toOnlyState()
    }

    /**
     * Only speak flows are subscribed here, so support and shutdown flows take effect only where
     * other code adds them.
     */
    override fun State.subscriptions(): Set<EffectFlow> = buildSpeakFlows()

    // Requests a support check for every locale whose support is still unknown.
    fun State.buildSupportFlows(): Set<EffectFlow> =
        support.mapNotNull { (locale, support) ->
            when (support) {
                // A null entry is put in place by CheckSupport via putIfAbsent, so a locale
                // already checked is not reset to unknown.
                null -> ofMapped(locale, speechService::localeAvailability, ::toLocaleEntry, LogErrorsPolicy())

                // A known result yields no flow, so each locale is queried only while its support
                // is null.
                LocaleAvailability.MaybeInstallable, LocaleAvailability.Supported, LocaleAvailability.Unsupported -> null
            }
        }.toSet()

    // Cached flows replace the keep-alive and speak flows when present.
    fun State.buildSpeakFlows(): Set<EffectFlow> = getCachedFlows(this) ?: setOfNotNull(
        deferredSubscription(speechService::getTtsFeedback),
        speakState?.let {
            // If support is unknown or MaybeInstallable, the SpeakState is kept but no speak flow
            // exists until support becomes Supported.
            ofMappedPair(it.text, it.locale, speechService::speak, ::OnSpeakProgress, LogErrorsPolicy())
                .takeIf { _ -> support[it.locale] == LocaleAvailability.Supported }
        },
    ).plus(getAdditionalFlows(this))

    /**
     * ShutdownTts maps stopSpeakingFlow output to DefaultEngineSelected, which reduce turns into
     * WaitForRestart plus an InstallTtsLanguage dispatch; WaitForRestart then yields an empty set,
     * stopping that flow.
     */
    fun State.buildShutdownFlows(): Set<EffectFlow>? = when (maybeInstallableAction) {
        null -> null
        State.MaybeInstallableAction.WaitForRestart -> emptySet()
        State.MaybeInstallableAction.ShutdownTts -> setOf(
            ofSubscriptionMapped(speechService::stopSpeakingFlow, ::DefaultEngineSelected, LogErrorsPolicy()),
        )
    }
}
