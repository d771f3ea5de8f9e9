/*
 * Combines the OCR subcomponent with the OCR factory, the history-consent dialog provider and the
 * factory component into one interface; its nested Factory adds no members to
 * OcrSubComponentFactory.
 */
package app.di2;

import app.ocr.OcrSubComponent;
import app.ocr.factory.HistoryConsentDialogSystemProvider;
import app.ocr.factory.OcrFactory;
import app.ocr.factory.OcrFactoryComponent;

public interface ComposerComponent
        extends OcrSubComponent, OcrFactory, HistoryConsentDialogSystemProvider, OcrFactoryComponent {
    interface Factory extends OcrSubComponent.OcrSubComponentFactory {
    }
}
