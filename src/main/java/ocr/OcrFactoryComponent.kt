// Getters of the translator screen's OCR icon and gallery OCR factories.
package ocr

import app.ocr.factory.OcrFlowImpl
import app.ocr.factory.OcrReducer2
import com.norlazo.mobiletranslator.core.di.DiModule

interface OcrFactoryComponent : DiModule {
    val ocrIconSystem: OcrReducer2.ReducerFactory
    val galleryOcrIconSystem: OcrFlowImpl.AssistedOcrFlowFactory
}
