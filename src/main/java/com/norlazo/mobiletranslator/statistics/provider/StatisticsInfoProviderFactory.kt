package com.norlazo.mobiletranslator.statistics.provider

import android.content.Context
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.util.DeviceOrientation2
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

/**
 * Each get() builds a new StatisticsInfoProvider.
 */
class StatisticsInfoProviderFactory(
    private val loginService: p7.a_2<AuthRepository>,
    private val deviceOrientation: p7.a_2<DeviceOrientation2>,
    private val context: p7.a_2<Context>,
    private val commonClientInfo: p7.a_2<CommonClientInfo>,
    private val userSettingsProvider: p7.a_2<UserSettingsStore>,
    private val translationHistoryStatusService: p7.a_2<TranslationHistoryStore>,
    private val userFeatureSetProvider: p7.a_2<FeatureConsentRepository>,
    private val accountInformationUseCase: p7.a_2<AccountInformationUseCase>,
) : Q5.d_2<StatisticsInfoProvider> {
    override fun get(): StatisticsInfoProvider {
        // Four dependencies are wrapped with Q5.c_2.b instead of being resolved here.
        // StatisticsInfoProvider calls get() on them only inside its statistics methods, so those
        // instances are not requested while it is being built.
        return createInfoProvider(
            loginService = Q5.c_2.b(loginService),
            deviceOrientation = deviceOrientation.get(),
            context = context.get(),
            commonClientInfo = commonClientInfo.get(),
            userSettingsProvider = userSettingsProvider.get(),
            translationHistoryStatusService = Q5.c_2.b(translationHistoryStatusService),
            userFeatureSetProvider = Q5.c_2.b(userFeatureSetProvider),
            accountInformationUseCase = Q5.c_2.b(accountInformationUseCase),
        )
    }

    companion object {
        /**
         * Only stores the providers and resolves nothing. accountInformationUseCase is passed by
         * position, so it must stay the last constructor parameter.
         */
        @JvmStatic
        fun create(
            loginService: p7.a_2<AuthRepository>,
            deviceOrientation: p7.a_2<DeviceOrientation2>,
            context: p7.a_2<Context>,
            commonClientInfo: p7.a_2<CommonClientInfo>,
            userSettingsProvider: p7.a_2<UserSettingsStore>,
            translationHistoryStatusService: p7.a_2<TranslationHistoryStore>,
            userFeatureSetProvider: p7.a_2<FeatureConsentRepository>,
            accountInformationUseCase: p7.a_2<AccountInformationUseCase>,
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
         * Builds the provider from values the caller has already resolved or wrapped, without any
         * provider lookup of its own.
         */
        fun createInfoProvider(
            loginService: P5.a_2<AuthRepository>,
            deviceOrientation: DeviceOrientation2,
            context: Context,
            commonClientInfo: CommonClientInfo,
            userSettingsProvider: UserSettingsStore,
            translationHistoryStatusService: P5.a_2<TranslationHistoryStore>,
            userFeatureSetProvider: P5.a_2<FeatureConsentRepository>,
            accountInformationUseCase: P5.a_2<AccountInformationUseCase>,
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
