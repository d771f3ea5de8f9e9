/*
 * Handles the cancel broadcast for a document translation, and its companion builds the
 * PendingIntent that sends it. Each intent can carry two Wire-encoded extras, and each is handled
 * on its own. The translation parameters give a worker tag that selects the work and the
 * notification to drop, followed by cleanup and a Cancelled analytics event. A document id and key
 * enqueues a worker that cancels the translation through the use case. A missing extra skips only
 * its own branch.
 */
package com.norlazo.documenttranslation.broadcast

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.WorkManager
import com.norlazo.documenttranslation.worker.CancelDocumentTranslationWorker
import com.norlazo.documenttranslation.worker.WorkerUtils
import com.norlazo.mobiletranslator.analytics.AnalyticsTracker
import com.norlazo.mobiletranslator.core.util.PendingIntentFactory
import com.norlazo.mobiletranslator.model.proto.DocumentTranslationParameters
import e7.DocumentTranslationEvent
import ig.DocumentIdAndKey
import k6.DocumentTranslationCleanup
import o6.DocumentUriMapper

class CancelDocumentTranslationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.norlazo.documenttranslation.ACTION_CANCEL_DOCUMENT_TRANSLATION") {
            return
        }
        // Cancels running worker
        intent.cancelDocumentTranslationParameters?.let { parameters ->
            val workerTag = parameters.worker_tag
            WorkManager.getInstance(context).c(workerTag)

            // Remove the cancelled worker from display notification
            ContextCompat
                .getSystemService(context, NotificationManager::class.java)
                ?.cancel(WorkerUtils.notificationId(workerTag))

            DocumentTranslationCleanup.clear(context, parameters)
            AnalyticsTracker.instance.track(
                DocumentTranslationEvent.Action.Cancelled(
                    params = DocumentUriMapper.map(parameters)
                )
            )
        }
        // Cancels active translation
        intent.cancelDocumentTranslationWorkId?.let { workId ->
            CancelDocumentTranslationWorker.enqueueCancel(context, workId)
        }
    }

    companion object {

        private const val Extra_DocumentTranslationParameters = "DOCUMENT_TRANSLATION_PARAMETERS"
        private const val Extra_CancelDocumentTranslationWorkId = "EXTRA_DOCUMENT_ID_AND_KEY"

        /**
         * A null argument still stores a null byte array under the key, which reads back as null.
         */
        private fun Intent.putExtra(documentTranslationParameters: DocumentTranslationParameters?) {
            val data = documentTranslationParameters?.let { DocumentTranslationParameters.ADAPTER.encode(it) }
            putExtra(Extra_DocumentTranslationParameters, data)
        }

        /**
         * A null id adds no extra at all; either way the getter below returns null.
         */
        private fun Intent.putExtra(documentId: DocumentIdAndKey?) {
            if (documentId != null) {
                putExtra(Extra_CancelDocumentTranslationWorkId, DocumentIdAndKey.ADAPTER.encode(documentId))
            }
        }

        /**
         * An absent extra yields null, while malformed bytes make Wire's decode throw inside
         * onReceive.
         */
        private val Intent.cancelDocumentTranslationParameters: DocumentTranslationParameters?
            get() = getByteArrayExtra(Extra_DocumentTranslationParameters)
                ?.let(DocumentTranslationParameters.ADAPTER::decode)

        private val Intent.cancelDocumentTranslationWorkId: DocumentIdAndKey?
            get() = getByteArrayExtra(Extra_CancelDocumentTranslationWorkId)
                ?.let(DocumentIdAndKey.ADAPTER::decode)

        fun createCancelPendingIntent(
            context: Context,
            documentTranslationParameters: DocumentTranslationParameters,
            cancelDocumentTranslationWorkId: DocumentIdAndKey?,
        ): PendingIntent {
            val actionCancelDocumentTranslation = Intent("com.norlazo.documenttranslation.ACTION_CANCEL_DOCUMENT_TRANSLATION").apply {
                putExtra(documentTranslationParameters)
                // Naming this receiver class in the app's own package makes the broadcast
                // explicit, so only this receiver gets it.
                setComponent(ComponentName(context.packageName, "com.norlazo.documenttranslation.broadcast.CancelDocumentTranslationBroadcastReceiver"))
                putExtra(cancelDocumentTranslationWorkId)
            }

            // Hashing the worker tag gives each translation its own request code, so their cancel
            // PendingIntents stay separate; two tags with equal hashes would share one.
            return PendingIntentFactory.getBroadcast(
                context,
                intent = actionCancelDocumentTranslation,
                requestCode = documentTranslationParameters.worker_tag.hashCode(),
            )
        }
    }
}
