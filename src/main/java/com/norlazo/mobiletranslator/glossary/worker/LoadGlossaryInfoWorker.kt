/*
 * Runs one of two glossary refresh jobs in the background with WorkManager, picking the job from
 * an integer in the worker's input data. The companion's enqueue functions build a one-time
 * request that needs a connected network and stores the job's enum ordinal under "WORK_TYPE". The
 * request asks to run expedited, falling back to normal work when out of quota, and retries with
 * exponential backoff starting at ten minutes. doWork reads the ordinal back, gets GlossaryService
 * from ComponentHolder, calls the matching service method and converts its result with
 * toWorkResult.
 */
package com.norlazo.mobiletranslator.glossary.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.createForegroundInfo
import com.norlazo.mobiletranslator.core.util.toWorkResult
import com.norlazo.mobiletranslator.glossary.service.GlossaryService
import com.norlazo.mobiletranslator.glossary.service.GlossaryServiceComponent
import java.time.Duration

class LoadGlossaryInfoWorker(
    private val appContext: Context,
    private val params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    // The ordinal of the work type is passed in the input data under "WORK_TYPE"
    private enum class WorkType {
        LOAD_GLOSSARY_INFO,
        LOAD_SELECTED_GLOSSARY_DETAILS
    }

    override suspend fun doWork(): Result {
        // A missing key gives the default -1, and getOrNull turns that or any ordinal past the
        // last entry into null, so the work fails without retry. For example 1 selects
        // LOAD_SELECTED_GLOSSARY_DETAILS, while 2 or -1 fail. Reordering the enum changes what
        // already-enqueued ordinals mean.
        val workType = WorkType.entries.getOrNull(params.inputData.getInt("WORK_TYPE", -1)) ?: return Result.failure()
        val glossaryService = ComponentHolder.get(AppScope, GlossaryService::class.java, GlossaryServiceComponent::glossaryService)

        val result = when(workType) {
            WorkType.LOAD_GLOSSARY_INFO -> glossaryService.refreshEntryCounts()
            WorkType.LOAD_SELECTED_GLOSSARY_DETAILS -> glossaryService.fetchGlossary()
        }
        return toWorkResult(result)
    }

    /**
     * WorkManager asks for this notification when expedited work has to run as a foreground
     * service.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return appContext.createForegroundInfo()
    }

    companion object {
        private fun buildWorkRequest(workType: WorkType) =
            OneTimeWorkRequestBuilder<LoadGlossaryInfoWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(Data.Builder().putInt("WORK_TYPE", workType.ordinal).build())
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(10))
                .build()

        /**
         * Each job type has its own unique work name, and REPLACE cancels any unfinished request
         * under that name before enqueuing the new one, so at most one request per type is
         * pending.
         */
        fun enqueueLoadGlossaryInfo(context: Context): Operation {
            return WorkManager.getInstance(context).enqueueUniqueWork("LOAD_GLOSSARY_INFO", ExistingWorkPolicy.REPLACE, buildWorkRequest(WorkType.LOAD_GLOSSARY_INFO))
        }

        fun enqueueLoadSelectedGlossaryDetails(context: Context): Operation {
            return WorkManager.getInstance(context).enqueueUniqueWork("LOAD_SELECTED_GLOSSARY_DETAILS", ExistingWorkPolicy.REPLACE, buildWorkRequest(WorkType.LOAD_SELECTED_GLOSSARY_DETAILS))
        }
    }
}
