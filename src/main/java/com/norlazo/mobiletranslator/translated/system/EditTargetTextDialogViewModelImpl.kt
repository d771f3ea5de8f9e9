/*
 * Concrete view model that exposes its constructor arguments as the interface's properties. It
 * delegates all three FeatureSystem hooks to ViewModelLogic and passes itself so that logic can
 * reach settings, updaters and tracking.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.EditTargetTextDialogEvent
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.State
import com.norlazo.mobiletranslator.translated.usecase.TranslatedSettingsUseCase
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import settings.TranslatedSettingsProvider

class EditTargetTextDialogViewModelImpl(
    override val editTargetTextDialogSettings: TranslatedSettingsUseCase,
    override val tracker: PageTracker,
    override val settingsProvider: TranslatedSettingsProvider,
    override val events: Channel<SystemAction>
) : EditTargetTextDialogViewModel {
    override fun initialState() =
        EditTargetTextDialogViewModel.ViewModelLogic.currentState(this)

    /**
     * The qualified this passes the view model, while the bare this is the State receiver.
     */
    override fun State.reduce(event: EditTargetTextDialogEvent) =
        EditTargetTextDialogViewModel.ViewModelLogic.handleEvent(this@EditTargetTextDialogViewModelImpl, this, event)

    override fun State.subscriptions() =
        EditTargetTextDialogViewModel.ViewModelLogic.observeEffects(this@EditTargetTextDialogViewModelImpl, this)

    /**
     * DaggerViewModelFactory implements this contract.
     */
    interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): EditTargetTextDialogViewModelImpl
    }
}
