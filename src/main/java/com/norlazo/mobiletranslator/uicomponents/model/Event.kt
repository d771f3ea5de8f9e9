// A system action that hands back an optional event once it has run.
package com.norlazo.mobiletranslator.uicomponents.model

interface Event<T> : SystemAction {
    val doneEvent: T?
        get() = null

    override val result: Any?
        get() = doneEvent
}
