/* Stand-in for the PFLockScreen library's result callback. */
package com.beautycoder.pflockscreen.security;

public interface PFDataCallback<T> {
    void onResult(PFResult<T> result);
}
