/*
 * Wraps a settings reader with a process-wide serial number, so each created instance has its own
 * identity for equality, hashing and toString, whatever reader it holds.
 */
package app.registry;

import experiments.ExperimentVariantChooser;

import settings.CoreSettingsKt;

import java.util.concurrent.atomic.AtomicInteger;

public class RegisteredReader {
    /**
     * Starts at 1 but is incremented before use, so the first instance gets serial 2 and the next
     * gets 3.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(1);
    private final int serial;
    private final CoreSettingsKt reader;

    private RegisteredReader(ExperimentVariantChooser owner, CoreSettingsKt reader) {
        this.serial = idCounter.incrementAndGet();
        this.reader = reader;
    }

    public static RegisteredReader create(ExperimentVariantChooser owner, CoreSettingsKt reader) {
        return new RegisteredReader(owner, reader);
    }

    // The owner passed to create() is not kept.
    public ExperimentVariantChooser getOwner() { return null; }
    public CoreSettingsKt getReader() { return reader; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RegisteredReader)) return false;
        // Two wrappers of the same reader are unequal because their serials differ.
        return serial == ((RegisteredReader) o).serial;
    }

    @Override
    public int hashCode() { return serial; }

    @Override
    public String toString() { return "RegisteredReader{" + serial + "}"; }
}
