// Getter of the document analyzer's view model factory, looked up by DocumentAnalyzerComponent.
package ocr

import app.ocr.factory.DocumentOcrViewModel
import com.norlazo.mobiletranslator.core.di.DiModule

interface OcrModelComponent : DiModule {
    val documentAnalyzerSystem: DocumentOcrViewModel.Factory
}
