package com.norlazo.mobiletranslator.ocr.util

import android.content.Context
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.getFileExtension
import com.norlazo.mobiletranslator.core.util.getFileName
import com.norlazo.mobiletranslator.core.util.getFileSize
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.statistics.PageTracker
import analytics.mapper.UiEvent
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.atomic.AtomicReference

class OcrDocumentHolder(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val tracker: PageTracker
) {
    /**
     * getAndSet on this reference lets only one caller take a given document, even when several
     * threads are involved.
     */
    private val documentRef = AtomicReference<Document?>()

    /** Returns true if a document is currently stored. */
    fun hasDocument(): Boolean = documentRef.get() != null

    /** Takes and clears the stored document, tracks it and passes it with its name and type to onDocument. Errors recover. */
    fun <R> processDocument(
        onDocument: (Document, fileName: String, fileType: String) -> R
    ): RecoverableFlow<R> = channelFlowRecover(
        dispatcher = ioDispatcher,
        recover = { RecoverableFlow.empty() }
    ) {
        // A document must be stored first. Taking it clears the slot, so a second call with no new
        // store throws here, and this flow recovers.
        val doc = documentRef.getAndSet(null)!!
        val fileName = context.getFileName(doc.uri)
        val fileType = context.getFileExtension(doc.uri)
        val fileSize = context.getFileSize(doc.uri)
        tracker.logEvent(UiEvent.DocumentEvent.DocumentStarted(fileType, fileSize.toInt()))
        // Runs on ioDispatcher, after the start event has been logged.
        onDocument(doc, fileName, fileType)
    }

    /** Stores the new document and emits done when completed. Errors recover. */
    fun <T> storeDocumentResult(
        document: Document,
        done: T
    ): RecoverableFlow<T> = channelFlowRecover(
        dispatcher = ioDispatcher,
        recover = { RecoverableFlow.empty() }
    ) {
        // Replaces any document that has not yet been taken.
        documentRef.set(document)
        done
    }

    /**
     * Unlike storeDocumentResult, this stores the document at once on the caller's thread and
     * emits nothing.
     */
    fun setDocument(document: Document) { documentRef.set(document) }
}
