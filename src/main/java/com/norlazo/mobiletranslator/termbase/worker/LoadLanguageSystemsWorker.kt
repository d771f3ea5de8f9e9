/*
 * Runs a background WorkManager job that loads language systems through a LanguageSystemService
 * resolved at run time. The companion's enqueue builds a one-shot request that needs a network
 * connection and schedules it under a fixed unique name. doWork then turns the service response
 * into a WorkManager Result with toResult.
 */
package com.norlazo.mobiletranslator.termbase.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlazo.mobiletranslator.core.util.createForegroundInfo
import com.norlazo.mobiletranslator.core.util.toResult
import com.norlazo.mobiletranslator.termbase.service.LanguageSystemService
import provider.ServiceProvider
import java.time.Duration
import locator.ServiceLocator
import locator.ServiceRegistry

class LoadLanguageSystemsWorker(
  private val appContext: Context,
  private val workerParams: WorkerParameters,
) :
  CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result {
    // The service is looked up each time the job runs rather than injected through the
    // constructor, because WorkManager creates the worker itself.
    val languageSystemService = ServiceLocator.resolve(
      ServiceRegistry,
      LanguageSystemService::class.java,
      ServiceProvider::languageSystemService,
    )
    val response = languageSystemService.loadLanguageSystems()
    return toResult(response)
  }

  /**
   * WorkManager uses this foreground notification when it runs expedited work as a foreground
   * service, as it does on older Android versions.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    return appContext.createForegroundInfo()
  }

  companion object {
    /**
     * The job only starts once a network is connected. It runs expedited while quota allows and
     * falls back to ordinary work when quota runs out. Retries back off exponentially from 10
     * minutes, for example 10, 20, then 40 minutes, but only when the Result asks for a retry.
     */
    private fun buildWorkRequest(): OneTimeWorkRequest {
      return OneTimeWorkRequestBuilder<LoadLanguageSystemsWorker>()
        .setConstraints(
          Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        )
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(10))
        .build()
    }


    /**
     * REPLACE cancels any pending or running job with the same unique name before queueing this
     * one, so only one load is active at a time.
     */
    fun enqueue(context: Context): Operation {
      val workRequest = buildWorkRequest()
      return WorkManager.getInstance(context)
        .enqueueUniqueWork(UNIQUE_WORK_GROUP, ExistingWorkPolicy.REPLACE, workRequest)
    }

    private const val UNIQUE_WORK_GROUP = "LOAD_LANGUAGE_SYSTEM"
  }
}
