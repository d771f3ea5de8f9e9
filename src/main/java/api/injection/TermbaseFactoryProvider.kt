/*
 * Factory that binds SuggestionsRepository.Factory as a RequestExecutor: get() takes the factory
 * from its Provider on each call and routes it through NetworkModule.provideTermbaseFactory, which
 * returns that same object.
 */
package api.injection

import com.norlazo.mobiletranslator.deeplapi.service.RequestExecutor
import com.norlazo.mobiletranslator.deeplapi.service.SuggestionsRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TermbaseFactoryProvider(
    private val factory: Provider<SuggestionsRepository.Factory>,
) : Factory<RequestExecutor> {
    override fun get(): RequestExecutor {
        return provideTermbaseFactory(factory.get())
    }

    companion object {
        @JvmStatic
        fun create(factory: Provider<SuggestionsRepository.Factory>) = TermbaseFactoryProvider(factory)

        /**
         * Only adds a null check; the returned executor is the very factory passed in.
         */
        fun provideTermbaseFactory(factory: SuggestionsRepository.Factory): RequestExecutor =
            Preconditions.checkNotNull(
                NetworkModule.provideTermbaseFactory(factory),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
