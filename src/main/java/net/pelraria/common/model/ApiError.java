/*
 * Error payload with a code defaulting to -1, plus reason and message text.
 */
package net.pelraria.common.model;

public class ApiError {
    public int code = -1;
    public String reason;
    public String message;
}
