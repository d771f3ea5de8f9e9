/*
 * A one-off WorkManager job checks the login state. The companion builds one shared request that
 * needs a connected network, asks to run expedited but falls back to ordinary work when quota runs
 * out, and uses exponential backoff starting at ten minutes. When the job runs, doWork takes the
 * verify-login use case from the app-scoped ComponentHolder and converts its outcome into a work
 * Result.
 */
package com.norlazo.auth.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.norlazo.auth.usecase.AuthComponent
import com.norlazo.auth.usecase.LoginUseCase2
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.createForegroundInfo
import com.norlazo.mobiletranslator.core.util.toWorkResult
import java.time.Duration

class VerifyLoginStateWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) :
    CoroutineWorker(context, workerParameters) {


    companion object {
        val verifyWorkRequest = OneTimeWorkRequestBuilder<VerifyLoginStateWorker>()
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(10)
            )
            .build()

        /**
         * Returns WorkManager's Operation, which callers can observe to see whether enqueueing
         * succeeded.
         */
        fun enqueueVerification(context: Context) =
            WorkManager.getInstance(context).enqueue(verifyWorkRequest)
    }


    override suspend fun doWork(): Result {
        val result = ComponentHolder.get(
            AppScope,
            LoginUseCase2::class.java,
            AuthComponent::verifyLoginUseCase
        ).verifyLogin()
        // The backoff set above applies only when this conversion yields a retry.
        return toWorkResult(result)
    }

    /**
     * Expedited work can be run as a foreground service on older Android versions, which needs
     * this foreground info.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return context.createForegroundInfo()
    }
}
