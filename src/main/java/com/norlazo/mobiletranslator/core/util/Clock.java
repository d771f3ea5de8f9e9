/*
 * Abstracts reading the current time in milliseconds. The nested Companion, reached through
 * COMPANION, holds one shared Clock whose currentTimeMillis forwards to System.currentTimeMillis.
 */
package com.norlazo.mobiletranslator.core.util;

public interface Clock {
    Companion COMPANION = Companion.INSTANCE;

    long currentTimeMillis();

    final class Companion {
        static final Companion INSTANCE = new Companion();
        private static Clock systemClock = new Clock() {
            @Override
            public final long currentTimeMillis() {
                // Calls the Companion's private static helper, which is reachable because the
                // anonymous class sits inside Companion.
                return Clock.Companion.currentTimeMillis();
            }
        };

        private Companion() {
        }

        private static final long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public final Clock getSystemClock() {
            return systemClock;
        }

    }

}
