package com.norlazo.mobiletranslator.statistics;

import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext;
import com.norlazo.mobiletranslator.dap.proto.android.PageID;

import analytics.mapper.UiEvent;

/**
 * Holds page and tracking context state through separate setters, and logs UiEvent values.
 */
public interface PageTracker {
    PageID getPage();

    void setPage(PageID page);

    void setTrackingContext(AppTrackingContext TrackingContext);

    void setPageWithContext(q7.v_2 pageWithContext, PageID startContext);

    void logEvent(UiEvent event);
}
