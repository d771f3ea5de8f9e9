package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.core.model.ScreenStack;

/**
 * Either method may throw when an implementation has no such result.
 */
public interface DocumentAnalyzerIntent {
    ScreenStack analyzerResult();

    ScreenStack unsupportedResult();
}
