/* Stand-in for the PFLockScreen library's result holder. */
package com.beautycoder.pflockscreen.security;

public class PFResult<T> {
    private final T mResult;

    public PFResult(T result) {
        mResult = result;
    }

    public T getResult() {
        return mResult;
    }
}
