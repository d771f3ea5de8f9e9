/*
 * Returns the ConnectivityHelper kept in the AppScope component, looked up through
 * ScopeProvider::getService.
 */
package com.norlazo.mobiletranslator.core.util

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder

fun connectivityHelper(): ConnectivityHelper {
    return ComponentHolder.get(
        identifier = AppScope,
        beanCLass = ConnectivityHelper::class.java,
        getBean = ScopeProvider::getService
    )
}
