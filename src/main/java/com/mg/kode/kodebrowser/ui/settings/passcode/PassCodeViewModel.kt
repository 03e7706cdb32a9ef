/*
 * Drives a passcode screen without touching any views: it collects typed digits, checks them
 * through AbstractAppLock, and sends outcomes to the UI as one-shot Event values on
 * MutableLiveData fields. When the digits reach PINCODE_LENGTH, setPinCode hands off to a handler
 * chosen by actionType, and that handler may switch actionType to chain steps (change → enable →
 * confirm). setup must run first to set the action type, biometric availability and elapsed time.
 * Biometric callbacks from the UI lead to the same result and finish events as a correct PIN.
 */
package com.mg.kode.kodebrowser.ui.settings.passcode

import android.content.Intent
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mg.kode.kodebrowser.R
import com.mg.kode.kodebrowser.managers.AbstractAppLock
import com.mg.kode.kodebrowser.managers.IRemoteConfigManager
import com.mg.kode.kodebrowser.managers.ResourceProvider
import com.mg.kode.kodebrowser.managers.biometric.IBiometricHelper
import com.mg.kode.kodebrowser.ui.common.Event
import com.mg.kode.kodebrowser.utils.ShowInterstitialUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PassCodeViewModel @Inject constructor(
        private val appLock: AbstractAppLock,
        private val resourceProvider: ResourceProvider,
        private val remoteConfigManager: IRemoteConfigManager,
        private val biometricHelper: IBiometricHelper
): ViewModel() {

    val backPressEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val finishEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val pinCodeErrorEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val resultOkEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showBiometricDialogEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val titleTextEvent: MutableLiveData<Event<String>> = MutableLiveData()
    val pinCodeIndicatorsUpdateEvent: MutableLiveData<Event<Int>> = MutableLiveData()
    val interstitialEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val intentEvent: MutableLiveData<Event<Intent>> = MutableLiveData()
    val showBiometricButtonEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val secretQuestionDialogEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val showForgotPassCodeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val biometricErrorEvent: MutableLiveData<Event<String>> = MutableLiveData()

    /**
     * Holds the first entry of a new passcode during the enable step, so the confirm step can
     * compare against it; it is reset to "" after a mismatch.
     */
    var oldPinCode: String? = null

    /**
     * Back only emits backPressEvent for these actions. UNLOCK_PIN is handled separately, and
     * CONFIRM_PIN is in neither, so back is ignored while confirming.
     */
    private val goBackAllowedScenarios: List<Int>
    private var pinCode = ""
    /**
     * Stays UNLOCK_PIN until the first setup call replaces it.
     */
    private var actionType = AbstractAppLock.UNLOCK_PIN
    /**
     * Only a user cancel sets this, and no code here clears it, so the automatic biometric prompt
     * stays suppressed for the rest of this view model's life.
     */
    private var isBiometricDialogCancelled = false
    private var isBiometricHardwareAvailable = false
    private var passCodeDisableAttempt = false
    private var isSetup = false
    private var timePassedSinceAppWasLastActive: Long = 0

    init {
        goBackAllowedScenarios = listOf(
            AbstractAppLock.CHANGE_PIN,
            AbstractAppLock.DISABLE_PINLOCK,
            AbstractAppLock.ENABLE_PINLOCK)
    }

    private fun finishActivity() {
        finishEvent.value = Event(Unit)
    }

    /**
     * An unknown type yields an empty title.
     */
    private fun getStepText(type: Int): String {
        return when (type) {
            AbstractAppLock.DISABLE_PINLOCK -> resourceProvider.getString(R.string.passcode_step_disable)
            AbstractAppLock.ENABLE_PINLOCK -> resourceProvider.getString(R.string.passcode_step_create)
            AbstractAppLock.CHANGE_PIN -> resourceProvider.getString(R.string.passcode_step_change)
            AbstractAppLock.UNLOCK_PIN -> resourceProvider.getString(R.string.passcode_step_unlock)
            AbstractAppLock.CONFIRM_PIN -> resourceProvider.getString(R.string.passcode_step_enable_confirm)
            else -> ""
        }
    }

    /**
     * Biometrics can stand in for the PIN only when unlocking or disabling. Creating, changing or
     * confirming always needs typed digits.
     */
    private fun mustShowBiometricUi(): Boolean {
        return when {
            !isBiometricHardwareAvailable -> {
                false
            }
            actionType == AbstractAppLock.UNLOCK_PIN -> {
                true
            }
            actionType == AbstractAppLock.DISABLE_PINLOCK -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * The current passcode is verified first. Switching to ENABLE_PINLOCK then routes the next
     * full entry through the enable-and-confirm path. Clearing to "" cannot re-trigger a handler
     * because length 0 never equals PINCODE_LENGTH.
     */
    private fun onChangePinAction() {
        if (appLock.checkPassCode(pinCode)) {
            setActionType(AbstractAppLock.ENABLE_PINLOCK)
            updateTitleText()
            setPinCode("")
        } else {
            pinCodeError()
        }
    }

    /**
     * On a match the passcode is stored and resultOk is sent before the screen closes. If no
     * secret question is set yet, the screen stays open for the secret question dialog instead of
     * finishing.
     */
    private fun onConfirmPinAction() {
        if (pinCode == oldPinCode) {
            appLock.setPassCode(pinCode)
            resultOk()
            if (appLock.isPassCodeSecretQuestionSet) {
                finishActivity()
            } else {
                showSecretQuestionDialog()
            }
        } else {
            // After a mismatch the flow restarts at the first entry, and pinCodeError clears the
            // typed digits.
            oldPinCode = ""
            setActionType(AbstractAppLock.ENABLE_PINLOCK)
            updateTitleText()
            pinCodeError()
        }
    }

    /**
     * The result is reported before the passcode is cleared with null and the screen finishes.
     */
    private fun onDisablePinAction() {
        if (appLock.checkPassCode(pinCode)) {
            resultOk()
            appLock.setPassCode(null)
            finishActivity()
        } else {
            pinCodeError()
        }
    }

    /**
     * Saves the first entry, then clears the digits while actionType is still ENABLE_PINLOCK; the
     * empty value does not recurse into this handler. Only after that does the step become
     * CONFIRM_PIN.
     */
    private fun onEnablePinAction() {
        oldPinCode = pinCode
        setPinCode("")
        setActionType(AbstractAppLock.CONFIRM_PIN)
        updateTitleText()
    }

    /**
     * An unlisted action type matches no branch, so the full digits stay in place and
     * onKeyButtonClick ignores further keys.
     */
    private fun onPinCodeInputFinish() {
        when (actionType) {
            AbstractAppLock.DISABLE_PINLOCK -> {
                onDisablePinAction()
            }
            AbstractAppLock.ENABLE_PINLOCK -> {
                onEnablePinAction()
            }
            AbstractAppLock.CONFIRM_PIN -> {
                onConfirmPinAction()
            }
            AbstractAppLock.CHANGE_PIN -> {
                onChangePinAction()
            }
            AbstractAppLock.UNLOCK_PIN -> {
                onUnlockPinAction()
            }
        }
    }

    private fun onUnlockPinAction() {
        if (appLock.checkPassCode(pinCode)) {
            onUnlocked()
            finishActivity()
        } else {
            pinCodeError()
        }
    }

    /**
     * A pending finishedIntent takes priority, is started once and suppresses the launch
     * interstitial. Otherwise the interstitial shows only when both remote options are on and the
     * time since last activity is outside the configured grace period.
     */
    private fun onUnlocked() {
        if (appLock.finishedIntent == null) {
            if (remoteConfigManager.launchInterstitialOption) {
                val onForegroundInterstitialGracePeriodInSeconds= remoteConfigManager.onForegroundInterstitialGracePeriodInSeconds
                if (remoteConfigManager.foregroundInterstitialOption && !ShowInterstitialUtil.isInGracePeriod(timePassedSinceAppWasLastActive,onForegroundInterstitialGracePeriodInSeconds)) {
                    showOnLaunchInterstitial()
                }
            }
        } else {
            this.appLock.finishedIntent?.let { startIntent(it) }
            this.appLock.finishedIntent = null
        }
    }

    /**
     * For example, after a wrong "1234" the indicators update to 0 before the error event is sent.
     */
    private fun pinCodeError() {
        setPinCode("")
        pinCodeErrorEvent.value = Event(Unit)
    }

    private fun resultOk() {
        resultOkEvent.value = Event(Unit)
    }

    private fun setupBiometric() {
        // Only HARDWARE_NOT_PRESENT counts as unavailable here, so other statuses still allow the
        // biometric button. The automatic dialog additionally requires AVAILABLE.
        isBiometricHardwareAvailable = biometricHelper.biometricStatus != IBiometricHelper.Status.HARDWARE_NOT_PRESENT
    }

    private fun setupForgotPassword() {
        // Forgot-passcode is offered only on the unlock screen, only when a secret question
        // exists, and only if this is not a disable attempt.
        if (this.actionType == AbstractAppLock.UNLOCK_PIN && this.appLock.isPassCodeSecretQuestionSet && !this.passCodeDisableAttempt) {
            this.showForgotPassCodeEvent.value = Event(Unit)
        }
    }

    private fun showOnLaunchInterstitial() {
        interstitialEvent.value = Event(Unit)
    }

    private fun showSecretQuestionDialog() {
        secretQuestionDialogEvent.value = Event(Unit)
    }

    private fun startIntent(intent: Intent) {
        intentEvent.value = Event(intent)
    }

    private fun updateTitleText() {
        titleTextEvent.value = Event(getStepText(actionType))
    }

    fun getActionType(): Int {
        return actionType
    }

    fun getPinCode(): String {
        return pinCode
    }

    /**
     * Unlike onFingerPrintSuccess, a non-disable success goes through onUnlocked, so a pending
     * finishedIntent or the launch interstitial can fire before the screen finishes.
     */
    fun onAuthSucceed() {
        if (actionType == AbstractAppLock.DISABLE_PINLOCK) {
            resultOk()
            appLock.setPassCode(null)
        } else {
            onUnlocked()
        }
        finishActivity()
    }

    fun onBackButtonPressed(whenUnlockPin: () -> Unit) {
        if (goBackAllowedScenarios.contains(actionType)) {
            backPressEvent.value = Event(Unit)
        } else if (actionType == AbstractAppLock.UNLOCK_PIN) {
            // The cancelled flag is set before the caller's callback runs, so the callback can
            // read it; the screen then finishes.
            appLock.isPinChallengeCancelled = true
            whenUnlockPin.invoke()
            finishActivity()
        }
    }

    fun onBackKeyClick() {
        if (pinCode.isNotEmpty()) {
            // Removes the last character, for example "123" becomes "12" and the indicators show
            // 2. An empty entry is left unchanged.
            val substring = pinCode.substring(0, pinCode.length - 1)
            setPinCode(substring)
        }
    }

    fun onBiometricAuthError(errorCode: Int) {
        // Error codes other than these three are ignored.
        when (errorCode) {
            BiometricPrompt.ERROR_LOCKOUT -> {
                biometricErrorEvent.value = Event(resourceProvider.getString(R.string.too_many_biometric_attempts))
            }
            BiometricPrompt.ERROR_USER_CANCELED -> {
                isBiometricDialogCancelled = true
            }
            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                biometricErrorEvent.value = Event(resourceProvider.getString(R.string.biometric_not_enrolled))
            }
        }
    }

    /**
     * Only the disable action changes stored state. Any other action just closes the screen,
     * without onUnlocked.
     */
    fun onFingerPrintSuccess() {
        if (actionType == AbstractAppLock.DISABLE_PINLOCK) {
            resultOk()
            appLock.setPassCode(null)
        }
        finishActivity()
    }

    fun onKeyButtonClick(key: String) {
        // Once the entry has PINCODE_LENGTH characters, further keys are dropped.
        if (pinCode.length < AbstractAppLock.PINCODE_LENGTH) {
            setPinCode(pinCode + key)
        }
    }

    fun setActionType(value: Int) {
        actionType = value
        // Emits a show event each time the new type qualifies. No event here ever hides the
        // button.
        if (mustShowBiometricUi()) {
            showBiometricButtonEvent.value = Event(Unit)
        }
    }

    /**
     * Every change, including an external call with a full-length value, publishes the new length
     * and then runs the step handler when the length reaches exactly PINCODE_LENGTH. Handlers call
     * back into this method to clear the entry.
     */
    fun setPinCode(value: String) {
        pinCode = value
        pinCodeIndicatorsUpdateEvent.value = Event(value.length)
        if (pinCode.length == AbstractAppLock.PINCODE_LENGTH) {
            onPinCodeInputFinish()
        }
    }

    /**
     * Order matters on first call: biometric availability is read before setActionType, so its
     * button check sees it, and the title and forgot-passcode check run after it, so they see the
     * actionType passed in. Later calls keep the first actionType and disable-attempt flag and only
     * refresh the title, biometric availability and elapsed time.
     */
    fun setup(actionType: Int, passCodeDisableAttempt: Boolean = false, timePassedSinceAppWasLastActive: Long) {
        setupBiometric()
        if(!isSetup) this.passCodeDisableAttempt = passCodeDisableAttempt
        if(!isSetup) setActionType(actionType)
        updateTitleText()
        setupForgotPassword()
        isSetup = true
        // Stored last; onUnlocked reads it only later, after PIN or biometric success.
        this.timePassedSinceAppWasLastActive = timePassedSinceAppWasLastActive
    }

    fun showBiometricAuthDialogIfPossible() {
        // The prompt needs enrolled, usable biometrics (AVAILABLE), no earlier user cancel, and an
        // unlock or disable action.
        if (!isBiometricDialogCancelled && biometricHelper.biometricStatus == IBiometricHelper.Status.AVAILABLE && mustShowBiometricUi()) {
            showBiometricDialogEvent.value = Event(Unit)
        }
    }
}
