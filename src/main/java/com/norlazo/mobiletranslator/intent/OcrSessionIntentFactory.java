/*
 * Dagger factory for PdfShareIntentHandler, built from an OcrDocumentHolder and a TextState.
 * create stores both providers, and get resolves them on every call and forwards them to
 * newInstance, which calls the constructor. Each get therefore yields a new handler.
 */
package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.norlazo.mobiletranslator.common.model.TextState;
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder;

public final class OcrSessionIntentFactory implements Factory<PdfShareIntentHandler> {

    private final Provider<OcrDocumentHolder> provider;

    private final Provider<TextState> provider2;

    public OcrSessionIntentFactory(Provider<OcrDocumentHolder> provider, Provider<TextState> provider2) {
        this.provider = provider;

        this.provider2 = provider2;
    }

    public static OcrSessionIntentFactory create(Provider<OcrDocumentHolder> provider, Provider<TextState> provider2) {
        return new OcrSessionIntentFactory(provider, provider2);
    }

    public static PdfShareIntentHandler newInstance(OcrDocumentHolder ocrDocumentHolder, TextState textState) {
        return new PdfShareIntentHandler(ocrDocumentHolder, textState);
    }

    @Override
    public PdfShareIntentHandler get() {
        // Providers are resolved in field order, document holder before text state; whether those
        // objects are shared is decided by the providers, not by this factory.
        return newInstance(
                (OcrDocumentHolder) provider.get(),
                (TextState) provider2.get()
        );
    }
}
