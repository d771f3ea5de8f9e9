/*
 * Dagger factory for the DataStoreProvider of UserFeatureSettings. Its get fetches a Context and a
 * CoroutineDispatcher from the two providers. It then has ConsentModule build a new provider
 * object from them on every call.
 */
package app.consent

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import userfeatures.UserFeatureSettings

class UserFeatureProviderFactory(
    private val context: Provider<Context>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<DataStoreProvider<UserFeatureSettings>> {
    override fun get(): DataStoreProvider<UserFeatureSettings> {
        return provideUserFeatureProvider(context.get(), ioDispatcher.get())
    }

    companion object {
        /**
         * create only stores the two providers; nothing is fetched from them until get is called.
         */
        @JvmStatic
        fun create(
            context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>,
        ): UserFeatureProviderFactory = UserFeatureProviderFactory(context, ioDispatcher)

        /**
         * Fails with a NullPointerException carrying this message when the module hands back null.
         */
        fun provideUserFeatureProvider(context: Context, ioDispatcher: CoroutineDispatcher):
            DataStoreProvider<UserFeatureSettings> = Preconditions.checkNotNull(
                ConsentModule.provideUserFeatureProvider(context, ioDispatcher),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
