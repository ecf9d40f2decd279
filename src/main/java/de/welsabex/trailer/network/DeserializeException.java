/*
 * Checked exception for a failed parse; requestJson raises it with the parser's message.
 */
package de.welsabex.trailer.network;

public class DeserializeException extends Exception {
    public DeserializeException(String detailMessage) {
        super(detailMessage);
    }

    public DeserializeException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
