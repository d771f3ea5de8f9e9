// Getter of the OCR language support effects, looked up by OcrSupportedComponent.
package ocr

import app.ocr.factory.OcrLanguageSupportFlow
import com.norlazo.mobiletranslator.core.di.DiModule

interface OcrLanguageComponent : DiModule {
    val ocrSupportedSystemEffects: OcrLanguageSupportFlow.LanguageSupportHandler
}
