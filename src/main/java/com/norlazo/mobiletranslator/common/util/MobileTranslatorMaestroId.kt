/*
 * Groups a fixed catalogue of identifiers by screen or feature, each one a constant of an enum
 * nested in one sealed interface. Every enum implements getName by returning its own constant
 * name. The string an identifier yields is therefore exactly the constant as written, with no
 * prefix for the enum that holds it. Callers can accept the sealed interface to take an identifier
 * from any group, or a single nested enum to limit it to one group.
 */
package com.norlazo.mobiletranslator.common.util

import com.norlazo.mobiletranslator.uicomponents.util.Named

/**
 * Being sealed, its direct implementers must live in this module and package, which lets a when
 * over the type cover each nested enum exhaustively.
 */
sealed interface MobileTranslatorMaestroId : Named {
    /**
     * Redeclared abstract here, so every nested enum must supply it, and each one does so the same
     * way, by returning the Kotlin enum name.
     */
    override fun getName(): String

    enum class Common : MobileTranslatorMaestroId {
        SignUpButton,
        LogInButton,
        /**
         * The semicolon ends the entry list, and Kotlin requires it before the override that
         * follows; each enum below keeps it for the same reason.
         */
        ;

        /**
         * Returns the declared constant name, so SignUpButton yields "SignUpButton". Renaming a
         * constant changes this string, while reordering constants does not.
         */
        override fun getName() = name
    }

    enum class Home : MobileTranslatorMaestroId {
        Tab,
        ;

        override fun getName() = name
    }

    enum class Translator : MobileTranslatorMaestroId {
        SourceLanguageButton,
        SwitchLanguageButton,
        TargetLanguageButton,
        LanguageTitle,
        LanguageDetected,
        SourceTextField,
        TargetTextField,
        OcrButton,
        SpeechRecognitionButton,
        DeleteSourceTextFieldButton,
        PasteButton,
        CopyButton,
        ShareButton,
        TextToSpeechButton,
        StopTextToSpeechButton,
        UndoButton,
        RedoButton,
        SettingsButton,
        SavedTranslationsButton,
        WhatsNewButton,
        SaveToFavoritesButton,
        RemoveFromFavoritesButton,
        ConversationModeButton,
        ;

        override fun getName() = name
    }

    enum class Glossary : MobileTranslatorMaestroId {
        ActivateButton,
        DeactivateButton,
        GlossaryItem,
        NoGlossaryItem,
        CloseButton,
        Checkmark,
        /**
         * Glossary.LanguageItem and LanguagePicker.LanguageItem both yield "LanguageItem", so the
         * string alone does not tell the two groups apart.
         */
        LanguageItem,
        ;

        override fun getName() = name
    }

    enum class Error : MobileTranslatorMaestroId {
        LogInToProButton,
        RetryButton,
        /**
         * Shares its name with Common.SignUpButton, and getName drops the enum, so both yield
         * "SignUpButton"; the same holds for LogInButton here and in Common.
         */
        SignUpButton,
        LogInButton,
        ;

        override fun getName() = name
    }

    enum class Write : MobileTranslatorMaestroId {
        ImproveTextButton,
        LanguageButton,
        OriginalSwitch,
        DeleteImprovedTextButton,
        LanguageTitle,
        ShowOriginalButton,
        ShowImprovedButton,
        StyleSelectionButton,
        SelectStyleTypeButton,
        SelectNoStyleItem,
        StyleItem,
        ;

        override fun getName() = name
    }

    enum class LanguagePicker : MobileTranslatorMaestroId {
        LanguageItem,
        CloseButton,
        ;

        override fun getName() = name
    }

    enum class OCR : MobileTranslatorMaestroId {
        TakePictureButton,
        GalleryButton,
        FlashlightButton,
        ToggleOverlaysButton,
        SelectAllTextButton,
        ClearOcrButton,
        RotateImageButton,
        DocumentExtractionCancelButton,
        ;

        override fun getName() = name
    }

    enum class PriteZo : MobileTranslatorMaestroId {
        FloatingButton,
        AnnouncementCloseButton,
        AnnouncementTellMeMoreButton,
        FloatingIconIllustration,
        MiniTranslatorIllustration,
        ;

        override fun getName() = name
    }

    enum class MiniTranslator : MobileTranslatorMaestroId {
        MenuButton,
        OpenMainAppButton,
        TurnOffPriteZoButton,
        ;

        override fun getName() = name
    }

    enum class Settings : MobileTranslatorMaestroId {
        TranslationHistoryButton,
        TranslationHistorySwitch,
        VoiceSpeedButton,
        VoiceSpeedItem,
        PriteZoButton,
        PriteZoSwitch,
        PriteZoManagePermissionsButton,
        RateInPlayStoreButton,
        HelpCenterButton,
        PrivacyPolicyButton,
        TermsAndConditionsButton,
        PublisherButton,
        OpenSourceLicencesButton,
        ShareWithFriendsButton,
        SurveyButton,
        PrivacySettingsButton,
        PrivacySettingsAllowSpeechToTextSwitch,
        PrivacySettingsAllowTextToSpeechSwitch,
        AccountDeletion,
        ;

        override fun getName() = name
    }

    enum class OpenSourceLicences : MobileTranslatorMaestroId {
        BackButton,
        ;

        override fun getName() = name
    }

    enum class SavedTranslations : MobileTranslatorMaestroId {
        TabItem,
        Entry,
        HistoryDeleteAllButton,
        GoToSettings,
        /**
         * Yields the same string as Translator.SaveToFavoritesButton, and
         * RemoveFromFavoritesButton below likewise matches its Translator twin.
         */
        SaveToFavoritesButton,
        RemoveFromFavoritesButton,
        DeleteFavoriteButton,
        ;

        override fun getName() = name
    }

    enum class ProductPlan : MobileTranslatorMaestroId {
        TranslatorPlan,
        WritePlan,
        ConversationPlan,
        ;

        override fun getName() = name
    }

    enum class SpeechRecognition : MobileTranslatorMaestroId {
        StopButton,
        ;

        override fun getName() = name
    }

    enum class AlertType : MobileTranslatorMaestroId {
        NotSupported,
        OcrError,
        NoTextDetected,
        ProAccountRequired,
        ConfirmTranslationHistoryDeletion,
        Survey,
        InstallVoices,
        PriteZoEnabled,
        RateApp,
        EditTranslatedTextAccountWall,
        CreateFavoritesAccountWall,
        TakeAPictureToTranslate,
        AccountDeleted,
        AccountDeletionFailed,
        ;

        override fun getName() = name
    }

    enum class Formality : MobileTranslatorMaestroId {
        FormalityButton,
        FormalityItem,
        ;

        override fun getName() = name
    }

    enum class Conversation : MobileTranslatorMaestroId {
        KeyboardButton,
        MicrophoneButton,
        StopAudioButton,
        ConversationPart,
        VoiceInput,
        TextInput,
        StartFeatureHint,
        VoiceNotSupportedAlert,
        ToggleAutoplayTranslationItem,
        ToggleAutoStopRecordingItem,
        LanguageButton,
        VolumeIndicator,
        Language,
        ;

        override fun getName() = name
    }

    enum class Suggestions : MobileTranslatorMaestroId {
        /**
         * ActivateButton, DeactivateButton and CloseButton repeat names from Glossary, so each
         * pair yields the same string from getName.
         */
        ActivateButton,
        DeactivateButton,
        WordSuggestionsButton,
        SentenceSuggestionsButton,
        CloseButton,
        SuggestionItem,
        SuggestionPlaceholderItem,
        ;

        override fun getName() = name
    }

    enum class SelectSourceLanguageNudge : MobileTranslatorMaestroId {
        /**
         * CloseButton also appears in Glossary, LanguagePicker and Suggestions, and all four yield
         * "CloseButton".
         */
        CloseButton,
        ;

        override fun getName() = name
    }

    /**
     * A constant added to any enum here must sit before that enum's semicolon. It needs no getName
     * of its own, because the enum-level override covers it.
     */
    enum class AccountDeletion : MobileTranslatorMaestroId {
        EmailAddress,
        DeleteAccountButton,
        CancelButton,
        ;

        override fun getName() = name
    }
}
