/*
 * Supplies VoiceService for injection by taking a GrpcClient from its provider and wrapping it
 * through NetworkModule2.provideVoiceService. A null check throws a NullPointerException if that
 * result is null. Each get() builds a new service object, and none is cached.
 */
package api.injection

import com.squareup.wire.GrpcClient
import voice.adapter.app.VoiceService
import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Preconditions

class VoiceServiceProvider(
    private val grpcClient: Provider<GrpcClient>,
) : Factory<VoiceService> {
    override fun get(): VoiceService {
        return provideVoiceService(grpcClient.get())
    }

    companion object {
        @JvmStatic
        fun create(grpcClient: Provider<GrpcClient>): VoiceServiceProvider {
            return VoiceServiceProvider(grpcClient)
        }

        fun provideVoiceService(grpcClient: GrpcClient): VoiceService {
            return Preconditions.checkNotNull(
                NetworkModule2.provideVoiceService(grpcClient),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
