package com.mg.kode.kodebrowser.managers;

import android.content.Intent;

import com.mg.kode.kodebrowser.data.local.IPreferenceManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The app lock over the settings: the code and the secret answer are kept only as salted SHA-256
 * hashes, each with its own salt.
 */
public class AppLock extends AbstractAppLock {
    private final IPreferenceManager preferenceManager;
    /**
     * Held only in memory, so it is lost when the process ends. The component keeps one AppLock,
     * so every caller sees the same value.
     */
    private Intent finishedIntent;

    public AppLock(IPreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    @Override
    public boolean checkPassCode(String passCode) {
        String stored = preferenceManager.getPinCode();
        // Hashes the attempt with the stored salt and compares hex strings. No stored code, or a
        // null attempt, fails.
        return stored != null && passCode != null && stored.equals(hash(preferenceManager.getPinCodeSalt(), passCode));
    }

    @Override
    public boolean setPassCode(String passCode) {
        if (passCode == null) {
            preferenceManager.removePinCode(true);
            return true;
        }
        // A fresh salt each time, so setting the same code twice stores two different hashes. Salt
        // and hash must be written together, or later checks fail.
        String salt = newSalt();
        preferenceManager.setPinCodeSalt(salt);
        preferenceManager.setPinCode(hash(salt, passCode));
        preferenceManager.setAppLockEnabled(true);
        return true;
    }

    @Override
    public boolean isPassCodeSecretQuestionSet() {
        return preferenceManager.isSecretQuestionSet();
    }

    @Override
    public void setSecretQuestion(String question, String answer) {
        String salt = newSalt();
        preferenceManager.setSecretQuestionSalt(salt);
        // Normalized the same way as in checkSecretAnswer, so an answer stored as "  Blue " later
        // matches "blue".
        preferenceManager.setSecretAnswer(question, hash(salt, normalize(answer)));
    }

    @Override
    public boolean checkSecretAnswer(String answer) {
        String stored = preferenceManager.getSecretAnswer();
        return stored != null && answer != null
                && stored.equals(hash(preferenceManager.getSecretQuestionSalt(), normalize(answer)));
    }

    @Override
    public Intent getFinishedIntent() {
        return finishedIntent;
    }

    @Override
    public void setFinishedIntent(Intent intent) {
        finishedIntent = intent;
    }

    /**
     * Kept in the settings, so unlike the finished intent it survives a restart.
     */
    @Override
    public boolean isPinChallengeCancelled() {
        return preferenceManager.getPinCodeChallengeCancelled();
    }

    @Override
    public void setPinChallengeCancelled(boolean cancelled) {
        preferenceManager.setPinCodeChallengeCancelled(cancelled);
    }

    // Answers are typed freely, so case and surrounding spaces don't count.
    private static String normalize(String answer) {
        return answer == null ? null : answer.trim().toLowerCase();
    }

    private static String newSalt() {
        // 16 random bytes give a 32-character hex salt.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return toHex(salt);
    }

    /**
     * SHA-256 gives 32 bytes, so the result is 64 hex characters.
     */
    private static String hash(String salt, String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return toHex(digest.digest(((salt == null ? "" : salt) + value).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints a byte as two unsigned hex digits: -1 gives "ff", 10 gives "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
