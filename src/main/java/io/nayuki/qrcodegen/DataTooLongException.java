/*
 * An IllegalArgumentException subtype, created with or without a message.
 */
package io.nayuki.qrcodegen;

public class DataTooLongException extends IllegalArgumentException {
    public DataTooLongException() {
    }

    public DataTooLongException(String msg) {
        super(msg);
    }
}
