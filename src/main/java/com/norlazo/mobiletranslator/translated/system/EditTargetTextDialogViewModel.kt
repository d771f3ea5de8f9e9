package com.norlazo.mobiletranslator.translated.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toRecoverableFlow
import com.norlazo.flowfeedback.model.updateWithEffect
import com.norlazo.flowfeedback.model.withEffectIf
import com.norlazo.flowfeedback.model.withoutEffects
import com.norlazo.mobiletranslator.core.oneshot.SettingsUpdater
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot
import app.settings.proto.TranslatedSettings
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.EditTargetTextDialogEvent.TranslatedSettingsChanged
import com.norlazo.mobiletranslator.translated.usecase.TranslatedSettingsUseCase
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import settings.SettingsProviderHolder
import settings.TranslatedSettingsProvider
import settings.update
import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import tracking.trackEvent

/**
 * Screen logic lives in ViewModelLogic as plain functions taking the view model, so
 * implementations only forward to it.
 */
interface EditTargetTextDialogViewModel :
    FeatureSystem<EditTargetTextDialogViewModel.EditTargetTextDialogEvent, EditTargetTextDialogViewModel.State, SideEffect>,
    LifecycleAware,
    EventSource<Any>,
    SettingsProviderHolder<TranslatedSettings, TranslatedSettingsProvider> {
    val editTargetTextDialogSettings: TranslatedSettingsUseCase
    val copyMessage: SettingsUpdater
        get() = update { copy(copyCount = copyCount + 1) }
    val dismissMessage: SettingsUpdater
        get() = update { copy(editTargetTextDialogShown = true) }

    object ViewModelLogic {
        fun currentState(vm: EditTargetTextDialogViewModel): State =
            runBlocking {
                vm.editTargetTextDialogSettings.observe { isLoggedIn, settings ->
                    State(isLoggedIn, settings)
                }.flow.first()
            }

        fun handleEvent(
            vm: EditTargetTextDialogViewModel,
            state: State,
            event: EditTargetTextDialogEvent,
        ): StateWithSideEffect<State, SideEffect> =
            when (event) {
                is EditTargetTextDialogEvent.CopyPressed -> {
                    // Show the dialog once, after at least two earlier copies
                    val shouldShowDialog =
                        state.settings.copyCount >= 2 && !state.settings.editTargetTextDialogShown
                    // Counts are read before this press's increment lands. Stored counts 0 and 1
                    // give false; at 2 it is true, and the count then becomes 3. The increment is
                    // queued on every press, but the shown flag and tracking only when the dialog
                    // opens.
                    state.copy(showDialog = shouldShowDialog)
                        .updateWithEffect(ofOneShot(vm.copyMessage))
                        .withEffectIf(
                            ofOneShot(vm.dismissMessage).takeIf { shouldShowDialog }
                        )
                        .withEffectIf(
                            vm.trackEvent(UiEvent.LoginPrompt.DialogShown).takeIf { shouldShowDialog }
                        )
                }
                is EditTargetTextDialogEvent.Dismissed ->
                    state.copy(showDialog = false).withoutEffects()
                is EditTargetTextDialogEvent.TranslatedSettingsChanged ->
                    state.copy(
                        isLoggedIn = event.isLoggedIn,
                        settings = event.settings
                    ).withoutEffects()
            }

        /**
         * The state is ignored. Each emission comes back as TranslatedSettingsChanged, which
         * replaces isLoggedIn and settings but keeps showDialog.
         */
        fun observeEffects(
            vm: EditTargetTextDialogViewModel,
            state: State
        ): Set<SideEffect> =
            setOf(
                (vm.editTargetTextDialogSettings::observe).toRecoverableFlow(
                    ::TranslatedSettingsChanged
                )
            )
    }

    data class State(
        val isLoggedIn: Boolean,
        val settings: TranslatedSettings,
        val showDialog: Boolean = false,
    )

    /**
     * CopyPressed and Dismissed come from the UI; TranslatedSettingsChanged only from
     * observeEffects.
     */
    sealed interface EditTargetTextDialogEvent {
        data object CopyPressed : EditTargetTextDialogEvent
        data object Dismissed : EditTargetTextDialogEvent
        data class TranslatedSettingsChanged(val isLoggedIn: Boolean, val settings: TranslatedSettings) :
            EditTargetTextDialogEvent
    }
}
