package com.norlazo.mobiletranslator.glossary.usecase;

public abstract class GlossaryStatus {
    public static boolean isGlossaryActive(R5.c_2 userFeatureSet) {
        return hasActiveEntry(userFeatureSet);
    }

    private static boolean hasActiveEntry(R5.c_2 userFeatureSet) {
        R5.c_2.f_2 f = userFeatureSet.e();

        // A missing entry counts as inactive, so a null value never throws here.
        return f != null && f.f();
    }
}
