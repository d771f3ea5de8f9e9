/*
 * Builds FeatureConsentRepository instances from injected dependency providers, implementing the
 * Dagger Factory interface. get() takes each dependency from its Provider at the moment of the
 * call and builds a new repository each time. The companion offers create, which wraps the
 * providers in a factory, and createProvider, which builds a repository straight from already
 * resolved instances.
 */
package com.norlazo.mobiletranslator.userfeature.provider

import app.consent.dao.ConsentDao
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import userfeatures.UserFeatureSettings

public class FeatureConsentRepositoryFactory (
      private val ioDispatcher: Provider<CoroutineDispatcher>,
        private val accountInformationUseCase: Provider<AccountInformationUseCase>,
        private val userFeaturesSettingsProvider: Provider<DataStoreProvider<UserFeatureSettings>>,
        private val consentDao: Provider<ConsentDao>
) : Factory<FeatureConsentRepository> {
    /**
     * Each call resolves all four providers and returns a new repository; the result is not cached
     * here.
     */
    override fun get(): FeatureConsentRepository {
        return createProvider(
            ioDispatcher.get(),
            accountInformationUseCase.get(),
            userFeaturesSettingsProvider.get(),
            consentDao.get()
        )
    }

    public companion object {
         public fun createProvider(
                ioDispatcher: CoroutineDispatcher,
                accountInformationUseCase: AccountInformationUseCase,
                userFeaturesSettingsProvider: DataStoreProvider<UserFeatureSettings>,
                consentDao: ConsentDao
        ): FeatureConsentRepository {
            // Arguments are passed in the order the repository constructor declares them.
            return com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository(
                ioDispatcher,
                accountInformationUseCase,
                userFeaturesSettingsProvider,
                consentDao
            )
        }

        @JvmStatic
         public fun create(
                ioDispatcher: Provider<CoroutineDispatcher>,
                accountInformationUseCase: Provider<AccountInformationUseCase>,
                userFeaturesSettingsProvider: Provider<DataStoreProvider<UserFeatureSettings>>,
                consentDao: Provider<ConsentDao>
        ): FeatureConsentRepositoryFactory {
            return FeatureConsentRepositoryFactory(
                ioDispatcher,
                accountInformationUseCase,
                userFeaturesSettingsProvider,
                consentDao
            )
        }
    }
}
