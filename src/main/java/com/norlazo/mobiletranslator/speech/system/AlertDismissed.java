/*
 * Singleton TtsManagerSystem.Event with no fields; the final class and private constructor leave
 * INSTANCE as its only instance.
 */
package com.norlazo.mobiletranslator.speech.system;

public final class AlertDismissed implements TtsManagerSystem.Event {
    public static final AlertDismissed INSTANCE = new AlertDismissed();

    private AlertDismissed() {
    }

    @Override
    public boolean equals(Object o) {

        // Any AlertDismissed counts as equal, which with one instance matches identity; null fails
        // instanceof and gives false.
        if (this == o) {
            return true;
        } else if (!(o instanceof AlertDismissed)) {
            return false;
        } else {

            return true;
        }
    }

    @Override
    public int hashCode() {
        // A fixed value suits a fieldless singleton and keeps hashCode consistent with equals.
        return 1685722623;
    }

    @Override
    public String toString() {
        return "AlertDismissed";
    }
}
