/*
 * Dagger factory for AppAuth's ConnectionBuilder: get() resolves CommonClientInfo and passes it to
 * AuthModule.provideConnectionBuilder, whose builder opens only https connections carrying that
 * client's User-Agent.
 */
package com.norlazo.auth.di

import com.norlazo.mobiletranslator.core.model.CommonClientInfo

class ConnectionBuilderProvider(
    private val commonClientInfo: javax.inject.Provider<CommonClientInfo>,
) : dagger.internal.Factory<net.openid.appauth.connectivity.ConnectionBuilder> {
    override fun get(): net.openid.appauth.connectivity.ConnectionBuilder {
        // A new builder is made on each get().
        return provideConnectionBuilder(commonClientInfo.get())
    }

    companion object {
        @JvmStatic
        fun create(commonClientInfo: javax.inject.Provider<CommonClientInfo>): ConnectionBuilderProvider {
            return ConnectionBuilderProvider(commonClientInfo)
        }

        fun provideConnectionBuilder(commonClientInfo: CommonClientInfo): net.openid.appauth.connectivity.ConnectionBuilder {
            // A null result raises NullPointerException with this message.
            return dagger.internal.Preconditions.checkNotNull(
                AuthModule.provideConnectionBuilder(commonClientInfo),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
