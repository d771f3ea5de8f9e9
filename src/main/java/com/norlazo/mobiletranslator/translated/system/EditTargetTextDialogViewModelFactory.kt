/*
 * Builds EditTargetTextDialogViewModelImpl instances from three Provider handles. The companion
 * create constructs the factory. The instance createViewModel resolves each Provider when it is
 * called, then hands the results and the caller's channel to the companion overload.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.translated.usecase.TranslatedSettingsUseCase
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import javax.inject.Provider
import settings.TranslatedSettingsProvider

/**
 * Keeps Provider handles instead of resolved dependencies, so nothing is fetched until a view model is
 * built.
 */
class EditTargetTextDialogViewModelFactory(
    private val editTargetTextDialogSettings: Provider<TranslatedSettingsUseCase>,
    private val tracker: Provider<PageTracker>,
    private val settingsProvider: Provider<TranslatedSettingsProvider>
) {
    companion object {
        @JvmStatic
        fun create(
            editTargetTextDialogSettings: Provider<TranslatedSettingsUseCase>,
            tracker: Provider<PageTracker>,
            settingsProvider: Provider<TranslatedSettingsProvider>,
        ): EditTargetTextDialogViewModelFactory {
            return EditTargetTextDialogViewModelFactory(
                editTargetTextDialogSettings,
                tracker,
                settingsProvider
            )
        }

        /**
         * This overload takes already-resolved dependencies, and its arguments must follow the
         * Impl constructor order: use case, tracker, settings provider, channel.
         */
        fun createViewModel(
            editTargetTextDialogSettings: TranslatedSettingsUseCase,
            tracker: PageTracker,
            settingsProvider: TranslatedSettingsProvider,
            navigationChannel: Channel<SystemAction>,
        ): EditTargetTextDialogViewModelImpl {
            return EditTargetTextDialogViewModelImpl(
                editTargetTextDialogSettings,
                tracker,
                settingsProvider,
                navigationChannel
            )
        }
    }

    /**
     * get() runs on all three providers per call, so whether view models share these objects
     * depends on each Provider's binding.
     */
    fun createViewModel(
        navigationChannel: Channel<SystemAction>
    ): EditTargetTextDialogViewModelImpl = createViewModel(
        editTargetTextDialogSettings = editTargetTextDialogSettings.get(),
        tracker = tracker.get(),
        settingsProvider = settingsProvider.get(),
        navigationChannel = navigationChannel
    )
}
