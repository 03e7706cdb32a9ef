package com.mg.kode.kodebrowser.managers;

import android.content.Intent;

/**
 * The app lock: the passcode, its secret question and what happens once the lock screen is done.
 * The action types tell the passcode screen which flow to run.
 */
public abstract class AbstractAppLock {
    /**
     * These values must stay distinct, since the passcode screen tells its flows apart by them.
     */
    public static final int ENABLE_PINLOCK = 0;
    public static final int DISABLE_PINLOCK = 1;
    public static final int CHANGE_PIN = 2;
    public static final int CONFIRM_PIN = 3;
    public static final int UNLOCK_PIN = 4;

    /**
     * Length of a passcode the lock screens work with.
     */
    public static final int PINCODE_LENGTH = 4;

    public abstract boolean checkPassCode(String passCode);

    /**
     * Stores the code and turns the lock on; null removes the code and turns the lock off.
     */
    public abstract boolean setPassCode(String passCode);

    public abstract boolean isPassCodeSecretQuestionSet();

    public abstract void setSecretQuestion(String question, String answer);

    public abstract boolean checkSecretAnswer(String answer);

    /**
     * The screen to open once the lock has been passed, or null.
     */
    public abstract Intent getFinishedIntent();

    public abstract void setFinishedIntent(Intent intent);

    public abstract boolean isPinChallengeCancelled();

    public abstract void setPinChallengeCancelled(boolean cancelled);
}
