/*
 * Unchecked exception that only wraps a given cause, kept for getCause and stack traces.
 */
package net.pelraria.common.exception;

public class FindBackPressureException extends RuntimeException {

    public FindBackPressureException(Throwable t) {
        super(t);
    }
}
