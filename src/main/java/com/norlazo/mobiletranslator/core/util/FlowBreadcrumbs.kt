package com.norlazo.mobiletranslator.core.util

import com.norlazo.flowfeedback.model.asSuspendRequest
import com.norlazo.mobiletranslator.core.model.Breadcrumb

/**
 * Turns emitting this breadcrumb on events into a suspend request.
 */
fun EventSource.breadcrumbFeedback(breadcrumb: Breadcrumb) =
    events::emit.asSuspendRequest(breadcrumb)
