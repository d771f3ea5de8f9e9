/*
 * Sends a single voice request on the client's upstream channel and suspends until the send
 * completes.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.squareup.wire.OneOf
import app.voice.stream.VoiceRequest

suspend fun VoiceRequestFlow(
    client: DeepLStreamClient,
    voiceRequest: OneOf<VoiceRequest.RequestKey, *>,
) {
    client.upStream.send(voiceRequest)
}
