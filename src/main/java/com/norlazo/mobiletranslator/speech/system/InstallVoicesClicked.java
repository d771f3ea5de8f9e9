/*
 * Singleton TtsManagerSystem.Event carrying no data; the final class and private constructor make
 * INSTANCE the sole instance.
 */
package com.norlazo.mobiletranslator.speech.system;

public final class InstallVoicesClicked implements TtsManagerSystem.Event {
    public static final InstallVoicesClicked INSTANCE = new InstallVoicesClicked();

    private InstallVoicesClicked() {
    }

    @Override
    public boolean equals(Object o) {

        // Equal to any InstallVoicesClicked, which with a single instance is identity; null fails
        // the instanceof check and returns false.
        if (this == o) {
            return true;
        } else if (!(o instanceof InstallVoicesClicked)) {
            return false;
        } else {

            return true;
        }
    }

    @Override
    public int hashCode() {
        // Constant hash matches equals, since every equal object is INSTANCE.
        return -1509536931;
    }

    @Override
    public String toString() {
        return "InstallVoicesClicked";
    }
}
