/*
 * Wires the app's object graph by hand. Most app-wide dependencies are lazy properties, each built
 * on first read from AppModule, the module objects' provide functions or plain constructors, and
 * then shared by every binding that reads them. The interface overrides hand out these shared
 * instances, or new systems and factories built over them, to screens, receivers and workers.
 * Inner classes stand for the write, translator and conversation scopes: each create call yields a
 * new scope component whose own lazies last as long as it does, while it keeps reading the outer
 * singletons. Where two lazies would reach each other while being built, a lambda or dagger.Lazy
 * defers one read until after construction; turning such a deferral into a direct read would make
 * a lazy recurse into itself during its own initialization.
 */
package com.norlazo.mobiletranslator.di

import speech.Direction
import app.di2.ConversationComponent
import app.onboarding.OnboardingHostFactory
import com.norlazo.mobiletranslator.core.util.VoidAction
import com.norlazo.mobiletranslator.conversation.usecase.ConversationInitializer
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCaseFactory
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystemImplFactory
import com.norlazo.mobiletranslator.conversation.system.ConversationManagerFeedbackSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemImpl2
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemImpl3
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystemImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemProvider
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemDelegateFactory
import com.norlazo.mobiletranslator.conversation.system.DefaultReadOutTranslationSystem
import com.norlazo.mobiletranslator.conversation.system.SettingsBackedFeedbackSystem
import com.norlazo.mobiletranslator.conversation.system.DefaultTextInputCardSystem
import com.norlazo.mobiletranslator.conversation.system.DefaultLanguageNotSupportedSystem
import com.norlazo.mobiletranslator.conversation.system.DelegatingFactory
import com.norlazo.mobiletranslator.conversation.system.DelegateFactory2
import com.norlazo.mobiletranslator.conversation.system.ConversationFeatureImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationFeatureFactory
import com.norlazo.mobiletranslator.conversation.system.ConversationFeatureFactoryProvider
import com.norlazo.mobiletranslator.conversation.system.ConversationSystem
import com.norlazo.mobiletranslator.conversation.system.DelegateFactory
import com.norlazo.mobiletranslator.conversation.system.DelegateFactoryProvider
import com.norlazo.mobiletranslator.conversation.service.ParticipantServiceFactoryImpl
import com.norlazo.mobiletranslator.conversation.service.ConversationServiceFactory
import com.norlazo.mobiletranslator.conversation.ui.ConversationLanguageSelectorSystemImpl
import com.norlazo.mobiletranslator.conversation.ui.ConversationLanguageSelectorFactoryAdapter
import com.norlazo.mobiletranslator.conversation.ui.ConversationLanguageSelectorBottomSheetFactory
import com.norlazo.mobiletranslator.speech.recording.AudioRecorderProvider
import transcription.TranscriptionService
import settings.PriteZoSettingsComponent
import pritezo.ObservePriteZoEffects
import appsettings.SettingsProvider
import com.norlazo.mobiletranslator.settings.system.SettingsStorageProvider
import com.norlazo.mobiletranslator.settings.system.SurveyStoreImpl
import com.norlazo.mobiletranslator.settings.experiment.SurveySettingsRepositoryProvider
import com.norlazo.mobiletranslator.write.system.WriteOptionProvider
import com.norlazo.mobiletranslator.write.system.WriteSystemStore
import com.norlazo.mobiletranslator.write.system.WriteSystemStoreFactoryImpl
import com.norlazo.mobiletranslator.write.system.WriteSystemStoreProvider
import com.norlazo.mobiletranslator.write.service.WriteHeaderService
import com.norlazo.mobiletranslator.write.ui.WriteUiProvider
import com.norlazo.mobiletranslator.write.ui.WriteHeaderSystemImpl
import com.norlazo.mobiletranslator.write.ui.WriteHeaderSystemFactory
import com.norlazo.mobiletranslator.write.ui.WriteNavigatorFactory
import app.di2.WriteComponent
import com.norlazo.mobiletranslator.write.system.WriteSystemImpl2
import com.norlazo.mobiletranslator.write.system.WriteSystemFactoryImpl
import com.norlazo.mobiletranslator.write.system.WriteSystemDelegateFactory
import com.norlazo.mobiletranslator.core.provider.CookieStorePersistor
import com.norlazo.mobiletranslator.translator.service.TranslationServiceDaggerFactory
import com.norlazo.mobiletranslator.translator.service.TranslationServiceProvider
import com.norlazo.mobiletranslator.translator.service.TranslatorService
import com.norlazo.mobiletranslator.translator.di.TranslatorClientFactory
import com.norlazo.mobiletranslator.translator.di.TranslatorComponent
import com.norlazo.mobiletranslator.translator.di.TranslatorSuggestionsComponent
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.common.di.PassphraseStoreFactory
import com.norlazo.mobiletranslator.savedtranslations.di.SavedTranslationsModule
import settings.TranslatedSettingsProvider
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.ocr.usecase.PdfOcrUseCase
import com.norlazo.mobiletranslator.ocr.usecase.HtmlTextExtractor
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.glossary.usecase.GlossarySyncService
import com.norlazo.mobiletranslator.glossary.usecase.GlossarySelectionUseCase
import com.norlazo.mobiletranslator.glossary.system.HighlightSystemImpl
import com.norlazo.mobiletranslator.glossary.system.GlossarySettingsSystemImpl
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsService
import com.norlazo.mobiletranslator.savedtranslations.system.*
import com.norlazo.mobiletranslator.savedtranslations.usecase.*
import app.ocr.factory.DocumentOcrViewModel
import app.ocr.factory.DocumentOcrViewModelFactory
import app.ocr.factory.DocumentOcrViewModelFactoryProvider
import app.ocr.factory.OcrLanguageSupportFlow
import app.ocr.factory.OcrReducer2
import app.ocr.factory.OcrReducerFactoryProvider
import app.ocr.factory.OcrReducerDelegateFactory
import app.ocr.factory.OcrFlowImpl
import app.ocr.factory.OcrFlowImplFactory
import app.ocr.factory.DelegatingAssistedOcrFlowFactory
import com.norlazo.mobiletranslator.speech.system.*
import com.norlazo.mobiletranslator.translated.system.*
import com.norlazo.mobiletranslator.translated.usecase.GlossaryOrFormalityUseCase
import com.norlazo.mobiletranslator.translated.usecase.FormalityOptionsUseCase
import com.norlazo.mobiletranslator.translated.usecase.TranslatedSettingsUseCase
import com.norlazo.mobiletranslator.prirovia.system.PriroViaSystem
import com.norlazo.mobiletranslator.prirovia.system.TranslatorInputSystem
import com.norlazo.mobiletranslator.translatorheader.system.*
import com.norlazo.mobiletranslator.translatorheader.ui.*
import com.norlazo.mobiletranslator.export.system.*
import com.norlazo.mobiletranslator.export.usecase.ExportSettingsUseCaseFactory
import com.norlazo.mobiletranslator.translator.system.LoadingStateRequestHandler
import com.norlazo.mobiletranslator.translator.system.TranslatorScreenSystemImpl
import com.norlazo.mobiletranslator.translator.system.TranslatorScreenSystemFactoryImpl
import com.norlazo.mobiletranslator.translator.system.TranslatorScreenSystemProvider
import com.norlazo.mobiletranslator.translator.service.NavigationActionProvider
import com.norlazo.mobiletranslator.translator.system.TranslatorSettingsComponent
import com.norlazo.mobiletranslator.translator.system.SystemFeatureImpl
import com.norlazo.mobiletranslator.translator.system.SystemFeatureFactoryImpl
import com.norlazo.mobiletranslator.translator.system.SystemFeatureDelegateFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseComponent
import com.norlazo.mobiletranslator.translator.usecase.ClipboardUseCaseFactory
import com.norlazo.mobiletranslator.intent.ClipboardIntentHandler
import com.norlazo.mobiletranslator.suggestions.system.*
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionFlowFactory
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionsUseCase
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionUseCase
import com.norlazo.mobiletranslator.translatorheader.service.HeaderLanguagesServiceProvider
import com.norlazo.mobiletranslator.translatorheader.service.SecondaryHeaderServiceProvider
import com.norlazo.mobiletranslator.common.system.TranslatorLanguagesFeature
import android.content.Context
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.translator.di.ItaTranslatorFallbackModule
import com.norlazo.mobiletranslator.translator.di.ItaTranslatorProviderModule
import com.norlazo.mobiletranslator.translator.di.TranslatorServiceProvider
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.provider.LanguageSettingsProvider
import com.norlazo.mobiletranslator.translator.system.DelegatingTranslatorSystemFactory
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorLoginUseCase
import com.norlazo.mobiletranslator.translator.usecase.TranslatorProviderFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseFactory
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseImpl
import com.norlazo.mobiletranslator.translator.usecase.UserFeatureTranslationObserver
import com.norlazo.auth.system.AccountSystemImpl
import com.norlazo.auth.system.LoginNavigatorImplProvider
import com.norlazo.auth.system.NavigatorFactoryImpl
import com.norlazo.auth.system.SignUpSystemFactory
import com.norlazo.auth.system.SignUpSystemProvider
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.translatorheader.ui.OcrModelSettingsProvider
import ocr.OcrComponent
import app.di.ClientModule
import app.inappupdate.InAppUpdateFeatureImpl
import app.whatsnew2.WhatsNewFeatureImpl
import app.whatsnew2.WhatsNewSettingsFeatureImpl
import com.norlazo.mobiletranslator.inappupdate.system.InAppUpdateSystemProvider
import com.norlazo.mobiletranslator.inappupdate.usecase.AppUpdateUseCase
import com.norlazo.mobiletranslator.splashscreen.system.SplashScreenComponent
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider
import com.norlazo.mobiletranslator.whatsnew.provider.TranslateAnywhereWhatsNewProvider
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import com.norlazo.mobiletranslator.whatsnew.system.WhatsNewScreenSystemComponent
import splashscreen.SplashScreenSystemImpl
import system.WhatsNewComponent
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import com.norlazo.mobiletranslator.ocr.system.TranslationOverlaySystemImpl
import com.norlazo.mobiletranslator.ocr.usecase.OcrOverlayUseCase
import com.norlazo.mobiletranslator.ocr.usecase.OcrTranslationUseCase
import app.ocr.factory.ImageOcrFactory
import app.ocr.factory.ImageOcrFactoryProvider
import app.ocr.factory.OcrReducerImpl
import overlay.OverlayFeatureDependencies
import pritezo.OverlayFeatureImpl
import com.norlazo.auth.ConfigureRestrictionsBroadcastReceiver
import com.norlazo.mobiletranslator.core.provider.ShieldTokenProvider
import com.norlazo.mobiletranslator.core.util.ComponentLifecycle
import com.norlazo.mobiletranslator.pritezo.IconOverlayManager
import com.norlazo.mobiletranslator.pritezo.OverlayManager
import com.norlazo.mobiletranslator.pritezo.provider.SettingsProviderHolder
import com.norlazo.mobiletranslator.pritezo.usecase.DisablePriteZoUseCase
import com.norlazo.mobiletranslator.pritezo.usecase.EnablePriteZoUseCase
import pritezo.IconServiceLifecycleSystem
import pritezo.IconServiceLifecycleSystemComponent
import pritezo.OnboardingStoreImpl
import pritezo.PriteZoEffects
import android.media.AudioManager
import com.norlazo.mobiletranslator.settings.system.VoiceSpeedFeature
import com.norlazo.mobiletranslator.speech.service.AudioFocusController
import com.norlazo.mobiletranslator.speech.service.TextToSpeechSynthesizer
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import com.norlazo.mobiletranslator.core.util.ServiceWrapper
import com.norlazo.mobiletranslator.translator.service.TrackingEventMapperFactory
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider
import com.norlazo.mobiletranslator.write.system.WriteStateProvider
import com.norlazo.mobiletranslator.write.system.WriteStyleOptionsProvider
import com.norlazo.mobiletranslator.write.system.WriteSystemImpl
import com.norlazo.mobiletranslator.write.system.WriteSystemViewModel
import statistics.di.ReducedEventTrackingAdapter
import writescope.WriteSubComponent
import com.norlazo.mobiletranslator.settings.system.SystemSettingsHandler
import com.norlazo.mobiletranslator.settings.system.SystemSettingsReducer
import com.norlazo.mobiletranslator.settings.system.LicensesEffectHandler
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystemImpl
import licenses.LicensesLoader
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import com.norlazo.mobiletranslator.conversation.worker.LoadVoiceSettingsWorker
import com.norlazo.mobiletranslator.deeplapi.service.VoiceService
import com.norlazo.mobiletranslator.deeplapi.service.VoiceSessionCreator
import com.norlazo.mobiletranslator.deeplapi.service.VoiceSessionFactoryImpl
import com.norlazo.mobiletranslator.deeplapi.service.VoiceStreamController
import voice.adapter.app.VoiceAdapterAppClient
import com.norlazo.mobiletranslator.service.CompanionService
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.deeplapi.provider.ApiSettingsProvider
import com.norlazo.mobiletranslator.statistics.AppLifecycleObserver
import com.norlazo.mobiletranslator.userfeature.usecase.ConsentSyncUseCase
import com.norlazo.mobiletranslator.core.provider.ContentSource
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import analytics.mapper.UiEvent
import eventbus.EventBus
import com.norlazo.mobiletranslator.core.util.EventLogger
import experimentation2.Experiment
import com.norlazo.mobiletranslator.settings.experiment.ExperimentDistributionVerificationExperiment
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantRepository
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantSystemImpl
import com.norlazo.mobiletranslator.experimentation.di.ExperimentationModule
import com.norlazo.mobiletranslator.experimentation.ExperimentationRepository
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentationSettingsReader
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsRepositoryImpl
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystemImpl
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.provider.HistoryConsentDialogSystemImpl
import com.norlazo.mobiletranslator.homescreen.usecase.HomeScreenTabUseCase
import auth.LoginAction
import api.injection.NetworkModule2
import app.onboarding.OnboardingModule
import com.norlazo.mobiletranslator.deeplapi.provider.RemoteApiClient
import api.injection.ShieldServiceModule
import com.norlazo.mobiletranslator.deeplapi.usecase.ShieldTokenDispatchUseCase
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenFetcher
import com.norlazo.mobiletranslator.deeplapi.system.ShieldTokenManagerImpl
import com.norlazo.mobiletranslator.deeplapi.service.ShieldTokenRepository
import com.norlazo.mobiletranslator.statistics.provider.StatisticsInfoProvider
import com.norlazo.mobiletranslator.statistics.StatisticsSender
import statistics.di.StatisticsServiceModule
import com.norlazo.mobiletranslator.statistics.StatisticsTracker
import app.statistics.mapping.TrackingEventMapper
import com.norlazo.mobiletranslator.savedtranslations.service.TranslationHistoryService
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureService
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureStateFlow
import com.norlazo.mobiletranslator.userfeature.usecase.UserFeatureSyncUseCase
import com.norlazo.mobiletranslator.settings.experiment.VoiceUseCaseSurveyExperiment
import api.injection.NetworkModule
import com.norlazo.auth.usecase.AccountDeletionUseCase
import com.norlazo.auth.usecase.LoginUseCase
import com.norlazo.mobiletranslator.common.system.AlertFeature
import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.DelegatingTranslatorFactory
import com.norlazo.mobiletranslator.deeplapi.service.TranslatorDelegateFactory
import com.norlazo.mobiletranslator.deeplapi.service.RequestExecutor
import com.norlazo.mobiletranslator.deeplapi.service.TermbaseService
import com.norlazo.mobiletranslator.deeplapi.service.TextTranslationService
import com.norlazo.mobiletranslator.deeplapi.service.TranslationServiceFactory
import com.norlazo.mobiletranslator.deeplapi.service.TranslationServiceProviderImpl
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCaseFactory
import com.norlazo.mobiletranslator.deeplapi.util.IntegrityErrorInterceptor
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.glossary.service.GlossaryService
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.pritezo.usecase.SaveOverlayUseCase
import com.norlazo.mobiletranslator.savedtranslations.system.ConsentSettingsFeatureImpl
import com.norlazo.mobiletranslator.settings.system.AccountDeletionSystemImpl
import com.norlazo.mobiletranslator.statistics.LightEventTracker
import com.norlazo.mobiletranslator.statistics.LightEventTrackerFactory
import com.norlazo.mobiletranslator.statistics.LightEventTrackerProvider
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.TrackingReducerImpl
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.userfeature.system.UserFeatureSystemFactoryImpl
import com.norlazo.mobiletranslator.userfeature.system.UserFeatureSystemImpl
import com.norlazo.mobiletranslator.userfeature.system.UserFeatureSystemProvider
import com.norlazo.mobiletranslator.userfeature.usecase.AccountConsentDeleter
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import com.norlazo.mobiletranslator.write.system.WriteInputChecker
import com.norlazo.mobiletranslator.write.system.WriteInputValidationSystemImpl
import com.norlazo.mobiletranslator.write.usecase.ImproveTextUseCase
import com.norlazo.mobiletranslator.write.usecase.WriteFlowController
import com.norlazo.mobiletranslator.write.usecase.WriteStoreImpl
import kotlinx.coroutines.channels.Channel
import onboarding.OnboardingHost
import statistics.di.TrackerEntryPoint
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
import app.tracing.TracingInterceptorProvider
import com.norlazo.tracing.di.TracingModule
import com.norlazo.tracing.provider.DebugTracingConfigLoader
import okhttp3.Protocol
import intenthandler.IntentHandlerHost
import draganddrop.DropTargetHost
import draganddrop.TranslatorDropListener
import com.norlazo.mobiletranslator.common.draganddrop.DropListener
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler
import com.norlazo.mobiletranslator.intent.ModelHandlerFactory
import com.norlazo.mobiletranslator.intent.ModelSessionFactory
import com.norlazo.mobiletranslator.intent.OcrIntentFactory
import com.norlazo.mobiletranslator.intent.OcrSessionIntentFactory
import com.norlazo.mobiletranslator.intent.PriteZoSettingsIntentHandler
import com.norlazo.mobiletranslator.intent.ScreenIntentFactory
import com.norlazo.mobiletranslator.common.di.AppModule as CommonModule

/**
 * The root component's implementation, written by hand in the form Dagger generates it: one instance for the
 * app (AppScope), each binding built once on first use from AppModule, the modules' provide functions and the
 * classes' own constructors.
 */
class DaggerAppComponent private constructor(private val appModule: AppModule) : AppComponent, TrackerEntryPoint, SettingsProviderHolder, IconServiceLifecycleSystemComponent, OverlayFeatureDependencies,
    SplashScreenComponent, InAppUpdateSystemProvider, WhatsNewComponent, WhatsNewScreenSystemComponent,
    PriteZoSettingsComponent, SettingsStorageProvider, SavedTranslationsAnalyticsProvider, SpeechSettingsComponent,
    ConversationComponent.ParentComponent {

    /**
     * Holds the one required module until build(). appModule() may be called more than once, and
     * the last value wins.
     */
    class Builder internal constructor() {
        private var appModule: AppModule? = null

        fun appModule(appModule: AppModule): Builder = apply { this.appModule = appModule }

        /**
         * checkNotNull throws IllegalStateException with the message "AppModule must be set" if
         * appModule() was never called, so no component exists without its module.
         */
        fun build(): AppComponent = DaggerAppComponent(checkNotNull(appModule) { "AppModule must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }

    /**
     * These two are getters, not stored values. Every read of context calls
     * ContextFactory.createContext(appModule) again, and every read of ioDispatcher calls
     * CoroutineScopeProvider.provideCoroutineScope() again, so each lazy below receives whatever
     * those calls return at the moment it is first built.
     */
    private val context: Context get() = ContextFactory.createContext(appModule)
    private val ioDispatcher: CoroutineDispatcher get() = CoroutineScopeProvider.provideCoroutineScope()

    // Settings stores
    private val userSettingsStore by lazy { UserSettingsProvider(context, ioDispatcher) }
    /**
     * Built once. The session id source's history consent dialog system, the survey store's
     * settings repository and every translator scope's rating dialog effects all receive this same
     * instance.
     */
    private val coreSettingsProvider by lazy { CoreSettingsProvider(context, ioDispatcher) }
    private val homeScreenSettingsProvider by lazy { HomeScreenSettingsProvider(context, ioDispatcher) }
    private val loginSettingsDataStore by lazy { LoginSettingsDataStore(context, ioDispatcher) }
    /**
     * The single cookie store. The cookie jar given to provideHttpClient persists through it via
     * CookieStorePersistor, ShieldTokenManagerImpl receives it, CompanionService gets it, and
     * every ShieldTokenProvider from shieldTokenProvider() writes the dl_shield cookie into it.
     */
    private val cookieStore by lazy { CookieStore(context, ioDispatcher) }
    /**
     * These two come from module functions rather than constructors. The debug store feeds the
     * tracing config loader, the in-app update use case and CompanionService.
     */
    private val userFeatureSettingsProvider by lazy { ConsentModule.provideUserFeatureProvider(context, ioDispatcher) }
    private val debugSettingsProvider by lazy { CommonModule.provideDataStore(context, ioDispatcher) }

    // App-wide values
    private val appInstanceId by lazy { CommonModule.provideInstanceId(userSettingsStore, ioDispatcher) }
    /**
     * Built from the version code, the version name and the instance id. The instance id is read
     * from userSettingsStore, so the first read of commonClientInfo also creates that store. The
     * device header interceptor, the auth connection builder, the translator client factory and
     * statistics all carry this one value.
     */
    private val commonClientInfo: CommonClientInfo by lazy {
        appModule.createCommonClientInfo(appModule.versionCode(), appModule.versionName(), appInstanceId)
    }
    /**
     * One connectivity helper for the app. The gRPC call wrapper, the shield repository, login,
     * the splash screen, the translation executors, the termbase and voice services and speech
     * recognition all check connectivity through this instance.
     */
    private val connectivityHelper by lazy { ConnectivityHelper(context) }
    /**
     * getUtil() returns this instance. StatisticsInfoProvider builds its own separate
     * DeviceOrientation from context instead.
     */
    private val deviceOrientation by lazy { DeviceOrientation(context) }
    /**
     * Follows the process lifecycle from ProcessLifecycleOwner. Login, the shield token manager,
     * the session id source, glossary sync, the conversation initializer and the icon service
     * effects all observe this one holder.
     */
    private val appLifecycle by lazy { LifecycleStateHolder(ioDispatcher, ProcessLifecycleOwner.get().lifecycle) }
    /**
     * The single breadcrumb channel. The gRPC call wrapper, the login screen dependencies, the
     * voice service and the translator client factory all receive this instance, so events emitted
     * by any of them reach whoever collects its events.
     */
    private val breadcrumbCollector by lazy { EventChannel() }
    /**
     * Adds headers derived from commonClientInfo. It is passed next to okHttpClient when the auth,
     * shield, JSON-RPC, termbase and voice clients are built.
     */
    private val deviceHeaderInterceptor by lazy { DeviceHeaderInterceptor(commonClientInfo) }
    /**
     * The base HTTP client, carrying the tracing interceptor and the cookie jar. The auth,
     * experimentation, shield, product, termbase and voice clients are all built from it, so a
     * change here reaches each of them.
     */
    private val okHttpClient: OkHttpClient by lazy { CommonModule.provideHttpClient(tracingInterceptor, cookieJar) }
    // Request tracing (a no-op unless the debug settings name an OpenTelemetry endpoint).
    private val tracingInterceptor by lazy {
        // The let passes one OpenTelemetry instance to both createInterceptor and provideTracer,
        // so the interceptor and its tracer share the config loaded from the debug settings.
        TracingModule.provideOpenTelemetry(TracingModule.provideOpenTelemetryConfig(DebugTracingConfigLoader(debugSettingsProvider)))
            .let { TracingInterceptorProvider.createInterceptor(it, TracingModule.provideTracer(it)) }
    }

    // Account and login
    private val consentDao by lazy { ConsentModule.provideConsentDao(ConsentModule.provideConsentDatabase(context)) }
    /**
     * Picks the login environment from the login settings. The auth gRPC client and the sign-up
     * systems both read this instance.
     */
    private val customEnvironmentProvider by lazy { CustomEnvironmentProvider(loginSettingsDataStore) }
    /**
     * Auth requests use a client derived from the shared base client plus the device header
     * interceptor.
     */
    private val authOkHttpClient by lazy { AuthModule.provideOkHttpClient(okHttpClient, deviceHeaderInterceptor) }
    /**
     * The environment is resolved once, when this lazy runs. Its web_backend_url sets the base URL
     * and, through grpcFor, whether HTTP/2 prior knowledge is used. A later environment change
     * does not rebuild this client.
     */
    private val authGrpcClient by lazy {
        val environment = AuthModule.provideLoginEnvironment(customEnvironmentProvider)
        AuthModule.provideGrpcClient(environment, authOkHttpClient.grpcFor(environment.web_backend_url))
    }
    private val accountServiceClient by lazy { AuthModule.provideAuthApi(authGrpcClient) }
    /**
     * The app-auth service gets a connection builder made from commonClientInfo. LoginFlow is its
     * only user here.
     */
    private val authorizationService by lazy {
        AuthModule.provideAppAuthService(context, AuthModule.provideConnectionBuilder(commonClientInfo))
    }
    /**
     * dagger.Lazy { pageTracker } delays building the statistics tracker until LoginFlow first
     * asks for it. Because of this, building loginFlow alone does not pull in experiments, the
     * session id source or the experimentation gRPC client.
     */
    private val loginFlow by lazy {
        LoginFlow(
            ioDispatcher,
            customEnvironmentProvider,
            authorizationService,
            loginSettingsDataStore,
            ModuleFactoryHolder.createRedirectUri(appModule),
            dagger.Lazy { pageTracker },
            context,
        )
    }

    /**
     * This lazy sits on a cycle. Building the repository builds authorizedGrpcCallWrapper, which
     * builds authRepository and then loginComponentSystem. That system's login actions include
     * accountInformationUseCase, which wraps this repository. The dagger.Lazy around those actions
     * defers that read, so the chain does not reach back into this lazy while it is still
     * initializing, as long as nothing resolves the Lazy during construction.
     */
    private val accountRepository: AccountRepository by lazy {
        AccountRepository(authorizedGrpcCallWrapper, accountServiceClient, ioDispatcher)
    }
    /**
     * All authorized gRPC calls in this graph go through this one wrapper: account, user-feature
     * and voice services share it, along with its auth repository, breadcrumb channel,
     * connectivity helper and shield token dispatcher.
     */
    private val authorizedGrpcCallWrapper by lazy {
        AuthorizedGrpcCallWrapper(authRepository, breadcrumbCollector, connectivityHelper, shieldTokenDispatchUseCase)
    }
    private val accountInformationUseCase by lazy { AccountInformationUseCase(accountRepository, loginSettingsDataStore) }
    /**
     * Syncs user features through a UserFeatureService built over the same call wrapper and
     * account client. It is also the second of the two login actions.
     */
    private val userFeatureSyncUseCase by lazy {
        UserFeatureSyncUseCase(userFeatureSettingsProvider, UserFeatureService(authorizedGrpcCallWrapper, accountServiceClient))
    }
    /**
     * setOf keeps insertion order, so the list given to LoginScreenDependencies is
     * accountInformationUseCase first, then userFeatureSyncUseCase.
     */
    private val loginActionSet: Set<LoginAction> by lazy { setOf(accountInformationUseCase, userFeatureSyncUseCase) }
    /**
     * An eager field holding only a deferral. Creating it during construction builds nothing; the
     * first get() builds the action set. LoginUseCase2 and LoginFlowUseCaseImpl share this one
     * Lazy.
     */
    private val loginActions = dagger.Lazy { loginActionSet }
    /**
     * Takes its actions as a dagger.Lazy list. See accountRepository for why that read has to stay
     * deferred. It also receives loginFlow and pageTracker directly, so building it builds the
     * statistics tracker.
     */
    private val loginComponentSystem by lazy {
        AuthModule.provideFeedbackSystem(
            ioDispatcher,
            LoginScreenDependencies(
                dagger.Lazy { loginActionSet.toList() },
                loginSettingsDataStore,
                loginFlow,
                ioDispatcher,
                pageTracker,
                breadcrumbCollector,
            ),
        )
    }
    /**
     * Built on top of the login feedback system. The first read of authRepository therefore also
     * builds loginComponentSystem, loginFlow and the tracker behind pageTracker.
     */
    private val authRepository by lazy { AuthModule.provideAuthRepository(loginComponentSystem, ioDispatcher) }
    /**
     * One instance serves as the disposables member, the result of verifyLoginUseCase() and the
     * splash screen's login dependency. Its LoginFlowUseCaseImpl works on the same
     * loginComponentSystem and the same actions Lazy.
     */
    private val loginUseCase by lazy {
        LoginUseCase2(
            loginActions,
            authRepository,
            appLifecycle,
            ioDispatcher,
            LoginFlowUseCaseImpl(loginComponentSystem, connectivityHelper, loginActions, ioDispatcher),
        )
    }
    /**
     * Combines account info, user-feature settings and the consent database. The translator
     * engine, history, write validation, export, glossary sync, the translation repositories and
     * many settings systems all read consent through this single instance.
     */
    private val featureConsentRepository by lazy {
        FeatureConsentRepository(ioDispatcher, accountInformationUseCase, userFeatureSettingsProvider, consentDao)
    }
    /**
     * Derives the user-feature state from auth, consent and account info. The home screen tab use
     * case and the voice settings worker both use this one flow.
     */
    private val userFeatureStateFlow by lazy {
        UserFeatureStateFlow(authRepository, featureConsentRepository, accountInformationUseCase)
    }

    // Integrity token
    private val apiSettingsProvider by lazy { ApiSettingsProvider(context, ioDispatcher) }
    /**
     * One Json instance, shared by the shield service, the JSON-RPC product service, the termbase
     * service and the text translation service.
     */
    private val json by lazy { NetworkModule.provideJson() }
    /**
     * Built from the inside out: a repository over connectivity and the shield HTTP service, a
     * fetcher adding a RemoteApiClient, a manager adding the app lifecycle and cookieStore, then
     * the dispatch use case. The gRPC call wrapper, the integrity error interceptor, the
     * translator client factory and disposables all share the result.
     */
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
        // The tracker behind pageTracker. StatisticsInfoProvider gets lambdas for authRepository,
        // the history service, the consent repository and the account use case. Each of those
        // reaches pageTracker again while being built, through loginFlow or loginComponentSystem,
        // so passing them directly would make this lazy recurse into itself while it is still
        // initializing.
        StatisticsTracker(
            appInstanceId,
            TrackingEventMapper(),
            StatisticsSender(
                StatisticsServiceModule.createClient(experimentationGrpcClient), // the analytics server is the experimentation one (JOBS 4.8)
                EventLogger(),
            ),
            ioDispatcher,
            StatisticsInfoProvider(
                { authRepository },
                DeviceOrientation(context),
                context,
                commonClientInfo,
                userSettingsStore,
                { translationHistoryService },
                { featureConsentRepository },
                { accountInformationUseCase },
            ),
            sessionIdProvider,
            experimentVariantChooser,
        )
    }
    /**
     * Not a separate object. Every PageTracker consumer receives statisticsTracker itself, built
     * on the first read.
     */
    private val pageTracker: PageTracker get() = statisticsTracker
    /**
     * The session id source: ContentSource over a history consent dialog system built from the app
     * lifecycle and core settings. Statistics, the variant chooser, the experimentation
     * repository, the account id system and CompanionService all share it.
     */
    private val sessionIdProvider by lazy { ContentSource(ioDispatcher, HistoryConsentDialogSystemImpl(appLifecycle, coreSettingsProvider)) }
    /**
     * History state comes from consent. Statistics, the settings effects, the history dialogs,
     * saved translations and the deletion cleanup all use this one service.
     */
    private val translationHistoryService by lazy { TranslationHistoryService(featureConsentRepository, ioDispatcher) }

    // Experiments
    private val implementedExperiments: Set<Experiment> =
        setOf(TranslatorVariantExperiment, ExperimentDistributionVerificationExperiment.INSTANCE, VoiceUseCaseSurveyExperiment.INSTANCE)
    /**
     * The settings store and the repository get the same implementedExperiments set. That set is
     * an eager field, assigned during construction, so it is already in place whenever these
     * lazies first run.
     */
    private val experimentsSettingsProvider by lazy { ExperimentsSettingsProvider(context, ioDispatcher, implementedExperiments) }
    private val experimentsRepository by lazy { ExperimentsRepositoryImpl(experimentsSettingsProvider, implementedExperiments) }
    /**
     * Variant choices combine the session id source with the experiments repository. Statistics
     * and the experimentation repository receive this one chooser, and experimentVariantChooser()
     * exposes it.
     */
    private val experimentVariantChooser by lazy {
        ExperimentVariantRepository(
            ioDispatcher,
            ExperimentVariantSystemImpl(sessionIdProvider, experimentsRepository),
            implementedExperiments,
        )
    }
    /**
     * The environment is read from the experiments settings once, at first build. The logging
     * client is derived from okHttpClient, and grpcFor then picks the transport from the
     * environment's baseUrl. The statistics client is built over this same gRPC client.
     */
    private val experimentationGrpcClient by lazy {
        val environment = ExperimentationModule.provideExperimentationEnvironment(ExperimentationSettingsReader(experimentsSettingsProvider))
        ExperimentationModule.provideGrpcClient(ExperimentationModule.provideLoggingOkHttpClient(okHttpClient).grpcFor(environment.baseUrl), environment)
    }
    /**
     * Combines the experimentation service with the settings store, client info, variant chooser
     * and session id source. It is the first member of disposables.
     */
    private val experimentationRepository by lazy {
        ExperimentationRepository(
            ioDispatcher,
            ExperimentationModule.provideExperimentationService(experimentationGrpcClient),
            experimentsSettingsProvider,
            commonClientInfo,
            experimentVariantChooser,
            sessionIdProvider,
        )
    }

    // gRPC on an http:// URL (no TLS to agree on HTTP/2 in) speaks HTTP/2 with prior knowledge.
    private fun OkHttpClient.grpcFor(baseUrl: String) =
        if (baseUrl.startsWith("http://")) newBuilder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build() else this

    // Started once when the component is built (the installer calls dispose() on each).
    private val disposables: Set<Disposable> by lazy {
        // Reading this set builds each member in the listed order, and with them most of the
        // graph: experimentation, statistics, consent sync, the shield token dispatcher, login,
        // the login state tracker, the home screen tab and glossary sync. getFeatureSet() returns
        // it, so its first call triggers all of this.
        setOf(
            experimentationRepository,
            AppLifecycleObserver(pageTracker, appLifecycle),
            ConsentSyncUseCase(ioDispatcher, authRepository, consentDao),
            shieldTokenDispatchUseCase,
            loginUseCase,
            LoginStateTracker(AuthModule.provideLoginStateTrackerSystem(ioDispatcher, accountIdSystem)),
            HomeScreenTabUseCase(userFeatureStateFlow, ioDispatcher, homeScreenSettingsProvider),
            glossarySyncService, // loads the account's glossaries while its features allow them
            // The screens post their page views to the process-wide bus; the tracker logs each one.
            Disposable { launchInDispatcher(ioDispatcher) { EventBus.getInstance().events.collect { (it as? UiEvent)?.let(pageTracker::logEvent) } } },
        )
    }
    /**
     * Combines account info, the session id source and the page tracker. Only the
     * LoginStateTracker inside disposables uses it.
     */
    private val accountIdSystem by lazy { AccountIdSystemImpl(accountInformationUseCase, sessionIdProvider, pageTracker) }

    /**
     * One onboarding feedback system for the app. onboardingHostComponentSystem,
     * getSystemServices() and each conversation control system all wrap this instance.
     */
    private val onboardingComponentSystem by lazy { OnboardingModule.provideOnboardingComponentSystem(ioDispatcher) }

    /**
     * Returns the disposables set typed as Set<*>. The first call builds it; see disposables.
     */
    override fun getFeatureSet(): Set<*> = disposables

    override val onboardingHostComponentSystem: FeedbackSystem<*, *> get() = onboardingComponentSystem

    override fun experimentVariantChooser() = experimentVariantChooser

    override fun loginComponentSystem(): FeedbackSystem<*, *> = loginComponentSystem

    override fun verifyLoginUseCase(): LoginUseCase2 = loginUseCase

    /**
     * Created once. Every set of restrictions receiver dependencies built below gets this same
     * scope, so all receiver work launches into one supervisor scope on the IO dispatcher.
     */
    private val componentLifecycle by lazy { ComponentLifecycle(ioDispatcher) }

    override fun configureRestrictionsBroadcastReceiverDependencies() =
        ConfigureRestrictionsBroadcastReceiver.Dependencies(loginSettingsDataStore, componentLifecycle)

    /**
     * Each call returns a new ShieldTokenProvider, but every one wraps the single cookieStore, so
     * tokens set through any of them end up in the same store. TranslatorScopeComponent delegates
     * here.
     */
    override fun shieldTokenProvider() = ShieldTokenProvider(cookieStore)

    /**
     * Each call builds a new FeatureSystemImpl over the shared consent repository.
     */
    override fun getSystemState() = FeatureSystemImpl(featureConsentRepository)

    override fun getInstanceId(): InstanceId = appInstanceId

    override fun getUserSettingsProvider(): UserSettingsProvider = userSettingsStore

    override fun getProviderFactory(): CoreSettingsProvider = coreSettingsProvider

    override fun getService(): ConnectivityHelper = connectivityHelper

    override fun getUtil(): DeviceOrientation = deviceOrientation

    override fun getVersionName() = appModule.versionName()

    /**
     * Delegates to appModule on every call, passing the context and dispatcher that are current at
     * that moment.
     */
    override fun getIntentFactory() = appModule.provideIntentProvider(context, ioDispatcher)

    /**
     * Each call asks appModule.homeScreenActions again. TranslatorScopeComponent calls it once for
     * each intent handler that needs it and once for its drop listener.
     */
    override fun getState() = appModule.homeScreenActions(homeScreenSettingsProvider, ioDispatcher)

    /**
     * Both of these return a new object on each call; this component keeps no reference to them.
     */
    override fun getSystemFeedback() = SystemFeedback()

    override fun getViewModelHolder() = ViewModelHolder()

    /**
     * The reducer and the store are built fresh on each call, over the same consent repository,
     * home screen settings and tracker.
     */
    override fun homescreenState() = DefaultHomeScreenReducer(featureConsentRepository, homeScreenSettingsProvider, pageTracker)

    override fun homescreenRepository() = HomeScreenStoreImpl(featureConsentRepository, homeScreenSettingsProvider, pageTracker)

    /**
     * HomeScreenSystemProvider receives a lambda, so pageTracker is read only when the provider
     * asks for it.
     */
    override fun tabState() = HomeScreenSystemFactoryImpl(HomeScreenSystemProvider { pageTracker })

    // Translation and Write services
    private val integrityErrorInterceptor by lazy { IntegrityErrorInterceptor(shieldTokenDispatchUseCase) }
    /**
     * The JSON-RPC product service carries the integrity error interceptor, which holds the shield
     * token dispatcher. The translation executor and the suggestions executor both reach this
     * service through lambdas.
     */
    private val productApi by lazy {
        NetworkModule.provideJsonRpcService(json, okHttpClient, deviceHeaderInterceptor, integrityErrorInterceptor)
    }
    /**
     * TranslationServiceFactory gets lambdas for productApi and connectivityHelper, so building
     * the executor does not build the HTTP service until the factory reads them.
     */
    private val translationRequestExecutor: RequestExecutor by lazy {
        NetworkModule.provideJsonRpcFactory(
            TranslationServiceProviderImpl(TranslationServiceFactory({ productApi }, { connectivityHelper })),
        )
    }
    /**
     * The translation repository combines auth, consent, the translation executor and the API
     * settings. textTransformationUseCase is built on it.
     */
    private val deeplApiRepository by lazy {
        DeeplApiRepository(authRepository, featureConsentRepository, translationRequestExecutor, apiSettingsProvider)
    }
    // The suggestions' requests (SuggestionsUseCase, SuggestionUseCase) go through SuggestionsRepository: their own executor (NetworkModule.provideTermbaseFactory).
    private val suggestionsApiRepository by lazy {
        DeeplApiRepository(authRepository, featureConsentRepository, NetworkModule.provideTermbaseFactory(DelegatingTranslatorFactory(TranslatorDelegateFactory({ productApi }, { connectivityHelper }))), apiSettingsProvider)
    }
    /**
     * The one text transformation use case. Write's improve-text, OCR translation, the translator
     * engine factory and every conversation scope all go through it.
     */
    private val textTransformationUseCase by lazy {
        TextTransformationUseCaseFactory.newInstance(TextTranslationService(json), deeplApiRepository)
    }
    private val writeSettingsProvider by lazy { WriteSettingsProvider(context, ioDispatcher) }
    /**
     * The app's one write flow controller, over a store built from the improve-text use case and
     * the write settings. writeStateMachine() and writeInputChecker expose this instance.
     */
    private val writeFlowController by lazy {
        WriteFlowController(ioDispatcher, WriteStoreImpl(ImproveTextUseCase(textTransformationUseCase), writeSettingsProvider))
    }
    /**
     * Couples the flow controller with a validation system built over auth and consent.
     * getWriteInputValidationService() returns this single instance.
     */
    private val writeInputChecker by lazy {
        WriteInputChecker(writeFlowController, ioDispatcher, WriteInputValidationSystemImpl(authRepository, featureConsentRepository))
    }

    // Glossaries
    private val glossarySettingsProvider by lazy { GlossarySettingsProvider(context, ioDispatcher) }
    /**
     * Pairs the glossary settings with a TermbaseService. That service runs over its own HTTP
     * service, which also carries the integrity interceptor, plus connectivity, auth and the API
     * settings.
     */
    private val glossaryService by lazy {
        GlossaryService(
            glossarySettingsProvider,
            TermbaseService(
                NetworkModule.provideTermbaseService(json, okHttpClient, deviceHeaderInterceptor, integrityErrorInterceptor),
                connectivityHelper,
                authRepository,
                apiSettingsProvider,
            ),
        )
    }

    // Statistics for the screens' scopes
    private val statisticsTrackerFactory: LightEventTracker.TrackerFactory by lazy {
        // Each tracker made by this factory gets a new TrackingReducerImpl from the lambda. The
        // reducer combines the shared pageTracker with the text transformer and event converter
        // passed in for that tracker; the dispatcher is read through a lambda too.
        LightEventTrackerFactory(
            LightEventTrackerProvider(
                { TrackingReducerImpl.Factory { textTransformer, eventConverter -> TrackingReducerImpl(pageTracker, textTransformer, eventConverter) } },
                { ioDispatcher },
            ),
        )
    }

    // Settings
    private val priteZoSettingsProvider by lazy { PriteZoSettingsProvider(context, ioDispatcher) }
    /**
     * Deletion combines the account repository and account info with three cleanup steps:
     * LoginUseCase over auth, the consent deleter, and the data cleaner over both translation
     * DAOs. setOf keeps them in that order. The DAOs are declared further down, but since they are
     * lazy they are built on this first read.
     */
    private val accountDeletionUseCase by lazy {
        AccountDeletionUseCase(
            accountRepository,
            accountInformationUseCase,
            setOf(LoginUseCase(authRepository), AccountConsentDeleter(consentDao, ioDispatcher), AccountDataCleaner(translationHistoryDao, translationDao, ioDispatcher)),
        )
    }

    override fun getReducedEventTrackerFactory(): LightEventTracker.TrackerFactory = statisticsTrackerFactory

    override val tracker: PageTracker get() = pageTracker

    override fun writeStateMachine(): WriteFlowController = writeFlowController

    override fun getWriteInputValidationService(): WriteInputChecker = writeInputChecker

    override fun glossaryService(): GlossaryService = glossaryService

    /**
     * Each call returns a new SaveOverlayUseCase. iconOverlaySystem calls this for every overlay
     * feature it creates.
     */
    override fun getPriteZoUseCase(): SaveOverlayUseCase = SaveOverlayUseCase(context, priteZoSettingsProvider)

    /**
     * Each call returns a new factory. Each create builds a splash system over the experiments
     * settings, login, auth and connectivity, using the caller's navigation channel.
     */
    override fun splashScreenSystem() = object : SplashScreenSystemImpl.Factory {
        override fun create(navigationChannel: Channel<SystemAction>) =
            SplashScreenSystemImpl(experimentsSettingsProvider, loginUseCase, ioDispatcher, authRepository, connectivityHelper, navigationChannel)
    }

    // The what's-new items: translate anywhere's.
    private val whatsNewSettingsProvider by lazy { WhatsNewSettingsProvider(context, ioDispatcher) }
    /**
     * The what's-new items come from this one-element provider set. The icon feature and the
     * settings feature both use this same service and settings store.
     */
    private val whatsNewService by lazy { WhatsNewService(setOf(TranslateAnywhereWhatsNewProvider()), whatsNewSettingsProvider) }

    /**
     * Created once, at construction. iconOverlaySystem, by contrast, returns a new factory on each
     * read. Every create call here still builds a new feature.
     */
    override val whatsNewIconSystem = object : WhatsNewFeatureImpl.AssistedFactory {
        override fun create(navigationChannel: Channel<SystemAction>) = WhatsNewFeatureImpl(whatsNewService, pageTracker, navigationChannel)
    }

    override val whatsNewScreenSystem = object : WhatsNewSettingsFeatureImpl.AssistedFactory {
        override fun create(navigationChannel: Channel<SystemAction>) =
            WhatsNewSettingsFeatureImpl(whatsNewService, pageTracker, whatsNewSettingsProvider, navigationChannel)
    }

    /**
     * Update checks use ClientModule's client for the context and the debug settings store. The
     * in-app update feature is the only user.
     */
    private val appUpdateUseCase by lazy { AppUpdateUseCase(ClientModule.provideClient(context), debugSettingsProvider) }

    /**
     * Each create builds an update feature with the caller's navigation channel over the single
     * appUpdateUseCase.
     */
    override val inAppUpdateSystem = object : InAppUpdateFeatureImpl.Factory {
        override fun create(navigationChannel: Channel<SystemAction>) = InAppUpdateFeatureImpl(appUpdateUseCase, pageTracker, navigationChannel)
    }

    /**
     * A getter-backed property: each read returns a new factory object, and each create calls
     * getPriteZoUseCase() for a new save use case.
     */
    override val iconOverlaySystem get() = object : OverlayFeatureImpl.OverlayFeatureFactory {
        override fun create(navigationChannel: Channel<SystemAction>) = OverlayFeatureImpl(priteZoSettingsProvider, getPriteZoUseCase(), tracker, navigationChannel)
    }

    /**
     * Each call wraps the single onboarding system in a new OnboardingHost.
     */
    override fun getSystemServices() = AlertFeature.OnboardingRequestHandler(OnboardingHost(onboardingComponentSystem))

    /**
     * The provider gets a lambda, so the consent repository is read only when the factory builds a
     * system.
     */
    override fun getSystemSettings(): UserFeatureSystemImpl.Factory =
        UserFeatureSystemFactoryImpl(UserFeatureSystemProvider { featureConsentRepository })

    /**
     * Each deletion screen system gets its own navigation channel but shares
     * accountDeletionUseCase, account info and consent state.
     */
    override fun getSettingsNavigator() = AccountDeletionSystemImpl.Factory { navigationChannel ->
        AccountDeletionSystemImpl(accountInformationUseCase, featureConsentRepository, accountDeletionUseCase, pageTracker, navigationChannel)
    }

    override fun emptyTranslationHistorySystem() = object : ConsentSettingsFeatureImpl.Factory {
        override fun create(navigationChannel: Channel<SystemAction>) =
            ConsentSettingsFeatureImpl(translationHistoryService, navigationChannel)
    }

    /**
     * Each call builds a new CompanionService over the app-wide settings stores, login pieces,
     * logging, experiments and cookieStore.
     */
    override fun getServiceClient() = CompanionService(
        commonClientInfo,
        sessionIdProvider,
        debugSettingsProvider,
        apiSettingsProvider,
        experimentsSettingsProvider,
        userSettingsStore,
        priteZoSettingsProvider,
        experimentsRepository,
        loginFlow,
        authRepository,
        loginSettingsDataStore,
        appModule.provideMultiLogcatLogger(),
        EventLogger(),
        implementedExperiments,
        implementedExperiments,
        cookieStore,
    )

    // Voice
    private val voiceService by lazy {
        // This lazy calls apiSettingsProvider.readFirstBlocking() synchronously. The cast to
        // api.settings.ApiSettings throws ClassCastException if another type comes back. The
        // voice_url read at that moment sets the transport through grpcFor, with null turned into
        // an empty string that grpcFor passes through unchanged. A later change to voice_url does
        // not rebuild this client.
        VoiceService(
            authorizedGrpcCallWrapper,
            breadcrumbCollector,
            VoiceAdapterAppClient(
                NetworkModule2.provideGrpcClient(NetworkModule2.provideHttpClient(okHttpClient, deviceHeaderInterceptor).grpcFor((apiSettingsProvider.readFirstBlocking() as api.settings.ApiSettings).voice_url.orEmpty()), apiSettingsProvider),
            ),
            connectivityHelper,
        )
    }
    /**
     * One stream controller for voice. Every conversation scope's transcription service and the
     * voice settings worker use it, and its session creator reaches voiceService through a lambda.
     */
    private val voiceStreamController by lazy {
        VoiceStreamController(voiceService, VoiceSessionFactoryImpl(VoiceSessionCreator { voiceService }))
    }
    /**
     * Conversation settings shared by the voice settings worker and every conversation scope
     * component.
     */
    private val conversationSettingsProvider by lazy { ConversationSettingsProvider(context, ioDispatcher) }

    override fun getVoiceSettingsWorkerFactory() =
        LoadVoiceSettingsWorker.Dependencies(voiceStreamController, conversationSettingsProvider, userFeatureStateFlow)

    /**
     * Each of these effect handlers is built per call over the shared settings, history and
     * consent instances; the licenses handler gets a new LicensesLoader.
     */
    override fun settingsEffects() = SystemSettingsHandler(userSettingsStore, translationHistoryService, featureConsentRepository)

    override fun featureConsentEffects() = SystemSettingsReducer.ConsentsEffectHandler(featureConsentRepository)

    override fun openSourceLicensesEffects() = LicensesEffectHandler(LicensesLoader(context), ioDispatcher)

    /**
     * Each call builds a new saved translations system over the consent repository and the history
     * service.
     */
    override fun getSavedTranslationsSystem() = SavedTranslationsSystemImpl(featureConsentRepository, translationHistoryService)

    // The history consent dialog on the main screen follows the persisting translator's translations.
    override fun getAnalytics(): HistoryConsentDialogSystemImpl.HistoryConsentDialogSystemFactory = HistoryConsentDialogSystemFactoryImpl.create(
        HistoryConsentDialogSystemProvider.create({ TranslationStateUseCase(persistingTranslator) }, { translationHistoryService }, { pageTracker }),
    ).get()

    /**
     * Maps tracking events using the glossary settings. It is built once and returned by
     * getTranslatorReducedTrackingEventConverter().
     */
    private val trackingEventMapper by lazy { TrackingEventMapperFactory.newTrackingEventMapper(glossarySettingsProvider) }

    override fun getTranslatorReducedTrackingEventConverter() = trackingEventMapper

    // The write tab's scope (WriteScope): one component per scope, over the app's one write flow controller.
    override val writeComponent: WriteSubComponent.Factory = object : WriteSubComponent.Factory {
        // Each call builds a new WriteScopeComponent from the caller's flow controller, tracking
        // adapter and validation wrapper.
        override fun create(
            writeFlowController: WriteFlowController,
            translatorHeaderUiProvider: TranslatorHeaderUiProvider,
            statisticsService: ReducedEventTrackingAdapter,
            validationService: ServiceWrapper,
        ): WriteSubComponent = WriteScopeComponent(writeFlowController, statisticsService, validationService)
    }

    /**
     * Inside this class, writeFlowController is the constructor property, not the outer lazy, so
     * every write system here works on the controller passed to create. The view model and
     * improved-text system are built once per scope component; the other getters build new objects
     * on each call.
     */
    private inner class WriteScopeComponent(
        private val writeFlowController: WriteFlowController,
        private val statisticsService: ReducedEventTrackingAdapter,
        private val validationService: ServiceWrapper,
    ) : WriteComponent, SpeechInstallComponent, SpeechActionComponent, ExportComponent, ExportSettingsComponent {
        private val writeViewModel by lazy {
            WriteSystemViewModel(writeFlowController, statisticsService.reducedEventTracker, pageTracker)
        }
        private val improvedText by lazy { WriteSystemImpl(writeFlowController) }

        override fun getWriteScreenSystem(): WriteSystemViewModel = writeViewModel

        override fun getImprovedTextSystem(): WriteSystemImpl = improvedText

        // The improved text's copy and share icons
        override fun textTransformerExportSystem() = ExportFlowImpl(writeFlowController)

        /**
         * The same export wiring as the translator scope, except that the tracker is read from
         * statisticsService.reducedEventTracker through a lambda rather than from a cached field.
         */
        override fun exportSettings(): ExportFeatureImpl.ExportFeatureFactory = ExportFeatureFactoryImpl.createProvider(
            ExportDelegateFactory.create(
                ExportSettingsUseCaseFactory.createFactory({ featureConsentRepository }, { userSettingsStore }),
                { statisticsService.reducedEventTracker },
                { userSettingsStore },
            ),
        ).get()

        /**
         * The store factory reaches write settings and the scope's tracker through lambdas.
         */
        override fun getWriteLanguageSelectionHeaderSystem(): WriteSystemStore.WriteSystemStoreFactory =
            WriteSystemStoreFactoryImpl.create(WriteSystemStoreProvider.create({ writeSettingsProvider }, { statisticsService.reducedEventTracker })).get()

        /**
         * WriteHeaderService is built anew each time the factory runs its lambda, always over the
         * one writeSettingsProvider.
         */
        override fun getWriteLanguageSelectorSystem(): WriteHeaderSystemImpl.Factory = WriteNavigatorFactory.create(
            WriteHeaderSystemFactory.create({ WriteHeaderService(writeSettingsProvider) }, { pageTracker }, { statisticsService.reducedEventTracker }),
        ).get()

        /**
         * Unwraps validationService, so PriroViaSystem receives this scope's
         * InputValidationService along with the scope's write controller and both trackers.
         */
        override fun inputSystem() = PriroViaSystem(writeFlowController, validationService.service, pageTracker, statisticsService.reducedEventTracker)

        override fun getStyleSelectionSystem(): WriteSystemImpl2.WriteSystemFactory =
            WriteSystemFactoryImpl.create(WriteSystemDelegateFactory.create({ writeSettingsProvider }, { pageTracker })).get()

        /**
         * Each create builds a speech feature over the write controller and this scope's tracker,
         * using the requested direction and channel.
         */
        override fun getTextTransformerTtsSystem(): SpeechFeatureImpl.SpeechFeatureFactory = object : SpeechFeatureImpl.SpeechFeatureFactory {
            override fun create(location: Direction, navigationChannel: Channel<SystemAction>) =
                SpeechFeatureImpl(writeFlowController, statisticsService.reducedEventTracker, location, navigationChannel)
        }

        /**
         * Speech input for Write uses the app-wide speechRecognitionHelper, the same one the
         * translator scopes use.
         */
        override fun getSpeechRecognizerIconSystem(): SpeechInputFlowImpl.Factory = DelegatingFlowFactory.createFactory(
            SpeechInputFlowFactory.create({ writeFlowController }, { speechRecognitionHelper }, { statisticsService.reducedEventTracker }),
        ).get()
    }

    /**
     * One synthesizer for the app. ttsSpeechService and the TTS feature provider both receive it.
     */
    private val speechSynthesizer by lazy { TextToSpeechSynthesizer(context) }
    /**
     * Audio focus goes through the platform AudioManager from getSystemService(AUDIO_SERVICE).
     * Speech settings come from the shared user settings store.
     */
    private val ttsSpeechService by lazy {
        TtsSpeechService(
            userSettingsStore,
            speechSynthesizer,
            AudioFocusController(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager),
        )
    }

    /**
     * The provider reaches ttsSpeechService and speechSynthesizer through lambdas, read when a TTS
     * feature is created.
     */
    override fun getTtsManagerSystem(): TtsFeatureImpl.TtsFeatureFactory =
        SpeechSessionProvider.createProvider(TtsFeatureImplProvider.create({ ttsSpeechService }, { speechSynthesizer })).get()

    /**
     * Each call builds a new handler over the context, the user settings and the same TTS service
     * that the speech features use.
     */
    override fun voiceSpeedEffects() = VoiceSpeedFeature.VoiceSpeedEffectHandler(context, userSettingsStore, ttsSpeechService)

    // Translate anywhere (the floating icon)
    private val overlayManager: OverlayManager by lazy { IconOverlayManager(context, priteZoSettingsProvider) }

    /**
     * The single overlay manager. It is returned here and also drives the enable and disable use
     * cases in getPriteZoSettingsEffects().
     */
    override fun getPriteZoState(): OverlayManager = overlayManager

    override fun getPriteZoSettingsEffects() = PriteZoEffects(
        priteZoSettingsProvider,
        EnablePriteZoUseCase(priteZoSettingsProvider, overlayManager),
        DisablePriteZoUseCase(priteZoSettingsProvider, overlayManager),
        context,
    )

    override fun getPriteZoActivatedSystem() = OnboardingStoreImpl(priteZoSettingsProvider)

    override fun priteZoSettingsItemEffects() = ObservePriteZoEffects(priteZoSettingsProvider)

    // The survey dialog's store, one per experiment
    private val appSettingsProvider by lazy { SettingsProvider(context, ioDispatcher) }

    /**
     * Each create builds a store for the named experiment, over a new survey settings repository
     * on coreSettingsProvider and the shared app settings provider.
     */
    override fun getSettingsStorage(): SurveyStoreImpl.SurveyStoreAssistedFactory = object : SurveyStoreImpl.SurveyStoreAssistedFactory {
        override fun create(experiment: String) =
            SurveyStoreImpl(SurveySettingsRepositoryProvider.newInstance(coreSettingsProvider), appSettingsProvider, experiment)
    }

    override val settingsProvider: PriteZoSettingsProvider get() = priteZoSettingsProvider

    /**
     * A getter: each read builds new effects over the overlay settings and the process lifecycle.
     */
    override val iconServiceLifecycleSystemEffects get() = IconServiceLifecycleSystem.Effects(priteZoSettingsProvider, appLifecycle)

    // The camera screens' scope (OcrScope): the translator screens' component over the not-saving store
    override val ocrComponent: OcrComponent.Factory = object : OcrComponent.Factory {
        // Builds a TranslatorScopeComponent from the camera scope's values. translatorInputStore
        // becomes the component's resultStore, so speech, text input and export act on it, while
        // OCR and the header work on translatorStore.
        override fun create(
            translatorStore: TranslatorStore,
            translatorInputStore: TranslatorStore,
            translatorHeaderUiProvider: TranslatorHeaderUiProvider,
            ocrModelSettingsProvider: OcrModelSettingsProvider,
            statisticsService: ReducedEventTrackingAdapter,
            validationService: ServiceWrapper,
        ): OcrComponent = TranslatorScopeComponent(
            translatorStore, translatorInputStore, translatorHeaderUiProvider, ocrModelSettingsProvider, statisticsService, validationService,
        )
    }

    // Account status, sign-up and login navigation
    override fun accountSystem() = AccountSystemImpl(accountInformationUseCase, authRepository)

    /**
     * Each call builds a new navigator factory; the provider reads pageTracker through its lambda.
     */
    override fun signUpButtonSystem() = NavigatorFactoryImpl(LoginNavigatorImplProvider.create { pageTracker })

    /**
     * Sign-up systems get client info, the login environment, the login settings and the tracker
     * as lambdas, read when a system is built.
     */
    override fun signUpSystem() = SignUpSystemFactory(
        SignUpSystemProvider.create({ commonClientInfo }, { customEnvironmentProvider }, { loginSettingsDataStore }, { pageTracker }),
    )

    // Translator stores: the A/B experiment (TranslatorVariant) picks the engine each store runs on.
    private val languageSettingsProviderFactory = object : LanguageSettingsProvider.Factory {
        // Each create builds a separate LanguageSettingsProvider around the caller's save
        // function, which merges language settings into the user settings. Both translator modules
        // receive this one factory.
        override fun create(save: (LanguageSettings, UserSettings) -> UserSettings) = LanguageSettingsProvider(
            save,
            ioDispatcher,
            DelegatingTranslatorSystemFactory(TranslatorSystemFactory.create({ featureConsentRepository }, { userSettingsStore })),
        )
    }
    /**
     * Each create builds a translator use case for one language settings provider. The engine
     * factory reads textTransformationUseCase, the dispatcher and the glossary settings through
     * lambdas.
     */
    private val translatorUseCaseFactory = object : TranslatorUseCaseImpl.AssistedFactory {
        override fun create(languageSettingsProvider: LanguageSettingsProvider) = TranslatorUseCaseFactory.createTranslator(
            languageSettingsProvider,
            ioDispatcher,
            TranslatorProviderFactory(TranslatorFactory.create({ textTransformationUseCase }, { ioDispatcher }, { glossarySettingsProvider })),
            UserFeatureTranslationObserver(ioDispatcher, featureConsentRepository),
            TranslatorLoginUseCase(ioDispatcher, authRepository),
            glossarySettingsProvider,
        )
    }
    /**
     * Two translator stores from two modules. persistingTranslator backs getPersisting() and the
     * app-level history consent dialog; notSavingTranslator backs getNotSaving(). Each one calls
     * provideTranslatorService() itself.
     */
    private val persistingTranslator by lazy {
        ItaTranslatorFallbackModule.provideTranslator(TranslatorServiceProvider.provideTranslatorService(), languageSettingsProviderFactory)
    }
    private val notSavingTranslator by lazy {
        ItaTranslatorProviderModule.provideTranslator(TranslatorServiceProvider.provideTranslatorService(), languageSettingsProviderFactory)
    }

    override fun getPersisting(): TranslatorStore = persistingTranslator

    override fun getNotSaving(): TranslatorStore = notSavingTranslator

    override fun getTranslatorUseCase(): TranslatorUseCaseImpl.AssistedFactory = translatorUseCaseFactory

    /**
     * Calls provideTranslatorService() on every call rather than keeping a result here.
     */
    override fun getTranslatorDependency() = TranslatorServiceProvider.provideTranslatorService()

    // VariantB: the interactive translation session's client and the translator service over it
    private val cookieJar by lazy { CommonModule.provideCookieJar(CookieStorePersistor(cookieStore)) }
    /**
     * Built once. The client factory reads client info, auth, settings, consent, the shield token
     * dispatcher, cookieJar, the API and glossary settings and breadcrumbs through lambdas, so
     * none of them is built before the factory needs it.
     */
    private val translatorServiceFactory by lazy {
        TranslationServiceDaggerFactory.createFactoryProvider(
            TranslationServiceProvider.create(
                { glossarySettingsProvider },
                TranslatorClientFactory.create(
                    { commonClientInfo }, { authRepository }, { userSettingsStore }, { featureConsentRepository },
                    { shieldTokenDispatchUseCase }, { cookieJar }, { apiSettingsProvider }, { glossarySettingsProvider }, { breadcrumbCollector },
                ),
                { featureConsentRepository },
                { ioDispatcher },
            ),
        ).get()
    }

    override fun getTranslatorService(): TranslatorService.TranslatorServiceFactory = translatorServiceFactory

    // The translator screens' scopes (TranslatorScope, the mini translator's scope and OcrScope): one component class
    // over the scope's translator store, header provider, tracking adapter and input validation.
    private val savedTranslationsDatabase by lazy {
        // Opens the saved translations database with a passphrase store. The two DAOs below share
        // this one database.
        SavedTranslationsModule.provideDatabase(context, PassphraseStoreFactory.providePassphraseStore(context, ioDispatcher))
    }
    /**
     * translationDao comes from provideSavedTranslationsDao, and translationHistoryDao from
     * provideFavoritesDao. Every use below passes them by these field names.
     */
    private val translationDao by lazy { SavedTranslationsModule.provideSavedTranslationsDao(savedTranslationsDatabase) }
    private val translationHistoryDao by lazy { SavedTranslationsModule.provideFavoritesDao(savedTranslationsDatabase) }
    private val translatedSettingsProvider by lazy { TranslatedSettingsProvider(context, ioDispatcher) }
    /**
     * App-wide holders. Every translator scope's intents, drop listener, camera and OCR systems
     * share the same document holder and image session holder.
     */
    private val ocrDocumentHolder by lazy { OcrDocumentHolder(context, ioDispatcher, pageTracker) }
    private val imageSessionHolder by lazy { ImageSessionHolder(context, ioDispatcher) }
    /**
     * One speech recognition helper across the write scope and the translator scopes.
     */
    private val speechRecognitionHelper by lazy { SpeechRecognitionHelper(context, connectivityHelper) }
    /**
     * The same instance is in disposables and in each translator scope's glossary selection
     * system.
     */
    private val glossarySyncService by lazy {
        GlossarySyncService(glossarySettingsProvider, featureConsentRepository, appLifecycle, ioDispatcher, context)
    }

    /**
     * One object serves both factory interfaces. Either create builds a new
     * TranslatorScopeComponent with its own scope-level lazies.
     */
    private val translatorScopeFactory = object : TranslatorSuggestionsComponent.TranslatorSuggestionsComponentFactory,
        TranslatorComponent.TranslatorComponentFactory {
        override fun create(
            commonStore: TranslatorStore,
            result: ResultStore,
            overlay: TranslatorHeaderUiProvider,
            overlayProvider: OcrModelSettingsProvider,
            trackingAdapter: ReducedEventTrackingAdapter,
            serviceWrapper: ServiceWrapper,
        ) = TranslatorScopeComponent(commonStore, result, overlay, overlayProvider, trackingAdapter, serviceWrapper)
    }

    override fun getSuggestionsComponentFactory(): TranslatorSuggestionsComponent.TranslatorSuggestionsComponentFactory = translatorScopeFactory

    override fun getTranslatorComponentFactory(): TranslatorComponent.TranslatorComponentFactory = translatorScopeFactory

    /**
     * Its lazies (clipboard, text recognition, the saved translations controller, the history use
     * case and header languages) exist once per instance. The holders, DAOs, settings and trackers
     * are the app's shared ones. Most getters build new systems on each call over translator or
     * resultStore.
     */
    private inner class TranslatorScopeComponent(
        private val translator: TranslatorStore,
        private val resultStore: ResultStore,
        private val headerUiProvider: TranslatorHeaderUiProvider,
        private val ocrModelSettingsProvider: OcrModelSettingsProvider,
        trackingAdapter: ReducedEventTrackingAdapter,
        private val serviceWrapper: ServiceWrapper,
    ) : TranslatorSuggestionsComponent, TranslatorComponent, TranslatorSettingsComponent, TranslatorUseCaseComponent, IntentHandlerHost,
        DropTargetHost {
        /**
         * Read once, when the component is built, and then used as the tracker for every system in
         * this scope.
         */
        private val listener = trackingAdapter.reducedEventTracker
        /**
         * Built on first read over the scope's translator, the shared image and document holders,
         * and one getState() result.
         */
        override val dropTargetListener: DropListener by lazy { TranslatorDropListener(translator, imageSessionHolder, ocrDocumentHolder, getState()) }
        // The main screen's intents: shared texts, images and PDFs, and the app's own actions.
        override val intentHandlers: Set<IntentHandler> by lazy {
            // Built once per scope, and setOf keeps the listed order. Each getState() here is a
            // separate call to the outer getState(). clipboardUseCase is declared below, but
            // because it is lazy it is created when this set is first read.
            setOf(
                ModelHandlerFactory.newInstance(getState()),
                PriteZoSettingsIntentHandler(getState()),
                OcrIntentFactory.newInstance(imageSessionHolder, getState()),
                OcrSessionIntentFactory.newInstance(ocrDocumentHolder, getState()),
                ScreenIntentFactory.newInstance(context, translator, ocrDocumentHolder, listener, ioDispatcher, ModelSessionFactory.newInstance(getState())),
                ClipboardIntentHandler(clipboardUseCase), // the mini translator's action (MiniTranslatorActivity alone receives it)
            )
        }
        // One per component: the clipboard intent raises the flag that this scope's screen reads.
        private val clipboardUseCase by lazy { ClipboardUseCaseFactory.newInstance(ioDispatcher) }
        /**
         * Shared within this scope by the OCR support effects, the image analyzer and the OCR
         * icon.
         */
        private val recognizeTextUseCase by lazy { RecognizeTextUseCase(translator) }
        /**
         * One controller per scope. It wraps a history request handler that saves entries and
         * observes this scope's translator, and OCR translation, the input store and the
         * suggestions controller all share it.
         */
        private val savedTranslationsController by lazy {
            SavedTranslationsController(
                TranslationHistoryRequestHandler(
                    SaveTranslationHistoryEntryUseCase(translationHistoryDao, accountInformationUseCase, ioDispatcher),
                    translationHistoryService,
                    ObserveTranslationsUseCase(translator),
                    ioDispatcher,
                ),
                ioDispatcher,
            )
        }
        /**
         * Shared within this scope by getStorage() and the export manager's factory. It comes with
         * an ExpiredTranslationsCleaner over the same DAO, account info and consent.
         */
        private val translationHistoryUseCase by lazy {
            TranslationHistoryUseCase(
                translationHistoryDao,
                ExpiredTranslationsCleaner(translationHistoryDao, accountInformationUseCase, featureConsentRepository, ioDispatcher),
                accountInformationUseCase,
                ioDispatcher,
            )
        }
        /**
         * The input language filter is read from ocrModelSettingsProvider through a lambda, so its
         * value is taken whenever the service reads it.
         */
        private val headerLanguagesService by lazy {
            HeaderLanguagesServiceProvider.create({ userSettingsStore }, { translator }, { ocrModelSettingsProvider.inputLanguageFilter }).get()
        }

        override fun getUserSettingsProvider(): UserSettingsProvider = userSettingsStore

        /**
         * The qualified this@DaggerAppComponent reaches the outer function; an unqualified call
         * would resolve to this override and call itself forever.
         */
        override fun shieldTokenProvider() = this@DaggerAppComponent.shieldTokenProvider()

        /**
         * PdfOcrUseCase and HtmlTextExtractor are built anew each time the factory reads their
         * lambdas.
         */
        override val documentAnalyzerSystem: DocumentOcrViewModel.Factory by lazy {
            DocumentOcrViewModelFactoryProvider.create(
                DocumentOcrViewModelFactory.create({ translator }, { ocrDocumentHolder }, { PdfOcrUseCase(context, translator) }, { HtmlTextExtractor(context, ioDispatcher) }, { listener }),
            ).get()
        }
        override val ocrSupportedSystemEffects by lazy { OcrLanguageSupportFlow.LanguageSupportHandler(recognizeTextUseCase) }
        /**
         * An eager field. Each create builds an overlay system whose OCR translation shares this
         * scope's savedTranslationsController and the app's text transformation use case.
         */
        override val translationOverlaySystem = object : TranslationOverlaySystemImpl.Factory {
            override fun create(textMeasurer: TextMeasurer, spanStyle: SpanStyle) = TranslationOverlaySystemImpl(
                OcrTranslationUseCase(translator, textTransformationUseCase, savedTranslationsController),
                OcrOverlayUseCase(ioDispatcher, translator),
                translator,
                pageTracker,
                listener,
                textMeasurer,
                spanStyle,
            )
        }
        override val cameraSystem by lazy { ImageOcrFactoryProvider.create(ImageOcrFactory.create({ imageSessionHolder }, { listener })).get() }
        /**
         * An eager field, unlike the lazies around it. Each reducer gets the shared image session,
         * this scope's recognizer and tracker, and the caller's channel.
         */
        override val imageAnalyzerSystem = OcrReducerImpl.OcrReducerFactory { channel -> OcrReducerImpl(imageSessionHolder, recognizeTextUseCase, listener, channel) }
        override val ocrIconSystem: OcrReducer2.ReducerFactory by lazy {
            OcrReducerFactoryProvider.createFactory(OcrReducerDelegateFactory.create({ recognizeTextUseCase }, { listener })).get()
        }
        override val galleryOcrIconSystem: OcrFlowImpl.AssistedOcrFlowFactory by lazy {
            DelegatingAssistedOcrFlowFactory.provideFactory(
                OcrFlowImplFactory.create({ translator }, { imageSessionHolder }, { ocrDocumentHolder }, { listener }),
            ).get()
        }
        /**
         * Speech recognition is wired to resultStore, not translator, which matters in the camera
         * scope where the two are different stores.
         */
        override fun getSpeechRecognitionSystem(): SpeechSystemImpl.Factory =
            SpeechSystemFactoryProvider.createProvider(SpeechSystemProvider.create({ resultStore }, { speechRecognitionHelper }, { pageTracker }, { listener })).get()

        override fun getSpeechRecognizerIconSystem(): SpeechInputFlowImpl.Factory =
            DelegatingFlowFactory.createFactory(SpeechInputFlowFactory.create({ resultStore }, { speechRecognitionHelper }, { listener })).get()

        override fun getTextTransformerTtsSystem(): SpeechFeatureImpl.SpeechFeatureFactory = object : SpeechFeatureImpl.SpeechFeatureFactory {
            override fun create(location: Direction, navigationChannel: Channel<SystemAction>) =
                SpeechFeatureImpl(resultStore, listener, location, navigationChannel)
        }

        /**
         * Each create builds the dialog system with its own TranslatedSettingsUseCase over the
         * translated settings and auth.
         */
        override fun getEditTargetTextDialogSystem(): EditTargetTextDialogViewModelImpl.Factory = object : EditTargetTextDialogViewModelImpl.Factory {
            override fun create(events: Channel<SystemAction>) = EditTargetTextDialogViewModelImpl(
                TranslatedSettingsUseCase(translatedSettingsProvider, authRepository),
                pageTracker,
                translatedSettingsProvider,
                events,
            )
        }

        /**
         * These handlers are each built per call over the scope's translator.
         */
        override fun getTranslatedActions() = TranslatedStateHolder.TranslatedRequestHandler(translator)

        override fun getTranslatedSettings() = FormalityFeatureImpl(translator, listener)

        override fun getPlaybackActions() = TranslationFeature.TranslationEffectHandler(translator)

        override fun getTranslatedOutput() = UpdateTranscriptionHandler(translator)

        override fun getTranslatedEvents() = TranslatedTextFeature.ObserveTranslatedTextHandler(translator)

        override fun getTranslatedUi(): TranslatedFeature.TranslatedFeatureFactory = TranslatedFeatureFactoryImpl.create(
            TranslatedFeatureBuilder.create(
                { GlossaryOrFormalityUseCase(GlossarySelectionUseCase(glossarySettingsProvider), FormalityOptionsUseCase(translator)) },
                { listener },
            ),
        ).get()

        /**
         * ClearTranslationHistoryUseCase is new on each call, while translationHistoryUseCase is
         * this scope's shared one.
         */
        override fun getStorage() = SavedTranslationsFeatureImpl(
            translationHistoryUseCase,
            ClearTranslationHistoryUseCase(translationHistoryDao, accountInformationUseCase, ioDispatcher),
            pageTracker,
        )

        override fun getDetailsViewModel(): ConsentSettingsFeatureImpl.Factory =
            ConsentSettingsFeatureFactoryImpl.createProvider(SavedTranslationsFeatureFactory.createFactory { translationHistoryService }).get()

        /**
         * UserFeatureStateUseCase is rebuilt each time the factory reads its lambda.
         */
        override fun getSyncManager(): SavedTranslationsFeatureImpl2.Factory = SavedTranslationsFeatureProvider.create(
            SavedTranslationsFeatureFactory2.create({ translationDao }, { UserFeatureStateUseCase(authRepository, featureConsentRepository) }, { pageTracker }),
        ).get()

        /**
         * Unlike the outer getAnalytics(), this dialog follows this scope's translator.
         */
        override fun getAnalytics(): HistoryConsentDialogSystemImpl.HistoryConsentDialogSystemFactory = HistoryConsentDialogSystemFactoryImpl.create(
            HistoryConsentDialogSystemProvider.create({ TranslationStateUseCase(translator) }, { translationHistoryService }, { pageTracker }),
        ).get()

        /**
         * The save, observe-favorites and saved-translation use cases are new on each lambda read;
         * translationHistoryUseCase is this scope's shared one.
         */
        override fun getExportManager(): SavedTranslationsStore2.Factory = SavedTranslationsViewModelFactory.createFactory(
            SavedTranslationsViewModelFactory2.create(
                { SaveTranslationHistoryUseCase(translationDao, translationHistoryDao, ioDispatcher) },
                { translationHistoryUseCase },
                { ObserveFavoritesUseCase(translationDao, ioDispatcher) },
                { translator },
                { SavedTranslationUseCase(translationDao, translationHistoryDao, ioDispatcher) },
                { pageTracker },
                { listener },
            ),
        ).get()

        override fun getTranslationRepository() = SavedTranslationsStoreImpl(pageTracker, userSettingsStore)

        /**
         * The input store works on translator, while inputSystem() works on resultStore; in the
         * camera scope these are different stores.
         */
        override fun getViewModelFactory() = TranslatorInputStoreImpl(translator, savedTranslationsController)

        /**
         * Favorite state builds its own SavedTranslationsService over both DAOs and account info
         * on each call.
         */
        override fun getNavigator() = FavoriteStateSystemImpl(
            ObserveTranslationFavoriteStateUseCase(translator, SavedTranslationsService(translationDao, translationHistoryDao, accountInformationUseCase)),
            pageTracker,
            listener,
        )

        override fun inputSystem() = PriroViaSystem(resultStore, serviceWrapper.service, pageTracker, listener)

        override fun getInputState() = TranslatorInputSystem(listener)

        /**
         * Returns the languageSelectorUseCase of the header provider passed to create, unchanged.
         */
        override fun getHeaderRenderer() = headerUiProvider.languageSelectorUseCase

        override fun getTranslatorLanguageSelectionHeaderSystem(): TranslatorHeaderSystemImpl.HeaderSystemCreator =
            HeaderSystemCreatorImpl.createProvider(HeaderSystemFactory.create({ translator }, { listener })).get()

        override fun getInputLanguageSelectorSystem(): InputLanguageSelectorSystemImpl.Factory = DelegatingTranslatorHeaderUiFactory.create(
            TranslatorHeaderUiFactory.create({ headerLanguagesService }, { pageTracker }, { listener }),
        ).get()

        /**
         * The secondary header service is created through its provider each time the lambda runs.
         */
        override fun getOutputLanguageSelectorSystem(): OutputLanguageSelectorSystemImpl.Factory = TranslatorHeaderSystemFactory.createFactoryProvider(
            TranslatorHeaderSystemProvider.create(
                { SecondaryHeaderServiceProvider.create({ userSettingsStore }, { translator }).get() },
                { pageTracker },
                { listener },
            ),
        ).get()

        override fun getTranslationClient(): TranslatorStore = translator

        override fun getLanguages() = TranslatorLanguagesFeature(translator)

        /**
         * Uses the cached listener, whereas the write scope reads the tracker through its adapter
         * each time.
         */
        override fun exportSettings(): ExportFeatureImpl.ExportFeatureFactory = ExportFeatureFactoryImpl.createProvider(
            ExportDelegateFactory.create(
                ExportSettingsUseCaseFactory.createFactory({ featureConsentRepository }, { userSettingsStore }),
                { listener },
                { userSettingsStore },
            ),
        ).get()

        override fun ratingDialogSystemEffects() = ExportRequestHandler(userSettingsStore, coreSettingsProvider)

        override fun textTransformerExportSystem() = ExportFlowImpl(resultStore)

        override fun getLoadingIndicatorSystemEffects() = LoadingStateRequestHandler(translator)

        override fun getHistoryState(): TranslatorScreenSystemImpl.ScreenSystemFactory = TranslatorScreenSystemFactoryImpl.provideFactory(
            TranslatorScreenSystemProvider.create({ NavigationActionProvider(translator) }, { listener }),
        ).get()

        override fun getSettingsState(): SystemFeatureImpl.SystemFeatureFactory =
            SystemFeatureFactoryImpl.create(SystemFeatureDelegateFactory.create({ translator }, { priteZoSettingsProvider })).get()

        override fun translateClipboardUseCase() = clipboardUseCase

        override fun glossaryHighlightSystem() = HighlightSystemImpl(translator)

        /**
         * Glossary selection uses the app-wide glossarySyncService, the same instance that
         * disposables holds.
         */
        override fun glossarySelectionSystem() = GlossarySettingsSystemImpl(glossarySyncService, translator, glossarySettingsProvider, pageTracker)

        override fun getSuggestionsState() = TrackedSuggestionsReducer(translator, pageTracker)

        override fun getSuggestionsActions() = TranslatorSuggestionsStore(translator, pageTracker)

        /**
         * Both suggestion use cases go through suggestionsApiRepository, not the translation
         * repository. The controller also shares this scope's savedTranslationsController.
         */
        override fun getSuggestionsSettings() = SuggestionsController(
            translator,
            savedTranslationsController,
            SuggestionFlowFactory(translator),
            SuggestionsUseCase(suggestionsApiRepository, glossarySettingsProvider, translator),
            SuggestionUseCase(suggestionsApiRepository, glossarySettingsProvider, translator),
            pageTracker,
        )
    }

    // The conversation tab's scope (ConversationScope): one conversation use case shared by all its systems.
    private val conversationComponentFactory = object : ConversationComponent.Factory {
        // Each create returns a new conversation scope component, so each one gets its own
        // conversationUseCase.
        override fun create(translatorHeaderUiProvider: TranslatorHeaderUiProvider) = ConversationScopeComponent()
    }

    override fun getConversationModeComponent(): ConversationComponent.Factory = conversationComponentFactory

    /**
     * Settings, the voice stream, the tracker and onboarding all come from the app level. Every
     * getter builds a new system on each call over the scope's one conversationUseCase.
     */
    private inner class ConversationScopeComponent : ConversationComponent {
        /**
         * The use case factory reads textTransformationUseCase, conversationSettingsProvider and
         * pageTracker through lambdas.
         */
        private val conversationUseCase by lazy {
            ConversationUseCaseFactory.create(
                { ioDispatcher },
                ConversationSystemImplFactory.create({ textTransformationUseCase }, { conversationSettingsProvider }, { pageTracker }),
            ).get()
        }

        /**
         * Each call returns a new set holding a new ConversationInitializer.
         */
        override fun getVoidActions(): Set<VoidAction> = setOf(ConversationInitializer(context, appLifecycle, ioDispatcher))

        override fun getConversationScreenSystem() = ConversationManagerFeedbackSystem(conversationUseCase, pageTracker)

        /**
         * The control system reaches the shared onboarding system through OnboardingHostFactory's
         * lambda.
         */
        override fun getConversationControlSystem(): ConversationSystemImpl.Factory = DelegatingFactory.createProvider(
            DelegateFactory2.fromProviders({ conversationUseCase }, OnboardingHostFactory.create { onboardingComponentSystem }, { pageTracker }),
        ).get()

        override fun getConversationMenuSystem() = ConversationSettingsSystemImpl(conversationUseCase, conversationSettingsProvider, pageTracker)

        override fun getReadOutTranslationSystem() = DefaultReadOutTranslationSystem(conversationUseCase, conversationSettingsProvider)

        override fun getConversationHeaderSystem(): ConversationSystemImpl2.ConversationSystemFactory =
            ConversationSystemProvider.create(ConversationSystemDelegateFactory.create { conversationUseCase }).get()

        override fun getLanguageSupportedByVoiceSystem() = SettingsBackedFeedbackSystem(conversationSettingsProvider)

        override fun getTextInputCardSystem() = DefaultTextInputCardSystem(conversationUseCase)

        override fun getLanguageNotSupportedSystem() = DefaultLanguageNotSupportedSystem(conversationUseCase, conversationSettingsProvider)

        override fun getApiClient() = ConversationSystemImpl3(conversationUseCase, conversationSettingsProvider)

        override fun getConversationLanguageSelectorHeaderSystem(): ConversationFeatureImpl.Factory = ConversationFeatureFactoryProvider.create(
            ConversationFeatureFactory.create({ conversationUseCase }, { conversationSettingsProvider }, { pageTracker }),
        ).get()

        /**
         * Each time its lambda runs, a new TranscriptionService is built over the app's
         * voiceStreamController and the recorder that AudioRecorderProvider.getInstance() returns.
         */
        override fun getVoiceInputSystem(): ConversationSystem.Factory = DelegateFactoryProvider.provide(
            DelegateFactory.create(
                { conversationUseCase },
                { TranscriptionService(voiceStreamController, AudioRecorderProvider.getInstance()) },
                { pageTracker },
                { conversationSettingsProvider },
            ),
        ).get()

        /**
         * Participant services are built on conversationSettingsProvider through nested factories,
         * and the tracker is read through a lambda.
         */
        override fun getConversationLanguageSelectorSystem(): ConversationLanguageSelectorSystemImpl.Factory =
            ConversationLanguageSelectorFactoryAdapter.createProvider(
                ConversationLanguageSelectorBottomSheetFactory.create(
                    ParticipantServiceFactoryImpl.create(ConversationServiceFactory.create { conversationSettingsProvider }),
                    { pageTracker },
                ),
            ).get()
    }
}
