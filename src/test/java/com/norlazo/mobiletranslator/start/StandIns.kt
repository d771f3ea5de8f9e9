package com.norlazo.mobiletranslator.start

import stubs.server.TranslationStubServer
import java.io.Closeable

/** The stand-in servers of stubs/, on loopback, for the start command and the tests that need them. */
class StandIns : Closeable {
    val translation = TranslationStubServer(charLimit = 5000, validToken = null)
    val translationPort = translation.start()

    override fun close() {
        translation.stop()
    }
}
