/*
 * Leaves a group conversation in the background once a network is available. enqueue stores the
 * caller's role and both identifiers in the work input. doWork later reads the role and either
 * deletes the room when the caller is host or leaves the connection as a guest. The service call's
 * outcome becomes a WorkManager Result through toResult, whose predicate treats the room-not-found
 * and connection-not-found API errors differently from every other error.
 */
package com.norlazo.mobiletranslator.groupconversation.worker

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
import androidx.work.workDataOf
import com.norlazo.common.model.AppError
import com.norlazo.mobiletranslator.core.util.ForegroundInfoFactory
import com.norlazo.mobiletranslator.core.util.toResult
import com.norlazo.mobiletranslator.deeplapi.service.GroupAdapterService
import e9.GroupServiceProvider
import i9.ConnectionIdFormatter
import i9.GroupAdapterError
import i9.RoomIdFormatter
import i9.RoomInfo
import qs.ErrorCode
import x8.ServiceLocator
import x8.ServiceRegistry
import java.time.Duration

class LeaveGroupConversationWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {

    /**
     * The toResult predicate is false only for an HttpError whose response is a
     * GroupAdapterError.Api carrying one of the two not-found codes. Non-HTTP errors, other HTTP
     * errors and an Api response without error detail all give true.
     */
    override suspend fun doWork(): Result {
        val groupAdapterService = ServiceLocator.get(ServiceRegistry, GroupAdapterService::class.java, GroupServiceProvider::groupAdapterService)
        // An absent flag reads as false, so the guest path runs by default.
        val isHost = inputData.getBoolean(KEY_IS_HOST, false)
        val result = if (isHost) {
            // A missing identifier returns failure at once without calling the service, and
            // WorkManager does not retry a failed result.
            val rawRoomId = inputData.getString(KEY_ROOM_ID) ?: return Result.failure()
            val roomId = RoomIdFormatter.format(rawRoomId)
            groupAdapterService.deleteRoom(roomId)
        } else {
            val rawConnectionId = inputData.getString(KEY_CONNECTION_ID) ?: return Result.failure()
            val connectionId = ConnectionIdFormatter.format(rawConnectionId)
            groupAdapterService.leaveConnection(connectionId)
        }
        // A room or connection that no longer exists is not retried.
        return toResult(result) { error ->
            error !is AppError.HttpError ||
                (error.httpResponse as? GroupAdapterError.Api)?.errorDetail?.errorCode !in listOf(
                    ErrorCode.ERROR_CODE_ROOM_NOT_FOUND,
                    ErrorCode.ERROR_CODE_CONNECTION_NOT_FOUND,
                )
        }
    }

    /**
     * WorkManager asks for this when expedited work has to run as a foreground service on older
     * Android versions.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = ForegroundInfoFactory.create(appContext)

    companion object {
        private const val KEY_IS_HOST = "is_host"
        private const val KEY_ROOM_ID = "room_id"
        private const val KEY_CONNECTION_ID = "connection_id"
        // Both identifiers are stored whatever the role; doWork reads only the one that matches
        // is_host.
        fun enqueue(context: Context, roomInfo: RoomInfo) {
            // The work requires connectivity. It is expedited while quota allows and otherwise
            // runs as ordinary work. Exponential backoff starting at 1 minute makes retries wait
            // about 1, 2, 4, then 8 minutes, up to WorkManager's cap.
            val workRequest = OneTimeWorkRequestBuilder<LeaveGroupConversationWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    Duration.ofMinutes(1),
                )
                .setInputData(
                    workDataOf(
                        KEY_IS_HOST to roomInfo.role.isHost,
                        KEY_ROOM_ID to roomInfo.roomId,
                        KEY_CONNECTION_ID to roomInfo.connectionId,
                    ),
                )
                .build()
            // This is a plain enqueue, not unique work, so two calls for the same room schedule
            // two independent requests.
            WorkManager.getInstance(context).enqueue(workRequest)
        }
    }
}
