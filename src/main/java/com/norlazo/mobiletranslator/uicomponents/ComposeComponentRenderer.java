package com.norlazo.mobiletranslator.uicomponents;

import androidx.compose.runtime.Composer;

import com.norlazo.mobiletranslator.core.util.ParcelableFeedback;

public interface ComposeComponentRenderer {
    /**
     * changed carries the Compose recomposition flags handed down by the calling composable.
     */
    void render(ParcelableFeedback parcelableFeedback, B7.q_2 content, Composer composer, int changed);
}
