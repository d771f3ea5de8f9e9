package com.norlazo.mobiletranslator.common.util

import com.norlazo.mobiletranslator.uicomponents.util.Named

/**
 * Sealed, so every id is a constant of one of the enums nested here, and a when over this type can
 * be exhaustive. The string of each id is its constant name, so renaming a constant changes the
 * string that anything matching on it sees.
 */
sealed interface MobileTranslatorMaestroId : Named {
    /**
     * Redeclared abstract here and satisfied by each enum's built-in name, so no enum supplies a
     * custom string.
     */
    override val name: String

    /**
     * Constant names repeat across groups and name leaves out the enum class. Common.SignUpButton
     * and Error.SignUpButton both give "SignUpButton", and CloseButton appears in four groups.
     */
    enum class Common : MobileTranslatorMaestroId {
        SignUpButton,
        LogInButton,
    }

    enum class Home : MobileTranslatorMaestroId {
        Tab,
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
    }

    enum class Glossary : MobileTranslatorMaestroId {
        ActivateButton,
        DeactivateButton,
        GlossaryItem,
        NoGlossaryItem,
        CloseButton,
        Checkmark,
        LanguageItem,
    }

    enum class Error : MobileTranslatorMaestroId {
        LogInToProButton,
        RetryButton,
        SignUpButton,
        LogInButton,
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
    }

    enum class LanguagePicker : MobileTranslatorMaestroId {
        LanguageItem,
        CloseButton,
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
    }

    enum class PriteZo : MobileTranslatorMaestroId {
        FloatingButton,
        AnnouncementCloseButton,
        AnnouncementTellMeMoreButton,
        FloatingIconIllustration,
        MiniTranslatorIllustration,
    }

    enum class MiniTranslator : MobileTranslatorMaestroId {
        MenuButton,
        OpenMainAppButton,
        TurnOffPriteZoButton,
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
    }

    enum class OpenSourceLicences : MobileTranslatorMaestroId {
        BackButton,
    }

    enum class SavedTranslations : MobileTranslatorMaestroId {
        TabItem,
        Entry,
        HistoryDeleteAllButton,
        GoToSettings,
        SaveToFavoritesButton,
        RemoveFromFavoritesButton,
        DeleteFavoriteButton,
    }

    enum class ProductPlan : MobileTranslatorMaestroId {
        TranslatorPlan,
        WritePlan,
        ConversationPlan,
    }

    enum class SpeechRecognition : MobileTranslatorMaestroId {
        StopButton,
    }

    /**
     * These identify dialogs rather than buttons but follow the same rule: RateApp yields
     * "RateApp".
     */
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
    }

    enum class Formality : MobileTranslatorMaestroId {
        FormalityButton,
        FormalityItem,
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
    }

    enum class Suggestions : MobileTranslatorMaestroId {
        ActivateButton,
        DeactivateButton,
        WordSuggestionsButton,
        SentenceSuggestionsButton,
        CloseButton,
        SuggestionItem,
        SuggestionPlaceholderItem,
    }

    enum class SelectSourceLanguageNudge : MobileTranslatorMaestroId {
        CloseButton,
    }

    enum class AccountDeletion : MobileTranslatorMaestroId {
        EmailAddress,
        DeleteAccountButton,
        CancelButton,
    }
}
