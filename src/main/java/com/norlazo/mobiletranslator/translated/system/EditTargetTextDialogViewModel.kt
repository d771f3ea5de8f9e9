/*
 * Defines a feedback-loop feature for a prompt dialog tied to copy actions. Initial state comes
 * from a blocking read of the settings use case. Events are reduced into a new state plus one-shot
 * side effects, and a settings subscription feeds each change back in as an event. Every copy
 * press increments a stored count. Once that count reaches two and the dialog has not yet been
 * shown, the reducer raises showDialog, persists the shown flag and tracks an analytics event.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.oneshot.SettingsUpdater
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot
import app.settings.proto.TranslatedSettings
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.EditTargetTextDialogEvent.TranslatedSettingsChanged
import com.norlazo.mobiletranslator.translated.usecase.TranslatedSettingsUseCase
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import settings.TranslatedSettingsProvider
import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent

interface EditTargetTextDialogViewModel :
    FeatureSystem<EditTargetTextDialogViewModel.State, EditTargetTextDialogViewModel.EditTargetTextDialogEvent>,
    LifecycleAware,
    EventSource {
    val settingsProvider: TranslatedSettingsProvider
    val editTargetTextDialogSettings: TranslatedSettingsUseCase
    /**
     * A fresh updater is built on every access, and its lambda adds one to the stored copy count.
     */
    val copyMessage: SettingsUpdater<TranslatedSettings>
        get() = SettingsUpdater(TranslatedSettings(), settingsProvider) { it.copy(copyCount = it.copy_count + 1) }
    /**
     * Persisting the shown flag makes the CopyPressed check false for all later presses.
     */
    val dismissMessage: SettingsUpdater<TranslatedSettings>
        get() = SettingsUpdater(TranslatedSettings(), settingsProvider) { it.copy(editTargetTextDialogShown = true) }

    object ViewModelLogic {
        /**
         * runBlocking holds the calling thread until the first recovered settings emission
         * arrives, and first() throws if the flow ends without emitting.
         */
        fun currentState(vm: EditTargetTextDialogViewModel): State =
            runBlocking {
                vm.editTargetTextDialogSettings.mapSettings { isLoggedIn, settings ->
                    State(isLoggedIn, settings)
                }.recoveredFlow().first()
            }

        fun handleEvent(
            vm: EditTargetTextDialogViewModel,
            state: State,
            event: EditTargetTextDialogEvent,
        ): StateWithSideEffect<State> =
            when (event) {
                is EditTargetTextDialogEvent.CopyPressed -> {
                    // Show the dialog once, after at least two earlier copies
                    val shouldShowDialog =
                        state.settings.copy_count >= 2 && !state.settings.edit_target_text_dialog_shown
                    // Starting from a count of 0, the third press sees copy_count 2 and sets
                    // showDialog. This is because the count only reaches state through
                    // TranslatedSettingsChanged after each increment. The increment effect is
                    // always queued, while takeIf leaves the other two effects null unless the
                    // dialog shows.
                    state.copy(showDialog = shouldShowDialog)
                        .toStateAndEvent(ofOneShot(vm.copyMessage))
                        .withSideEffect(
                            ofOneShot(vm.dismissMessage).takeIf { shouldShowDialog }
                        )
                        .withSideEffect(
                            vm.trackEvent(UiEvent.LoginPrompt.DialogShown).takeIf { shouldShowDialog }
                        )
                }
                is EditTargetTextDialogEvent.Dismissed ->
                    state.copy(showDialog = false).toOnlyState()
                is EditTargetTextDialogEvent.TranslatedSettingsChanged ->
                    state.copy(
                        isLoggedIn = event.isLoggedIn,
                        settings = event.settings
                    ).toOnlyState()
            }

        /**
         * The single subscription maps the settings stream into TranslatedSettingsChanged events,
         * and the returned set does not depend on the state argument.
         */
        fun observeEffects(
            vm: EditTargetTextDialogViewModel,
            state: State
        ): Set<EffectFlow> =
            setOf(
                flowWith(
                    vm.editTargetTextDialogSettings::mapSettings,
                    ::TranslatedSettingsChanged
                )
            )
    }

    /**
     * showDialog defaults to false, so the state built by currentState never shows the dialog.
     */
    data class State(
        val isLoggedIn: Boolean,
        val settings: TranslatedSettings,
        val showDialog: Boolean = false,
    )

    sealed interface EditTargetTextDialogEvent {
        data object CopyPressed : EditTargetTextDialogEvent
        data object Dismissed : EditTargetTextDialogEvent
        /**
         * The reducer replaces both fields from this snapshot and keeps the current showDialog
         * value.
         */
        data class TranslatedSettingsChanged(val isLoggedIn: Boolean, val settings: TranslatedSettings) :
            EditTargetTextDialogEvent
    }
}
