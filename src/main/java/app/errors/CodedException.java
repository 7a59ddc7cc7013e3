/*
 * Exception carrying a numeric code together with its message.
 */
package app.errors;

public final class CodedException extends Exception {
    public CodedException(int code, String message) {
        super(message);
        this.code = code;
    }
    public int code;
}
