package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.common.model.TextState;
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder;

/**
 * Creates a new PdfShareIntentHandler on every get(), with nothing kept between calls.
 */
public final class OcrSessionIntentFactory implements Q5.d_2 {

    private final p7.a_2 provider;

    private final p7.a_2 provider2;

    public OcrSessionIntentFactory(p7.a_2 provider, p7.a_2 provider2) {
        this.provider = provider;

        this.provider2 = provider2;
    }

    public static OcrSessionIntentFactory create(p7.a_2 provider, p7.a_2 provider2) {
        return new OcrSessionIntentFactory(provider, provider2);
    }

    public static PdfShareIntentHandler newInstance(OcrDocumentHolder ocrDocumentHolder, TextState textState) {
        return new PdfShareIntentHandler(ocrDocumentHolder, textState);
    }

    @Override
    public PdfShareIntentHandler get() {
        // provider must yield the document holder and provider2 the text state; swapped wiring
        // fails at these casts.
        return newInstance(
                (OcrDocumentHolder) provider.get(),
                (TextState) provider2.get()
        );
    }
}
