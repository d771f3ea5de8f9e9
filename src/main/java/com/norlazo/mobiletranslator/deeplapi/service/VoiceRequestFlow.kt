package com.norlazo.mobiletranslator.deeplapi.service

import com.squareup.wire.OneOf
import voice.StreamVoiceRequest

/**
 * Forwards one request to the client's upstream and returns nothing; any response arrives through
 * the client, not this call.
 */
suspend fun VoiceRequestFlow(
    client: DeepLStreamClient,
    voiceRequest: OneOf<StreamVoiceRequest.Key<*>, *>,
) {
    client.upstream.send(voiceRequest)
}
