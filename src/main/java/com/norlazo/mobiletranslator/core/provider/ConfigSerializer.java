/*
 * Serializes CoreSettings for an androidx DataStore with the message's ADAPTER. readFrom decodes
 * from the given stream, writeTo hands off to writeValue, which encodes and returns Unit, and
 * getDefaultValue returns a fixed instance that DataStore falls back to when no data is stored.
 */
package com.norlazo.mobiletranslator.core.provider;

import androidx.datastore.core.Serializer;
import cookie.CoreSettings;
import kotlin.coroutines.Continuation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class ConfigSerializer implements Serializer<CoreSettings> {
    public static final ConfigSerializer INSTANCE = new ConfigSerializer();
    /**
     * Built once and shared, with field value 0 and an empty ByteString as its contents.
     */
    private static final CoreSettings defaultValue = new CoreSettings(0, okio.ByteString.EMPTY);

    private ConfigSerializer() {
    }

    @Override
    public CoreSettings getDefaultValue() {
        return defaultValue;
    }

    /**
     * Decode failures are rethrown unchecked, so they reach the DataStore read. The stream is
     * left open for its owner.
     */
    @Override
    public Object readFrom(InputStream input, Continuation<? super CoreSettings> continuation) {
        try {
            return CoreSettings.ADAPTER.decode(input);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Object writeTo(CoreSettings settings, OutputStream stream, Continuation<? super kotlin.Unit> continuation) {
        // Delegates so that writeTo and direct writeValue calls share the same encoding and error
        // wrapping.
        return writeValue(settings, stream, continuation);
    }

    public Object writeValue(CoreSettings settings, OutputStream stream, Continuation continuation) {
        try {
            // Encode failures are rethrown unchecked, as decode failures are, and the stream is
            // not closed here.
            CoreSettings.ADAPTER.encode(stream, settings);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Returns Unit to meet the suspend contract; nothing suspends, so the continuation is
        // never used.
        return kotlin.Unit.INSTANCE;
    }
}
