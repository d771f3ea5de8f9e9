package com.norlazo.mobiletranslator.intent;

import android.content.Context;

import com.norlazo.mobiletranslator.common.TranslatorStore;
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder;
import com.norlazo.mobiletranslator.statistics.StatisticsListener;

import kotlinx.coroutines.L_2;

/**
 * Wires six providers into a TextShareIntentHandler. Every get() builds a new handler from the
 * values the providers hold at that moment.
 */
public final class ScreenIntentFactory implements Q5.d_2 {

    private final p7.a_2 provider;
    private final p7.a_2 provider2;
    private final p7.a_2 provider3;
    private final p7.a_2 provider4;
    private final p7.a_2 provider5;
    private final p7.a_2 provider6;

    public ScreenIntentFactory(p7.a_2 provider , p7.a_2 provider2, p7.a_2 provider3, p7.a_2 provider4, p7.a_2 provider5, p7.a_2 provider6) {
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    public static ScreenIntentFactory create(p7.a_2 provider , p7.a_2 provider2, p7.a_2 provider3, p7.a_2 provider4, p7.a_2 provider5, p7.a_2 provider6) {
        return new ScreenIntentFactory( provider , provider2, provider3, provider4, provider5, provider6);
    }

    public static TextShareIntentHandler newInstance(Context context, TranslatorStore commonStore, OcrDocumentHolder ocrDocumentHolder, StatisticsListener sessionState, L_2 coroutineScope, DocumentAnalyzerIntent intent) {
        return new TextShareIntentHandler(context, commonStore, ocrDocumentHolder, sessionState, coroutineScope, intent);
    }

    @Override
    public TextShareIntentHandler get() {
        // Provider order must match the constructor: context, store, document holder, statistics
        // listener, coroutine scope, analyzer intent. A mismatch shows up only as a
        // ClassCastException at runtime.
        return newInstance(
                (Context) provider.get(),
                (TranslatorStore) provider2.get(),
                (OcrDocumentHolder) provider3.get(),
                (StatisticsListener) provider4.get(),
                (L_2) provider5.get(),
                (DocumentAnalyzerIntent) provider6.get()
        );
    }
}
