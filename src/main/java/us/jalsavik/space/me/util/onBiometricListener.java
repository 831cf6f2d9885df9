/*
 * Callback for a PIN being created or a biometric check succeeding. It extends Serializable, so
 * implementations can be serialized.
 */
package us.jalsavik.space.me.util;

import java.io.Serializable;

public interface onBiometricListener extends Serializable {
    void onPinCreated();

    void onBiometricSucceeded();
}
