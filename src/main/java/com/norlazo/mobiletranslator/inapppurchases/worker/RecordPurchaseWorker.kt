/*
 * Records an in-app purchase with the backend through background work that waits for a network
 * connection. enqueueRecordPurchase packs the purchase token, optional order id and product id
 * into the work input. It enqueues them as unique work named from the token and product id, so a
 * repeat call while earlier work is unfinished adds nothing. doWork reads the values back and
 * sends them to MobileSubscriptionService.recordPurchase. It converts the outcome with toResult,
 * using isPermanentServerError as the error predicate.
 */
package com.norlazo.mobiletranslator.inapppurchases.worker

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
import com.norlazo.mobiletranslator.core.util.ForegroundInfoFactory
import com.norlazo.mobiletranslator.core.util.toResult
import com.norlazo.mobiletranslator.inapppurchases.service.MobileSubscriptionService
import ia.SubscriptionServiceProvider
import ka.isPermanentServerError
import x8.ServiceLocator
import x8.ServiceRegistry
import java.time.Duration

/**
 * This worker is responsible for recording purchases with the backend.
 * It runs when an internet connection is available.
 */
class RecordPurchaseWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext = appContext, params = workerParameters) {
    override suspend fun doWork(): Result {
        // Token and product id are required; without either, the work fails immediately and the
        // backend is never called.
        val purchaseToken = inputData.getString(KEY_PURCHASE_TOKEN) ?: return Result.failure()
        // The order id may be null: putString stores the null and getString returns it, so
        // recordPurchase receives null unchanged.
        val orderId = inputData.getString(KEY_ORDER_ID)
        val productId = inputData.getString(KEY_PRODUCT_ID) ?: return Result.failure()
        val mobileSubscriptionService = ServiceLocator.get(ServiceRegistry, MobileSubscriptionService::class.java, SubscriptionServiceProvider::mobileSubscriptionService)

        val result = mobileSubscriptionService.recordPurchase(
            purchaseToken = purchaseToken,
            orderId = orderId,
            productId = productId,
        )
        return toResult(result) { error -> error.isPermanentServerError() }
    }

    /**
     * Supplies the notification WorkManager needs when expedited work runs as a foreground service
     * on older Android versions.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = ForegroundInfoFactory.create(appContext)

    companion object {
        private const val KEY_ORDER_ID = "KEY_ORDER_ID"
        private const val KEY_PURCHASE_TOKEN = "KEY_PURCHASE_TOKEN"
        private const val KEY_PRODUCT_ID = "KEY_PRODUCT_ID"

        /**
         * Enqueues a worker to record a purchase with the backend.
         *
         * @param context The context.
         * @param purchaseToken The purchase token.
         * @param orderId The order ID associated with the purchase.
         * @param productId The product ID that was purchased.
         * @return An Operation representing the result of the enqueue operation.
         */
        fun enqueueRecordPurchase(
            context: Context,
            purchaseToken: String,
            orderId: String?,
            productId: String,
        ): Operation {
            // Example: token "abc" with product "pro_monthly" gives
            // "RECORD_PURCHASE_abc_pro_monthly". The order id plays no part, so requests that
            // differ only by order id share one name.
            val workName = "RECORD_PURCHASE_${purchaseToken}_$productId"
            // KEEP drops a new request while unfinished work with this name exists, and the
            // existing one carries on. Once that work has finished, a new request with the same
            // name is accepted and runs.
            val existingWorkPolicy = ExistingWorkPolicy.KEEP
            // The 5-second initial backoff is below WorkManager's 10-second minimum, so the first
            // retry waits 10 seconds and later ones double to 20, 40 and so on.
            val workRequest = OneTimeWorkRequestBuilder<RecordPurchaseWorker>()
                .setInputData(
                    Data
                        .Builder()
                        .putString(KEY_PURCHASE_TOKEN, purchaseToken)
                        .putString(KEY_ORDER_ID, orderId)
                        .putString(KEY_PRODUCT_ID, productId)
                        .build(),
                ).setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    Duration.ofSeconds(5),
                )
                .build()
            // The returned Operation reports only whether enqueueing succeeded, not whether the
            // purchase was recorded.
            return WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    workName,
                    existingWorkPolicy,
                    workRequest,
                )
        }
    }
}
