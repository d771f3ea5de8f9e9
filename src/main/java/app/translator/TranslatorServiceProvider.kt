/*
 * Singleton provider whose get and provideDependency both return the AutocompletionFlowId from
 * TranslatorServiceModule, passed through f_2.c along with a null-provider message; create returns
 * the object itself.
 */
package app.translator

import Q5.d_2
import Q5.f_2
import experimentation2.AutocompletionFlowId

object TranslatorServiceProvider : d_2<AutocompletionFlowId> {

    @JvmStatic
    fun create(): TranslatorServiceProvider {
        return this
    }

    override fun get(): AutocompletionFlowId {
        return provideDependency()
    }

    @JvmStatic
    fun provideDependency(): AutocompletionFlowId {
        return f_2.c(
            TranslatorServiceModule.provideAutocompletionFlowId(),
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
