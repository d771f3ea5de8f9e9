/*
 * Runs a document translation step as a WorkManager coroutine job that tries to run as a
 * foreground service with a progress notification, and falls back to plain background work when
 * the platform refuses the foreground start. doWork creates the notification channel, resolves the
 * shared progress manager, then gives the subclass's runWithProgress a publishProgress callback.
 * Each progress value goes both to the notification and to the progress manager under the
 * request's worker tag. The companion enqueues either a single translate request carrying the
 * encoded document id and key, or an upload-then-translate chain, both with the same network,
 * expedite and backoff settings.
 */
package com.norlazo.documenttranslation.worker

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlazo.common.util.ErrorReporting
import com.norlazo.documenttranslation.service.DocumentTranslationProgressManager
import com.norlazo.mobiletranslator.model.proto.DocumentTranslationParameters
import dependencies.DependencyKeys
import dependencies.DependencyLocator
import di.AppComponent
import documentid.DocumentIdAndKey
import documentmodel.DocumentTranslationProgress
import documentmodel.DocumentUriMapper
import java.time.Duration
import permissions.ForegroundCheck
import resources.StringResources

abstract class DocumentTranslationWorker(
    val context: Context,
    private val workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    /**
     * Decoded again on every read from the input bytes stored under the same key that
     * enqueueTranslateWork writes; null when the input has no such entry.
     */
    val documentIdAndKey: DocumentIdAndKey?
        get() = workerParameters.inputData.getByteArray("DOCUMENT_ID_AND_KEY")?.let {
            DocumentIdAndKey.Adapter.decode(it)
        }

    /**
     * Rebuilt from the input data on every access, so worker_tag and notificationId are recomputed
     * each time they are read.
     */
    val translationParameters: DocumentTranslationParameters
        get() = DocumentUriMapper.toDocumentTranslationParameters(workerParameters.inputData)

    fun createNotificationBuilder(): NotificationCompat.Builder {
        val title = context.getString(StringResources.document_translation_notification_title)
        return WorkerUtils.newNotificationBuilder(context, title, translationParameters, documentIdAndKey)
    }

    /**
     * Computed from worker_tag alone; subclasses may override it, and both the foreground and
     * background paths post under this one id.
     */
    open val notificationId: Int
        get() = WorkerUtils.notificationIdForTag(translationParameters.worker_tag)

    override suspend fun doWork(): Result {
        // Created first so that the channel exists before any notification for this worker is
        // built or shown.
        WorkerUtils.createNotificationChannel(context)
        val progressManager = DependencyLocator.resolve(
            DependencyKeys,
            DocumentTranslationProgressManager::class.java,
            AppComponent::documentTranslationProgressManager,
        )
        return try {
            // An exception from doForegroundWork also lands in the catch below, so a refused
            // foreground start raised by a later progress update restarts the whole run in
            // background mode; every other exception is rethrown unchanged.
            val foregroundInfo = WorkerUtils.createForegroundInfo(createNotificationBuilder(), notificationId)
            setForeground(foregroundInfo)
            doForegroundWork(progressManager)
        } catch (e: Exception) {
            // Run without a foreground service when starting one is not allowed
            if (Build.VERSION.SDK_INT >= 31 && ForegroundServiceErrorChecker.isForegroundServiceStartNotAllowed(e)) {
                doBackgroundWork(progressManager)
            } else {
                throw e
            }
        } finally {
            // Runs on every exit path, including success, fallback and rethrow; stopReason is read
            // only on API 31 and above.
            if (Build.VERSION.SDK_INT >= 31 && stopReason == 10) {
                ErrorReporting.report(ForegroundStartReporter())
            }
        }
    }

    private suspend fun doBackgroundWork(progressManager: DocumentTranslationProgressManager): Result {
        // Without notification permission the manager stays null, so notify and cancel become
        // no-ops while progress still reaches the progress manager.
        val notificationManager = if (ForegroundCheck.canPostNotifications(context)) {
            ContextCompat.getSystemService(context, NotificationManager::class.java)
        } else {
            null
        }
        val tag = translationParameters.worker_tag
        // Built once and passed to every applyProgress call for this run.
        val notificationBuilder = createNotificationBuilder()

        suspend fun publishProgress(progress: DocumentTranslationProgress) {
            notificationManager?.notify(
                notificationId,
                WorkerUtils.applyProgress(notificationBuilder, context, progress).build(),
            )
            progressManager.updateProgress(
                tag,
                progress,
            )
        }

        return try {
            runWithProgress(::publishProgress)
        } finally {
            // In finally, so the background notification is removed whether the work succeeds,
            // fails or is cancelled.
            notificationManager?.cancel(notificationId)
        }
    }

    private suspend fun doForegroundWork(progressManager: DocumentTranslationProgressManager): Result {
        val tag = translationParameters.worker_tag
        val notificationBuilder = createNotificationBuilder()

        suspend fun publishProgress(progress: DocumentTranslationProgress) {
            // In foreground mode each update calls setForeground again with the refreshed
            // notification under the same id, rather than posting through NotificationManager.
            setForeground(
                WorkerUtils.createForegroundInfo(
                    WorkerUtils.applyProgress(notificationBuilder, context, progress),
                    notificationId,
                ),
            )
            progressManager.updateProgress(
                tag,
                progress,
            )
        }

        return runWithProgress(::publishProgress)
    }

    /**
     * Implemented by each concrete worker to do the actual step, calling publishProgress as it
     * goes; its Result is what doWork returns.
     */
    abstract suspend fun runWithProgress(publishProgress: suspend (DocumentTranslationProgress) -> Unit): Result

    companion object {
        /**
         * Defaults data to the parameters alone; enqueueTranslateWork passes its own data that
         * also carries the document id and key.
         */
        private fun OneTimeWorkRequest.Builder.configureRequest(
            parameters: DocumentTranslationParameters,
            data: Data = DocumentUriMapper.toInputData(parameters),
        ): OneTimeWorkRequest.Builder {
            return setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    Duration.ofSeconds(5),
                )
                .setInputData(data)
                .addTag(parameters.worker_tag)
        }

        fun enqueueTranslateWork(
            context: Context,
            documentIdAndKey: DocumentIdAndKey,
            documentTranslationParameters: DocumentTranslationParameters,
        ): Operation {
            val workManager = WorkManager.getInstance(context)
            // Parameter entries are put first, then the encoded id and key under the name that
            // documentIdAndKey reads back.
            val data = Data.Builder()
                .putAll(DocumentUriMapper.toInputData(documentTranslationParameters))
                .putByteArray("DOCUMENT_ID_AND_KEY", DocumentIdAndKey.Adapter.encode(documentIdAndKey))
                .build()
            return workManager
                .enqueue(
                    OneTimeWorkRequest.Builder(TranslateDocumentWorker::class.java)
                        .configureRequest(documentTranslationParameters, data)
                        .addTag("TRANSLATE_DOCUMENT_WORKER_TAG")
                        .addTag("DOCUMENT_TRANSLATION_WORKER_TAG")
                        .build(),
                )
        }

        fun enqueueDocumentTranslation(
            context: Context,
            documentTranslationParameters: DocumentTranslationParameters,
        ): Operation {
            val workManager = WorkManager
                .getInstance(context)
            // WorkManager starts the translate request only after the upload request succeeds, and
            // merges the upload's output data into the translate request's input.
            return workManager.beginWith(
                OneTimeWorkRequest.Builder(UploadDocumentWorker::class.java)
                    .configureRequest(documentTranslationParameters)
                    .addTag("UPLOAD_DOCUMENT_WORKER_TAG")
                    .addTag("DOCUMENT_TRANSLATION_WORKER_TAG")
                    .build(),
            )
                .then(
                    OneTimeWorkRequest.Builder(TranslateDocumentWorker::class.java)
                        .configureRequest(documentTranslationParameters)
                        .addTag("TRANSLATE_DOCUMENT_WORKER_TAG")
                        .addTag("DOCUMENT_TRANSLATION_WORKER_TAG")
                        .build(),
                )
                .enqueue()
        }
    }
}
