/*
 * Wraps a value with its creation time and a lifetime in milliseconds, so callers can tell whether
 * it is still fresh.
 */
package de.welsabex.trailer.services;

public class CachedObject<T> {
    final T mValue;
    final long mTimestamp;
    final long mExpiresIn;

    public CachedObject(T value, long expiresInMS) {
        mValue = value;
        mTimestamp = System.currentTimeMillis();
        mExpiresIn = expiresInMS;
    }

    public boolean isUpToDate() {
        return (System.currentTimeMillis() - mTimestamp) < mExpiresIn;
    }
}
