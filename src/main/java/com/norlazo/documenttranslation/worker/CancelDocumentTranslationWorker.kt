/*
 * Runs as a one-off background job that asks the document translation use case to cancel a
 * translation, identified by a Wire-encoded document id and key. enqueueCancel stores the encoded
 * id under the input key that doWork reads back, and sets a network constraint, expedited
 * scheduling and exponential backoff. doWork decodes the id, resolves the use case and maps the
 * outcome to a WorkManager result.
 */
package com.norlazo.documenttranslation.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlazo.documenttranslation.service.DocumentTranslationUseCase
import com.norlazo.mobiletranslator.core.util.toWorkerResult
import com.squareup.wire.GrpcStatus
import ig.DocumentIdAndKey
import j6.AppComponent
import java.time.Duration
import t7.DependencyKeys
import t7.DependencyLocator

class CancelDocumentTranslationWorker(
    context: Context,
    private val workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Missing or undecodable input fails the work outright with no retry, since the id cannot
        // be rebuilt.
        val documentIdAndKey = workerParameters
            .inputData
            .getByteArray("DOCUMENT_ID_AND_KEY")
            ?.let { DocumentIdAndKey.ADAPTER.decode(it) }
            ?: return Result.failure()

        val documentTranslationUseCase = DependencyLocator.resolve(
            DependencyKeys,
            DocumentTranslationUseCase::class.java,
            AppComponent::documentTranslationUseCase,
        )
        val outcome = documentTranslationUseCase.cancelTranslation(documentIdAndKey)
        // Retry unless the server rejected the cancellation with FAILED_PRECONDITION
        return toWorkerResult(outcome) { error ->
            !(error.details.type == "grpcStatus" && error.details.code == GrpcStatus.FAILED_PRECONDITION.code)
        }
    }

    companion object {

        fun enqueueCancel(
            context: Context,
            documentIdAndKey: DocumentIdAndKey
        ): Operation {
            val workRequest = buildCancelRequest(documentIdAndKey)
            return WorkManager.getInstance(context).enqueue(workRequest)
        }

        private fun buildCancelRequest(
            documentIdAndKey: DocumentIdAndKey
        ): OneTimeWorkRequest {
            // The work waits until a network connection is available before it runs.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .putByteArray("DOCUMENT_ID_AND_KEY", DocumentIdAndKey.ADAPTER.encode(documentIdAndKey))
                .build()

            return OneTimeWorkRequestBuilder<CancelDocumentTranslationWorker>()
                .setConstraints(constraints)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(10))
                .setInputData(data)
                .build()
        }
    }
}
