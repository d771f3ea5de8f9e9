/*
 * A three-state toggle in which UNSUPPORTED never changes: toOff and next both return it as is,
 * while ON and OFF move only between each other.
 */
package com.norlazo.mobiletranslator.ocr.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToggleState {
    UNSUPPORTED,
    ON,
    OFF;

    private static final EnumEntries<ToggleState> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Forces OFF unless the state is UNSUPPORTED, which stays UNSUPPORTED; for example, ON gives
     * OFF and OFF stays OFF.
     */
    public final ToggleState toOff() {
        switch (this) {
            case UNSUPPORTED:
                return UNSUPPORTED;
            case ON:
            case OFF:
                return OFF;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Flips ON to OFF and OFF to ON; with only these three constants the default branch is never
     * reached.
     */
    public final ToggleState next() {
        switch (this) {
            case UNSUPPORTED:
                return UNSUPPORTED;
            case ON:
                return OFF;
            case OFF:
                return ON;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
