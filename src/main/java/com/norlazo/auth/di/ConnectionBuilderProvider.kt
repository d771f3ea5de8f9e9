package com.norlazo.auth.di

import com.norlazo.mobiletranslator.core.model.CommonClientInfo

/**
 * Every get() call returns a new connection-builder lambda bound to the current CommonClientInfo.
 */
class ConnectionBuilderProvider(
    private val commonClientInfo: p7.a_2<CommonClientInfo>,
) : Q5.d_2<y9.a_2> {
    override fun get(): y9.a_2 {
        return provideConnectionBuilder(commonClientInfo.get())
    }

    companion object {
        @JvmStatic
        fun create(commonClientInfo: p7.a_2<CommonClientInfo>): ConnectionBuilderProvider {
            // This only stores the provider. Nothing is resolved here.
            return ConnectionBuilderProvider(commonClientInfo)
        }

        fun provideConnectionBuilder(commonClientInfo: CommonClientInfo): y9.a_2 {
            return Q5.f_2.c(
                AuthModule.provideConnectionBuilder(commonClientInfo),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
