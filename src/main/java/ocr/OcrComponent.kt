// The OCR screens' component (OcrScope), built from the root component's factory.
package ocr

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.util.ServiceWrapper
import statistics.di.ReducedEventTrackingAdapter

interface OcrComponent {

    interface Factory {
        fun create(
            translatorStore: TranslatorStore,
            translatorInputStore: TranslatorStore,
            statisticsService: ReducedEventTrackingAdapter,
            validationService: ServiceWrapper,
        ): OcrComponent
    }

    interface OcrComponentHost {
        val ocrComponent: Factory
    }
}
