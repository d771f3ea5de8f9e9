/*
 * Turns UI events into AndroidStatistic messages and hands them to a StatisticsSink on the IO
 * dispatcher. logEvent routes page views to the currentPage setter and sends every other event
 * through EventConverter; both paths end in setPageWithContext. That method fills the message with
 * the instance id, page, tracking context, session id, client and user info and Experiment
 * variants. The current page and tracking context are mutable state shared by every event this
 * tracker logs.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.dap.proto.android.AndroidStatistic
import com.norlazo.mobiletranslator.dap.proto.android.AppTrackingContext
import com.norlazo.mobiletranslator.dap.proto.android.EventID
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import analytics.mapper.toExperimentInfos
import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.statistics.provider.StatisticsStore
import com.squareup.wire.OneOf
import experimentation.Experiment
import kotlinx.coroutines.CoroutineDispatcher

class StatisticsTracker(
    private val instanceId: InstanceId,
    private val converter: EventConverter,
    private val grpcTracker: StatisticsSink,
    private val ioDispatcher: CoroutineDispatcher,
    private val clientInfoProvider: StatisticsStore,
    private val sessionIdProvider: DataSource,
    private val experimentVariantChooser: ExperimentVariantChooser<*>,
) : PageTracker {

    /**
     * Written by setTrackingContext and read only when an event's coroutine builds its message, so
     * an event carries the context current at that moment, not when it was logged.
     */
    var appTrackingContext = AppTrackingContext.APP_TRACKING_CONTEXT_UNSPECIFIED
        private set

    private fun handleEvent(pageId: PageID? = null, event: UiEvent) {
        setPageWithContext(converter.convert(event), pageId)
    }

    override fun setTrackingContext(trackingContext: AppTrackingContext) {
        appTrackingContext = trackingContext
    }

    override fun setPageWithContext(
        convertResult: Pair<EventID, OneOf<AndroidStatistic.Additional_data<*>, *>?>,
        id: PageID?
    ) {
        // A null id, as from handleEvent's default, falls back to the page currently set; page and
        // event ids are fixed before the coroutine launches.
        val pageId = id ?: currentPage
        val eventId = convertResult.first
        val additionalData = convertResult.second

        launchInDispatcher(ioDispatcher) {
            // Arguments evaluate in the order written, so loadPendingStatistics runs before
            // clearStatistics for each event; a null session id is sent as an empty string, and
            // only Experiment variants become client_experiments.
            grpcTracker.track(
                AndroidStatistic(
                    event_id = eventId,
                    additional_data = additionalData,
                    app_tracking_context = appTrackingContext,
                    instance_id = instanceId.id,
                    page_id = pageId,
                    client_infos = clientInfoProvider.loadPendingStatistics(),
                    user_infos = clientInfoProvider.clearStatistics(),
                    session_id = sessionIdProvider.fetch().orEmpty(),
                    client_experiments = experimentVariantChooser.variants.filterIsInstance<Experiment>().toExperimentInfos(),
                )
            )
        }
    }

    private var currentPage: PageID = PageID.PAGE_ID_UNSPECIFIED
        set(value) {
            // Setting the same page again logs nothing; for example, setPage(A) twice from
            // UNSPECIFIED emits one PageView(A), tagged with page A.
            if (field != value) {
                field = value
                // field is already updated here, so currentPage equals value.
                handleEvent(currentPage, UiEvent.ScreenEvent.PageView(value))
            }
        }

    override fun getPage(): PageID = currentPage

    override fun setPage(page: PageID) {
        currentPage = page
    }

    override fun logEvent(event: UiEvent) {
        when (event) {
            is UiEvent.ScreenEvent.PageView -> currentPage = event.pageID
            else -> handleEvent(event = event)
        }
    }

    interface Factory {
        fun create(converter: EventConverter, clientInfoProvider: StatisticsStore): StatisticsTracker
    }
}
