/*
 * Merges many feature component interfaces into one TranslatorComponent, so a single object
 * answers every getter they declare: OCR, speech, translated output, saved translations, PriroVia
 * input, header, export, translator system and history, and glossary. TranslatorComponentFactory
 * builds it from six inputs, and TranslatorComponentProvider hands out that factory, so a caller
 * gets the factory first and then calls create. TranslatorSuggestionsComponent in this package
 * repeats the same parents and adds the suggestions components.
 */
package com.norlazo.mobiletranslator.translator.di;

import com.norlazo.mobiletranslator.common.provider.ProviderComponent;

import ocr.OcrComponent;
import ocr.OcrFactoryComponent;
import ocr.OcrLanguageComponent;
import ocr.OcrModelComponent;

import com.norlazo.mobiletranslator.translatorheader.ui.OcrModelSettingsProvider;
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiComponent;
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider;

import com.norlazo.mobiletranslator.core.util.ServiceWrapper;

import statistics.di.ReducedEventTrackingAdapter;

import com.norlazo.mobiletranslator.common.ResultStore;
import com.norlazo.mobiletranslator.common.TranslationComponent;
import com.norlazo.mobiletranslator.common.TranslatorStore;
import com.norlazo.mobiletranslator.common.system.SystemComponent;
import com.norlazo.mobiletranslator.core.di.DiModule;
import com.norlazo.mobiletranslator.export.system.ExportComponent;
import com.norlazo.mobiletranslator.export.system.ExportSettingsComponent;
import com.norlazo.mobiletranslator.export.system.ExportSystemComponent;
import com.norlazo.mobiletranslator.glossary.system.GlossaryStateComponent;
import com.norlazo.mobiletranslator.glossary.system.GlossarySystemComponent;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsAnalyticsProvider;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsDetailsProvider;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsExportProvider;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsNavigationProvider;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsRepositoryProvider;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStorageProvider;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSyncProvider;
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsViewModelProvider;
import com.norlazo.mobiletranslator.speech.system.SpeechActionComponent;
import com.norlazo.mobiletranslator.speech.system.SpeechInstallComponent;
import com.norlazo.mobiletranslator.speech.system.SpeechStateComponent;
import com.norlazo.mobiletranslator.translated.system.TranslatedActionComponent;
import com.norlazo.mobiletranslator.translated.system.TranslatedEventsComponent;
import com.norlazo.mobiletranslator.translated.system.TranslatedOutputComponent;
import com.norlazo.mobiletranslator.translated.system.TranslatedPlaybackComponent;
import com.norlazo.mobiletranslator.translated.system.TranslatedSettingsComponent;
import com.norlazo.mobiletranslator.translated.system.TranslatedStateComponent;
import com.norlazo.mobiletranslator.translated.system.TranslatedUiComponent;
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent;
import com.norlazo.mobiletranslator.prirovia.system.PriroViaStateComponent;
import com.norlazo.mobiletranslator.translator.system.TranslatorHistoryComponent;
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemComponent;
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystemComponent;
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderContentComponent;
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderNavComponent;

/**
 * Each parent adds its getters here, so an implementation must supply all of them; two parents can
 * share a method name and parameter list only when their return types are compatible, otherwise
 * this will not compile. SpeechSettingsComponent and the three suggestions components are not
 * parents, so their getters are absent. Listing DiModule directly adds nothing, since parents such
 * as SpeechStateComponent already extend it.
 */
public interface TranslatorComponent extends ProviderComponent,
  OcrModelComponent,
  OcrLanguageComponent,
  OcrFactoryComponent,
  OcrComponent,
  SpeechStateComponent,
  SpeechActionComponent,
  SpeechInstallComponent,
  TranslatedStateComponent,
  TranslatedActionComponent,
  TranslatedSettingsComponent,
  TranslatedPlaybackComponent,
  TranslatedOutputComponent,
  TranslatedEventsComponent,
  TranslatedUiComponent,
  SavedTranslationsStorageProvider,
  SavedTranslationsDetailsProvider,
  SavedTranslationsSyncProvider,
  SavedTranslationsAnalyticsProvider,
  SavedTranslationsExportProvider,
  SavedTranslationsRepositoryProvider,
  SavedTranslationsViewModelProvider,
  SavedTranslationsNavigationProvider,
  DiModule,
  PriroViaComponent,
  PriroViaStateComponent,
  TranslatorHeaderUiComponent,
  TranslatorHeaderSystemComponent,
  TranslatorHeaderContentComponent,
  TranslatorHeaderNavComponent,
  TranslationComponent,
  SystemComponent,
  ExportSettingsComponent,
  ExportSystemComponent,
  ExportComponent,
  TranslatorSystemComponent,
  TranslatorHistoryComponent,
  GlossarySystemComponent,
  GlossaryStateComponent
{

  /**
   * Builds a TranslatorComponent from a TranslatorStore, a ResultStore, a
   * TranslatorHeaderUiProvider, an OcrModelSettingsProvider, a ReducedEventTrackingAdapter and a
   * ServiceWrapper. All six parameter types differ, so swapping two arguments fails to compile
   * rather than silently wiring the wrong object. Go by the types: the parameter named overlay
   * takes the header UI provider, and the one named overlayProvider takes the OCR model settings
   * provider.
   */
  interface TranslatorComponentFactory {
    TranslatorComponent create(
      TranslatorStore commonStore,
      ResultStore result,
      TranslatorHeaderUiProvider overlay,
      OcrModelSettingsProvider overlayProvider,
      ReducedEventTrackingAdapter trackingAdapter,
      ServiceWrapper serviceWrapper
    );
  }

  /**
   * Callers ask this for getTranslatorComponentFactory and then call create with the six inputs.
   * The getter name differs from the suggestions provider's, so one class can implement both
   * providers without a clash.
   */
  interface TranslatorComponentProvider {
    TranslatorComponentFactory getTranslatorComponentFactory();
  }
}
