/*
 * Sealed set of two stateless session events, each a singleton reached through its INSTANCE field.
 * Each event overrides equals, hashCode and toString by hand. As a result, any two instances of
 * the same event compare equal, hash alike and print as the bare class name.
 */
package com.norlazo.mobiletranslator.export.system;

import com.norlazo.flowfeedback.util.Equatable;

public sealed interface SessionEvent extends Equatable {
    public final class ObserveSessionCount implements SessionEvent {
        public static final ObserveSessionCount INSTANCE = new ObserveSessionCount();

        /**
         * The private constructor leaves INSTANCE as the only instance created by ordinary code.
         */
        private ObserveSessionCount() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof ObserveSessionCount;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals because every instance of this class
            // compares equal.
            return -2099706568;
        }

        @Override
        public String toString() {
            return "ObserveSessionCount";
        }
    }

    public final class SetReviewShown implements SessionEvent {
        public static final SetReviewShown INSTANCE = new SetReviewShown();

        private SetReviewShown() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof SetReviewShown;
        }

        @Override
        public int hashCode() {
            return -706203884;
        }

        @Override
        public String toString() {
            return "SetReviewShown";
        }
    }
}
