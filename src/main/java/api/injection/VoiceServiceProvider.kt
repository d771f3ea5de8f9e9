package api.injection

import com.squareup.wire.GrpcClient
import voice.adapter.app.VoiceService
import Q5.d_2

class VoiceServiceProvider(
    private val grpcClient: p7.a_2<GrpcClient>,
) : d_2<VoiceService> {
    /**
     * Each call wraps whatever GrpcClient the provider supplies in a new VoiceAdapterAppClient.
     */
    override fun get(): VoiceService {
        return provideVoiceService(grpcClient.get())
    }

    companion object {
        @JvmStatic
        fun create(grpcClient: p7.a_2<GrpcClient>): VoiceServiceProvider {
            return VoiceServiceProvider(grpcClient)
        }

        fun provideVoiceService(grpcClient: GrpcClient): VoiceService {
            return Q5.f_2.c(
                NetworkModule2.provideVoiceService(grpcClient),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
