package com.norlazo.mobiletranslator.experimentation

import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import com.squareup.wire.GrpcCall
import experimentation.ExperimentationService
import experimentation.ExperimentsRequest
import experimentation.ExperimentsResponse
import experimentation.TenantId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import java.io.IOException

class ExperimentationRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val service: ExperimentationService,
    private val experimentationSettings: ExperimentsSettingsProvider,
    private val commonClientInfo: CommonClientInfo,
    private val experimentVariantChooser: ExperimentVariantChooser,
    private val sessionIdProvider: DataSource<String>,
) : Disposable {

    /**
     * Builds the request from the locally chosen variants and the instance id. Stored settings
     * change only when the server call succeeds.
     */
    private fun fetchExperiments() {
        val experimentsRequest = ExperimentsRequest(
            TenantId.TENANT_ID_ANDROID,
            experimentVariantChooser.chooseVariants(),
            commonClientInfo.instanceId.id,
        )
        val requestPriority = LogPriority.VERBOSE
        val requestLogger = LogcatLogger.logger
        // The isLoggable check means the request's toString is only built when verbose logging is
        // enabled.
        if (requestLogger.isLoggable(requestPriority)) {
            requestLogger.log(requestPriority, "ExperimentationLog", experimentsRequest.toString())
        }
        service.GetExperiments().enqueue(
            experimentsRequest,
            object : GrpcCall.Callback<ExperimentsRequest, ExperimentsResponse> {
                override fun onSuccess(
                    call: GrpcCall<ExperimentsRequest, ExperimentsResponse>,
                    response: ExperimentsResponse,
                ) {
                    val priority = LogPriority.VERBOSE
                    val logger = LogcatLogger.logger
                    if (logger.isLoggable(priority)) {
                        logger.log(priority, "ExperimentationLog", response.client_experiments.joinToString())
                    }
                    // The callback is not a coroutine, so the suspending settings write is
                    // launched on the IO dispatcher instead of running inline.
                    launchInDispatcher(ioDispatcher) {
                        // hasFetchedExperiments is set only here, so it stays false until at least
                        // one fetch succeeds.
                        experimentationSettings.updateData {
                            copy(
                                experimentValues = response.client_experiments,
                                hasFetchedExperiments = true,
                            )
                        }
                    }
                }

                // A failed fetch only logs a warning. Stored experiment values are kept, and
                // nothing retries until the session id changes again.
                override fun onFailure(
                    call: GrpcCall<ExperimentsRequest, ExperimentsResponse>,
                    exception: IOException,
                ) {
                    val priority = LogPriority.WARN
                    val logger = LogcatLogger.logger
                    if (logger.isLoggable(priority)) {
                        logger.log(priority, "ExperimentationLog", exception.asLog())
                    }
                }
            }
        )
    }

    /**
     * runBlocking makes the caller wait until isInitialised is written, so it is set before the
     * session observer below starts.
     */
    private fun refreshSettings() = runBlocking {
        experimentationSettings.updateData {
            copy(
                isInitialised = true,
            )
        }
    }

    // Marks the settings as initialised, then refetches experiments whenever the session id changes.
    override fun dispose() {
        refreshSettings()
        launchInDispatcher(ioDispatcher) {
            sessionIdProvider
                .observe()
                .distinctUntilChanged()
                .onEach {
                    // enqueue returns at once, so rapid session changes can leave several requests
                    // in flight. Each success overwrites the stored values.
                    fetchExperiments()
                }
                .collect()
        }
    }
}
