/*
 * Two onboarding variants, DIALOG and SELECT_SOURCE_LANGUAGE_ONBOARDING, with ordinals 0 and 1 in
 * declaration order.
 */
package com.norlazo.mobiletranslator.common.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingKind {
   DIALOG,
   SELECT_SOURCE_LANGUAGE_ONBOARDING;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
