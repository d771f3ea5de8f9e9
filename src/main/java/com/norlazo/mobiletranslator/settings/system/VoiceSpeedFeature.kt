/*
 * Drives the voice-speed setting as a feedback loop: State.reduce folds events into a new state,
 * State.effects derives the side effects to run from that state, and VoiceSpeedEffectHandler turns
 * each effect into a flow of further events. A click sets a pending UpdateSettings, which persists
 * the speed. The saved settings come back as VoiceSpeedPersisted, which switches to
 * ReadOutNewSettings so the speed's label is spoken aloud. Done or Error from speech resets the
 * pending update to NoChange, while RequestVoiceSpeed stays in every effect set to load the stored
 * speed.
 */
package com.norlazo.mobiletranslator.settings.system

import android.content.Context
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import resources.StringKeys
import speech.TtsProgressState
import settings.model.SpeechRate
import java.util.Locale

object VoiceSpeedFeature {
    data class State(
        val voiceSpeedSetting: SpeechRate,
        val updateVoiceSpeed: VoiceSpeedUpdate,
        override val navigationAction: SystemAction? = null,
    ) : FlowFeedbackState<VoiceSpeedEvent>, ActionProvider {

        /**
         * VoiceSpeedUpdated only replaces the shown speed and leaves any pending update untouched,
         * whereas VoiceSpeedPersisted also moves the cycle on to the read-out step.
         */
        override fun reduce(event: VoiceSpeedEvent): State =
            when (event) {
                is VoiceSpeedEvent.VoiceSpeedClicked -> copy(updateVoiceSpeed = VoiceSpeedUpdate.UpdateSettings(event.voiceSpeedSetting))
                is VoiceSpeedEvent.VoiceSpeedUpdated -> copy(voiceSpeedSetting = event.voiceSpeedSetting)
                is VoiceSpeedEvent.VoiceSpeedPersisted -> copy(
                    voiceSpeedSetting = event.voiceSpeedSetting,
                    updateVoiceSpeed = VoiceSpeedUpdate.ReadOutNewSettings(event.voiceSpeedSetting)
                )
                is VoiceSpeedEvent.OnTtsProgressChanged -> when (event.progress) {
                    // Started keeps ReadOutNewSettings, so the read-out effect stays in the set
                    // while speech is running.
                    TtsProgressState.Started -> this
                    // Clicking speed S traces as UpdateSettings(S), then effects
                    // {RequestVoiceSpeed, PersistVoiceSpeed(S)}, then ReadOutNewSettings(S), then
                    // Done or Error gives NoChange and effects {RequestVoiceSpeed} again.
                    TtsProgressState.Done, TtsProgressState.Error -> copy(updateVoiceSpeed = VoiceSpeedUpdate.NoChange)
                }
            }

        /**
         * The set holds one or two effects: RequestVoiceSpeed, plus one effect for a pending
         * update unless it is NoChange.
         */
        override fun effects(): Set<Equatable?> =
            setOfNotNull(
                VoiceSpeedEffect.RequestVoiceSpeed,
                when (updateVoiceSpeed) {
                    is VoiceSpeedUpdate.NoChange -> null
                    is VoiceSpeedUpdate.UpdateSettings -> VoiceSpeedEffect.PersistVoiceSpeed(updateVoiceSpeed.voiceSpeedSetting)
                    is VoiceSpeedUpdate.ReadOutNewSettings -> VoiceSpeedEffect.ReadOutNewSettings(updateVoiceSpeed.voiceSpeedSetting)
                },
            )
    }

    /**
     * Marks which step of the change cycle is pending, and so which extra effect State.effects
     * emits.
     */
    sealed class VoiceSpeedUpdate {
        object NoChange : VoiceSpeedUpdate()
        data class UpdateSettings(val voiceSpeedSetting: SpeechRate) : VoiceSpeedUpdate()
        data class ReadOutNewSettings(val voiceSpeedSetting: SpeechRate) : VoiceSpeedUpdate()
    }

    sealed class VoiceSpeedEvent {
        data class VoiceSpeedClicked(val voiceSpeedSetting: SpeechRate) : VoiceSpeedEvent()
        data class VoiceSpeedUpdated(val voiceSpeedSetting: SpeechRate) : VoiceSpeedEvent()
        data class VoiceSpeedPersisted(val voiceSpeedSetting: SpeechRate) : VoiceSpeedEvent()
        data class OnTtsProgressChanged(val progress: TtsProgressState) : VoiceSpeedEvent()
    }

    sealed class VoiceSpeedEffect : Equatable {
        data object RequestVoiceSpeed : VoiceSpeedEffect()
        data class PersistVoiceSpeed(val voiceSpeedSetting: SpeechRate) : VoiceSpeedEffect()
        data class ReadOutNewSettings(val voiceSpeedSetting: SpeechRate) : VoiceSpeedEffect()
    }

    /**
     * Starts from SpeechRate.DEFAULT with nothing pending until RequestVoiceSpeed reports the
     * stored speed.
     */
    val defaultState: State =
        State(voiceSpeedSetting = SpeechRate.DEFAULT, updateVoiceSpeed = VoiceSpeedUpdate.NoChange)

    class VoiceSpeedEffectHandler(
        private val context: Context,
        private val userSettingsProvider: UserSettingsStore,
        private val ttsService: TtsSpeechService,
    ) : FeedbackEffects<VoiceSpeedEffect> {
        // ReadOutNewSettings speaks the localized label of the chosen speed, in a Locale built
        // from the ttsLocale string resource, and passes speech progress through catchFlowErrors
        // as events.
        override fun handle(request: VoiceSpeedEffect): RecoverableFlow<Any?> = when (request) {
            is VoiceSpeedEffect.RequestVoiceSpeed -> userSettingsProvider.mapData(MapToVoiceSpeedUpdated)
            is VoiceSpeedEffect.PersistVoiceSpeed -> userSettingsProvider.collectWithFeedback({ MapToVoiceSpeedPersisted(it as UserSettings) }) {
                // update the settings speed factor and return the whole updated settings object
                it.copy(speech_rate = request.voiceSpeedSetting.speedFactor)
            }
            is VoiceSpeedEffect.ReadOutNewSettings ->
                context.getString(request.voiceSpeedSetting.getLabelResId())
                    .let { ttsService.speak(it, Locale(context.getString(StringKeys.ttsLocale))) }
                    .let(::VoiceSpeedProgressFlow)
                    .catchFlowErrors()
        }

        // Wraps each TtsProgressState from the speech flow in OnTtsProgressChanged, one event per
        // emitted state, so reduce can react to Started, Done and Error.
        private class VoiceSpeedProgressFlow(private val source: Flow<TtsProgressState>) : Flow<VoiceSpeedEvent> {
            override suspend fun collect(collector: FlowCollector<VoiceSpeedEvent>) {
                source.collect(ProgressCollector(collector))
            }

            private class ProgressCollector(private val collector: FlowCollector<VoiceSpeedEvent>) : FlowCollector<TtsProgressState> {
                override suspend fun emit(value: TtsProgressState) {
                    collector.emit(VoiceSpeedEvent.OnTtsProgressChanged(value))
                }
            }
        }

        // Turns loaded settings into VoiceSpeedUpdated by reading the speed back with
        // SpeechRate.fromUserSettings.
        private object MapToVoiceSpeedUpdated : (UserSettings) -> VoiceSpeedEvent {
            override fun invoke(settings: UserSettings): VoiceSpeedEvent = VoiceSpeedEvent.VoiceSpeedUpdated(SpeechRate.fromUserSettings(settings))
        }

        // Same conversion as MapToVoiceSpeedUpdated, but the resulting VoiceSpeedPersisted also
        // makes reduce queue the read-out.
        private object MapToVoiceSpeedPersisted : (UserSettings) -> VoiceSpeedEvent {
            override fun invoke(settings: UserSettings): VoiceSpeedEvent = VoiceSpeedEvent.VoiceSpeedPersisted(SpeechRate.fromUserSettings(settings))
        }
    }
}
