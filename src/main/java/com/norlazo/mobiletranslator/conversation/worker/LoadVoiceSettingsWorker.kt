/*
 * Background job that stores the transcription languages supported by voice streaming in the
 * conversation settings, but only when the user's feature set grants conversation-mode access. Its
 * dependencies are looked up from the app-scope component when the job runs. The job then waits
 * for the first known feature state and checks access. With access, it loads the streams, maps the
 * returned language codes to SourceLanguage names and writes them through updateData. The load
 * outcome becomes the work result, while without access the job simply succeeds. enqueue schedules
 * one run that needs a network connection.
 */
package com.norlazo.mobiletranslator.conversation.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.consent.dao.ConsentEntry
import app.features.ServiceLevels
import app.translate.model.SourceLanguage
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.model.mapSuccessSuspend
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import com.norlazo.mobiletranslator.core.util.createForegroundInfo
import com.norlazo.mobiletranslator.core.util.toWorkResult
import com.norlazo.mobiletranslator.deeplapi.service.VoiceStreamController
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureStateFlow
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class LoadVoiceSettingsWorker(
    private val appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // If the AppScope component can't supply Dependencies, ComponentHolder tries a registered
        // instance of that class and then its fallback, which by default throws
        // IllegalStateException.
        val dependencies =
            ComponentHolder.get(
                AppScope,
                Dependencies::class.java,
                VoiceSettingsWorkerComponent::getVoiceSettingsWorkerFactory,
            )
        val consent = ConsentEntry.CONVERSATION_MODE
        // Suspends until the feature state flow emits a non-null value, so access is never decided
        // before the user's features are known.
        val userInfo = dependencies.userInfoService.userFeatureState.filterNotNull().first()
        // A null access right counts as no access, the same as a level that ServiceLevels doesn't
        // grant.
        if (consent
                .getAccessRight(userInfo.userFeatureSet)
                ?.let(ServiceLevels::isAccessGranted) == true
        ) {
            val result =
                dependencies.voiceStreamingService.loadStreams().mapSuccessSuspend { supportedTranscriptionLanguages ->
                    dependencies.conversationSettingsProvider.updateData { settings ->
                        val languages =
                            supportedTranscriptionLanguages.mapNotNull { langCode ->
                                SourceLanguage.fromLocale(Locale(langCode))?.name
                            }
                        // Replaces the stored list as a whole rather than merging with earlier
                        // values.
                        settings.copy(supported_transcription_lang = languages)
                    }
                }
            // A failure from loading or from the settings update reaches WorkManager only through
            // toWorkResult.
            return toWorkResult(result)
        } else {
            // Without access nothing is loaded, and success ends the work instead of leaving it to
            // be retried.
            return Result.success()
        }
    }

    class Dependencies(
        val voiceStreamingService: VoiceStreamController,
        val conversationSettingsProvider: ConversationSettingsProvider,
        val userInfoService: UserFeatureStateFlow,
    )

    /**
     * Expedited work can be asked for foreground info, so a notification built from the app
     * context is supplied.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = appContext.createForegroundInfo()

    companion object {
        private fun createWorkRequest(): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<LoadVoiceSettingsWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(10))
                .build()

        /**
         * No unique work name is used, so each call queues one more independent run.
         */
        fun enqueue(context: Context): Operation {
            return WorkManager.getInstance(context).enqueue(createWorkRequest())
        }
    }
}
