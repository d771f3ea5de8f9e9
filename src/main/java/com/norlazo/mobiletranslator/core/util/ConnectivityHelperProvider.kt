package com.norlazo.mobiletranslator.core.util

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder

/**
 * Returns the instance held by the app-scoped component.
 */
fun connectivityHelper(): ConnectivityHelper {
    return ComponentHolder.get(
        hierarchyCode = AppScope,
        type = ConnectivityHelper::class.java,
        getter = ScopeProvider::connectivityHelper
    )
}
