/*
 * Factory that exposes a TranslationService.TranslationServiceProvider as a RequestExecutor: get()
 * takes the provider from the injected Provider on every call and passes it through
 * NetworkModule.provideJsonRpcFactory, which returns that same object upcast.
 */
package api.injection

import com.norlazo.mobiletranslator.deeplapi.service.RequestExecutor
import com.norlazo.mobiletranslator.deeplapi.service.TranslationService
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class JsonRpcFactoryProvider(
    private val factory: Provider<TranslationService.TranslationServiceProvider>,
) : Factory<RequestExecutor> {
    override fun get(): RequestExecutor {
        return provideJsonRpcFactory(factory.get())
    }

    companion object {
        @JvmStatic
        fun create(factory: Provider<TranslationService.TranslationServiceProvider>) =
            JsonRpcFactoryProvider(
                factory,
            )

        /**
         * Throws NullPointerException with the given message if the module returns null; otherwise
         * the argument itself comes back unchanged.
         */
        fun provideJsonRpcFactory(factory: TranslationService.TranslationServiceProvider): RequestExecutor =
            Preconditions.checkNotNull(
                NetworkModule.provideJsonRpcFactory(factory),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
