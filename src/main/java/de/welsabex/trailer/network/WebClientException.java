package de.welsabex.trailer.network;

public class WebClientException extends Exception {
    private int mResponseCode;

    public WebClientException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * For non-successful HTTP responses. The one-argument constructor leaves the code at 0.
     */
    public WebClientException(int code, String detailMessage) {
        super(detailMessage);
        mResponseCode = code;
    }

    /**
     * Get the HTTP response code associated with this error.
     *
     * @return the HTTP response code, or {@code 0} if none was given.
     */
    public int getResponseCode() {
        return mResponseCode;
    }
}
