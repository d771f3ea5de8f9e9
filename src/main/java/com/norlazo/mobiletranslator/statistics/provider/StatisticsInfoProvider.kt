/*
 * Collects device, app and account details into two proto messages. loadPendingStatistics puts
 * screen, accessibility, build and translation-history data into ClientInfos, and clearStatistics
 * puts consent, login, settings and account data into UserInfos. Each method reads all its values
 * first and then builds its message in one constructor call. The private helpers each turn one
 * Android or domain value into a proto enum, flag or string. The Lazy dependencies are resolved
 * only inside these suspend methods, never at construction.
 */
package com.norlazo.mobiletranslator.statistics.provider

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.accessibility.AccessibilityManager
import account.ServiceLevel2
import app.account.accountIdOrNull
import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.core.util.DeviceOrientation as DeviceOrientation2
import com.norlazo.mobiletranslator.dap.proto.android.ClientInfos
import com.norlazo.mobiletranslator.dap.proto.android.DeviceOrientation
import com.norlazo.mobiletranslator.dap.proto.android.DeviceSizeClass
import com.norlazo.mobiletranslator.dap.proto.android.ServiceLevel
import com.norlazo.mobiletranslator.dap.proto.android.SettingsInfos
import com.norlazo.mobiletranslator.dap.proto.android.TranslationHistoryActivation
import com.norlazo.mobiletranslator.dap.proto.android.UserAccountData
import com.norlazo.mobiletranslator.dap.proto.android.UserInfos
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.Lazy
import kotlinx.coroutines.flow.first

/**
 * A dagger Lazy hands back the same instance on every get(), so repeated statistics calls reuse
 * one instance of each repository.
 */
class StatisticsInfoProvider(
    private val loginService: Lazy<AuthRepository>,
    private val deviceOrientation: DeviceOrientation2,
    private val context: Context,
    private val commonClientInfo: CommonClientInfo,
    private val userSettingsProvider: UserSettingsStore,
    private val translationHistoryStatusService: Lazy<TranslationHistoryStore>,
    private val userFeatureSetProvider: Lazy<FeatureConsentRepository>,
    private val accountInformationUseCase: Lazy<AccountInformationUseCase>,
) : StatisticsStore {
    /**
     * Only the history load suspends. The size class is read after it, and every other value is
     * read before it.
     */
    override suspend fun loadPendingStatistics(): ClientInfos {
        val systemLanguage = getSystemLanguage()
        val colorScheme = getUiTheme()
        val fontScale = getFontScaleString()
        val screenReaderEnabled = isScreenReaderEnabled()
        val osVersion = commonClientInfo.osVersion
        val mobileDeviceName = commonClientInfo.deviceModel
        val appVersionName = commonClientInfo.versionName.name
        // The numeric version code is sent as text, for example 412 becomes "412".
        val buildCode = commonClientInfo.versionCode.code.toString()

        val deviceOrientation = getDeviceOrientation()
        // Suspends until the history has loaded.
        val historyEnabled =
            translationHistoryStatusService.get().loadHistory().isEnabled()
        // The boolean picks one of exactly two constants, so this field is never sent as
        // unspecified.
        val historyActivation = if (historyEnabled) {
            TranslationHistoryActivation.TRANSLATION_HISTORY_ACTIVATION_ENABLED
        } else {
            TranslationHistoryActivation.TRANSLATION_HISTORY_ACTIVATION_DISABLED
        }
        val settingsInfos = SettingsInfos(translation_history_activation = historyActivation)
        val deviceSizeClass = toDeviceSizeClass()


        return ClientInfos(
            settings_infos = settingsInfos,
            interface_language = systemLanguage,
            appearance = colorScheme,
            dynamic_text_size = fontScale,
            voice_over_enabled = screenReaderEnabled,
            os_version = osVersion,
            device = mobileDeviceName,
            app_version = appVersionName,
            app_build = buildCode,
            device_orientation = deviceOrientation,
            device_size_class = deviceSizeClass,
        )
    }

    /**
     * Waits for the first consentFlow emission, the first settings record and the first account
     * information. The login state, by contrast, is the current value of loginStateFlow(), read
     * without waiting for a change.
     */
    override suspend fun clearStatistics(): UserInfos {
        val userFeatureSet = userFeatureSetProvider.get().consentFlow.first()
        val loggedIn = loginService.get().loginStateFlow().value
        // pro_user depends only on the translator service level and not on loggedIn, so it is
        // derived separately from login_state.
        val isPro = userFeatureSet.translator?.service == ServiceLevel2.SERVICE_LEVEL_PRO
        val loginState = toLoginState(loggedIn, userFeatureSet.translator?.service)

        val hardwareKeyboardPresent: Boolean = hasHardwareKeyboard()
        // A speech rate of 0 means unset and falls back to 100
        val autoPlaySpeed = userSettingsProvider.readFirst().speech_rate.takeIf { it != 0 } ?: 100

        // The rate is divided as a float: a speech rate of 150 gives 1.5f, and an unset 0 becomes
        // 100, giving 1.0f.
        val speedSituationRatio: Float = autoPlaySpeed / 100f

        // A missing translator or write entry passes null, which toServiceLevel turns into a
        // numeric 0.
        val primaryServiceLevel = toServiceLevel(userFeatureSet.translator?.service)
        val secondaryServiceLevel = toServiceLevel(userFeatureSet.write?.service)
        // A null account id becomes an empty string, so account_data is always present.
        val userAccountData = accountInformationUseCase.get().getFirstAccountInformation().let {
            UserAccountData(
                account_id = it.accountIdOrNull.orEmpty()
            )
        }
        return UserInfos(
            pro_user = isPro,
            hardware_keyboard = hardwareKeyboardPresent,
            voice_speed = speedSituationRatio,
            login_state = loginState,
            logged_in = loggedIn,
            translate_service_level = primaryServiceLevel,
            write_service_level = secondaryServiceLevel,
            account_data = userAccountData
        )
    }

    /**
     * Converts by number, not by name. Null becomes 0, and any number fromValue does not know
     * falls back to SERVICE_LEVEL_UNSPECIFIED, so both enums must keep matching values.
     */
    private fun toServiceLevel(serviceLevel: ServiceLevel2?): ServiceLevel {
        return ServiceLevel.fromValue(serviceLevel?.value ?: 0) ?: ServiceLevel.SERVICE_LEVEL_UNSPECIFIED
    }

    private fun toLoginState(
        loggedIn: Boolean,
        serviceLevel: ServiceLevel2?
    ): com.norlazo.mobiletranslator.dap.proto.android.LoginState {
        // Logged in with PRO gives PRO_USER, and logged in with any other or null level gives
        // FREE_USER. Logged out gives ANONYMOUS, whatever the level is.
        return if (loggedIn) {
            if (serviceLevel == ServiceLevel2.SERVICE_LEVEL_PRO) {
                com.norlazo.mobiletranslator.dap.proto.android.LoginState.LOGIN_STATE_PRO_USER
            } else {
                com.norlazo.mobiletranslator.dap.proto.android.LoginState.LOGIN_STATE_FREE_USER
            }
        } else {
            com.norlazo.mobiletranslator.dap.proto.android.LoginState.LOGIN_STATE_ANONYMOUS
        }
    }

    private fun toDeviceSizeClass(): DeviceSizeClass {
        // isTabletWidth is an extension declared inside DeviceConfiguration, and with brings it
        // into scope for the current configuration.
        val isWidthTablet = with(DeviceConfiguration) { context.resources.configuration.isTabletWidth }
        return if (isWidthTablet) {
            DeviceSizeClass.DEVICE_SIZE_CLASS_LARGE
        } else {
            DeviceSizeClass.DEVICE_SIZE_CLASS_COMPACT
        }
    }

    private fun getFontScaleString(): String {
        // Float.toString output, for example "1.15" or "1.0".
        return context.resources.configuration.fontScale.toString()
    }

    /**
     * Compares against the Configuration constants, so ORIENTATION_UNDEFINED and any other value
     * become UNSPECIFIED.
     */
    private fun getDeviceOrientation() =
        when (deviceOrientation.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> DeviceOrientation.DEVICE_ORIENTATION_PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> DeviceOrientation.DEVICE_ORIENTATION_LANDSCAPE
            else -> DeviceOrientation.DEVICE_ORIENTATION_UNSPECIFIED
        }

    private fun getSystemLanguage(): String {
        // Reads the system configuration instead of context.resources, so it reports the device
        // language and not an app-level locale. Only the language code of the first locale is
        // kept, for example "de" for de-AT.
        return Resources.getSystem().configuration.locales[0].language
    }

    private fun isScreenReaderEnabled(): Boolean {
        val manager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // A missing manager or disabled accessibility gives false. Otherwise, any enabled service
        // that gives spoken feedback counts as a screen reader.
        return if (manager != null && manager.isEnabled) {
            val services =
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            services.isNotEmpty()
        } else {
            false
        }
    }

    private fun getUiTheme(): String {
        // Only UI_MODE_NIGHT_YES gives "dark"; NIGHT_NO and NIGHT_UNDEFINED both give "light". It
        // uses the system configuration, not the app's.
        return when (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> "dark"
            else -> "light"
        }
    }

    private fun hasHardwareKeyboard(): Boolean {
        // Any value other than KEYBOARD_NOKEYS counts as present, including KEYBOARD_UNDEFINED.
        // Whether the keyboard is hidden is not checked.
        return context.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS
    }
}
