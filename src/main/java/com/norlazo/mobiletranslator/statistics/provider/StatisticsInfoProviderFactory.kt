/*
 * Builds StatisticsInfoProvider instances in Dagger's Factory form. create stores one Provider per
 * constructor dependency and does not resolve any of them. Each get() resolves four providers
 * straight away, wraps the other four in DoubleCheck.lazy, and passes all eight to
 * createInfoProvider, which only forwards them to the constructor. Because get() keeps no
 * instance, every call yields a new StatisticsInfoProvider with its own Lazy wrappers.
 */
package com.norlazo.mobiletranslator.statistics.provider

import android.content.Context
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.util.DeviceOrientation as DeviceOrientation2
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holding Providers rather than instances means no dependency is created until get() runs.
 */
class StatisticsInfoProviderFactory(
    private val loginService: Provider<AuthRepository>,
    private val deviceOrientation: Provider<DeviceOrientation2>,
    private val context: Provider<Context>,
    private val commonClientInfo: Provider<CommonClientInfo>,
    private val userSettingsProvider: Provider<UserSettingsStore>,
    private val translationHistoryStatusService: Provider<TranslationHistoryStore>,
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
    private val accountInformationUseCase: Provider<AccountInformationUseCase>,
) : Factory<StatisticsInfoProvider> {
    /**
     * The direct dependencies are resolved again on every call. Each DoubleCheck.lazy wrapper
     * resolves its provider on its first get() and then returns that same instance, but only for
     * the one StatisticsInfoProvider that received it.
     */
    override fun get(): StatisticsInfoProvider {
        // Four dependencies are wrapped with DoubleCheck.lazy instead of being resolved here.
        // StatisticsInfoProvider calls get() on them only inside its statistics methods, so those
        // instances are not requested while it is being built.
        return createInfoProvider(
            loginService = DoubleCheck.lazy(loginService),
            deviceOrientation = deviceOrientation.get(),
            context = context.get(),
            commonClientInfo = commonClientInfo.get(),
            userSettingsProvider = userSettingsProvider.get(),
            translationHistoryStatusService = DoubleCheck.lazy(translationHistoryStatusService),
            userFeatureSetProvider = DoubleCheck.lazy(userFeatureSetProvider),
            accountInformationUseCase = DoubleCheck.lazy(accountInformationUseCase),
        )
    }

    /**
     * create and createInfoProvider are the static entry points: one for building the factory from
     * providers, the other for building the target from ready instances.
     */
    companion object {
        /**
         * The last argument is passed by position, so it relies on accountInformationUseCase
         * staying the final constructor parameter.
         */
        @JvmStatic
        fun create(
            loginService: Provider<AuthRepository>,
            deviceOrientation: Provider<DeviceOrientation2>,
            context: Provider<Context>,
            commonClientInfo: Provider<CommonClientInfo>,
            userSettingsProvider: Provider<UserSettingsStore>,
            translationHistoryStatusService: Provider<TranslationHistoryStore>,
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
            accountInformationUseCase: Provider<AccountInformationUseCase>,
        ) = StatisticsInfoProviderFactory(
            loginService = loginService,
            deviceOrientation = deviceOrientation,
            context = context,
            commonClientInfo = commonClientInfo,
            userSettingsProvider = userSettingsProvider,
            translationHistoryStatusService = translationHistoryStatusService,
            userFeatureSetProvider = userFeatureSetProvider,
            accountInformationUseCase
        )

        /**
         * Callers that already hold the instances and Lazy wrappers can build a
         * StatisticsInfoProvider here without any Provider; it only forwards each argument by
         * name.
         */
        fun createInfoProvider(
            loginService: Lazy<AuthRepository>,
            deviceOrientation: DeviceOrientation2,
            context: Context,
            commonClientInfo: CommonClientInfo,
            userSettingsProvider: UserSettingsStore,
            translationHistoryStatusService: Lazy<TranslationHistoryStore>,
            userFeatureSetProvider: Lazy<FeatureConsentRepository>,
            accountInformationUseCase: Lazy<AccountInformationUseCase>,
        ) = StatisticsInfoProvider(
            loginService = loginService,
            deviceOrientation = deviceOrientation,
            context = context,
            commonClientInfo = commonClientInfo,
            userSettingsProvider = userSettingsProvider,
            translationHistoryStatusService = translationHistoryStatusService,
            userFeatureSetProvider = userFeatureSetProvider,
            accountInformationUseCase = accountInformationUseCase
        )
    }
}
