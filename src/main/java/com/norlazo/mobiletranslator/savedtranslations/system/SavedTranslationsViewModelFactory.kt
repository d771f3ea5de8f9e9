package com.norlazo.mobiletranslator.savedtranslations.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider as DaggerProvider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.common.model.LibraryTab
import kotlinx.coroutines.channels.Channel

/**
 * Factory class for creating instances of [SavedTranslationsViewModel].
 *
 * @param delegateFactory The factory used to create delegate instances.
 */
class SavedTranslationsViewModelFactory(
    private val delegateFactory: SavedTranslationsViewModelFactory2,
) : SavedTranslationsStore2.Factory {
    /**
     * Creates a new instance of [SavedTranslationsViewModel] with the specified parameters.
     *
     * @param savedTranslationType The type of saved translations to display.
     * @param navigationChannel The channel for sending navigation events.
     * @return A new instance of [SavedTranslationsViewModel].
     */
    override fun create(
        savedTranslationType: LibraryTab,
        navigationChannel: Channel<SystemAction>,
    ): SavedTranslationsStore2 =
        delegateFactory.createViewModel(
            savedTranslationType = savedTranslationType,
            navigationChannel = navigationChannel,
        )

    /**
     * createFactory is JVM-static so it can be called on the class itself. The factory it builds
     * only forwards both arguments by name to the delegate, so any validation or defaults for the
     * tab or channel belong in the delegate.
     */
    companion object {
        /**
         * Provides a [SavedTranslationsStore2.Factory] using the provided delegate factory.
         *
         * @param delegateFactory The factory used to create delegate instances.
         * @return A provider of the [SavedTranslationsStore2.Factory].
         */
        @JvmStatic
        fun createFactory(delegateFactory: SavedTranslationsViewModelFactory2): DaggerProvider<SavedTranslationsStore2.Factory> =
            InstanceFactory.create(SavedTranslationsViewModelFactory(delegateFactory))
    }
}
