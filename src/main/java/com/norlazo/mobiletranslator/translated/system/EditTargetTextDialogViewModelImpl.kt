package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.EditTargetTextDialogEvent
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.State
import com.norlazo.mobiletranslator.translated.usecase.TranslatedSettingsUseCase
import kotlinx.coroutines.channels.Channel
import settings.TranslatedSettingsProvider

/**
 * Holds the injected dependencies. Every FeatureSystem method passes this to ViewModelLogic, so
 * behaviour changes belong there.
 */
class EditTargetTextDialogViewModelImpl(
    override val editTargetTextDialogSettings: TranslatedSettingsUseCase,
    override val tracker: PageTracker,
    override val settingsProvider: TranslatedSettingsProvider,
    override val navigationChannel: Channel<Any>
) : EditTargetTextDialogViewModel {
    override fun currentState() =
        EditTargetTextDialogViewModel.ViewModelLogic.currentState(this)

    override fun handleEvent(state: State, event: EditTargetTextDialogEvent) =
        EditTargetTextDialogViewModel.ViewModelLogic.handleEvent(this, state, event)

    override fun observeEffects(state: State) =
        EditTargetTextDialogViewModel.ViewModelLogic.observeEffects(this, state)

    /**
     * navigationChannel is the only value given per instance; everything else comes from the
     * injected factory.
     */
    interface Factory {
        fun create(navigationChannel: Channel<Any>): EditTargetTextDialogViewModelImpl
    }
}
