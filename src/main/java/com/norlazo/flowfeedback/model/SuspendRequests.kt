package com.norlazo.flowfeedback.model

/** Wraps this caller together with [mappedElement] and a recover derived from it. */
internal fun SuspendFunCaller.createRequest(
    mappedElement: Any?,
) = MappedElementSuspendFunCaller(this, mappedElement, recoverer.recoverWithValue(mappedElement))
