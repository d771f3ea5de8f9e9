/*
 * Runs the translation state machine for a document that already has an id and key, and turns its
 * updates into a WorkManager result. An injected factory builds the system, and
 * FeedbackFlowBuilder runs it on Dispatchers.Default. Every update is published as progress. Idle
 * updates are dropped, and the first non-idle update decides the result. When collection ends with
 * an app cancellation on Android S or later, cancelling the document is handed to
 * CancelDocumentTranslationWorker.
 */
package com.norlazo.documenttranslation.worker

import android.content.Context
import android.os.Build
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import com.norlazo.common.model.Outcome
import com.norlazo.common.model.TranslationError
import com.norlazo.documenttranslation.system.TranslateDocumentWorkerSystem.Update
import com.norlazo.documenttranslation.system.createProgress
import com.norlazo.flowfeedback.FeedbackFlow
import com.norlazo.flowfeedback.FeedbackFlowBuilder
import com.norlazo.mobiletranslator.model.proto.DocumentTranslationParameters
import di.AppComponent
import documentkey.DocumentIdAndKey
import injection.DependencyInjector
import injection.DependencyLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import notifier.ContentResolverNotifier
import translation.DocumentUriMapper
import translation.ErrorClassifier

public class TranslateDocumentWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : DocumentTranslationWorker(context, workerParameters) {

    /**
     * The id is recomputed on every access from the worker tag with "1" appended, so it depends
     * only on translationParameters.
     */
    override val notificationId: Int
        get() = NotificationUtils.notificationIdFor(translationParameters.worker_tag + "1")

    public override suspend fun getForegroundInfo(): ForegroundInfo {
        return NotificationUtils.createForegroundInfo(createNotificationBuilder(), notificationId)
    }

    override suspend fun runWithProgress(
        publishProgress: PublishDocumentTranslationProgress,
    ): Result {
        // Without an id and key there is nothing to translate, so the work fails outright instead
        // of retrying.
        val documentIdAndKey = documentIdAndKey ?: return Result.failure()
        // The start time is only reused on the first attempt.
        val startTime =
            inputData.getLong("START_TIME_KEY", -1).takeIf { it != -1L && runAttemptCount == 0 }
        // The injector hands back an untyped Function3, so this cast relies on the AppComponent
        // member taking start time, parameters and id/key in that order.
        @Suppress("UNCHECKED_CAST")
        val createSystem = DependencyInjector.inject(
            DependencyLocator,
            Function3::class.java,
            AppComponent::translateDocumentWorkerSystem,
        ) as (Long?, DocumentTranslationParameters, DocumentIdAndKey) -> FeedbackFlow
        val updateFlow = FeedbackFlowBuilder(
            Dispatchers.Default,
            createSystem(startTime, translationParameters, documentIdAndKey),
        ).build()
        // first() takes the first non-null result and then cancels collection, which is what
        // triggers onCompletion.
        return updateFlow
            .mapNotNull { update ->
                publishProgress(createProgress(update, documentIdAndKey))
                when (update) {
                    // Idle updates produce no result.
                    is Update.Idle                      -> null
                    is Update.Interrupted               -> {
                        // Observers are notified with the default flags before WorkManager is
                        // asked to run the work again.
                        applySyncFlags()
                        Result.retry()
                    }
                    is Update.Finished -> when (val finishedUpdate = update.outcome) {
                        is Outcome.Success      -> {
                            // On success the notification uses flag 2 instead of the default, and
                            // the foreground notification is removed.
                            applySyncFlags(2)
                            NotificationUtils.cancelNotification(context, translationParameters)
                            Result.success()
                        }
                        is Outcome.Failure -> when (val error = finishedUpdate.error) {
                            is TranslationError.Cancelled -> {
                                // A cancelled translation ends as success, so WorkManager neither
                                // retries it nor records a failure.
                                Result.success()
                            }
                            else                          -> {
                                // The result is failure either way; being retryable only decides
                                // whether observers get the two URI notifications.
                                val isErrorRecoverable = ErrorClassifier.isRetryable(error)
                                if (!isErrorRecoverable) {
                                    ContentResolverNotifier.notifyUriChanged(
                                        context.contentResolver,
                                        DocumentUriMapper.translationUri(translationParameters)
                                    )
                                    applySyncFlags()
                                }
                                Result.failure()
                            }
                        }
                    }
                }
            }
            .onCompletion {
                // When the app cancelled this work, the cancellation is handed over to CancelDocumentTranslationWorker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    stopReason == WorkInfo.STOP_REASON_CANCELLED_BY_APP
                ) {
                    // Uses the id and key read at the start, so the cancel worker targets the same
                    // document even after this worker has stopped.
                    CancelDocumentTranslationWorker.enqueue(
                        context,
                        documentIdAndKey
                    )
                }
            }
            .first()
    }

    /**
     * Every caller except the success path uses the default of 3.
     */
    private fun applySyncFlags(flags: Int = 3) {
        ContentResolverNotifier.notifyUriChangedWithFlags(
            context.contentResolver,
            DocumentUriMapper.translationUri(translationParameters),
            flags
        )
    }
}
