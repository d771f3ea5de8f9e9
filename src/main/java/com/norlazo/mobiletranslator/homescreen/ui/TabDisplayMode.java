/*
 * Closed set of three tab display modes, each a singleton held in its INSTANCE field, so a switch
 * over the sealed interface can cover every case. Each mode overrides equals so that any instance
 * of the same class matches. Each also returns a fixed hashCode and prints its simple name from
 * toString.
 */
package com.norlazo.mobiletranslator.homescreen.ui;

public sealed interface TabDisplayMode {
    public final class AllWithLabels implements TabDisplayMode {
        public static final AllWithLabels INSTANCE = new AllWithLabels();

        /**
         * Creation is confined to INSTANCE, so comparing against INSTANCE by reference agrees with
         * equals for instances made by ordinary code.
         */
        private AllWithLabels() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof AllWithLabels;
        }

        @Override
        public int hashCode() {
            // The constant hash is consistent with equals because all instances of this class
            // compare equal.
            return 1036991405;
        }

        @Override
        public String toString() {
            return "AllWithLabels";
        }
    }

    public final class LabelOnSelectedTab implements TabDisplayMode {
        public static final LabelOnSelectedTab INSTANCE = new LabelOnSelectedTab();

        private LabelOnSelectedTab() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof LabelOnSelectedTab;
        }

        /**
         * Same pattern as the other modes: one fixed value per class, so equal objects always
         * share a hash.
         */
        @Override
        public int hashCode() {
            return 708471456;
        }

        @Override
        public String toString() {
            return "LabelOnSelectedTab";
        }
    }

    public final class IconsOnly implements TabDisplayMode {
        public static final IconsOnly INSTANCE = new IconsOnly();

        private IconsOnly() {}

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof IconsOnly;
        }

        @Override
        public int hashCode() {
            return 1423126573;
        }

        @Override
        public String toString() {
            return "IconsOnly";
        }
    }
}
