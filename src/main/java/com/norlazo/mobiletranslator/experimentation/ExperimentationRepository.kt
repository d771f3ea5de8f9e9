/*
 * Keeps the locally stored experiment assignments in step with the server. Calling dispose first
 * blocks to write a settings flag, then collects the session id stream on the io dispatcher. Each
 * distinct session id sends a gRPC request built from the chooser's Experiment variants and the
 * client instance id. A successful response is written into the experiments settings store on the
 * io dispatcher, while a failure is only logged and leaves stored data as it was.
 */
package com.norlazo.mobiletranslator.experimentation

import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.provider.DataSource
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsSettingsProvider
import com.squareup.wire.GrpcCall
import experimentation.Experiment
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
import logcat.asLog
import logcat.logcat
import java.io.IOException

class ExperimentationRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val service: ExperimentationService,
    private val experimentationSettings: ExperimentsSettingsProvider,
    private val commonClientInfo: CommonClientInfo,
    private val experimentVariantChooser: ExperimentVariantChooser<*>,
    private val sessionIdProvider: DataSource,
) : Disposable {

    private fun fetchExperiments() {
        // filterIsInstance drops any variant that is not an Experiment, so a chooser holding none
        // of them sends an empty list rather than failing.
        val experimentsRequest = ExperimentsRequest(
            TenantId.TENANT_ID_ANDROID,
            experimentVariantChooser.variants.filterIsInstance<Experiment>(),
            commonClientInfo.instanceId.id,
        )
        // The request's toString is only built when verbose logging is enabled.
        logcat("ExperimentationLog", LogPriority.VERBOSE) { experimentsRequest.toString() }
        // enqueue is asynchronous, so fetchExperiments returns before any response arrives, and
        // quick session changes can leave several calls in flight at once.
        service.GetExperiments().enqueue(
            experimentsRequest,
            object : GrpcCall.Callback<ExperimentsRequest, ExperimentsResponse> {
                override fun onSuccess(
                    call: GrpcCall<ExperimentsRequest, ExperimentsResponse>,
                    response: ExperimentsResponse,
                ) {
                    logcat("ExperimentationLog", LogPriority.VERBOSE) { response.client_experiments.joinToString() }
                    launchInDispatcher(ioDispatcher) {
                        // were_experiments_downloaded is set only here, so it stays false until at least
                        // one fetch succeeds.
                        experimentationSettings.updateData {
                            // copy keeps every other settings field but replaces
                            // client_experiments wholesale, so a response with an empty list
                            // clears the stored experiments.
                            it.copy(
                                client_experiments = response.client_experiments,
                                were_experiments_downloaded = true,
                            )
                        }
                    }
                }

                override fun onFailure(
                    call: GrpcCall<ExperimentsRequest, ExperimentsResponse>,
                    exception: IOException,
                ) {
                    // Nothing is retried here; the next attempt happens only when a different
                    // session id is emitted.
                    logcat("ExperimentationLog", LogPriority.WARN) { exception.asLog() }
                }
            }
        )
    }

    /**
     * runBlocking makes the caller wait until settings_were_written_once is written, so it is set before the
     * session observer below starts.
     */
    private fun refreshSettings() = runBlocking {
        experimentationSettings.updateData {
            it.copy(
                settings_were_written_once = true,
            )
        }
    }

    // Marks the settings as initialised, then refetches experiments whenever the session id changes.
    override fun dispose() {
        refreshSettings()
        // collect() suspends for as long as the session flow keeps emitting, so this launched
        // coroutine stays active after dispose returns.
        launchInDispatcher(ioDispatcher) {
            // distinctUntilChanged lets the first emitted id through and then skips repeats, so
            // ids A, A, B cause exactly two fetches.
            sessionIdProvider
                .observe()
                .distinctUntilChanged()
                .onEach {
                    fetchExperiments()
                }
                .collect()
        }
    }
}
