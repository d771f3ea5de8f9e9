/*
 * Uploads the document through the injected DocumentTranslationUseCase and turns the upload
 * outcomes into progress and a WorkManager result. Each outcome is published, and collection stops
 * at the first failure or UploadResult.Success. A retryable error asks WorkManager to retry. A
 * cancellation counts as success. Any other failure flags the upload URI and fails. On success the
 * encoded id and key go into output data, along with the start time, under the same START_TIME_KEY
 * name that TranslateDocumentWorker reads.
 */
package com.norlazo.documenttranslation.worker

import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.norlazo.common.model.Outcome
import com.norlazo.common.model.TranslationError
import com.norlazo.documenttranslation.service.DocumentTranslationUseCase
import com.norlazo.documenttranslation.service.UploadResult
import di.AppComponent
import documentkey.DocumentIdAndKey
import injection.DependencyInjector
import injection.DependencyLocator
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import notifier.ContentResolverNotifier
import translation.DocumentTranslationProgress
import translation.DocumentUriMapper
import translation.ErrorClassifier
import translation.toProgress

public class UploadDocumentWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : DocumentTranslationWorker(context, workerParameters) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return NotificationUtils.createForegroundInfo(createNotificationBuilder(), notificationId)
    }

    override suspend fun runWithProgress(publishProgress: PublishDocumentTranslationProgress): Result {
        // Taken before the upload begins, so the start time includes the time spent uploading.
        val startTime = System.currentTimeMillis()
        return DependencyInjector.inject(
            DependencyLocator,
            DocumentTranslationUseCase::class.java,
            AppComponent::documentTranslationUseCase,
        )
            .upload(DocumentUriMapper.uploadUri(translationParameters))
            .asFlow()
            .mapNotNull { outcome ->
                when (outcome) {
                    is Outcome.Failure -> {
                        val error = outcome.error
                        // Every failure is published before its kind is checked, including
                        // cancellations.
                        publishProgress(DocumentTranslationProgress.Failed(error, null))
                        when (error) {
                            is TranslationError.Cancelled -> Result.success()
                            else                          -> {
                                val isErrorRecoverable = ErrorClassifier.isRetryable(error)
                                if (!isErrorRecoverable) {
                                    applyUploadFlag()
                                }
                                // Example: a retryable error skips the flag and returns retry,
                                // while a non-retryable one sets flag 1 on the upload URI and
                                // returns failure.
                                if (isErrorRecoverable) Result.retry() else Result.failure()
                            }
                        }
                    }
                    is Outcome.Success -> {
                        val uploadResult = outcome.value
                        // Success outcomes that are not UploadResult.Success are still published,
                        // but the let yields null, so mapNotNull drops them and collection goes
                        // on.
                        publishProgress(uploadResult.toProgress())
                        (uploadResult as? UploadResult.Success)?.let { uploadSuccess ->
                            applyUploadFlag()
                            val outputData = Data.Builder().putString(
                                "DOCUMENT_ID_AND_KEY",
                                DocumentIdAndKey.encode(uploadSuccess.documentIdAndKey)
                            )
                            // The start time is only passed on from the first attempt.
                            if (runAttemptCount == 0) {
                                // Only attempt 0 sends a start time. After a retry the key is
                                // absent, so the reader falls back to its -1 default and gets
                                // null.
                                outputData.putLong("START_TIME_KEY", startTime)
                            }
                            Result.success(outputData.build())
                        }
                    }
                }
            }
            .first()
    }

    /**
     * Both the successful upload and the non-retryable failure notify the upload URI with flag 1.
     */
    private fun applyUploadFlag() {
        ContentResolverNotifier.notifyUriChangedWithFlags(
            context.contentResolver,
            DocumentUriMapper.uploadUri(translationParameters),
            1
        )
    }

    companion object
}
