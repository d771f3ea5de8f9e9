/*
 * Dagger factory for TextShareIntentHandler, which needs six collaborators: Context,
 * TranslatorStore, OcrDocumentHolder, StatisticsListener, a CoroutineDispatcher and a
 * DocumentAnalyzerIntent. The six providers are stored in constructor order. get resolves each of
 * them on every call and hands the results to newInstance, which calls the handler constructor, so
 * each get builds a new handler.
 */
package com.norlazo.mobiletranslator.intent;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.norlazo.mobiletranslator.common.TranslatorStore;
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder;
import com.norlazo.mobiletranslator.statistics.StatisticsListener;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScreenIntentFactory implements Factory<TextShareIntentHandler> {

    private final Provider<Context> provider;
    private final Provider<TranslatorStore> provider2;
    private final Provider<OcrDocumentHolder> provider3;
    private final Provider<StatisticsListener> provider4;
    private final Provider<CoroutineDispatcher> provider5;
    /**
     * Each field matches one constructor parameter by position: provider goes first and provider6
     * last, and the six types all differ, so a misplaced provider fails to compile.
     */
    private final Provider<DocumentAnalyzerIntent> provider6;

    public ScreenIntentFactory(Provider<Context> provider , Provider<TranslatorStore> provider2, Provider<OcrDocumentHolder> provider3, Provider<StatisticsListener> provider4, Provider<CoroutineDispatcher> provider5, Provider<DocumentAnalyzerIntent> provider6) {
        this.provider = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    public static ScreenIntentFactory create(Provider<Context> provider , Provider<TranslatorStore> provider2, Provider<OcrDocumentHolder> provider3, Provider<StatisticsListener> provider4, Provider<CoroutineDispatcher> provider5, Provider<DocumentAnalyzerIntent> provider6) {
        return new ScreenIntentFactory( provider , provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Arguments are forwarded unchanged and in the same order to the TextShareIntentHandler
     * constructor.
     */
    public static TextShareIntentHandler newInstance(Context context, TranslatorStore commonStore, OcrDocumentHolder ocrDocumentHolder, StatisticsListener sessionState, CoroutineDispatcher coroutineScope, DocumentAnalyzerIntent intent) {
        return new TextShareIntentHandler(context, commonStore, ocrDocumentHolder, sessionState, coroutineScope, intent);
    }

    @Override
    public TextShareIntentHandler get() {
        // provider5.get() is passed without a cast; the casts on the other results do not change
        // behaviour, because each Provider is already typed to the expected class.
        return newInstance(
                (Context) provider.get(),
                (TranslatorStore) provider2.get(),
                (OcrDocumentHolder) provider3.get(),
                (StatisticsListener) provider4.get(),
                provider5.get(),
                (DocumentAnalyzerIntent) provider6.get()
        );
    }
}
