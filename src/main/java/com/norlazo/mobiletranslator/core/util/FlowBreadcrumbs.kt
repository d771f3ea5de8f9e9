package com.norlazo.mobiletranslator.core.util

import com.norlazo.flowfeedback.model.RequestFactories
import com.norlazo.mobiletranslator.core.model.Breadcrumb

/**
 * The sender is resolved once, when this feedback is built, not per request.
 */
fun EventSource.breadcrumbFeedback(breadcrumb: Breadcrumb) =
    RequestFactories.fromHandlerWithArg(breadcrumbSender()::sendBreadcrumb, breadcrumb)
