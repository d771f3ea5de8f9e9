/*
 * Groups resource ids by screen as enum classes sharing one interface, so any screen's id passes
 * as a MaestroResourceId.
 */
package com.norlazo.mobiletranslator.common.util

/**
 * Resource ids for Maestro, expressed as enums grouped by screen rather than as free standing strings.
 */
interface MaestroResourceId {
    /**
     * Enum constants fill this through Enum.name, so each id string equals its constant's name;
     * TabItem exists in two groups, so names aren't unique.
     */
    val name: String

    enum class Settings : MaestroResourceId {
        LoginButton,
        LogoutButton,
    }

    enum class Translator : MaestroResourceId {
        SourceLanguageButton,
        SwitchLanguageButton,
        TargetLanguageButton,
        SourceTextField,
        TargetTextField,
        OcrButton,
        SpeechRecognitionButton,
        DeleteSourceTextFieldButton,
        Alternative,
        SaveToFavoritesButton,
        CopyButton,
    }

    enum class LanguagePicker : MaestroResourceId {
        LanguageItem,
    }

    enum class BottomNavigation : MaestroResourceId {
        TabItem,
    }

    enum class SavedTranslations : MaestroResourceId {
        TabItem,
        Entry,
    }
}
