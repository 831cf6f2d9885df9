/* Stand-in for AppLovin's ad error. */
package com.applovin.mediation;

/**
 * AppLovin's MaxError is an interface, not a class.
 */
public class MaxError {
    public static final int NO_FILL = 204;
    private final int mCode;
    private final String mMessage;

    public MaxError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
