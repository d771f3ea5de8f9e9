/*
 * Runs a background WorkManager job that loads termbase info for one TermbaseType through a
 * TermbaseService resolved at run time. enqueue passes the type to the worker as its ordinal in
 * the input data. doWork maps that ordinal back to the enum, calls the service and turns the
 * response into a Result with toResult. Each type is queued under its own unique name, so loads of
 * different types run independently.
 */
package com.norlazo.mobiletranslator.termbase.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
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
import com.norlazo.mobiletranslator.termbase.service.TermbaseService
import provider.ServiceProvider
import termbase.TermbaseType
import java.time.Duration
import locator.ServiceLocator
import locator.ServiceRegistry

class LoadTermbasesWorker(
  private val appContext: Context,
  private val workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result {
    // -1 is the value used when the key is missing. getOrNull then returns null for it, or for any
    // index outside the enum's range, and the job fails at once without a retry.
    val typeIndex = workerParams.inputData.getInt("TERMBASE_TYPE", -1)
    // The stored ordinal is resolved against TermbaseType.entries when the job runs, so it points
    // to the intended type only while the enum order stays the same as it was at enqueue.
    val type = TermbaseType.entries.getOrNull(typeIndex) ?: return Result.failure()
    val termbaseService = ServiceLocator.resolve(
      ServiceRegistry,
      TermbaseService::class.java,
      ServiceProvider::termbaseService,
    )
    val response = termbaseService.loadTermbaseInfo(type)
    return toResult(response)
  }

  /**
   * This supplies the foreground notification WorkManager needs when the expedited request runs as
   * a foreground service.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    return appContext.createForegroundInfo()
  }

  companion object {
    /**
     * This uses the same network constraint, expedited fallback and 10-minute exponential backoff
     * as the language-system job. The type is stored under the same key that doWork reads.
     */
    private fun buildWorkRequest(type: TermbaseType): OneTimeWorkRequest {
      return OneTimeWorkRequestBuilder<LoadTermbasesWorker>()
        .setConstraints(
          Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        )
        .setInputData(
          Data.Builder()
            .putInt("TERMBASE_TYPE", type.ordinal)
            .build()
        )
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(10))
        .build()
    }


    /**
     * Because the type name is part of the unique name, REPLACE only cancels an earlier job for
     * the same type. For example, two calls with the same type leave one job, while calls with two
     * different types leave two.
     */
    fun enqueue(context: Context, termbaseType: TermbaseType): Operation {
      val workRequest = buildWorkRequest(termbaseType)
      return WorkManager.getInstance(context)
        .enqueueUniqueWork(
          "LOAD_TERMBASE_INFO_${termbaseType.name}",
          ExistingWorkPolicy.REPLACE,
          workRequest
        )
    }
  }
}
