/*
 * Dagger-style factory for the shared Json: get() and provideJson() both delegate to
 * NetworkModule.provideJson, which builds a new configuration on each call, behind a non-null
 * check.
 */
package api.injection

import dagger.internal.Factory
import dagger.internal.Preconditions
import kotlinx.serialization.json.Json

object JsonProvider : Factory<Json> {

    @JvmStatic
    fun create(): JsonProvider {
        return this
    }

    @JvmStatic
    fun provideJson(): Json {
        return Preconditions.checkNotNull(
            NetworkModule.provideJson(),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
    override fun get(): Json {
        return provideJson()
    }
}
