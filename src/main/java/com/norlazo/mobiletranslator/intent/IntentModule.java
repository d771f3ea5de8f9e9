/*
 * Singleton module whose one provider method always hands out the MiniTranslatorAnalyzer singleton
 * as the DocumentAnalyzerIntent.
 */
package com.norlazo.mobiletranslator.intent;

public final class IntentModule {

    public static final IntentModule INSTANCE = new IntentModule();

    private IntentModule() {
    }

    public final DocumentAnalyzerIntent miniTranslatorIntent() {
        return MiniTranslatorAnalyzer.INSTANCE;
    }
}
