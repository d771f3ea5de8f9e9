/*
 * Stateless singleton TtsManagerSystem.Event; being final with a private constructor, only
 * INSTANCE exists.
 */
package com.norlazo.mobiletranslator.speech.system;

public final class ResetWaiting implements TtsManagerSystem.Event {
    public static final ResetWaiting INSTANCE = new ResetWaiting();

    private ResetWaiting() {
    }

    @Override
    public boolean equals(Object o) {

        // Every ResetWaiting is equal to this one, which reduces to identity here; null fails
        // instanceof and returns false.
        if (this == o) {
            return true;
        } else if (!(o instanceof ResetWaiting)) {
            return false;
        } else {

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash stays consistent with equals for the single instance.
        return -534222384;
    }

    @Override
    public String toString() {
        return "ResetWaiting";
    }
}
