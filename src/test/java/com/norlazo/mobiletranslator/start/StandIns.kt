package com.norlazo.mobiletranslator.start

import android.content.Context
import stubs.server.TranslationStubServer
import java.io.Closeable

/** The stand-in servers of stubs/, on loopback, for the start command and the tests that need them. */
class StandIns : Closeable {
    val translation = TranslationStubServer(charLimit = 5000, validToken = null)
    val translationPort = translation.start()

    /** Points the app's server settings at the stand-ins. */
    fun pointAppAtThem(context: Context) {
    }

    override fun close() {
        translation.stop()
    }
}
