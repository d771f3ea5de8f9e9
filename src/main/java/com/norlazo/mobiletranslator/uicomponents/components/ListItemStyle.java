package com.norlazo.mobiletranslator.uicomponents.components;

import androidx.compose.material.k0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.t0_2;
import androidx.compose.ui.text.V_2;

import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors;

/**
 * Visual variants of a list row; every getter takes a Composer and reads theme values, so it must
 * be called during composition.
 */
public enum ListItemStyle {
    DEFAULT,
    SELECTED,
    GREYED_OUT,
    DESTRUCTIVE;

    private static final u7.a_2 entries = u7.b_2.a(values());

    /**
     * Only SELECTED gets a theme-derived background; the other three share t0_2.b.e().
     */
    public final long getBackground(Composer composer, int changed) {
        long background;
        composer.S(-1726351629);
        // Trace start and end are guarded by the same check, so they are emitted as a pair or not
        // at all.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1726351629, changed, -1, "com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle.<get-background> (DefaultLists.kt:77)");
        }
        // SELECTED is checked first; a constant matching none of the branches falls through to
        // q7.t_2.
        if (this == SELECTED) {
            background = ThemeColors.getSelectedItemBackground(k0_2.a.a(composer, k0_2.b), composer, 0);
        } else if (this == DEFAULT || this == GREYED_OUT || this == DESTRUCTIVE) {
            background = t0_2.b.e();
        } else {
            throw new q7.t_2();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the S call made at entry; every normal return path must reach this before
        // returning.
        composer.I();
        return background;
    }

    /**
     * DEFAULT and SELECTED share one text colour; greyed-out and destructive rows take their own
     * theme colours.
     */
    public final long getPrimaryTextColor(Composer composer, int changed) {
        long color;
        composer.S(616642867);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(616642867, changed, -1, "com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle.<get-primaryTextColor> (DefaultLists.kt:50)");
        }
        switch (this) {
            case DEFAULT:
                composer.S(-2107476615);
                color = k0_2.a.a(composer, k0_2.b).i();
                composer.I();
                break;
            case SELECTED:
                composer.S(-2107474855);
                color = k0_2.a.a(composer, k0_2.b).i();
                composer.I();
                break;
            case GREYED_OUT:
                composer.S(-2107473023);
                color = ThemeColors.getGreyedOutListItem(k0_2.a.a(composer, k0_2.b), composer, 0);
                composer.I();
                break;
            case DESTRUCTIVE:
                composer.S(-2107470911);
                color = ThemeColors.getDestructiveAction(k0_2.a.a(composer, k0_2.b), composer, 0);
                composer.I();
                break;
            // Reached only by a constant not listed above; its own pair is closed before q7.t_2 is
            // thrown.
            default:
                composer.S(-2107543568);
                composer.I();
                throw new q7.t_2();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return color;
    }

    /**
     * Only SELECTED uses the h() style; every other variant uses a().
     */
    public final V_2 getPrimaryTextStyle(Composer composer, int changed) {
        composer.S(1968477682);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1968477682, changed, -1, "com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle.<get-primaryTextStyle> (DefaultLists.kt:59)");
        }
        V_2 textStyle = switch (this) {
            case DEFAULT -> {
                composer.S(519269639);
                V_2 style = k0_2.a.c(composer, k0_2.b).a();
                composer.I();
                yield style;
            }
            case SELECTED -> {
                composer.S(519267787);
                V_2 style = k0_2.a.c(composer, k0_2.b).h();
                composer.I();
                yield style;
            }
            case GREYED_OUT -> {
                composer.S(519271463);
                V_2 style = k0_2.a.c(composer, k0_2.b).a();
                composer.I();
                yield style;
            }
            case DESTRUCTIVE -> {
                composer.S(519273319);
                V_2 style = k0_2.a.c(composer, k0_2.b).a();
                composer.I();
                yield style;
            }
            default -> {
                composer.S(519190242);
                composer.I();
                throw new q7.t_2();
            }
        };
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return textStyle;
    }

    /**
     * DEFAULT reads getPaleOrDivider without a composer argument, while the other cases pass the
     * composer through.
     */
    public final long getSubTextColor(Composer composer, int changed) {
        long color;
        composer.S(830588019);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(830588019, changed, -1, "com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle.<get-subTextColor> (DefaultLists.kt:68)");
        }
        switch (this) {
            case DEFAULT:
                composer.S(189401914);
                color = ThemeColors.getPaleOrDivider(k0_2.a.a(composer, k0_2.b));
                composer.I();
                break;
            case SELECTED:
                composer.S(189403775);
                color = ThemeColors.getSelectedItemColor(k0_2.a.a(composer, k0_2.b), composer, 0);
                composer.I();
                break;
            case GREYED_OUT:
                composer.S(189405855);
                color = ThemeColors.getGreyedOutListItem(k0_2.a.a(composer, k0_2.b), composer, 0);
                composer.I();
                break;
            case DESTRUCTIVE:
                composer.S(189407967);
                color = ThemeColors.getDestructiveAction(k0_2.a.a(composer, k0_2.b), composer, 0);
                composer.I();
                break;
            default:
                composer.S(189314606);
                composer.I();
                throw new q7.t_2();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return color;
    }
}
