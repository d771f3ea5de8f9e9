package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.core.model.ScreenStack;
import com.norlazo.mobiletranslator.translator.ui.MiniTranslatorScreen;

public final class MiniTranslatorAnalyzer implements DocumentAnalyzerIntent {

    public static final MiniTranslatorAnalyzer INSTANCE = new MiniTranslatorAnalyzer();

    /**
     * Built once and shared by every analyzerResult() call.
     */
    private static final ScreenStack.Entry defaultResult = new ScreenStack.Entry(MiniTranslatorScreen.INSTANCE);

    private MiniTranslatorAnalyzer() {}

    @Override
    public ScreenStack unsupportedResult() {
        // The mini translator has no unsupported result, so calling this always throws.
        throw new UnsupportedOperationException("DocumentAnalyzer not supported for MiniTranslator.");
    }

    @Override
    public ScreenStack.Entry analyzerResult() {
        return defaultResult;
    }
}
