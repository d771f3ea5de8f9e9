// The id of a voice session, as the voice server hands it out on CreateVoiceSession.
package com.norlazo.mobiletranslator.deeplapi.service

data class VoiceSessionId(val value: String)
