/*
 * Holds four int constants that name consecutive values, each one above the last.
 */
package com.norlazo.mobiletranslator.pritezo;

// Dimension resource ids
public abstract class PriteZoDimens {
    /**
     * Being static final ints set from literals, these are compile-time constants that Java
     * inlines into callers, so a change needs those callers recompiled.
     */
    public static final int DIMEN_1 = 2131165447;
    public static final int DIMEN_2 = 2131165448;
    public static final int DIMEN_3 = 2131165449;
    public static final int DIMEN_4 = 2131165450;
}
