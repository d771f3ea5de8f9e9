package app.di

import Q5.d_2
import Q5.f_2
import android.content.Context
import g5.b_2
import p7.a_2

class ClientProvider(
    private val context: a_2<Context>,
) : d_2<b_2> {

    override fun get(): b_2 {
        // Each get() reads the Context and calls provideClient again; no instance is cached here.
        return provideClient(context.get())
    }

    companion object {
        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun create(context: a_2<Context>): ClientProvider {
            return ClientProvider(context)
        }

        fun provideClient(
            context: Context,
        ): b_2 {
            return f_2.c(
                ClientModule.provideClient(context),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
