/*
 * Keeps the current PageID and an AppTrackingContext, and logs UiEvents. The getPage/setPage pair
 * reads and replaces the page, setTrackingContext stores a context, and logEvent takes the raw
 * event.
 */
package com.norlazo.mobiletranslator.statistics;

import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic;
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext;
import com.norlazo.mobiletranslator.dap.proto.android.EventID;
import com.norlazo.mobiletranslator.dap.proto.android.PageID;
import com.squareup.wire.OneOf;
import kotlin.Pair;

import analytics.mapper.UiEvent;

public interface PageTracker {
    PageID getPage();

    void setPage(PageID page);

    void setTrackingContext(AppTrackingContext TrackingContext);

    /**
     * Its first parameter has exactly EventConverter.convert's return type, so a converted event
     * can be passed straight in together with a PageID.
     */
    void setPageWithContext(Pair<EventID, OneOf<AndroidStatistic.Additional_data<?>, ?>> pageWithContext, PageID startContext);

    void logEvent(UiEvent event);
}
