// The name of the default TTS engine, once the forced shutdown has stopped it.
package com.norlazo.mobiletranslator.speech.system

data class DefaultEngineSelected(val defaultEngine: String) : TtsManagerSystem.Event
