// The OCR screens' component (OcrScope), built from the root component's factory.
package ocr

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.di.DiModule
import com.norlazo.mobiletranslator.core.util.ServiceWrapper
import com.norlazo.mobiletranslator.ocr.system.TranslationOverlaySystemImpl
import com.norlazo.mobiletranslator.translatorheader.ui.OcrModelSettingsProvider
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider
import statistics.di.ReducedEventTrackingAdapter

/**
 * A DI component whose getters return the OCR screens' factory types; it is built only through
 * Factory.create below.
 */
interface OcrComponent : DiModule {
    val imageAnalyzerSystem: app.ocr.factory.OcrReducerImpl.OcrReducerFactory
    val cameraSystem: app.ocr.factory.FlashlightScreenImpl.Factory
    val translationOverlaySystem: TranslationOverlaySystemImpl.Factory

    /**
     * create takes two TranslatorStore arguments, one for the translator and one for its input.
     * Both have the same type, so passing them in swapped order still compiles.
     */
    interface Factory {
        fun create(
            translatorStore: TranslatorStore,
            translatorInputStore: TranslatorStore,
            translatorHeaderUiProvider: TranslatorHeaderUiProvider,
            ocrModelSettingsProvider: OcrModelSettingsProvider,
            statisticsService: ReducedEventTrackingAdapter,
            validationService: ServiceWrapper,
        ): OcrComponent
    }

    /**
     * A host implements this to hand out the Factory, so callers reach OcrComponent only through
     * create with all six dependencies.
     */
    interface OcrComponentHost {
        val ocrComponent: Factory
    }
}
