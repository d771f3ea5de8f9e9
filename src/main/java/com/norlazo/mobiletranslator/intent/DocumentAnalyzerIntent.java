/*
 * Contract returning a ScreenStackHolder for the analyzer case and another for the unsupported
 * case.
 */
package com.norlazo.mobiletranslator.intent;

import com.norlazo.mobiletranslator.core.model.ScreenStackHolder;

public interface DocumentAnalyzerIntent {
    ScreenStackHolder getAnalyzerResult();

    ScreenStackHolder getUnsupportedResult();
}
