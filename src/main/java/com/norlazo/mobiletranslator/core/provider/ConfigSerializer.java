package com.norlazo.mobiletranslator.core.provider;

import androidx.datastore.core.Serializer;
import cookie.CoreSettings;
import kotlin.coroutines.Continuation;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stateless DataStore serializer for CoreSettings; it is shared as the single INSTANCE.
 */
public final class ConfigSerializer implements Serializer {
    public static final ConfigSerializer INSTANCE = new ConfigSerializer();
    /**
     * DataStore returns this one shared object whenever no stored data exists yet, so it must
     * never be changed.
     */
    private static final CoreSettings defaultValue = new CoreSettings(0, null, 3, null);

    private ConfigSerializer() {
    }

    @Override
    public CoreSettings getDefaultValue() {
        return defaultValue;
    }

    /**
     * Exceptions from decode are not caught here, so they reach the DataStore read. The stream is
     * left open for its owner.
     */
    @Override
    public Object readFrom(InputStream input, Continuation continuation) {
        return CoreSettings.ADAPTER.decode(input);
    }

    /**
     * Any object that is not a CoreSettings fails the cast with ClassCastException before anything
     * is written.
     */
    @Override
    public Object writeTo(Object settings, OutputStream stream, Continuation continuation) {
        return writeValue((CoreSettings) settings, stream, continuation);
    }

    /**
     * Encodes on the calling thread without using the continuation. The stream stays open and
     * owned by the caller.
     */
    public Object writeValue(CoreSettings settings, OutputStream stream, Continuation continuation) {
        CoreSettings.ADAPTER.encode(stream, settings);
        return q7.N_2.a;
    }
}
