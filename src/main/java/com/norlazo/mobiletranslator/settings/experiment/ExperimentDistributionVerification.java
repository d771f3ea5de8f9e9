/*
 * Models two experiment variants as singleton implementations of one interface. Each variant
 * reports its variant name and builds the back-navigation icon for the open-source licences
 * screen. Both variants delegate icon building to one shared static helper. That helper tags the
 * icon's modifier with the licences back-button ID plus the variant's name. Equality is by type
 * alone, so an instance of a variant equals that variant's singleton.
 */
package com.norlazo.mobiletranslator.settings.experiment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId;
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBarKtKt;
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2;
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon;
import com.norlazo.mobiletranslator.uicomponents.util.MaestroTagKtKt;

import kotlin.jvm.functions.Function0;

/**
 * Variants of the experiment distribution verification experiment.
 */
public interface ExperimentDistributionVerification {

    /**
     * Shared implementation of the open-source licences navigation icon.
     */
    abstract class ExperimentDistributionDefaults {
        /**
         * Must run inside composition. It opens a replace group on entry and closes it before
         * returning, so any new exit path must keep that start/end pairing. Tracing calls run only
         * while a Compose trace is in progress.
         */
        public static MenuItem2 openSourceLicencesNavigationIcon(ExperimentDistributionVerification experiment, Composer composer, int $changed) {
            // This key identifies the group to the composer. The trace start below reuses the same
            // value.
            composer.startReplaceGroup(213896174);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(213896174, $changed, -1, "com.norlazo.mobiletranslator.settings.experiment.ExperimentDistributionVerification.openSourceLicencesNavigationIcon (ExperimentDistributionVerification.kt:18)");
            }
            AppIcon.Resource icon = AppIcon.Companion.getBack();
            // Fetched inside the group because defaultCloseAction is itself composable and needs
            // the composer.
            Function0 defaultAction = DefaultAppTopBarKtKt.defaultCloseAction(composer, 0);
            // The variant name goes into the tag, so VariantA and VariantB produce distinguishable
            // tags for the same button ID.
            Modifier maestroTag = MaestroTagKtKt.maestroTag(Modifier.Companion, MobileTranslatorMaestroId.OpenSourceLicences.BackButton, experiment.getVariantName());
            MenuItem2.IconMenuItem iconMenuItem = new MenuItem2.IconMenuItem(icon, 0, maestroTag, true, defaultAction);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            return iconMenuItem;
        }
    }

    /**
     * Variant A singleton. The private constructor leaves INSTANCE as the only instance.
     */
    final class VariantAExperiment implements ExperimentDistributionVerification {
        public static final VariantAExperiment INSTANCE = new VariantAExperiment();

        private VariantAExperiment() {
        }

        @Override
        public String getVariantName() {
            return "VariantA";
        }

        @Override
        public MenuItem2 getOpenSourceLicencesNavigationIcon(Composer composer, int $changed) {
            return ExperimentDistributionDefaults.openSourceLicencesNavigationIcon(this, composer, $changed);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any VariantAExperiment counts as equal. Paired with the fixed hashCode below, this
            // keeps equals and hashCode consistent.
            return other instanceof VariantAExperiment;
        }

        @Override
        public int hashCode() {
            // A fixed constant, so every instance hashes alike. It is exactly one less than
            // VariantB's value.
            return -1527069583;
        }

        @Override
        public String toString() {
            return "VariantA";
        }
    }

    /**
     * The same string is returned by each variant's toString and added to the licences back-icon
     * tag.
     */
    String getVariantName();

    /**
     * Mirrors VariantAExperiment, differing only in the name VariantB and in its hash constant.
     */
    public final class VariantBExperiment implements ExperimentDistributionVerification {
        public static final VariantBExperiment INSTANCE = new VariantBExperiment();

        private VariantBExperiment() {
        }

        @Override
        public String getVariantName() {
            return "VariantB";
        }

        @Override
        public MenuItem2 getOpenSourceLicencesNavigationIcon(Composer composer, int $changed) {
            return ExperimentDistributionDefaults.openSourceLicencesNavigationIcon(this, composer, $changed);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof VariantBExperiment;
        }

        @Override
        public int hashCode() {
            return -1527069582;
        }

        @Override
        public String toString() {
            return "VariantB";
        }
    }

    /**
     * Composable accessor. Call it within composition, passing the caller's composer and change
     * mask.
     */
    MenuItem2 getOpenSourceLicencesNavigationIcon(Composer composer, int $changed);
}
