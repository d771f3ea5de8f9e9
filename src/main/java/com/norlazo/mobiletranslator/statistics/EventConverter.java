package com.norlazo.mobiletranslator.statistics;

import analytics.mapper.UiEvent;

/**
 * Output type matches the first parameter of PageTracker.setPageWithContext, so a converted event
 * can be passed straight in.
 */
public interface EventConverter {
    q7.v_2 convert(UiEvent event);
}
