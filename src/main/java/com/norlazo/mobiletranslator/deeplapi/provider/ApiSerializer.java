package com.norlazo.mobiletranslator.deeplapi.provider;

import androidx.datastore.core.Serializer;
import api.settings.ApiSettings;
import kotlin.coroutines.Continuation;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stateless DataStore serializer for ApiSettings; it is shared as the single INSTANCE.
 */
public final class ApiSerializer implements Serializer {
    public static final ApiSerializer INSTANCE = new ApiSerializer();
    /**
     * DataStore returns this one shared object whenever no stored data exists yet, so it must
     * never be changed.
     */
    private static final ApiSettings defaultValue = new ApiSettings(null, null, null, null, null, null, null, null, null, null, 1023, null);

    private ApiSerializer() {
    }

    @Override
    public ApiSettings getDefaultValue() {
        return defaultValue;
    }

    /**
     * Exceptions from decode are not caught here, so they reach the DataStore read. The stream is
     * left open for its owner.
     */
    @Override
    public Object readFrom(InputStream input, Continuation continuation) {
        return ApiSettings.ADAPTER.decode(input);
    }

    /**
     * Any object that is not an ApiSettings fails the cast with ClassCastException before anything
     * is written.
     */
    @Override
    public Object writeTo(Object t, OutputStream output, Continuation continuation) {
        return writeValue((ApiSettings) t, output, continuation);
    }

    /**
     * Encodes on the calling thread without using the continuation. The output stream stays owned
     * by the caller.
     */
    public Object writeValue(ApiSettings t, OutputStream output, Continuation continuation) {
        ApiSettings.ADAPTER.encode(output, t);
        return q7.N_2.a;
    }
}
