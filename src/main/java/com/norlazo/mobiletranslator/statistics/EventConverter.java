/*
 * Converts a UiEvent into an EventID paired with a Wire OneOf over
 * AndroidStatistic.Additional_data, the same pair type PageTracker.setPageWithContext accepts.
 */
package com.norlazo.mobiletranslator.statistics;

import analytics.mapper.UiEvent;
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic;
import com.norlazo.mobiletranslator.dap.proto.android.EventID;
import com.squareup.wire.OneOf;
import kotlin.Pair;

public interface EventConverter {
    /**
     * The OneOf lets the second half of the pair carry any one of the additional-data variants.
     */
    Pair<EventID, OneOf<AndroidStatistic.Additional_data<?>, ?>> convert(UiEvent event);
}
