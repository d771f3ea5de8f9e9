/*
 * Dagger factory that builds a StatisticsServiceClient from a GrpcClient. The GrpcClient is
 * resolved from its Provider only when get() runs, and each get() creates a new client through
 * StatisticsServiceModule.createClient.
 */
package statistics.di

import com.norlazo.mobiletranslator.dap.proto.android.StatisticsServiceClient
import com.squareup.wire.GrpcClient
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class StatisticsServiceClientProvider(
  private val grpcClient: Provider<GrpcClient>,
) : Factory<StatisticsServiceClient> {
  override fun get(): StatisticsServiceClient
    = provideStatisticsServiceClient(grpcClient.get())

  companion object {
    @JvmStatic
    fun create(grpcClient: Provider<GrpcClient>): StatisticsServiceClientProvider
      = StatisticsServiceClientProvider(grpcClient)

    // A null result throws NullPointerException with the given message instead of being returned.
    fun provideStatisticsServiceClient(grpcClient: GrpcClient): StatisticsServiceClient
      = Preconditions.checkNotNull(
        StatisticsServiceModule.createClient(grpcClient),
        "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
