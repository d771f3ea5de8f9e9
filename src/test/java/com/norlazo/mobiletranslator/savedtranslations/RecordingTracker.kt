// The tests' page tracker: on the page it is given (the saved-translations page unless told), it records the UI events it is given.
package com.norlazo.mobiletranslator.savedtranslations

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.squareup.wire.OneOf

internal class RecordingTracker(private val page: PageID = PageID.PAGE_ID_SAVED_TRANSLATIONS) : PageTracker {
    val logged = mutableListOf<UiEvent>()
    override fun getPage(): PageID = page
    override fun setPage(page: PageID) {}
    override fun setTrackingContext(TrackingContext: AppTrackingContext) {}
    override fun setPageWithContext(
        pageWithContext: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>>,
        startContext: PageID,
    ) {}
    override fun logEvent(event: UiEvent) { synchronized(logged) { logged += event } }
}
