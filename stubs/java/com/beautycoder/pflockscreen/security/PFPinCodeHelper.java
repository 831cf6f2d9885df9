/*
 * Stand-in for the PFLockScreen library's code helper: a code is kept only as its salted SHA-256
 * digest, and the helper remembers in the app's private storage that a key was made (the library
 * keeps a key in the device's key store, which needs no context either).
 */
package com.beautycoder.pflockscreen.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class PFPinCodeHelper {
    public String encodePin(String pin) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String saltText = Base64.encodeToString(salt, Base64.NO_WRAP);
        store().edit().putBoolean("key_exists", true).apply();
        return saltText + ":" + digest(saltText, pin);
    }

    public boolean checkPin(String pin, String encodedPin) {
        int separator = encodedPin == null ? -1 : encodedPin.indexOf(':');
        if (separator < 0) {
            return false;
        }
        String salt = encodedPin.substring(0, separator);
        return MessageDigest.isEqual(digest(salt, pin).getBytes(StandardCharsets.UTF_8),
                encodedPin.substring(separator + 1).getBytes(StandardCharsets.UTF_8));
    }

    public void isPinCodeEncryptionKeyExist(PFDataCallback<Boolean> callback) {
        callback.onResult(new PFResult<>(store().getBoolean("key_exists", false)));
    }

    private static SharedPreferences store() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("pf_lock_screen", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String salt, String pin) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] hash = sha.digest((salt + pin).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
