/* Stand-in for the PFLockScreen library's security manager (not served by the registries here). */
package com.beautycoder.pflockscreen.security;

public class PFSecurityManager {
    private static final PFSecurityManager sInstance = new PFSecurityManager();
    private final PFPinCodeHelper mPinCodeHelper = new PFPinCodeHelper();

    public static PFSecurityManager getInstance() {
        return sInstance;
    }

    public PFPinCodeHelper getPinCodeHelper() {
        return mPinCodeHelper;
    }
}
