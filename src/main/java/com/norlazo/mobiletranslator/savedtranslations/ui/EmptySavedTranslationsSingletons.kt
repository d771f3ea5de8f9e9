/*
 * Holds five composable lambdas, each created once through composableLambdaInstance with its own
 * integer key and reused on every composition. lambda2 shows the empty-state title and message
 * from string resources, and lambda3 passes lambda2 as content to V0_2.a. In the same way, lambda4
 * renders EmptySavedTranslations for the FAVORITE tab, and lambda5 wraps lambda4. Each body sits
 * between paired p_2 calls, each guarded by p_2.H().
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.layout.q_2
import androidx.compose.material.V0_2
import androidx.compose.material.k0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.p_2
import com.norlazo.mobiletranslator.common.model.LibraryTab
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem
import resources.stringResource
import strings.StringKeys

// Cached composable lambdas of EmptySavedTranslations.kt.
internal object EmptySavedTranslationsSingletons {
    /**
     * Its body is skipped only when changed and 17 equals 16 and composer.s() is true. For
     * example, changed = 16 or 18 gives 16 and may skip, while changed = 17 gives 17 and always
     * runs.
     */
    val lambda1: (q_2, Composer, Int) -> Any? = composableLambdaInstance(2017179731, false, { scope: q_2, composer: Composer, changed: Int ->
        // Nothing changed and the composer may skip: jump to the end of the group.
        if ((changed and 17) == 16 && composer.s()) {
            composer.z()
            return@composableLambdaInstance
        }
        // The integer passed to p_2.Q is the same key given to composableLambdaInstance, and it is
        // matched by the guarded p_2.P that follows.
        if (p_2.H()) {
            p_2.Q(2017179731, changed, -1, "com.norlazo.mobiletranslator.savedtranslations.ui.ComposableSingletons\$EmptySavedTranslationsKt.lambda-1.<anonymous> (EmptySavedTranslations.kt:71)")
        }
        if (p_2.H()) {
            p_2.P()
        }
    })
    val lambda2: (Composer, Int) -> Any? = composableLambdaInstance(-919907999, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.s()) {
            if (p_2.H()) {
                p_2.Q(-919907999, changed, -1, "com.norlazo.mobiletranslator.savedtranslations.ui.ComposableSingletons\$EmptySavedTranslationsKt.lambda-2.<anonymous> (EmptySavedTranslations.kt:81)")
            }
            // Both strings are looked up through stringResource with the current composer each
            // time the body runs.
            EmptyStateMessage(stringResource(StringKeys.emptySavedTranslationsTitle, composer, 0), stringResource(StringKeys.emptySavedTranslationsMessage, composer, 0), null, null, composer, 0, 12)
            if (p_2.H()) {
                p_2.P()
                return@composableLambdaInstance
            }
            return@composableLambdaInstance
        }
        composer.z()
    })
    val lambda3: (Composer, Int) -> Any? = composableLambdaInstance(-147719643, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.s()) {
            if (p_2.H()) {
                p_2.Q(-147719643, changed, -1, "com.norlazo.mobiletranslator.savedtranslations.ui.ComposableSingletons\$EmptySavedTranslationsKt.lambda-3.<anonymous> (EmptySavedTranslations.kt:80)")
            }
            // lambda2 is read from the object when this body runs, so the same cached instance is
            // always nested.
            V0_2.a(null, null, k0_2.a.a(composer, k0_2.b).c(), 0L, null, 0.0f, lambda2, composer, 1572864, 59);
            if (p_2.H()) {
                p_2.P()
                return@composableLambdaInstance
            }
            return@composableLambdaInstance
        }
        composer.z()
    })
    val lambda4: (Composer, Int) -> Any? = composableLambdaInstance(-1260887888, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.s()) {
            if (p_2.H()) {
                p_2.Q(-1260887888, changed, -1, "com.norlazo.mobiletranslator.savedtranslations.ui.ComposableSingletons\$EmptySavedTranslationsKt.lambda-4.<anonymous> (EmptySavedTranslations.kt:94)")
            }
            // The preview system is built from a State for LibraryTab.FAVORITE, so this lambda
            // always shows the favourites tab.
            EmptySavedTranslations(previewSystem(SavedTranslationsListSystem.State(LibraryTab.FAVORITE)), null, composer, 0, 1)
            if (p_2.H()) {
                p_2.P()
                return@composableLambdaInstance
            }
            return@composableLambdaInstance
        }
        composer.z()
    })
    val lambda5: (Composer, Int) -> Any? = composableLambdaInstance(1119326060, false, { composer: Composer, changed: Int ->
        if ((changed and 3) != 2 || !composer.s()) {
            if (p_2.H()) {
                p_2.Q(1119326060, changed, -1, "com.norlazo.mobiletranslator.savedtranslations.ui.ComposableSingletons\$EmptySavedTranslationsKt.lambda-5.<anonymous> (EmptySavedTranslations.kt:93)")
            }
            V0_2.a(null, null, k0_2.a.a(composer, k0_2.b).c(), 0L, null, 0.0f, lambda4, composer, 1572864, 59);
            if (p_2.H()) {
                p_2.P()
                return@composableLambdaInstance
            }
            return@composableLambdaInstance
        }
        composer.z()
    })
}
