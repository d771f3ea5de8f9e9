/*
 * Adapts ClientModule to a Dagger Factory: get() pulls a Context from the injected Provider on
 * each call and passes it to the static provideClient, which asks ClientModule for the
 * AppUpdateManager.
 */
package app.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import javax.inject.Provider

class ClientProvider(
    private val context: Provider<Context>,
) : Factory<AppUpdateManager> {

    override fun get(): AppUpdateManager {
        return provideClient(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): ClientProvider {
            return ClientProvider(context)
        }

        fun provideClient(
            context: Context,
        ): AppUpdateManager {
            // checkNotNull throws with this message if the module returns null, so get never hands
            // out null.
            return Preconditions.checkNotNull(
                ClientModule.provideClient(context),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
