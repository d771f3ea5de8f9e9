/*
 * Supplies ExperimentationService to Dagger. Each get takes a GrpcClient from its provider and
 * wraps it through ExperimentationModule, and checkNotNull rejects a null result.
 */
package com.norlazo.mobiletranslator.experimentation.di

import com.squareup.wire.GrpcClient
import dagger.internal.Factory
import dagger.internal.Preconditions
import experimentation.ExperimentationService
import javax.inject.Provider

public class ExperimentationServiceFactory(private val grpcClient: Provider<GrpcClient>) :
    Factory<ExperimentationService> {

    override fun get(): ExperimentationService {
        return provideExperimentationService(grpcClient.get())
    }

    public companion object {
        /**
         * create only stores the provider, so no GrpcClient is requested until get is called.
         */
        @JvmStatic
        public fun create(grpcClient: Provider<GrpcClient>): ExperimentationServiceFactory =
            ExperimentationServiceFactory(grpcClient)

        public fun provideExperimentationService(grpcClient: GrpcClient):
            ExperimentationService = Preconditions.checkNotNull(
                ExperimentationModule.provideExperimentationService(grpcClient),
                "Cannot return null from a non-@Nullable @Provides method"
            )
    }
}
