/*
 * Gathers into one interface the accessor contracts of the core modules and of feature areas such
 * as settings, conversion, write, homescreen, auth, voice, speech, OCR, translator, saved
 * translations, storage, media, statistics and onboarding, so that a single implementation must
 * supply them all. Through DiModule it is marked as a module. Through UtilProvider, ProviderScope
 * and ScopeProvider it must return a DeviceOrientation, a CoreSettingsProvider and a
 * ConnectivityHelper. It also inherits nested host and provider interfaces from WriteSubComponent,
 * FeatureSubComponent, OcrComponent, TranslatorComponent and TranslatorSuggestionsComponent. It
 * adds three accessors of its own.
 */
package com.norlazo.mobiletranslator.di;

import anywhere.AnywhereDependencies;
import appstate.AppStateDependencies;
import com.norlazo.auth.di.LoginComponent;
import com.norlazo.auth.system.AuthSystemComponent;
import com.norlazo.auth.system.SessionSystemComponent;
import com.norlazo.auth.system.TokenSystemComponent;
import com.norlazo.auth.usecase.AuthComponent;
import com.norlazo.mobiletranslator.common.di.ServicesComponent;
import com.norlazo.mobiletranslator.common.model.IntentHost;
import com.norlazo.mobiletranslator.common.model.StateHolder;
import com.norlazo.mobiletranslator.common.provider.ProviderComponent;
import com.norlazo.mobiletranslator.conversation.worker.VoiceSettingsWorkerComponent;
import com.norlazo.mobiletranslator.core.di.DiModule;
import com.norlazo.mobiletranslator.core.di.UtilProvider;
import com.norlazo.mobiletranslator.core.model.InstanceId;
import com.norlazo.mobiletranslator.core.provider.ProviderScope;
import com.norlazo.mobiletranslator.core.util.ScopeProvider;
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsComponent;
import com.norlazo.mobiletranslator.glossary.service.GlossaryServiceComponent;
import com.norlazo.mobiletranslator.homescreen.system.HomescreenComponent;
import com.norlazo.mobiletranslator.homescreen.system.HomescreenDependencies;
import com.norlazo.mobiletranslator.homescreen.system.HomescreenTabsComponent;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsComponent;
import com.norlazo.mobiletranslator.settings.system.SettingsDependencies;
import com.norlazo.mobiletranslator.settings.system.SettingsNavigationProvider;
import com.norlazo.mobiletranslator.settings.ui.SettingsVersionProvider;
import com.norlazo.mobiletranslator.speech.system.SpeechSystemComponent;
import com.norlazo.mobiletranslator.statistics.StatisticsComponent;
import com.norlazo.mobiletranslator.pritezo.PriteZoComponent;
import com.norlazo.mobiletranslator.pritezo.usecase.PriteZoUseCases;
import com.norlazo.mobiletranslator.translator.di.TranslatorCommonComponent;
import com.norlazo.mobiletranslator.translator.di.TranslatorComponent;
import com.norlazo.mobiletranslator.translator.di.TranslatorDependencies;
import com.norlazo.mobiletranslator.translator.di.TranslatorSuggestionsComponent;
import com.norlazo.mobiletranslator.translator.service.TranslatorServiceComponent;
import com.norlazo.mobiletranslator.uicomponents.system.SystemComponent;
import com.norlazo.mobiletranslator.uicomponents.viewmodel.ViewModelHolderProvider;
import com.norlazo.mobiletranslator.userfeature.system.SystemSettingsProvider;
import com.norlazo.mobiletranslator.userfeature.system.SystemStateProvider;
import com.norlazo.mobiletranslator.write.system.WriteSelectionProvider;
import com.norlazo.mobiletranslator.write.usecase.WriteUseCaseComponent;
import conversion.ConversionDependencies;
import conversionusecase.ConversionSettingsDependencies;
import conversionusecase.ConversionStateDependencies;
import conversionusecase.ConversionUseCaseDependencies;
import featuredi.FeatureSubComponent;
import media.MediaDependencies;
import ocr.OcrComponent;
import app.onboarding.OnboardingHostComponent;
import storage.StorageDependencies;
import voice.VoiceDependencies;
import voice.VoiceServiceDependencies;
import voicespeed.VoiceSpeedDependencies;
import writescope.WriteSubComponent;

import java.util.Set;

/**
 * Every parent is inherited at once, so any two parents that declare a method with the same name
 * and parameters must have compatible return types, or this interface will not compile; check this
 * whenever a parent is added.
 */
public interface AppComponent extends DiModule, UtilProvider, ProviderScope, ScopeProvider, AppStateDependencies,
        ExperimentsComponent, VoiceSpeedDependencies, SettingsNavigationProvider, SettingsDependencies,
        SettingsVersionProvider, PriteZoComponent, AnywhereDependencies, ConversionDependencies,
        ConversionUseCaseDependencies, ConversionStateDependencies, ConversionSettingsDependencies,
        PriteZoUseCases, WriteSubComponent.WriteComponentHost, WriteSelectionProvider,
        WriteUseCaseComponent, GlossaryServiceComponent, HomescreenTabsComponent, HomescreenComponent,
        HomescreenDependencies, FeatureSubComponent.FeatureComponentHost, VoiceSettingsWorkerComponent,
        ServicesComponent, StateHolder, IntentHost, ProviderComponent, SystemSettingsProvider, SystemStateProvider,
        LoginComponent, AuthSystemComponent, SessionSystemComponent, TokenSystemComponent, AuthComponent,
        VoiceDependencies, VoiceServiceDependencies, SpeechSystemComponent, OcrComponent.OcrComponentHost,
        TranslatorDependencies, TranslatorComponent.TranslatorComponentProvider, TranslatorCommonComponent,
        TranslatorSuggestionsComponent.TranslatorSuggestionsComponentProvider, TranslatorServiceComponent,
        SavedTranslationsComponent, StorageDependencies, MediaDependencies, StatisticsComponent, SystemComponent,
        ViewModelHolderProvider, OnboardingHostComponent {
    /**
     * Returns the InstanceId, the same type that CommonClientInfoFactory combines with the version
     * code and name into CommonClientInfo.
     */
    InstanceId getInstanceId();

    /**
     * Exposes the CompanionService client directly, alongside everything the inherited contracts
     * supply.
     */
    com.norlazo.mobiletranslator.service.CompanionService getServiceClient();

    /**
     * A raw Set whose elements are untyped here, so callers must cast whatever they read from it.
     */
    Set getFeatureSet();
}
