/*
 * Dagger factory for ConnectivityHelper. It holds a Context provider and builds a new helper on
 * each get(). The companion offers static creation so generated component code can construct it.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.Context
import javax.inject.Provider

public class ConnectivityHelperFactory : dagger.internal.Factory<ConnectivityHelper> {
    private final val applicationContext: Provider<Context>

    public constructor(applicationContext: Provider<Context>) {
        this.applicationContext = applicationContext
    }

    /**
     * The Context is fetched from the provider on every call, not cached.
     */
    public override fun get(): ConnectivityHelper =
            createConnectivityHelper(applicationContext.get())

    public companion object Factory {
        @JvmStatic
        public fun create(applicationContext: Provider<Context>): ConnectivityHelperFactory =
                ConnectivityHelperFactory(applicationContext)

        public fun createConnectivityHelper(applicationContext: Context) = ConnectivityHelper(applicationContext)
    }
}
