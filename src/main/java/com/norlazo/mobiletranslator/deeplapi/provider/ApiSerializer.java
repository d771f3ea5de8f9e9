/*
 * Serializes ApiSettings for an androidx DataStore with the message's ADAPTER. readFrom decodes
 * from the given stream, writeTo hands off to writeValue, which encodes and returns Unit, and
 * getDefaultValue returns a fixed instance that DataStore falls back to when no data is stored.
 */
package com.norlazo.mobiletranslator.deeplapi.provider;

import androidx.datastore.core.Serializer;
import api.settings.ApiSettings;
import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class ApiSerializer implements Serializer<ApiSettings> {
    public static final ApiSerializer INSTANCE = new ApiSerializer();
    /**
     * Built once and shared, with every field null and an empty ByteString as its contents.
     */
    private static final ApiSettings defaultValue = new ApiSettings(null, null, null, null, null, null, null, null, null, okio.ByteString.EMPTY);

    private ApiSerializer() {
    }

    @Override
    public ApiSettings getDefaultValue() {
        return defaultValue;
    }

    /**
     * Decode failures are rethrown unchecked, so they reach the DataStore read. The stream is
     * left open for its owner.
     */
    @Override
    public Object readFrom(InputStream input, Continuation continuation) {
        try {
            return ApiSettings.ADAPTER.decode(input);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Object writeTo(ApiSettings t, OutputStream output, Continuation continuation) {
        // Delegates so that writeTo and direct writeValue calls share the same encoding and error
        // wrapping.
        return writeValue((ApiSettings) t, output, continuation);
    }

    public Object writeValue(ApiSettings t, OutputStream output, Continuation continuation) {
        try {
            // Encode failures are rethrown unchecked, and the stream is left open for its owner.
            ApiSettings.ADAPTER.encode(output, t);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Returns Unit to meet the suspend contract; nothing suspends, so the continuation is
        // never used.
        return kotlin.Unit.INSTANCE;
    }
}
