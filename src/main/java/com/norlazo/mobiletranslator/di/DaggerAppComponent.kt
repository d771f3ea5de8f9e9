package com.norlazo.mobiletranslator.di

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.norlazo.auth.di.AuthModule
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.auth.service.LoginFlow
import com.norlazo.auth.system.AccountIdSystemImpl
import com.norlazo.auth.system.LoginScreenDependencies
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.auth.usecase.LoginFlowUseCaseImpl
import com.norlazo.auth.usecase.LoginStateTracker
import com.norlazo.auth.usecase.LoginUseCase2
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.di.CoroutineScopeProvider
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.provider.CookieStore
import com.norlazo.mobiletranslator.core.provider.CoreSettingsProvider
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.DeviceOrientation
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider
import com.norlazo.mobiletranslator.homescreen.system.DefaultHomeScreenReducer
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenStoreImpl
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSystemFactoryImpl
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSystemProvider
import com.norlazo.mobiletranslator.uicomponents.system.SystemFeedback
import com.norlazo.mobiletranslator.uicomponents.viewmodel.ViewModelHolder
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.consent.ConsentModule
import interceptor.DeviceHeaderInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import com.norlazo.mobiletranslator.common.di.AppModule as CommonModule

/**
 * The root component's implementation, written by hand in the form Dagger generates it: one instance for the
 * app (AppScope), each binding built once on first use from AppModule, the modules' provide functions and the
 * classes' own constructors.
 */
class DaggerAppComponent private constructor(private val appModule: AppModule) : AppComponent {

    class Builder internal constructor() {
        private var appModule: AppModule? = null

        fun appModule(appModule: AppModule): Builder = apply { this.appModule = appModule }

        fun build(): AppComponent = DaggerAppComponent(checkNotNull(appModule) { "AppModule must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }

    private val context: Context get() = ContextFactory.createContext(appModule)
    private val ioDispatcher: CoroutineDispatcher get() = CoroutineScopeProvider.provideCoroutineScope()

    // Settings stores
    private val userSettingsProvider by lazy { UserSettingsProvider(context, ioDispatcher) }
    private val coreSettingsProvider by lazy { CoreSettingsProvider(context, ioDispatcher) }
    private val homeScreenSettingsProvider by lazy { HomeScreenSettingsProvider(context, ioDispatcher) }
    private val loginSettingsDataStore by lazy { LoginSettingsDataStore(context, ioDispatcher) }
    private val cookieStore by lazy { CookieStore(context, ioDispatcher) }
    private val userFeatureSettingsProvider by lazy { ConsentModule.provideUserFeatureProvider(context, ioDispatcher) }
    private val debugSettingsProvider by lazy { CommonModule.provideDataStore(context, ioDispatcher) }

    // App-wide values
    private val instanceId by lazy { CommonModule.provideInstanceId(userSettingsProvider, ioDispatcher) }
    private val commonClientInfo: CommonClientInfo by lazy {
        appModule.createCommonClientInfo(appModule.versionCode(), appModule.versionName(), instanceId)
    }
    private val connectivityHelper by lazy { ConnectivityHelper(context) }
    private val deviceOrientation by lazy { DeviceOrientation(context) }
    private val appLifecycle by lazy { LifecycleStateHolder(ioDispatcher, ProcessLifecycleOwner.get().lifecycle) }
    private val breadcrumbCollector by lazy { EventChannel() }
    private val deviceHeaderInterceptor by lazy { DeviceHeaderInterceptor(commonClientInfo) }
    private val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    // Account and login
    private val consentDao by lazy { ConsentModule.provideConsentDao(ConsentModule.provideConsentDatabase(context)) }
    private val customEnvironmentProvider by lazy { CustomEnvironmentProvider(loginSettingsDataStore) }
    private val authOkHttpClient by lazy { AuthModule.provideOkHttpClient(okHttpClient, deviceHeaderInterceptor) }
    private val authGrpcClient by lazy {
        AuthModule.provideGrpcClient(AuthModule.provideLoginEnvironment(customEnvironmentProvider), authOkHttpClient)
    }
    private val accountServiceClient by lazy { AuthModule.provideAuthApi(authGrpcClient) }
    private val authorizationService by lazy {
        AuthModule.provideAppAuthService(context, AuthModule.provideConnectionBuilder(commonClientInfo))
    }
    private val loginFlow by lazy {
        LoginFlow(
            ioDispatcher,
            customEnvironmentProvider,
            authorizationService,
            loginSettingsDataStore,
            ModuleFactoryHolder.createRedirectUri(appModule),
            lazy { pageTracker },
            context,
        )
    }

    private val accountRepository: AccountRepository by lazy {
        AccountRepository(authorizedGrpcCallWrapper, accountServiceClient, ioDispatcher)
    }
    private val authorizedGrpcCallWrapper by lazy {
        AuthorizedGrpcCallWrapper(authRepository, breadcrumbCollector, connectivityHelper, shieldTokenDispatchUseCase)
    }
    private val accountInformationUseCase by lazy { AccountInformationUseCase(accountRepository, loginSettingsDataStore) }
    private val userFeatureSyncUseCase by lazy {
        UserFeatureSyncUseCase(userFeatureSettingsProvider, UserFeatureService(authorizedGrpcCallWrapper, accountServiceClient))
    }
    private val loginActions: Lazy<Set<LoginAction>> = lazy { setOf(accountInformationUseCase, userFeatureSyncUseCase) }
    private val loginComponentSystem by lazy {
        AuthModule.provideFeedbackSystem(
            ioDispatcher,
            LoginScreenDependencies(
                lazy { loginActions.value.toList() },
                loginSettingsDataStore,
                loginFlow,
                ioDispatcher,
                pageTracker,
                breadcrumbCollector,
            ),
        )
    }
    private val authRepository by lazy { AuthModule.provideAuthRepository(loginComponentSystem, ioDispatcher) }
    private val loginUseCase by lazy {
        LoginUseCase2(
            loginActions,
            authRepository,
            appLifecycle,
            ioDispatcher,
            LoginFlowUseCaseImpl(loginComponentSystem, connectivityHelper, loginActions, ioDispatcher),
        )
    }
    private val featureConsentRepository by lazy {
        FeatureConsentRepository(ioDispatcher, accountInformationUseCase, userFeatureSettingsProvider, consentDao)
    }
    private val userFeatureStateFlow by lazy {
        UserFeatureStateFlow(authRepository, featureConsentRepository, accountInformationUseCase)
    }

    // Integrity token
    private val apiSettingsProvider by lazy { ApiSettingsProvider(context, ioDispatcher) }
    private val json by lazy { NetworkModule.provideJson() }
    private val shieldTokenDispatchUseCase by lazy {
        ShieldTokenDispatchUseCase(
            ShieldTokenManagerImpl(
                ShieldTokenFetcher(
                    ShieldTokenRepository(
                        connectivityHelper,
                        ShieldServiceModule.createShieldService(json, okHttpClient, deviceHeaderInterceptor, apiSettingsProvider),
                    ),
                    RemoteApiClient(context),
                ),
                appLifecycle,
                cookieStore,
            ),
            ioDispatcher,
        )
    }

    // Statistics
    private val statisticsTracker by lazy {
        StatisticsTracker(
            instanceId,
            TrackingEventMapper(),
            StatisticsSender(
                StatisticsServiceModule.createClient(NetworkModule2.provideGrpcClient(okHttpClient, apiSettingsProvider)),
                EventLogger(),
            ),
            ioDispatcher,
            StatisticsInfoProvider(
                { authRepository },
                DeviceOrientation2(context),
                context,
                commonClientInfo,
                userSettingsProvider,
                { translationHistoryService },
                { featureConsentRepository },
                { accountInformationUseCase },
            ),
            sessionIdProvider,
            experimentVariantChooser,
        )
    }
    private val pageTracker: PageTracker get() = statisticsTracker
    private val sessionIdProvider by lazy { ContentSource(ioDispatcher, HistoryConsentDialogSystemImpl(appLifecycle, coreSettingsProvider)) }
    private val translationHistoryService by lazy { TranslationHistoryService(featureConsentRepository, ioDispatcher) }

    // Experiments
    private val implementedExperiments: Set<Experiment> =
        setOf(LanguageSelectorEvents, ExperimentDistributionVerificationExperiment.INSTANCE, VoiceUseCaseSurveyExperiment.INSTANCE)
    private val experimentsSettingsProvider by lazy { ExperimentsSettingsProvider(context, ioDispatcher, implementedExperiments) }
    private val experimentVariantChooser by lazy {
        ExperimentVariantRepository(
            ioDispatcher,
            ExperimentVariantSystemImpl(sessionIdProvider, ExperimentsRepositoryImpl(experimentsSettingsProvider, implementedExperiments)),
            implementedExperiments,
        )
    }
    private val experimentationRepository by lazy {
        val environment = ExperimentationModule.provideExperimentationEnvironment(ExperimentationSettingsReader(experimentsSettingsProvider))
        ExperimentationRepository(
            ioDispatcher,
            ExperimentationModule.provideExperimentationService(
                ExperimentationModule.provideGrpcClient(ExperimentationModule.provideLoggingOkHttpClient(okHttpClient), environment),
            ),
            experimentsSettingsProvider,
            commonClientInfo,
            experimentVariantChooser,
            sessionIdProvider,
        )
    }

    // Started once when the component is built (the installer calls dispose() on each).
    private val disposables: Set<Disposable> by lazy {
        setOf(
            experimentationRepository,
            AppLifecycleObserver(pageTracker, appLifecycle),
            ConsentSyncUseCase(ioDispatcher, authRepository, consentDao),
            shieldTokenDispatchUseCase,
            loginUseCase,
            LoginStateTracker(AuthModule.provideLoginStateTrackerSystem(ioDispatcher, accountIdSystem)),
            HomeScreenTabUseCase(userFeatureStateFlow, ioDispatcher, homeScreenSettingsProvider),
        )
    }
    private val accountIdSystem by lazy { AccountIdSystemImpl(accountInformationUseCase, sessionIdProvider, pageTracker) }

    private val onboardingComponentSystem by lazy { OnboardingModule.provideOnboardingComponentSystem(ioDispatcher) }

    override fun getFeatureSet(): Set<*> = disposables

    override val onboardingHostComponentSystem: FeedbackSystem<*, *> get() = onboardingComponentSystem

    override fun experimentVariantChooser() = experimentVariantChooser

    override fun loginComponentSystem(): FeedbackSystem<*, *> = loginComponentSystem

    override fun verifyLoginUseCase(): LoginUseCase2 = loginUseCase

    override fun getSystemState() = FeatureSystemImpl(featureConsentRepository)

    override fun getInstanceId(): InstanceId = instanceId

    override fun getUserSettingsProvider(): UserSettingsProvider = userSettingsProvider

    override fun getProviderFactory(): CoreSettingsProvider = coreSettingsProvider

    override fun getService(): ConnectivityHelper = connectivityHelper

    override fun getUtil(): DeviceOrientation = deviceOrientation

    override fun getVersionName() = appModule.versionName()

    override fun getIntentFactory() = appModule.provideIntentProvider(context, ioDispatcher)

    override fun getState() = appModule.homeScreenActions(homeScreenSettingsProvider, ioDispatcher)

    override fun getSystemFeedback() = SystemFeedback()

    override fun getViewModelHolder() = ViewModelHolder()

    override fun homescreenState() = DefaultHomeScreenReducer(featureConsentRepository, homeScreenSettingsProvider, pageTracker)

    override fun homescreenRepository() = HomeScreenStoreImpl(featureConsentRepository, homeScreenSettingsProvider, pageTracker)

    override fun tabState() = HomeScreenSystemFactoryImpl(HomeScreenSystemProvider { pageTracker })
}
