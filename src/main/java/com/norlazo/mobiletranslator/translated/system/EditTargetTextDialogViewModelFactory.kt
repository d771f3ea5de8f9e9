package com.norlazo.mobiletranslator.translated.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.translated.usecase.TranslatedSettingsUseCase
import kotlinx.coroutines.channels.j_2
import p7.a_2
import settings.TranslatedSettingsProvider

/**
 * Keeps a_2 handles instead of resolved dependencies, so nothing is fetched until a view model is
 * built.
 */
class EditTargetTextDialogViewModelFactory(
    private val editTargetTextDialogSettings: a_2<TranslatedSettingsUseCase>,
    private val tracker: a_2<PageTracker>,
    private val settingsProvider: a_2<TranslatedSettingsProvider>
) {
    companion object {
        @JvmStatic
        fun create(
            editTargetTextDialogSettings: a_2<TranslatedSettingsUseCase>,
            tracker: a_2<PageTracker>,
            settingsProvider: a_2<TranslatedSettingsProvider>,
        ): EditTargetTextDialogViewModelFactory {
            return EditTargetTextDialogViewModelFactory(
                editTargetTextDialogSettings,
                tracker,
                settingsProvider
            )
        }

        /**
         * Takes already resolved dependencies in the same order as the
         * EditTargetTextDialogViewModelImpl constructor.
         */
        fun createViewModel(
            editTargetTextDialogSettings: TranslatedSettingsUseCase,
            tracker: PageTracker,
            settingsProvider: TranslatedSettingsProvider,
            navigationChannel: j_2<Any>,
        ): EditTargetTextDialogViewModelImpl {
            return EditTargetTextDialogViewModelImpl(
                editTargetTextDialogSettings,
                tracker,
                settingsProvider,
                navigationChannel
            )
        }
    }

    fun createViewModel(
        navigationChannel: j_2<Any>
    ): EditTargetTextDialogViewModelImpl = createViewModel(
        editTargetTextDialogSettings = editTargetTextDialogSettings.get(),
        tracker = tracker.get(),
        settingsProvider = settingsProvider.get(),
        navigationChannel = navigationChannel
    )
}
