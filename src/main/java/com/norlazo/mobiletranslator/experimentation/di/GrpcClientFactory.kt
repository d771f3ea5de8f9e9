/*
 * Supplies GrpcClient to Dagger. Each get pulls an OkHttpClient and a BaseUrlProvider from their
 * providers and passes both to ExperimentationModule, and a null client is rejected with the
 * message below.
 */
package com.norlazo.mobiletranslator.experimentation.di

import com.squareup.wire.GrpcClient
import dagger.internal.Factory
import dagger.internal.Preconditions
import experimentation2.BaseUrlProvider
import javax.inject.Provider
import okhttp3.OkHttpClient

public class GrpcClientFactory(
    private val okHttpClient: Provider<OkHttpClient>,
    private val experimentationEnvironment: Provider<BaseUrlProvider>,
) : Factory<GrpcClient> {

    override fun get(): GrpcClient {
        // If the BaseUrlProvider comes from ExperimentationEnvironmentFactory, this get blocks
        // until the settings reader has loaded the environment.
        return provideGrpcClient(okHttpClient.get(), experimentationEnvironment.get())
    }

    public companion object {
        /**
         * create only stores the two providers, and neither is asked for a value until get.
         */
        @JvmStatic
        public fun create(
            okHttpClient: Provider<OkHttpClient>,
            experimentationEnvironment: Provider<BaseUrlProvider>,
        ): GrpcClientFactory = GrpcClientFactory(okHttpClient,
            experimentationEnvironment)

        public fun provideGrpcClient(
            okHttpClient: OkHttpClient,
            experimentationEnvironment: BaseUrlProvider,
        ): GrpcClient =
                Preconditions.checkNotNull(
                    ExperimentationModule.provideGrpcClient(okHttpClient,
            experimentationEnvironment),
                    "Cannot return null from a non-@Nullable @Provides method"
                )
    }
}
