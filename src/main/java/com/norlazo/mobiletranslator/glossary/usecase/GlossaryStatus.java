/*
 * Answers whether a UserFeatureSet counts as glossary-active. The result is true only when its
 * Glossary part is non-null and its termbase_service flag is true.
 */
package com.norlazo.mobiletranslator.glossary.usecase;

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet;

public abstract class GlossaryStatus {
    public static boolean isGlossaryActive(UserFeatureSet userFeatureSet) {
        return hasActiveEntry(userFeatureSet);
    }

    private static boolean hasActiveEntry(UserFeatureSet userFeatureSet) {
        UserFeatureSet.Glossary f = userFeatureSet.getGlossary();

        return f != null && f.getTermbase_service();
    }
}
