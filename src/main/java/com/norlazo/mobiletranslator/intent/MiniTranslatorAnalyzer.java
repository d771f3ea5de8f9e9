/*
 * Singleton DocumentAnalyzerIntent for the mini translator. The analyzer result is always one
 * fixed stack holding MiniTranslatorScreen, and asking for the unsupported result always throws
 * UnsupportedOperationException.
 */
package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.core.model.ScreenStackHolder;
import com.norlazo.mobiletranslator.translator.ui.MiniTranslatorScreen;

public final class MiniTranslatorAnalyzer implements DocumentAnalyzerIntent {

    public static final MiniTranslatorAnalyzer INSTANCE = new MiniTranslatorAnalyzer();

    /**
     * Built once at class load and returned on every call, so all callers share this same
     * ScreenStack object.
     */
    private static final ScreenStackHolder.ScreenStack defaultResult = new ScreenStackHolder.ScreenStack(MiniTranslatorScreen.INSTANCE);

    private MiniTranslatorAnalyzer() {}

    @Override
    public ScreenStackHolder getUnsupportedResult() {
        throw new UnsupportedOperationException("DocumentAnalyzer not supported for MiniTranslator.");
    }

    /**
     * The covariant return type lets callers that hold this class get a ScreenStack without a
     * cast.
     */
    @Override
    public ScreenStackHolder.ScreenStack getAnalyzerResult() {
        return defaultResult;
    }
}
