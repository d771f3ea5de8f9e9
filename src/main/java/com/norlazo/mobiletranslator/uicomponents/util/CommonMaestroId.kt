package com.norlazo.mobiletranslator.uicomponents.util

/**
 * Strongly typed ids used to locate and manipulate UI elements in Maestro tests.
 * This interface groups the ids shared by common components.
 */
sealed interface CommonMaestroId : Named {

    /**
     * Every enum returns its constant name, so the id string is that name alone. CloseButton in
     * BottomSheet, Dialog, TopNavigation and Popup all yield the same string. Renaming a constant
     * changes the id that tests look up.
     */
    override fun getName(): String

    /**
     * Shared Maestro ids for bottom sheet components.
     */
    enum class BottomSheet : CommonMaestroId {
        CloseButton;

        override fun getName() = name
    }

    /**
     * Shared Maestro ids for dialog components.
     */
    enum class Dialog : CommonMaestroId {
        CloseButton;

        override fun getName() = name
    }

    /**
     * Shared Maestro ids for alert dialog components.
     */
    enum class AlertDialog : CommonMaestroId {
        ConfirmButton,
        DismissButton;

        override fun getName() = name
    }

    /**
     * Shared Maestro ids for top navigation components.
     */
    enum class TopNavigation : CommonMaestroId {
        BackButton,
        CloseButton;

        override fun getName() = name
    }

    /**
     * Shared Maestro ids for popup components.
     */
    enum class Popup : CommonMaestroId {
        CloseButton;

        override fun getName() = name
    }

    /**
     * Also has no getName override beyond the constant name, so the ids here are just the constant
     * names.
     */
    enum class SelectionList : CommonMaestroId {
        Checkmark;

        override fun getName() = name
    }

    enum class Menu : CommonMaestroId {
        OpenMenuButton;

        override fun getName() = name
    }

    enum class AlertType : CommonMaestroId {
        PermissionsRequired,
        ConsentRequired;

        override fun getName() = name
    }

    enum class WhatsNew : CommonMaestroId {
        WhatsNewCard;

        override fun getName() = name
    }
}
