/*
 * Dagger factory that hands out a ConsentDao. Each get call pulls the ConsentDatabase from its
 * provider and asks ConsentModule for the DAO, so nothing is cached here.
 */
package app.consent

import app.consent.dao.ConsentDao
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ConsentDaoFactory(
    private val db: Provider<ConsentDatabase>,
) : Factory<ConsentDao> {
    override fun get(): ConsentDao {
        return provideConsentDao(db.get())
    }

    companion object {
        @JvmStatic
        fun create(db: Provider<ConsentDatabase>): ConsentDaoFactory = ConsentDaoFactory(db)

        /**
         * Preconditions.checkNotNull throws a NullPointerException carrying the given message if
         * the module returns null.
         */
        fun provideConsentDao(db: ConsentDatabase): ConsentDao =
            Preconditions.checkNotNull(
                ConsentModule.provideConsentDao(db),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
