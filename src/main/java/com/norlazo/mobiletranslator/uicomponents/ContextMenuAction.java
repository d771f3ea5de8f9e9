/*
 * Four text context-menu actions, each with an id, a sort order and a platform string resource for
 * its label.
 */
package com.norlazo.mobiletranslator.uicomponents;

public enum ContextMenuAction {
    Copy(0),
    Paste(1),
    Cut(2),
    SelectAll(3);

    /**
     * Kotlin EnumEntries list of the four constants in declaration order.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int id;
    private final int order;

    /**
     * The order is copied from the id, so Cut gets id 2 and order 2, and menus sort in declaration
     * order.
     */
    ContextMenuAction(int id) {
        this.id = id;
        this.order = id;
    }

    public final int getId() {
        return this.id;
    }

    public final int getOrder() {
        return this.order;
    }

    /**
     * Maps each constant to a built-in android.R string; any other constant throws NoWhenBranchMatchedException.
     */
    public final int getStringResId() {
        switch (this) {
            case Copy:
                return android.R.string.copy;
            case Paste:
                return android.R.string.paste;
            case Cut:
                return android.R.string.cut;
            case SelectAll:
                return android.R.string.selectAll;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
