/*
 * Dagger factory that builds a new AudioRecorder on every get call. The factory itself is a
 * stateless singleton.
 */
package com.norlazo.mobiletranslator.speech.recording;

import dagger.internal.Factory;

/**
 * Factory creating {@link AudioRecorder} instances.
 */
public final class AudioRecorderProvider implements Factory<AudioRecorder> {
    public static final AudioRecorderProvider INSTANCE = new AudioRecorderProvider();

    private AudioRecorderProvider() {
    }

    public static AudioRecorderProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Callable without the factory instance. get delegates here, so each call yields a separate
     * recorder.
     */
    public static AudioRecorder createRecorder() {
        return new AudioRecorder();
    }

    @Override
    public AudioRecorder get() {
        return createRecorder();
    }
}
