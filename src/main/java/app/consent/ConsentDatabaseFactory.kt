/*
 * Dagger factory for the ConsentDatabase. Its get pulls a Context from the provider and passes it
 * to ConsentModule, which runs the Room builder again on every call, since nothing here keeps the
 * result.
 */
package app.consent

import android.content.Context
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ConsentDatabaseFactory(
    private val context: Provider<Context>,
) : Factory<ConsentDatabase> {
    override fun get(): ConsentDatabase {
        return provideConsentDatabase(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): ConsentDatabaseFactory =
            ConsentDatabaseFactory(context)

        /**
         * A null from the module ends in a NullPointerException with this message.
         */
        fun provideConsentDatabase(context: Context): ConsentDatabase =
            Preconditions.checkNotNull(
                ConsentModule.provideConsentDatabase(context),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
