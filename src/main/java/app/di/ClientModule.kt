package app.di

import android.content.Context
import g5.b_2
import g5.c_2

object ClientModule {

    /**
     * Called from ClientProvider.provideClient, which supplies the Context.
     */
    fun provideClient(
        context: Context,
    ): b_2 {
        return c_2.a(context)
    }
}
